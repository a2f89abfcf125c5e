/*
 * Checks the plot editing screen and the my-plots picker against the Backend rule's server data,
 * while the Events rule records which event names get posted. Each test signs in and builds a
 * MainActivity as the caller. Screens are started through their static star helpers, so the intent
 * those helpers build is part of what is tested, and are then built from the caller's next started
 * intent. Outcomes are read back from the server's rooms and devices arrays, the latest toast or
 * loading dialog, and whether the screen is finishing.
 */
package com.dorsavio.agriculture.ground.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.Events;
import com.dorsavio.agriculture.MainActivity;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.ground.bean.Room;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlotsTest {

    @Rule
    public Backend backend = new Backend();
    /**
     * Events collects posted event names in posted; a successful save must add one, and a failed
     * save must leave the list empty.
     */
    @Rule
    public Events events = new Events();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The caller that star helpers start from, so shadowOf(caller) can hand over the intent they
     * built.
     */
    private MainActivity caller;

    @Before
    public void signIn() {
        Backend.signIn("13800138000", "farm2024");
        caller = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the server's rooms array itself, so later reads see edits sent by the screen and the
     * test's own removal of a room.
     */
    private JsonArray rooms() {
        return backend.server.data().getAsJsonArray("rooms");
    }

    /**
     * Converts a server room entry to a Room bean, lets GroundEditA.star build the start intent,
     * and sets the screen up from that intent the way the app would.
     */
    private GroundEditA edit(int room) {
        GroundEditA.star(caller, new Gson().fromJson(rooms().get(room), Room.class));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GroundEditA.class, intent).setup().get();
    }

    /**
     * Reads the loading text of the most recent dialog, where the screen reports the server's
     * success or error message.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvLoading)).getText().toString();
    }

    @Test
    public void editsAPlot() {
        // Room 0 has full data: the coordinates show six decimals with a degree sign, and the area
        // shows two decimals followed by its unit.
        GroundEditA activity = edit(0);
        assertEquals("果园", activity.tvType.getText().toString());
        assertEquals("河南省郑州市中牟县100号", activity.tvAddress.getText().toString());
        assertEquals("东坡果园", activity.etName.getText().toString());
        assertEquals("34.718200°，113.975400°", activity.tvLnt.getText().toString());
        assertEquals("12.50亩", activity.tvArea.getText().toString());

        // A blank name is refused with a toast before any request, so the name on the server stays
        // unchanged.
        activity.etName.setText("  ");
        activity.btCommit.performClick();
        Backend.settle();
        assertEquals("请输入地块名称", ShadowToast.getTextOfLatestToast());
        assertEquals("东坡果园", rooms().get(0).getAsJsonObject().get("name").getAsString());

        // A valid name is written to the server, the dialog reports success, a RefreshRoom event
        // is posted and the screen finishes.
        activity.etName.setText("北坡");
        activity.btCommit.performClick();
        Backend.settle();
        assertEquals("北坡", rooms().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("修改地块成功", dialogText());
        assertTrue(events.posted.contains("RefreshRoom"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsAPlotWithoutExtraData() {
        // A room with only id, home_id and name must still open. The area stays empty and the save
        // still updates the room at index 1.
        GroundEditA.star(caller, new Gson().fromJson("{\"id\": \"2\", \"home_id\": \"1\", \"name\": \"南湾稻田\"}", Room.class));
        GroundEditA activity = Robolectric.buildActivity(GroundEditA.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("南湾稻田", activity.etName.getText().toString());
        assertEquals("", activity.tvArea.getText().toString());
        activity.etName.setText("南湾");
        activity.btCommit.performClick();
        Backend.settle();
        assertEquals("南湾", rooms().get(1).getAsJsonObject().get("name").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorIsShown() {
        // Removing the room from the server after the screen opened makes the save fail. The
        // dialog shows the server's message, the screen stays open and no event is posted.
        GroundEditA activity = edit(1);
        rooms().remove(1);
        activity.btCommit.performClick();
        Backend.settle();
        assertEquals("地块不存在", dialogText());
        assertFalse(activity.isFinishing());
        assertTrue(events.posted.isEmpty());
    }

    @Test
    public void pagesMyPlotsAndCreatesTheDeviceInTheTappedOne() {
        // Starts the picker with a key, a token, a device type, a device name and a code; the
        // device created at the end is checked against these.
        GroundListMineA.star(caller, "KEY-7", "TOKEN-AB", "monitor", "温湿度计", "123456");
        GroundListMineA activity = Robolectric.buildActivity(GroundListMineA.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Backend.settle();
        // The first page shows 10 rows. autoLoadMore, then a one-second idle of the main looper
        // and a settle, adds a second page of 2, giving 12.
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());
        activity.mSmartRefreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.settle();
        assertEquals(12, activity.mRecyclerView.getAdapter().getItemCount());
        // A further two-second idle lets the footer switch to the no-more-data text once the
        // second page is in.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView footer = activity.mSmartRefreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(activity.getString(R.string.srl_footer_nothing), footer.getText().toString());

        // Scrolling back and idling lays out row 2 again, so findViewByPosition returns a view
        // whose card can be clicked.
        activity.mRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.mRecyclerView.getLayoutManager().findViewByPosition(2).findViewById(R.id.mCardView).performClick();
        Backend.settle();
        // The newest server device is the one the tap created. Its room_id of 3 comes from the row
        // at position 2, and its token is TOKEN-AB in lower case.
        JsonArray devices = backend.server.data().getAsJsonArray("devices");
        JsonObject device = devices.get(devices.size() - 1).getAsJsonObject();
        assertEquals("3", device.get("room_id").getAsString());
        assertEquals("token-ab", device.get("token").getAsString());
        assertEquals("温湿度计", device.getAsJsonObject("meta").get("name").getAsString());
        assertTrue(events.posted.contains("CreatDevice"));
        assertTrue(activity.isFinishing());
    }
}
