package com.dorsavio.agriculture.device.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsavio.agriculture.device.bean.DeviceAuto;
import com.dorsavio.agriculture.ground.AutoDeviceControlListActivity;
import com.dorsavio.agriculture.ground.AutoDeviceMonitorListActivity;

/**
 * Opens the device picker of an automation rule: the plot's monitor devices for the trigger, or its
 * control devices for a target, whose pick comes back for the request code. The position is handed
 * on and back as "POSTION".
 */
public class AutoDeviceListA {

    public static void star(Activity activity, String title, String roomId, String homeId, String type, int selectType,
                            int position, int requestCode, String selectedUuid, DeviceAuto.Extra.SourceInfo sourceInfo) {
        Class<?> list = "monitor".equals(type) ? AutoDeviceMonitorListActivity.class : AutoDeviceControlListActivity.class;
        activity.startActivityForResult(new Intent(activity, list).putExtra("id", roomId).putExtra("POSTION", position), requestCode);
    }
}
