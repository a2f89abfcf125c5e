/*
 * Robolectric test of the news list screen against the Backend rule's server. In order it checks
 * paging to the end of the list, searching as text is typed, clearing the search, a load-more
 * reply that arrives after a search typed meanwhile, the prompt for an empty search, and that
 * tapping a row opens WebViewActivity with that news item's URL.
 */
package com.dorsavio.agriculture.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.web.WebViewActivity;
import com.dorsavio.agriculture.news.adapter.NewsAdapter;
import com.dorsavio.agriculture.news.bean.NewsData;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class MoreNewsActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void pagesSearchesAndOpensNews() throws InterruptedException {
        MoreNewsActivity activity = Robolectric.buildActivity(MoreNewsActivity.class).setup().get();
        Backend.settle();
        NewsAdapter adapter = (NewsAdapter) activity.mRecyclerView.getAdapter();
        // The first page has 20 items; load-more adds the last 5 and the footer then shows the
        // no-more-data text.
        assertEquals(20, adapter.getItemCount());

        activity.mSmartRefreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.settle();
        assertEquals(25, adapter.getItemCount());
        // Two more seconds let the footer finish and show its text before it is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView footer = activity.mSmartRefreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(activity.getString(R.string.srl_footer_nothing), footer.getText().toString());

        // Typing alone starts the search, with no editor action; only the 4 items whose titles
        // hold the query come back.
        activity.etSearch.setText("小麦");
        Backend.settle();
        assertEquals(4, adapter.getItemCount());
        for (NewsData.News news : adapter.getData()) {
            assertTrue(news.getTitle().contains("小麦"));
        }
        assertEquals(View.VISIBLE, activity.ivTextDel.getVisibility());
        // The clear icon empties the box, hides itself and brings back the unfiltered first page
        // of 20.
        activity.ivTextDel.performClick();
        Backend.settle();
        assertEquals("", activity.etSearch.getText().toString());
        assertEquals(View.GONE, activity.ivTextDel.getVisibility());
        assertEquals(20, adapter.getItemCount());

        // A slow network holds the load-more reply until the search typed meanwhile has been answered.
        Semaphore searched = new Semaphore(0);
        // The interceptor blocks only the request with from=20, the second page, until the
        // semaphore is released; the original client is kept so it can be put back.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if ("20".equals(chain.request().url().queryParameter("from"))) {
                searched.acquireUninterruptibly();
            }
            return chain.proceed(chain.request());
        }).build());
        activity.mSmartRefreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.etSearch.setText("小麦");
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until only the blocked load-more call is still running, which means the search
        // reply has already come back.
        while (dispatcher.runningCallsCount() > 1) {
            Thread.sleep(5);
        }
        // Delivers the search result to the list before the old page is let through.
        shadowOf(Looper.getMainLooper()).idle();
        // The stale page now arrives after the search: the list must keep the 4 results and the
        // refresh layout must end in state None, not stuck loading.
        searched.release();
        Backend.settle();
        OkGo.getInstance().setOkHttpClient(client);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(4, adapter.getItemCount());
        assertEquals(RefreshState.None, activity.mSmartRefreshLayout.getState());
        activity.ivTextDel.performClick();
        Backend.settle();
        assertEquals(20, adapter.getItemCount());
        // Paging still works after the race: 20 items, then 25 after load-more.
        activity.mSmartRefreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.settle();
        assertEquals(25, adapter.getItemCount());

        // The search action with an empty box only shows a prompt toast.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second news item; its click must start WebViewActivity with TYPE set
        // to NEW and that item's URL.
        activity.mRecyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("NEW", started.getStringExtra("TYPE"));
        assertEquals("https://news.farmhost.example/articles/2.html", started.getStringExtra("URL"));
    }
}
