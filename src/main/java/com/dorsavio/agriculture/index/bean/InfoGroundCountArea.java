/*
 * Pairs area_count, held as a double, with an int room_count; both stay at zero until set.
 */
package com.dorsavio.agriculture.index.bean;

public class InfoGroundCountArea {

    private double area_count;
    private int room_count;

    public double getArea_count() {
        return area_count;
    }

    public void setArea_count(double area_count) {
        this.area_count = area_count;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }
}
