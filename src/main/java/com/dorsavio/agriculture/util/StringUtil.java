package com.dorsavio.agriculture.util;

import java.util.Locale;

public class StringUtil {

    /**
     * The number with 6 decimals; a text that is no number throws.
     */
    public static String to6(String number) {
        return String.format(Locale.US, "%.6f", Double.parseDouble(number));
    }

    /**
     * The number with 2 decimals; a text that is no number throws.
     */
    public static String to2(String number) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(number));
    }
}
