/*
 * Serializable model of a plot device, filled from JSON by field name and passed between screens.
 * Only monitor has a setter, so a screen can attach the parameter picked for a rule while
 * everything else stays as received.
 */
package com.dorsavio.agriculture.device.bean;

import java.io.Serializable;

/**
 * A device in a plot: its product key, info (icon, the device's own dev_key and name), meta (its name), its
 * type ("monitor" or "control") and, for a monitor, the parameter picked for a rule with its range.
 */
public class Device implements Serializable {

    /**
     * No setters exist for these fields, so their values come only from deserialization.
     * Underscored names such as card_id match the JSON keys, since Gson maps fields by their
     * names.
     */
    private int id;
    private String card_id;
    private String uuid;
    private String key;
    private String type;
    private Info info;
    private Meta meta;
    private Monitor monitor;

    public int getId() {
        return id;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public Info getInfo() {
        return info;
    }

    public Meta getMeta() {
        return meta;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Nested types are Serializable too, because serializing a Device writes them along with it.
     */
    public static class Info implements Serializable {
        private String icon;
        private String dev_key;
        /**
         * The info's extra reuses Meta, so it carries only a name.
         */
        private Meta extra;

        public String getIcon() {
            return icon;
        }

        public String getDev_key() {
            return dev_key;
        }

        public Meta getExtra() {
            return extra;
        }
    }

    public static class Meta implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Built through its constructor, unlike the other nested types, which only deserialization
     * fills.
     */
    public static class Monitor implements Serializable {
        private String name;
        private String type;
        private int min;
        private int max;

        public Monitor(String name, String type, int min, int max) {
            this.name = name;
            this.type = type;
            this.min = min;
            this.max = max;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
