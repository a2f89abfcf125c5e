/*
 * Lists news items in pages of 20 and filters them by a search text. Typing reloads from the
 * start, the keyboard's search action reloads when text is present, pull-down refreshes and
 * pull-up appends the next page. initData records the request mode and offset, and getNews checks
 * connectivity and sends the request. The callback replaces or appends rows in newsList, which the
 * adapter shares, then picks the success, empty or error page. A tap on a row opens
 * WebViewActivity with that item's URL.
 */
package com.dorsavio.agriculture.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.utils.GsonUtils;
import com.common.utils.NetworkUtil;
import com.common.widgets.LoadingLayout;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.web.WebViewActivity;
import com.dorsavio.agriculture.news.adapter.NewsAdapter;
import com.dorsavio.agriculture.news.bean.NewsData;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.dorsavio.agriculture.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多新闻
 **/
public class MoreNewsActivity extends BaseActivity {
    /**
     * The same list instance is given to the adapter and is read by position in the item click
     * handler.
     */
    private final List<NewsData.News> newsList = new ArrayList<>();
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivTextDel)
    ImageView ivTextDel;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    /**
     * 0 for the first load or a new search, 1 for pull-down refresh and 2 for load-more; getNews
     * uses it to know which spinner to stop.
     */
    private int refreshMode;//刷新模式
    /**
     * Offset sent with the request: 0 unless loading more, and then the number of rows already
     * held.
     */
    private int loadMoreForm;
    /**
     * Null until the text first changes; a field cleared to nothing sets it to an empty string,
     * not null.
     */
    private String query;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_new;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("更多新闻");
        initView();
        initData(0);
    }

    private void initView() {
        mLoadingLayout.showLoading();
        initEditText();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initEditText() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the field, reloads from offset 0 with the new
                // text, so each keystroke sends a request.
                query = s.toString();
                if ("".equals(s.toString())) {
                    ivTextDel.setVisibility(View.GONE);
                } else {
                    ivTextDel.setVisibility(View.VISIBLE);
                }
                initData(0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // An empty field only shows a toast and sends nothing. Returning true consumes the
            // search action either way, and other actions return false so they get their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                query = etSearch.getText().toString();
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.showToastCenter("请输入要搜索的内容");
                } else {
                    InputMethodManager imm = (InputMethodManager) MoreNewsActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    initData(0);
                }
                return true;
            }
            return false;
        });
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setAccentColorId(R.color.black60));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.black60));
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //下拉刷新
                initData(1);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //上拉加载更多
                initData(2);
            }
        });
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsAdapter(newsList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The URL comes from newsList at the tapped position, the same list the adapter
                // displays.
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("TYPE", "NEW")
                        .putExtra("URL", newsList.get(position).getUrl()));
            }
        });
    }

    private void initData(int refreshMode) {
        // With 40 rows loaded, a load-more asks for items from offset 40. Any other mode restarts
        // at 0 and clears the no-more-data flag, so the footer can load again after an earlier
        // short page.
        if (refreshMode == 2) {
            loadMoreForm = newsList.size();
        } else {
            loadMoreForm = 0;
            mSmartRefreshLayout.setNoMoreData(false);
        }
        this.refreshMode = refreshMode;
        getNews();
    }

    public void getNews() {

        // With no connection, the network error page is shown and only the current gesture's
        // spinner is stopped; no request is sent.
        if (!NetworkUtil.isConnected(AApplication.getInstance())) {
            mLoadingLayout.showNetworkError();
            if (refreshMode == 1) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (refreshMode == 2) {
                mSmartRefreshLayout.finishLoadMore();
            }
            return;
        }

        // The reply is handled in the mode of its own request, and dropped if the search text has
        // changed while it was pending.
        final int mode = refreshMode;
        final String requestQuery = query;
        // Requests 20 items starting at loadMoreForm for the current query.
        OKHttpUtil.getNews(loadMoreForm, 20, query, new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AApplication.getInstance().printLog("获取新闻列表onError", response.getException().toString());
                // Shows the request error page but leaves the rows already in newsList untouched.
                mLoadingLayout.showRequestError();
            }

            @Override
            public void requestSuccess(int code, String result, String error) {
                AApplication.getInstance().printLog("获取新闻列表onSuccess", result);
                if (!TextUtils.equals(requestQuery, query)) {
                    return;
                }
                if (code == 0) {
                    NewsData data = GsonUtils.parseJSON(result, NewsData.class);
                    // Modes 0 and 1 replace the rows; mode 2 appends the new page after them.
                    if (mode != 2) {
                        newsList.clear();
                    }
                    newsList.addAll(data.getNewses());

                    // A page shorter than 20, for example 13 items, marks the end of the data.
                    // Load-more then stops offering more until initData resets the flag with mode
                    // 0 or 1.
                    if (data.getNewses().size() < 20) {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    // The page depends on the whole list, so an empty load-more page after earlier
                    // rows still shows success.
                    if (newsList.size() > 0) {
                        mAdapter.setList(newsList);
                        mLoadingLayout.showSuccess();
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                } else {
                    // A non-zero code shows the request error page without touching the rows.
                    mLoadingLayout.showRequestError();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is stopped here rather than in requestSuccess, so it also stops when
                // a stale reply is dropped by the query check.
                if (mode == 1) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (mode == 2) {
                    mSmartRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    @OnClick(R.id.ivTextDel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivTextDel) {
            // Clearing the text fires the text watcher, which hides this icon and reloads the
            // first page with an empty query.
            etSearch.setText("");
        }
    }
}
