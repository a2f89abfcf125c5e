/*
 * Full-screen image viewer that pages through a list of image paths handed over in the launching
 * Intent. start packs the list and the first index as extras. onCreate reads them in getPhotos,
 * then initView shows the "n/total" label, and initViewPager builds the pager, jumps to the index
 * and keeps the label and index in step as pages change. MyPageAdapter creates one zoomable
 * PhotoView per page, loads it through GlideUtil and closes the screen when a photo is tapped.
 */
package com.dorsavio.agriculture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.utils.GlideUtil;
import com.common.widgets.ViewPagerFixed;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoPreviewA extends AppCompatActivity {
    private PhotoPreviewA mContext;
    private ViewPagerFixed mViewPager;
    private TextView tvIndex;

    private MyPageAdapter mAdapter;
    private ArrayList<String> photos;
    private int index = 0;

    /**
     * The extra keys "images" and "index" must match the ones getPhotos reads, and index is
     * zero-based.
     */
    public static void start(Context context, ArrayList<String> photos, int index) {
        Intent starter = new Intent(context, PhotoPreviewA.class);
        starter.putExtra("images", photos);
        starter.putExtra("index", index);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; Android throws if it is
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_preview);
        mContext = this;

        // getPhotos must run first, because initView reads photos and index for the label and
        // initViewPager hands photos to the adapter.
        getPhotos();
        initView();
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new MyPageAdapter(this, photos);
        mViewPager.setAdapter(mAdapter);

        // Passing false jumps without scrolling through the pages in between; the label for this
        // start page was already set in initView.
        mViewPager.setCurrentItem(index, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                index = i;
                // The label is one-based: selecting page 2 of 5 photos shows "3/5".
                tvIndex.setText((index+1) + "/" + photos.size());
            }
        });
    }

    private void getPhotos() {
        photos = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<String> list = intent.getStringArrayListExtra("images");
            // photos stays an empty, non-null list when the extra is missing or empty, so the
            // pager shows no pages and the label reads index+1 over 0.
            if (list != null && list.size() > 0) {
                photos.addAll(list);
            }

            index = intent.getIntExtra("index", 0);
        }
    }

    private void initView() {
        mViewPager = findViewById(R.id.mViewPager);
        tvIndex = findViewById(R.id.tvIndex);

        tvIndex.setText((index+1) + "/" + photos.size());
    }

    public static class MyPageAdapter extends PagerAdapter {
        private Activity mActivity;

        private ArrayList<String> images = new ArrayList<>();

        public MyPageAdapter(Activity activity, ArrayList<String> images) {
            mActivity = activity;
            // The adapter keeps the caller's list rather than a copy, so here it shares photos
            // with the activity.
            this.images = images;
        }

        /**
         * Only swaps the list; the pager sees the change after notifyDataSetChanged is called.
         */
        public void setData(ArrayList<String> data) {
            images = data;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh PhotoView is built for each page that comes into range and is removed again
            // in destroyItem; views are not reused.
            PhotoView photoView = new PhotoView(mActivity);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // Tapping the photo acts like the back button and closes the viewer.
                    mActivity.onBackPressed();
                }
            });
            container.addView(photoView);
            GlideUtil.displayImage(mActivity, images.get(position), photoView);
            return photoView;
        }

        /**
         * 此方法用来获取组件当前的位置。还有一种情况就是，此方法可以用来获刷新组件的数量。
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
