/*
 * Robolectric tests for the system-message screen against the Backend rule's server: paging of
 * messages of type system, and the loading-state label shown with no network and when a request
 * fails. state() gives the label's text while it is visible and "success" otherwise, so one string
 * covers the loaded case too.
 */
package com.dorsavio.agriculture.mine.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.mine.MessageViewModel;
import com.dorsavio.agriculture.mine.adapter.MessageSystemAdapter;
import com.dorsavio.agriculture.mine.bean.Message;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageSystemATest {

    @Rule
    public Backend backend = new Backend();

    private static String state(MessageSystemA activity) {
        TextView state = activity.findViewById(R.id.loadingState);
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : "success";
    }

    @Test
    public void pagesSystemMessages() {
        MessageSystemA activity = Robolectric.buildActivity(MessageSystemA.class).setup().get();
        Backend.settle();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        MessageSystemAdapter adapter = (MessageSystemAdapter) list.getAdapter();
        assertEquals("系统消息", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("success", state(activity));
        // The first page holds 20 messages, every one of type system.
        assertEquals(20, adapter.getItemCount());
        for (Message message : adapter.getData()) {
            assertEquals("system", message.getType());
        }
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("春耕备耕提醒", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        ((SmartRefreshLayout) activity.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        // Advancing the clock one second lets the refresh layout start the load-more request.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Backend.settle();
        // Load-more appends the remaining 3, so the last message sits at index 22.
        assertEquals(23, adapter.getItemCount());
        assertEquals("年度总结报告", adapter.getData().get(22).getTitle());
    }

    @Test
    public void showsNetworkAndRequestErrors() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept for restoring later; setting null makes the device look
        // offline before the activity loads.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MessageSystemA activity = Robolectric.buildActivity(MessageSystemA.class).setup().get();
        Backend.settle();
        assertEquals("网络连接失败，请检查网络", state(activity));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // ViewModelProvider on the activity returns the same MessageViewModel instance the screen
        // observes, so changing it here drives the screen.
        MessageViewModel viewModel = new ViewModelProvider(activity).get(MessageViewModel.class);
        // An unknown type makes the server reject the request, which the screen must show as a
        // generic request failure rather than a network one.
        viewModel.messageType.setValue("unknown");
        viewModel.initData(1);
        Backend.settle();
        assertEquals("请求失败，请稍后重试", state(activity));
    }
}
