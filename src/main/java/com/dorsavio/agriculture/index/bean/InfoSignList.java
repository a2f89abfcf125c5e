/*
 * The outer class only groups the nested record types. A ClocksBean has a creation time and an
 * Extra. The Extra holds the room name, remark, picture list and two Operate entries for the two
 * operation levels. Every type is Serializable, so a whole record can be passed between components
 * as one object.
 */
package com.dorsavio.agriculture.index.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Clock records: when (seconds), where, which operation (first and second level), a remark and
 * the pictures taken.
 */
public class InfoSignList {

    public static class ClocksBean implements Serializable {
        /**
         * A long, so it can hold second values well past the int range.
         */
        private long created_at;
        private Extra extra;

        public long getCreated_at() {
            return created_at;
        }

        public Extra getExtra() {
            return extra;
        }
    }

    /**
     * Its fields are not transient, so the images list and both Operate objects are serialized
     * with it.
     */
    public static class Extra implements Serializable {
        private List<String> images;
        private String room_name;
        private String remark;
        private Operate first_operate;
        private Operate second_operate;

        public List<String> getImages() {
            return images;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRemark() {
            return remark;
        }

        public Operate getFirst_operate() {
            return first_operate;
        }

        public Operate getSecond_operate() {
            return second_operate;
        }
    }

    /**
     * Carries only the operation's name.
     */
    public static class Operate implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
