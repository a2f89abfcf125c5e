package com.dorsavio.agriculture.even;

/**
 * Events posted through EventUtil, by name.
 */
public enum MessageEventEnum {
    RefreshRoom,
    CreatDevice,
    RefreshDeviceAuto
}
