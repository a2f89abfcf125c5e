/*
 * One forecast day: its date, the day's weather, and the low and high temperatures. Each field is
 * a package-private String with a getter and a setter.
 */
package com.dorsavio.agriculture.index.bean;

/**
 * One forecast day: time is its date as yyyy-MM-dd.
 */
public class InfoMoreWeather {
    /**
     * Kept as text, so a caller must parse the date before doing any date arithmetic.
     */
    String time;
    String day_weather;
    String min_degree;
    String max_degree;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay_weather() {
        return day_weather;
    }

    public void setDay_weather(String day_weather) {
        this.day_weather = day_weather;
    }

    public String getMin_degree() {
        return min_degree;
    }

    public void setMin_degree(String min_degree) {
        this.min_degree = min_degree;
    }

    public String getMax_degree() {
        return max_degree;
    }

    public void setMax_degree(String max_degree) {
        this.max_degree = max_degree;
    }
}
