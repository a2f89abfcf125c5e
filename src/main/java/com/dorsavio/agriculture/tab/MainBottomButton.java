/*
 * A horizontal tab bar that builds its tabs from three parallel resource arrays (labels, normal
 * icons, selected icons) and keeps track of one selected index. setOnButtonListener creates one
 * MainButtonView per label and stores the listener. A click goes to setSelIndex, which marks the
 * new tab, reports the new and previous index to the listener, then clears the old tab. A hint dot
 * can be drawn over the tab labelled "我的", and clicking that tab hides it. setSelIndex needs
 * setOnButtonListener to have run first, because it uses both the children and the listener.
 */
package com.dorsavio.agriculture.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsSize;

public class MainBottomButton extends LinearLayout{

    public MainBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.white);
    }

    public MainBottomButton(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MainBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void addView(View child) {
        // Every child gets width 0 and weight 1, so len tabs share the bar's width equally.
        super.addView(child,new LayoutParams(0, LayoutParams.MATCH_PARENT,1));
    }

    private OnMainButtonListener mListener;

    public void setOnButtonListener(OnMainButtonListener li){
        mListener = li;
        TypedArray normal = getResources().obtainTypedArray(R.array.main_bottom_button_image);
        TypedArray sel = getResources().obtainTypedArray(R.array.main_bottom_button_image_sel);
        String[] text = getResources().getStringArray(R.array.main_bottom_button_text);

        int len = text.length;
        for(int i = 0; i < len; i++) {
            MainButtonView mainButtonView = new MainButtonView(getContext());
            String str = text[i];
            // An empty label still adds a blank MainButtonView, with no init and no click handler,
            // so each child's index stays equal to its array index.
            if(!TextUtils.isEmpty(str)){
                if(TextUtils.equals("我的",str)){
                    messageIndex = i;
                }

                mainButtonView.init(str,normal.getDrawable(i),sel.getDrawable(i));
                final int index = i;

                mainButtonView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelIndex(index);
                        if(isShowHint&&messageIndex==index){
                            setHintShow(false);
                        }
                    }
                });
            }
            addView(mainButtonView);
        }
        normal.recycle();
        sel.recycle();
        // The dot's x is the middle of the message tab plus d13. The screen width is divided by
        // len as integers first: with 1080 px, 4 tabs and messageIndex 2 this gives 270 * 2.5 =
        // 675, plus d13.
        left = (float) ((ToolsSize.getScreenWidth()/len)*(messageIndex+0.5))+getDimen(R.dimen.d13);
    }

    private MainButtonView getChild(int index) {
        return (MainButtonView)getChildAt(index);
    }

    private int selIndex = -1;

    private float getDimen(int resId){
        return getResources().getDimension(resId);
    }

    private int messageIndex = -1;

    private Paint mPaint;

    private float left;
    private boolean isShowHint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xdddc443c);
        if (isShowHint&&-1 != messageIndex) {
            float messageRadius = getDimen(R.dimen.d9) / 2;
            int height = getHeight();
            // The dot's radius is half of d9, and its centre sits d36 plus one radius above the
            // bottom edge.
            canvas.drawCircle(left, height - getDimen(R.dimen.d36)-messageRadius,
                    messageRadius, mPaint);
        }
    }

    public void setHintShow(boolean isShow){
        this.isShowHint = isShow;
        invalidate();
    }

    public void setSelIndex(int index) {
        try {
            // Selecting the current tab again does nothing, so the listener fires only when the
            // selection changes.
            if (selIndex == index) {
                return;
            }
            MainButtonView child = getChild(index);
            child.setSel(true);
            // lastIndex is -1 on the first selection. Any exception in this block, such as no
            // child at index or no listener set, is logged and skips the selIndex update.
            mListener.onClick(child, index, selIndex);

            if (-1 != selIndex) {
                getChild(selIndex).setSel(false);
            }
            selIndex = index;
        } catch (Exception e) {
            Log.e("wannoo", "首页底部按钮点击出错__index__" + index, e);
       }

    }

    public int getSelIndex() {
        return selIndex;
    }

}
