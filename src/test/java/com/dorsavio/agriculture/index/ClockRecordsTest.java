/*
 * Checks how clock-in records are listed and opened, and how the photo preview pages and closes.
 * Records are parsed with Gson from CLOCKS into ClocksBean objects and fed to AdapterFarmSignList,
 * inside a RecyclerView hosted by a MainActivity. Clicking a row starts ClockDetailActivity, which
 * the test builds from the started intent and reads through its decor view. The preview test
 * starts PhotoPreviewA through its start helper, then drives its ViewPager and sends it a tap.
 */
package com.dorsavio.agriculture.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsavio.agriculture.MainActivity;
import com.dorsavio.agriculture.PhotoPreviewA;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.index.adapter.AdapterFarmSignList;
import com.dorsavio.agriculture.index.bean.InfoSignList;
import com.dorsavio.agriculture.util.TimeUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClockRecordsTest {

    /**
     * Two records. The first has a remark, three images (one with an extension) and two operation
     * names. The second has an empty remark, one image and an empty second operation name, which
     * exercises how the detail screen joins the two names.
     */
    private static final String CLOCKS = "["
            + "{\"created_at\": 1765861200, \"extra\": {\"room_name\": \"东坡果园\", \"remark\": \"修剪完成\","
            + " \"images\": [\"clocks/1\", \"clocks/2\", \"clocks/3.png\"],"
            + " \"first_operate\": {\"name\": \"修剪\"}, \"second_operate\": {\"name\": \"疏果\"}}},"
            + "{\"created_at\": 1765947600, \"extra\": {\"room_name\": \"南湾稻田\", \"remark\": \"\","
            + " \"images\": [\"clocks/4\"], \"first_operate\": {\"name\": \"灌溉\"}, \"second_operate\": {\"name\": \"\"}}}]";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row view itself, then builds the detail screen from the intent the host's shadow
     * recorded. Each call takes one started intent, so every call must follow exactly one click.
     */
    private static ClockDetailActivity openRow(MainActivity host, RecyclerView list, int position) {
        list.getLayoutManager().findViewByPosition(position).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ClockDetailActivity.class, started).setup().get();
    }

    @Test
    public void rowsOpenTheirDetail() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AdapterFarmSignList adapter = new AdapterFarmSignList(host);
        list.setAdapter(adapter);
        // The list becomes the host's content so it is measured and laid out; findViewByPosition
        // only finds rows that have been laid out.
        host.setContentView(list);
        adapter.setData(Arrays.asList(new Gson().fromJson(CLOCKS, InfoSignList.ClocksBean[].class)));
        // Idling the main looper runs the layout queued by setData before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getLayoutManager().findViewByPosition(0);
        // Each row prefixes its operation and plot labels and shows only the first operation name.
        assertEquals("操作：修剪", text(row, R.id.tv_des1));
        assertEquals("地块：东坡果园", text(row, R.id.tv_des2));
        assertEquals("地块：南湾稻田", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_des2));

        ClockDetailActivity detail = openRow(host, list, 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("打卡详情", text(screen, R.id.tvTitle));
        assertEquals("东坡果园", text(screen, R.id.tv_ground));
        // The task type joins the two operation names with a hyphen; the second record, whose
        // second name is empty, shows the first name alone.
        assertEquals("修剪-疏果", text(screen, R.id.tv_task_type));
        // created_at is in seconds and the screen formats milliseconds, so the expected text is
        // built by passing the value times 1000 through the same TimeUtil call.
        assertEquals(TimeUtil.getSecondToString4(1765861200000L), text(screen, R.id.tv_time));
        assertEquals("修剪完成", text(screen, R.id.tv_remark));
        // The image grid has one cell per image path: three here, and one for the second record.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        detail = openRow(host, list, 1);
        assertEquals("灌溉", text(detail.getWindow().getDecorView(), R.id.tv_task_type));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void previewPagesAndClosesOnATap() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts at index 1 of three URLs. The counter is one-based, so it reads 2/3, and moving
        // the pager to item 2 updates it to 3/3 right away.
        PhotoPreviewA.start(host, new ArrayList<>(Arrays.asList("https://a.example/1.jpg",
                "https://a.example/2.jpg", "https://a.example/3.jpg")), 1);
        PhotoPreviewA preview = Robolectric.buildActivity(PhotoPreviewA.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView index = preview.findViewById(R.id.tvIndex);
        ViewPager pager = preview.findViewById(R.id.mViewPager);
        assertEquals("2/3", index.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        // Idling lets the pager create its page views before the test picks its last child to tap.
        shadowOf(Looper.getMainLooper()).idle();
        View photo = pager.getChildAt(pager.getChildCount() - 1);
        // A down and an up at the same point 50 ms apart form a single tap, which must finish the
        // preview.
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(preview.isFinishing());
    }
}
