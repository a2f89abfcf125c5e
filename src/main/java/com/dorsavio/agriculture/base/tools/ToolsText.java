package com.dorsavio.agriculture.base.tools;

public class ToolsText {

    /**
     * The number in the text, or the default when it isn't one.
     */
    public static int getInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
