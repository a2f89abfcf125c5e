/*
 * Formats a millisecond time with a new SimpleDateFormat on each call, in the default zone, as a
 * full date and time, as month and day, or as date and time to the minute.
 */
package com.dorsavio.agriculture.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats times given in milliseconds.
 */
public class TimeUtil {

    public static String getSecondToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String getDateToString(long time) {
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    public static String getSecondToString4(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
