/*
 * Holds a single login background value, bg, with a plain getter and setter.
 */
package com.dorsavio.agriculture.base.info;

public class InfoLoginBackground {
    private String bg;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}
