/*
 * Carries two int counters, last_month_count and this_month_count, with plain accessors; fields
 * that are never set stay at zero.
 */
package com.dorsavio.agriculture.index.bean;

public class InfoClockCount {

    private int last_month_count;
    private int this_month_count;

    public int getLast_month_count() {
        return last_month_count;
    }

    public void setLast_month_count(int last_month_count) {
        this.last_month_count = last_month_count;
    }

    public int getThis_month_count() {
        return this_month_count;
    }

    public void setThis_month_count(int this_month_count) {
        this.this_month_count = this_month_count;
    }
}
