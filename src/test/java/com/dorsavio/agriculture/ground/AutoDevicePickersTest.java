/*
 * Drives the device-automation picker screens under Robolectric against the Backend rule's server
 * data, and checks what each screen returns to its caller in the result intent. Each test signs in
 * first and opens a screen through open. It taps rows with the Chain helpers, saves through the
 * title bar's tvRight view, and reads the result code and intent with result. The monitor and
 * control tests walk from list to attribute (and value) screens, then step back so each screen
 * passes the pick to the one before it. The other tests cover threshold checks, the theme list and
 * the name editor.
 */
package com.dorsavio.agriculture.ground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.Chain;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.device.bean.Device;
import com.dorsavio.agriculture.ground.bean.InfoParameters;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoDevicePickersTest {

    /**
     * The rule instance is kept as a field because thresholdRules reads its server data to build a
     * real telemetry parameter.
     */
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so screens that call the server do so with the sign-in the other
     * tests also use.
     */
    @Before
    public void signIn() {
        Backend.signIn("13800138000", "farm2024");
    }

    /**
     * Sets the screen class on the caller's intent and runs the activity through its lifecycle
     * with setup(). It then settles the backend, so data loaded on start is in place before any
     * view is read.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, extras.setClass(app, screen)).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * Clicks the tvRight view, which these screens treat as their save action. It is package-level
     * and static, so other tests in this package can reuse it.
     */
    static void save(Activity activity) {
        activity.findViewById(R.id.tvRight).performClick();
    }

    /**
     * Fails unless the activity set exactly the given result code, then returns the intent it
     * handed to setResult.
     */
    private static Intent result(Activity activity, int code) {
        assertEquals(code, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Opens the monitor list for id 1, whose list shows two rows from the server data.
     */
    @Test
    public void monitorChainReturnsDeviceParameterAndThresholds() {
        AutoDeviceMonitorListActivity list = open(AutoDeviceMonitorListActivity.class, new Intent().putExtra("id", "1"));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Tapping row 0 starts the attribute screen, and Chain.next returns that started screen so
        // the chain can continue.
        Chain.tap(list, R.id.recyclerView, 0);
        AutoDeviceAttributeActivity attribute = Chain.next(list, AutoDeviceAttributeActivity.class);
        assertEquals(2, ((RecyclerView) attribute.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Row 1 is the humidity parameter, as the name and command extras in the result confirm.
        Chain.tap(attribute, R.id.recyclerview, 1);
        AutoDeviceAttributeValueActivity value = Chain.next(attribute, AutoDeviceAttributeValueActivity.class);
        // The tip shows the parameter's allowed range of 0 to 100, which matches the getMax() of
        // 100 checked on the returned device.
        assertEquals("温度范围区间：[0～100]", ((TextView) value.findViewById(R.id.tv_tip)).getText().toString());
        ((EditText) value.findViewById(R.id.edit_max)).setText("30");
        ((EditText) value.findViewById(R.id.edit_min)).setText("10");
        // Max 30 and min 10 are both inside the range, and max is not below min, so the save
        // passes every check thresholdRules exercises.
        save(value);
        // Going back from value to attribute and then to list lets each screen forward the pick,
        // so the list ends up with the combined result.
        Chain.back(value, attribute);
        Chain.back(attribute, list);

        // The result carries both thresholds as strings, the command type, the parameter bean, and
        // a device whose monitor mirrors the chosen parameter.
        Intent picked = result(list, 999);
        assertEquals("30", picked.getStringExtra("max"));
        assertEquals("10", picked.getStringExtra("min"));
        assertEquals("humidity", picked.getStringExtra("COMMAND_BEAN"));
        assertEquals("空气湿度", ((InfoParameters.ParametersBean) picked.getSerializableExtra("ATTR_BEAN")).getName());
        Device device = (Device) picked.getSerializableExtra("DEVICE_BEAN");
        assertEquals("a1f0c3d2-th100", device.getUuid());
        assertEquals("空气湿度", device.getMonitor().getName());
        assertEquals("humidity", device.getMonitor().getType());
        assertEquals(100, device.getMonitor().getMax());
    }

    /**
     * Builds the first telemetry entry of the TH-100 app straight from the server data, so the
     * value screen gets the same bean the chain would pass.
     */
    @Test
    public void thresholdRules() {
        InfoParameters.ParametersBean temperature = new Gson().fromJson(backend.server.data().getAsJsonObject("apps")
                .getAsJsonObject("TH-100").getAsJsonArray("telemetry").get(0), InfoParameters.ParametersBean.class);
        AutoDeviceAttributeValueActivity value = open(AutoDeviceAttributeValueActivity.class,
                new Intent().putExtra("ATTR_BEAN", temperature));
        EditText max = value.findViewById(R.id.edit_max);
        EditText min = value.findViewById(R.id.edit_min);
        // Each row holds the max text, the min text and the toast expected on save. Since 61 fails
        // and 60 later passes, the upper bound here is 60; -21 fails at the low end.
        String[][] cases = {{"", "", "最大值和最小值不能同时为空"}, {"61", "", "最大值不在范围区间内"},
                {"", "-21", "最小值不在范围区间内"}, {"10", "20", "最大值不能小于最小值"}};
        // After every rejected save the screen must stay open, so a failed check never returns a
        // result.
        for (String[] entry : cases) {
            max.setText(entry[0]);
            min.setText(entry[1]);
            save(value);
            assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
            assertFalse(value.isFinishing());
        }
        // Only one bound is required: max 60 with an empty min is accepted. The empty min comes
        // back as an empty string, not as a missing extra.
        max.setText("60");
        min.setText("");
        save(value);
        assertEquals("", result(value, 999).getStringExtra("min"));
    }

    /**
     * POSTION goes in as 3 and must come back unchanged in the result, alongside the chosen
     * command.
     */
    @Test
    public void controlChainReturnsDeviceCommandAndPosition() {
        AutoDeviceControlListActivity list = open(AutoDeviceControlListActivity.class,
                new Intent().putExtra("id", "1").putExtra("POSTION", 3));
        // Row 1 of the control list followed by row 0 of its attribute list picks the fan-on
        // command. A single tap on the attribute row finishes the pick, with no value screen in
        // between.
        Chain.tap(list, R.id.recyclerView, 1);
        AutoDeviceAttributeActivity attribute = Chain.next(list, AutoDeviceAttributeActivity.class);
        Chain.tap(attribute, R.id.recyclerview, 0);
        Chain.back(attribute, list);

        Intent picked = result(list, 888);
        assertEquals("开启风机", picked.getStringExtra("name"));
        assertEquals("fan_on", picked.getStringExtra("COMMAND_BEAN"));
        assertEquals(3, picked.getIntExtra("POSTION", 0));
        assertEquals("棚顶风机", ((Device) picked.getSerializableExtra("DEVICE_BEAN")).getMeta().getName());
    }

    /**
     * The theme list needs no extras and shows four covers. Tapping row 2 returns that cover's URL
     * with code 888, with no save step.
     */
    @Test
    public void themeListReturnsTheTappedCover() {
        AutoDeviceThemeListActivity themes = open(AutoDeviceThemeListActivity.class, new Intent());
        assertEquals(4, ((RecyclerView) themes.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        Chain.tap(themes, R.id.recyclerview, 2);
        assertEquals("themes/autumn", result(themes, 888).getStringExtra("URL"));
    }

    /**
     * The NAME extra prefills the field. A whitespace-only name is refused with a toast and the
     * screen stays open, while a padded name comes back trimmed with code 222.
     */
    @Test
    public void editNameNeedsANameAndReturnsItTrimmed() {
        AutoDeviceEditNameActivity edit = open(AutoDeviceEditNameActivity.class, new Intent().putExtra("NAME", "旧名称"));
        EditText name = edit.findViewById(R.id.edit_name);
        assertEquals("旧名称", name.getText().toString());
        name.setText("   ");
        save(edit);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        name.setText(" 大棚降温 ");
        save(edit);
        assertEquals("大棚降温", result(edit, 222).getStringExtra("NAME"));
    }
}
