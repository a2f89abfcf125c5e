package com.dorsavio.agriculture.device.activity;

/**
 * A screen of the add-device flow of another version. Once a device is created the flow closes it;
 * this version never opens it, so there is nothing to close.
 */
public class DeviceCameraPasswordA {

    public static void finishActivity() {
    }
}
