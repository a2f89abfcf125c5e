/*
 * Robolectric tests for the invitation list screen, run against the server held by the Backend
 * rule. Each test launches the activity, calls Backend.settle() after every step whose result the
 * next asserts read, then reads rows through the RecyclerView's layout manager. The first test
 * checks how pending, agreed and refused invitations are shown, and that agreeing updates the
 * server data, the toast and the row. The second grows the data to 13 rows to check paging after
 * an answer and that each row opens its own reply bar. The third checks that a server error
 * reaches the toast unchanged.
 */
package com.dorsavio.agriculture.mine.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailListActivityTest {

    @Rule
    public Backend backend = new Backend();

    private RecyclerView list;

    /**
     * Idles the main looper first so pending adapter and layout updates are applied;
     * findViewByPosition gives null for a position that is not laid out.
     */
    private View row(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Gives null for a view that is not VISIBLE, so an assert can tell a hidden label from an
     * empty one.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * The tests rely on this being the server's own object rather than a copy: one test edits it
     * to change what the server answers next.
     */
    private JsonObject invitation(int i) {
        return backend.server.data().getAsJsonArray("invitations").get(i).getAsJsonObject();
    }

    @Test
    public void listsInvitationsAndAgreesToAPendingOne() {
        MessageDetailListActivity activity = Robolectric.buildActivity(MessageDetailListActivity.class).setup().get();
        Backend.settle();
        list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.img_empty).getVisibility());
        assertEquals("王建国邀请您计入东坡果园地块,是否同意？", text(row(0), R.id.tv_content));
        // Row 0 is pending, so it has no agree label; rows 1 and 2 were already agreed and
        // refused.
        assertEquals(null, text(row(0), R.id.tv_agree));
        assertEquals("您已加入南湾稻田地块", text(row(1), R.id.tv_agree));
        assertEquals("您已拒绝加入北岭茶园地块", text(row(2), R.id.tv_refuse));

        // Clicking a row opens its agree/refuse bar; once the answer is stored the bar must be
        // hidden again.
        row(0).performClick();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.lin_state_reply).getVisibility());
        row(0).findViewById(R.id.btn_agree).performClick();
        Backend.settle();
        // An agreement is stored on the server as state 2.
        assertEquals(2, invitation(0).get("state").getAsInt());
        assertEquals("您已同意", ShadowToast.getTextOfLatestToast());
        assertEquals("您已加入东坡果园地块", text(row(0), R.id.tv_agree));
        assertEquals(View.GONE, row(0).findViewById(R.id.lin_state_reply).getVisibility());
    }

    @Test
    public void afterAnAnswerLoadMoreReachesEveryRowAndEachRowHasItsOwnBar() {
        JsonArray invitations = backend.server.data().getAsJsonArray("invitations");
        // Ten pending copies of the first invitation get room ids 100 to 109; the two removals
        // then move the agreed and refused invitations to the end, giving 11 pending rows followed
        // by 2 answered ones, 13 in all.
        for (int i = 0; i < 10; i++) {
            JsonObject pending = invitation(0).deepCopy();
            pending.addProperty("room_id", 100 + i);
            invitations.add(pending);
        }
        invitations.add(invitations.remove(1));
        invitations.add(invitations.remove(1));
        MessageDetailListActivity activity = Robolectric.buildActivity(MessageDetailListActivity.class).setup().get();
        Backend.settle();
        list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Advancing the clock 3 seconds lets the refresh layout's delayed load-more work run
        // before the server is settled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Backend.settle();
        assertEquals(13, list.getAdapter().getItemCount());

        row(0).performClick();
        row(0).findViewById(R.id.btn_agree).performClick();
        Backend.settle();
        // After the answer the list holds 10 rows, so it has started over from a first page of 10.
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 1, opened after the reload, must show its own reply bar.
        row(1).performClick();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.lin_state_reply).getVisibility());

        // Lets the refresh layout's pending work finish so the next load-more starts from an idle
        // layout.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Backend.settle();
        // The load-more after the reload must again reach all 13 rows.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorIsShownAsItCame() {
        MessageDetailListActivity activity = Robolectric.buildActivity(MessageDetailListActivity.class).setup().get();
        Backend.settle();
        list = activity.findViewById(R.id.recyclerView);
        row(0).performClick();
        // Marking the invitation as already refused (state 1) before the click makes the request
        // fail; the toast must carry the server's error text as it came, and the state must stay
        // 1.
        invitation(0).addProperty("state", 1);
        row(0).findViewById(R.id.btn_refuse).performClick();
        Backend.settle();
        assertEquals("该邀请已处理或不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, invitation(0).get("state").getAsInt());
    }
}
