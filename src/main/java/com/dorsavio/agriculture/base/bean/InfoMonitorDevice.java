package com.dorsavio.agriculture.base.bean;

import com.dorsavio.agriculture.device.bean.Device;

import java.util.List;

/**
 * A page of a plot's devices.
 */
public class InfoMonitorDevice {

    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    /**
     * The device model, under the name the device lists use.
     */
    public static class DevicesBean extends Device {
    }
}
