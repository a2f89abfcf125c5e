/*
 * Holds the intent extra keys that device screens use to pass a device, its list position, and its
 * icon, name, uuid, type and creation time.
 */
package com.dorsavio.agriculture.device;

public class ExtraString {

    public static final String DEVICE = "device";
    public static final String POSITION = "position";

    public static final String DEVICE_ICON = "device_icon";//设备图片
    public static final String DEVICE_NNME = "device_name";//设备名称
    public static final String DEVICE_UUID = "device_uuid";//设备uuid
    public static final String DEVICE_TYPE = "device_type";//设备类型
    public static final String DEVICE_CREAT_TIME = "device_creat_time";//设备添加时间

}
