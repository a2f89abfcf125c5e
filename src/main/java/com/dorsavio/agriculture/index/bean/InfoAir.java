/*
 * Holds a single aqi_name string with a plain getter and setter.
 */
package com.dorsavio.agriculture.index.bean;

public class InfoAir {
    String aqi_name;

    public String getAqi_name() {
        return aqi_name;
    }

    public void setAqi_name(String aqi_name) {
        this.aqi_name = aqi_name;
    }
}
