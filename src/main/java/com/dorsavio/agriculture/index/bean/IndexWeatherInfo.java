/*
 * The current weather as text: condition, humidity, wind direction code, wind level and
 * temperature. Every field is a package-private String with a getter and a setter, so numbers stay
 * text until a caller parses them.
 */
package com.dorsavio.agriculture.index.bean;

/**
 * The observed weather now: wind_direction is a code "0" to "8", wind_power a level.
 */
public class IndexWeatherInfo {
    /**
     * Package-private, so other classes in this package can read and write these fields directly.
     */
    String weather;
    String humidity;
    String wind_direction;
    String wind_power;
    String degree;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
    }

    public String getWind_power() {
        return wind_power;
    }

    public void setWind_power(String wind_power) {
        this.wind_power = wind_power;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }
}
