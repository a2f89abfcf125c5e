/*
 * Holds a device's parameters, each with a name, a command and an extra block that gives its
 * default range. The default_min and default_max values are ints, unlike the String defaults in
 * DeviceAuto's threshold block.
 */
package com.dorsavio.agriculture.ground.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A device's parameters: what it reports (telemetry) or takes (req), each with its command and
 * default range.
 */
public class InfoParameters {

    /**
     * Returns null when no list was set.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    public static class ParametersBean implements Serializable {
        private String name;
        private String command;
        private Extra extra;

        public String getName() {
            return name;
        }

        public String getCommand() {
            return command;
        }

        public Extra getExtra() {
            return extra;
        }
    }

    /**
     * Both defaults are ints and read as 0 when unset, so an absent range looks like 0 to 0.
     */
    public static class Extra implements Serializable {
        private int default_max;
        private int default_min;

        public int getDefault_max() {
            return default_max;
        }

        public int getDefault_min() {
            return default_min;
        }
    }
}
