/*
 * Popup with four text options where tapping one marks it selected and clears the other three, so
 * clicks leave at most one selected. The content is inflated and all window settings are applied
 * in the constructor, then the click handlers are wired. On API 24 and above, showAsDropDown sets
 * the height to the space between the anchor's bottom edge and the bottom of the screen before
 * showing.
 */
package com.dorsavio.agriculture.index.customview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsavio.agriculture.R;

public class PopFarmChoose extends PopupWindow {
    private Context mContext;
    private View pop;

    public PopFarmChoose(Context context) {
        this.mContext = context;
        initPop(mContext);
    }

    private void initPop(final Context context) {
        // Inflated without a parent, so root layout attributes in the layout file are not applied;
        // the width and height are set in code below.
        pop = LayoutInflater.from(context).inflate(R.layout.pop_farm_choose, null);
        setContentView(pop);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        // Focusable lets the popup take key and touch focus, and outside-touchable lets it be told
        // about touches outside its window.
        setFocusable(true);
        setOutsideTouchable(true);
        // Applies the settings above to the popup window.
        update();
        // Runs after setContentView because it looks up views through the pop field.
        initUI();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height is set only for API 24 and above; on lower levels the WRAP_CONTENT height
        // from initPop is kept.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom edge in screen pixels: a 1920 px
            // screen with the anchor ending at 300 gives a height of 1620.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void initUI() {
        TextView text1 = (TextView) pop.findViewById(R.id.text1);
        TextView text2 = (TextView) pop.findViewById(R.id.text2);
        TextView text3 = (TextView) pop.findViewById(R.id.text3);
        TextView text4 = (TextView) pop.findViewById(R.id.text4);
        // Each handler selects its own option and clears the other three, so the four handlers
        // differ only in which view gets true.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text1.setSelected(true);
                text2.setSelected(false);
                text3.setSelected(false);
                text4.setSelected(false);

            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text1.setSelected(false);
                text2.setSelected(true);
                text3.setSelected(false);
                text4.setSelected(false);

            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text1.setSelected(false);
                text2.setSelected(false);
                text3.setSelected(true);
                text4.setSelected(false);

            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text1.setSelected(false);
                text2.setSelected(false);
                text3.setSelected(false);
                text4.setSelected(true);

            }
        });
    }

}
