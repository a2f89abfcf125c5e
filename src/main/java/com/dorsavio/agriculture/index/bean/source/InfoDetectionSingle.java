/*
 * Wraps one DetectionBean in a detection field, which stays null until setDetection is called.
 */
package com.dorsavio.agriculture.index.bean.source;

public class InfoDetectionSingle {

    private DetectionBean detection;

    public DetectionBean getDetection() {
        return detection;
    }

    public void setDetection(DetectionBean detection) {
        this.detection = detection;
    }
}
