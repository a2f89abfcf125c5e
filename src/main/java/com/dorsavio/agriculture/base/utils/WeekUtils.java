package com.dorsavio.agriculture.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Milliseconds of a "yyyy-MM-dd" date at its start, or 0 when it is no such date.
     */
    public static long timeToStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "今天" when the time (seconds, as text) falls on today's date, else that date's weekday.
     */
    public static String getToday(String seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(seconds) * 1000L);
        Calendar today = Calendar.getInstance();
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        return WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
