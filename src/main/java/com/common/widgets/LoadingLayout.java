/*
 * Once inflation ends, adds one full-size, centred TextView as the last child, so it sits above
 * the wrapped content. Each show method sets that view's text and makes it visible, while
 * showSuccess hides it and leaves the content below untouched.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsavio.agriculture.R;

/**
 * Wraps a content view and shows one state at a time over it: loading, empty, network error or
 * request error; success shows the content.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * The one overlay is reused for every state; only its text changes.
     */
    private final TextView stateView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setId(R.id.loadingState);
        stateView.setGravity(Gravity.CENTER);
        // The white background hides the content underneath while a state is shown.
        stateView.setBackgroundResource(R.color.white);
        stateView.setTextColor(getResources().getColor(R.color.grey_99));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // It is added after the XML children, so it is drawn over them, and MATCH_PARENT covers
        // them fully. Show calls made before this point change a view that is not yet in the
        // layout.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        showState("加载中…");
    }

    public void showEmpty() {
        showState("暂无数据");
    }

    public void showNetworkError() {
        showState("网络连接失败，请检查网络");
    }

    public void showRequestError() {
        showState("请求失败，请稍后重试");
    }

    public void showSuccess() {
        stateView.setVisibility(View.GONE);
    }

    private void showState(String text) {
        stateView.setText(text);
        stateView.setVisibility(View.VISIBLE);
    }
}
