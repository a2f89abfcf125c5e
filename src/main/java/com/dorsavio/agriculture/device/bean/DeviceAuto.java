/*
 * DeviceAuto carries one automation rule between Android components by wrapping a single Extra
 * tree, which it writes and reads as one Java-serialized object. Extra holds the rule's name and
 * cover, one SourceInfo trigger and a list of Target entries. Target extends SourceInfo, so every
 * target has all of the trigger's fields and threshold block plus an int id. Because the whole
 * tree is serialized in one piece, every nested type and every list implementation put into it
 * must be Serializable, or writing the parcel throws.
 */
package com.dorsavio.agriculture.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * An automation rule: its name and cover, the trigger (source_info: a monitor device with its
 * threshold) and the targets (control devices with their commands).
 */
public class DeviceAuto implements Parcelable {

    /**
     * The whole rule; it stays null from the no-arg constructor until setExtra is called.
     */
    private Extra extra;

    /**
     * Builds an empty rule whose getExtra returns null until setExtra is called.
     */
    public DeviceAuto() {
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * Serializable rather than Parcelable because writeToParcel hands the whole object to Java
     * serialization, and its fields are not transient, so name, cover, source_info and targets all
     * travel with it.
     */
    public static class Extra implements Serializable {
        private String name;
        private String cover;
        private SourceInfo source_info;
        /**
         * getTargets returns this list itself, not a copy, so adding or removing through it
         * changes the rule.
         */
        private List<Target> targets;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public SourceInfo getSource_info() {
            return source_info;
        }

        public void setSource_info(SourceInfo source_info) {
            this.source_info = source_info;
        }

        public List<Target> getTargets() {
            return targets;
        }

        /**
         * Describes one device and its command; every value, numeric ones included, is held as a
         * String.
         */
        public static class SourceInfo implements Serializable {
            private String name;
            private String uuid;
            private String command;
            private String device_icon;
            private String dev_key;
            private String device_name;
            private String type;
            /**
             * The threshold block, a different type from both DeviceAuto.extra and Extra.
             */
            private SourceInfoExtra extra;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getCommand() {
                return command;
            }

            public void setCommand(String command) {
                this.command = command;
            }

            public String getDevice_icon() {
                return device_icon;
            }

            public void setDevice_icon(String device_icon) {
                this.device_icon = device_icon;
            }

            public String getDev_key() {
                return dev_key;
            }

            public void setDev_key(String dev_key) {
                this.dev_key = dev_key;
            }

            public String getDevice_name() {
                return device_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public SourceInfoExtra getExtra() {
                return extra;
            }

            public void setExtra(SourceInfoExtra extra) {
                this.extra = extra;
            }

            /**
             * The threshold: max and min, set_type "int" for a range, and the device's default
             * range.
             */
            public static class SourceInfoExtra implements Serializable {
                private String monitor_id;
                /**
                 * max, min and their defaults are Strings, so a caller must parse them before
                 * comparing; a "5" to "30" range stays text here.
                 */
                private String max;
                private String min;
                private String set_type;
                private String default_max;
                private String default_min;
                private String type;

                public String getMonitor_id() {
                    return monitor_id;
                }

                public String getMax() {
                    return max;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public String getMin() {
                    return min;
                }

                public void setMin(String min) {
                    this.min = min;
                }

                public String getSet_type() {
                    return set_type;
                }

                public void setSet_type(String set_type) {
                    this.set_type = set_type;
                }

                public String getDefault_max() {
                    return default_max;
                }

                public void setDefault_max(String default_max) {
                    this.default_max = default_max;
                }

                public String getDefault_min() {
                    return default_min;
                }

                public void setDefault_min(String default_min) {
                    this.default_min = default_min;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * A target: a control device and its command, described like the trigger, with the device's
         * id.
         */
        public static class Target extends SourceInfo {
            /**
             * Left at 0 when never set; AdapterDeviceCondition passes this value to itemClick as
             * targetId.
             */
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Reads back the single serialized object that writeToParcel wrote and casts it to Extra; both
     * sides must keep writing and reading exactly one value.
     */
    protected DeviceAuto(Parcel in) {
        extra = (Extra) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the entire Extra tree, trigger and targets included, through Java serialization.
        dest.writeSerializable(extra);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this to rebuild a DeviceAuto from a Parcel; newArray supplies typed arrays of
     * the requested size.
     */
    public static final Creator<DeviceAuto> CREATOR = new Creator<DeviceAuto>() {
        @Override
        public DeviceAuto createFromParcel(Parcel in) {
            return new DeviceAuto(in);
        }

        @Override
        public DeviceAuto[] newArray(int size) {
            return new DeviceAuto[size];
        }
    };
}
