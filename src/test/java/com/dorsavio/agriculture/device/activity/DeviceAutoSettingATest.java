/*
 * Drives DeviceAutoSettingA, which creates, edits and deletes an automation rule, through its
 * picker screens against the FarmServer that Backend starts, then checks what the server stored.
 * Each test signs in and builds MainActivity as the caller, and open starts the screen through
 * DeviceAutoSettingA.star with home and room "1". The helpers let the main looper and pending
 * requests settle after each click, walk the chain of picker screens with Chain.next and
 * Chain.back, and read the stored rules from the server's "autos" array. Events records EventBus
 * posts, so a successful save can be seen announcing RefreshDeviceAuto.
 */
package com.dorsavio.agriculture.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.Chain;
import com.dorsavio.agriculture.Events;
import com.dorsavio.agriculture.MainActivity;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.device.bean.DeviceAuto;
import com.dorsavio.agriculture.ground.AutoDeviceAttributeActivity;
import com.dorsavio.agriculture.ground.AutoDeviceAttributeValueActivity;
import com.dorsavio.agriculture.ground.AutoDeviceControlListActivity;
import com.dorsavio.agriculture.ground.AutoDeviceEditNameActivity;
import com.dorsavio.agriculture.ground.AutoDeviceMonitorListActivity;
import com.dorsavio.agriculture.ground.AutoDeviceThemeListActivity;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceAutoSettingATest {

    @Rule
    public Backend backend = new Backend();
    /**
     * Registered for the whole test, so posts made during any save land in events.posted.
     */
    @Rule
    public Events events = new Events();

    /**
     * The caller whose shadow records each intent the screen under test is started with.
     */
    private MainActivity caller;

    @Before
    public void signIn() {
        // Signs in by password through Backend.signIn before the caller is built, so every later
        // request runs after sign-in has settled.
        Backend.signIn("13800138000", "farm2024");
        caller = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DeviceAutoSettingA open(String deviceId, DeviceAuto rule) {
        // The test lets star start the screen and then reads that intent back, so the extras are
        // exactly the ones star sets.
        DeviceAutoSettingA.star(caller, deviceId, "1", "1", rule);
        // getNextStartedActivity consumes the intent, so later reads see only intents started
        // after this one.
        return Robolectric.buildActivity(DeviceAutoSettingA.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void click(View view) {
        // Idling first runs pending layout and posts so the click lands on a ready view; settle
        // afterwards waits for any request the click sent and for its reply to be delivered.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Backend.settle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // One down time is shared by both events, with the touch at (1, 1) inside the view.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the main looper clock by a second passes the long-press timeout before the
        // finger lifts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void save(DeviceAutoSettingA screen, String toast) {
        // The reset ensures that the toast read below comes from this click alone; a rejected save
        // must leave the screen open.
        ShadowToast.reset();
        click(screen.findViewById(R.id.tvRight));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** Picks that parameter of the plot's monitor device at that position, with the range 10 to 30. */
    private static void pickTrigger(DeviceAutoSettingA screen, View open, int device, int parameter) {
        // Order matters here: the monitor list, then the device row, then the parameter row, then
        // the value screen, and each result is handed back innermost first, because Chain.back
        // needs the screen to have finished.
        click(open);
        AutoDeviceMonitorListActivity list = Chain.next(screen, AutoDeviceMonitorListActivity.class);
        Chain.tap(list, R.id.recyclerView, device);
        AutoDeviceAttributeActivity attribute = Chain.next(list, AutoDeviceAttributeActivity.class);
        Chain.tap(attribute, R.id.recyclerview, parameter);
        AutoDeviceAttributeValueActivity value = Chain.next(attribute, AutoDeviceAttributeValueActivity.class);
        ((EditText) value.findViewById(R.id.edit_max)).setText("30");
        ((EditText) value.findViewById(R.id.edit_min)).setText("10");
        click(value.findViewById(R.id.tvRight));
        Chain.back(value, attribute);
        Chain.back(attribute, list);
        Chain.back(list, screen);
    }

    /** Picks the first command of the plot's control device at that position. */
    private static void pickTarget(DeviceAutoSettingA screen, Runnable open, int device) {
        // open is a Runnable because a target is picked either from the add icon or by tapping an
        // existing target row.
        open.run();
        AutoDeviceControlListActivity list = Chain.next(screen, AutoDeviceControlListActivity.class);
        Chain.tap(list, R.id.recyclerView, device);
        AutoDeviceAttributeActivity attribute = Chain.next(list, AutoDeviceAttributeActivity.class);
        // Row 0 always takes the device's first command.
        Chain.tap(attribute, R.id.recyclerview, 0);
        Chain.back(attribute, list);
        Chain.back(list, screen);
    }

    /**
     * The server keeps rules in stored order, so a newly created rule follows the existing one at
     * index 0.
     */
    private JsonArray rules() {
        return backend.server.data().getAsJsonArray("autos");
    }

    private DeviceAuto existingRule() {
        // Parses the first stored rule, the one the tests open with id "501".
        return new Gson().fromJson(rules().get(0), DeviceAuto.class);
    }

    @Test
    public void createsARuleThroughThePickersAfterItsChecks() {
        DeviceAutoSettingA screen = open("", null);
        assertEquals("新建自动化", text(screen.getWindow().getDecorView(), R.id.tvTitle));
        // With nothing filled, the save is rejected with the first unmet check; the test then
        // satisfies the checks one at a time in the order name, theme, trigger device and target
        // device.
        save(screen, "名字不能为空");

        click(screen.findViewById(R.id.llName));
        AutoDeviceEditNameActivity name = Chain.next(screen, AutoDeviceEditNameActivity.class);
        ((EditText) name.findViewById(R.id.edit_name)).setText("低温关阀");
        click(name.findViewById(R.id.tvRight));
        Chain.back(name, screen);
        assertEquals("低温关阀", text(screen.getWindow().getDecorView(), R.id.tv_name));
        save(screen, "主题不能为空");

        click(screen.findViewById(R.id.rlBG));
        AutoDeviceThemeListActivity themes = Chain.next(screen, AutoDeviceThemeListActivity.class);
        // Theme row 1 is the one that later appears as cover "themes/summer".
        Chain.tap(themes, R.id.recyclerview, 1);
        Chain.back(themes, screen);
        save(screen, "触发设备不能为空");

        // Device 0 with parameter 1 picks the humidity parameter and sets the range 10 to 30.
        pickTrigger(screen, screen.findViewById(R.id.img_add_trigger_conditions), 0, 1);
        View trigger = screen.findViewById(R.id.lin_trigger_conditions);
        assertEquals(View.VISIBLE, trigger.getVisibility());
        assertEquals("1号棚温湿度", text(trigger, R.id.tv_device_name));
        // Although both bounds were entered, the label names only the maximum of 30.
        assertEquals("空气湿度(高于阈值30触发)", text(trigger, R.id.tv_device_type));
        longPress(trigger);
        // A long press must not open a picker; it raises a confirm dialog instead, and confirming
        // it hides the trigger, so the next save fails on the trigger again.
        assertNull(shadowOf(screen).getNextStartedActivity());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, trigger.getVisibility());
        save(screen, "触发设备不能为空");
        // The trigger is picked again so the test can go on.
        pickTrigger(screen, screen.findViewById(R.id.img_add_trigger_conditions), 0, 1);
        save(screen, "执行设备不能为空");

        // Two targets are added, devices 0 and 1, and the list shows both in pick order.
        pickTarget(screen, () -> click(screen.findViewById(R.id.img_add_execution_conditions)), 0);
        pickTarget(screen, () -> click(screen.findViewById(R.id.img_add_execution_conditions)), 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView targets = screen.findViewById(R.id.recyclerview);
        assertEquals(2, targets.getChildCount());
        assertEquals("棚顶风机", text(targets.getChildAt(1), R.id.tv_device_name));
        // This save succeeds, and the new rule is stored at index 1, after the existing rule.
        click(screen.findViewById(R.id.tvRight));
        JsonObject rule = rules().get(1).getAsJsonObject().getAsJsonObject("extra");
        assertEquals("低温关阀", rule.get("name").getAsString());
        assertEquals("themes/summer", rule.get("cover").getAsString());
        JsonObject source = rule.getAsJsonObject("source_info");
        // The uuid, command, type and default bounds come from the server's device data, not from
        // anything typed on the screen.
        assertEquals("a1f0c3d2-th100", source.get("uuid").getAsString());
        assertEquals("空气湿度", source.get("name").getAsString());
        assertEquals("humidity", source.get("command").getAsString());
        assertEquals("humidity", source.get("type").getAsString());
        JsonObject threshold = source.getAsJsonObject("extra");
        // The bounds entered on the value screen are stored as text, alongside the device's
        // default bounds of 100 and 0.
        assertEquals("30", threshold.get("max").getAsString());
        assertEquals("10", threshold.get("min").getAsString());
        assertEquals("100", threshold.get("default_max").getAsString());
        assertEquals("0", threshold.get("default_min").getAsString());
        assertEquals("11_2_a1f0c3d2-th100", threshold.get("monitor_id").getAsString());
        assertEquals(2, rule.getAsJsonArray("targets").size());
        JsonObject target = rule.getAsJsonArray("targets").get(0).getAsJsonObject();
        // The first stored target is the first one picked, device 0.
        assertEquals("c3d2e5f4-valve2", target.get("uuid").getAsString());
        assertEquals("valve_open", target.get("command").getAsString());
        // Only a successful save posts the event and closes the screen.
        assertTrue(events.posted.contains("RefreshDeviceAuto"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editsARuleByReplacingItsTargetAndItsTrigger() {
        // Adds a third monitor device straight through the API so that the monitor list has a row
        // at position 2; the reply is ignored, and settle waits for it.
        OKHttpUtil.creatDevice("SOIL-20", "TOKEN9", "monitor", "1", "西区土壤墒情", "", new CustomCallback() {
            public void requestSuccess(int code, String result, String msg) { }
        });
        Backend.settle();
        // An id of "501" puts the screen in edit mode for the existing rule.
        DeviceAutoSettingA screen = open("501", existingRule());
        assertEquals("修改自动化", text(screen.getWindow().getDecorView(), R.id.tvTitle));
        // The stored range is shown with one decimal place, as 10.0 to 30.0.
        assertEquals("空气温度(10.0-30.0区间阈值外触发)", text(screen.getWindow().getDecorView(), R.id.tv_device_type));
        assertEquals("高温开风机", text(screen.getWindow().getDecorView(), R.id.tv_name));

        // Tapping existing target row 0 replaces that target rather than adding one, so one target
        // remains.
        pickTarget(screen, () -> Chain.tap(screen, R.id.recyclerview, 0), 0);
        // Tapping the filled trigger area reopens the picker; device 2 is the one added above, and
        // its parameter 0 is picked.
        pickTrigger(screen, screen.findViewById(R.id.lin_trigger_conditions), 2, 0);
        assertEquals("西区土壤墒情", text(screen.getWindow().getDecorView(), R.id.tv_device_name));
        click(screen.findViewById(R.id.tvRight));
        // An edit is saved in place at index 0.
        JsonObject rule = rules().get(0).getAsJsonObject().getAsJsonObject("extra");
        assertEquals(1, rule.getAsJsonArray("targets").size());
        JsonObject target = rule.getAsJsonArray("targets").get(0).getAsJsonObject();
        assertEquals("c3d2e5f4-valve2", target.get("uuid").getAsString());
        assertEquals("开阀", target.get("name").getAsString());
        JsonObject source = rule.getAsJsonObject("source_info");
        assertEquals("土壤湿度", source.get("name").getAsString());
        // dev_key is the key that was passed to creatDevice.
        assertEquals("SOIL-20", source.get("dev_key").getAsString());
        assertEquals("soil_humidity", source.get("type").getAsString());
        // The parameter type is written both on source_info and inside its threshold extra.
        assertEquals("soil_humidity", source.getAsJsonObject("extra").get("type").getAsString());
        assertTrue(events.posted.contains("RefreshDeviceAuto"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savesARuleWithoutAMaximumAsIt() {
        DeviceAuto rule = existingRule();
        // Clearing max and set_type leaves a rule with only a minimum.
        rule.getExtra().getSource_info().getExtra().setMax(null);
        rule.getExtra().getSource_info().getExtra().setSet_type(null);
        DeviceAutoSettingA screen = open("501", rule);
        // With no maximum, the label names only the minimum of 10.
        assertEquals("空气温度(低于阈值10触发)", text(screen.getWindow().getDecorView(), R.id.tv_device_type));
        click(screen.findViewById(R.id.tvRight));
        JsonObject threshold = rules().get(0).getAsJsonObject().getAsJsonObject("extra")
                .getAsJsonObject("source_info").getAsJsonObject("extra");
        assertEquals("10", threshold.get("min").getAsString());
        // The save keeps the rule as it was, without filling the missing keys with defaults.
        assertFalse(threshold.has("max"));
        assertFalse(threshold.has("set_type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletesARuleOnConfirm() {
        DeviceAutoSettingA screen = open("501", existingRule());
        click(screen.findViewById(R.id.btn_delete));
        // The delete button raises a confirm dialog, and only tv_confirm on that dialog removes
        // the rule from the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(0, rules().size());
        assertTrue(screen.isFinishing());
    }
}
