package com.studio.picker.model;

import java.io.Serializable;

/**
 * Limits handed to the multi-image camera and gallery under the extra "PARAMS".
 */
public class PickerParams implements Serializable {

    private int captureLimit;
    private int selectionLimit;

    public int getCaptureLimit() {
        return captureLimit;
    }

    public void setCaptureLimit(int captureLimit) {
        this.captureLimit = captureLimit;
    }

    public int getSelectionLimit() {
        return selectionLimit;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }
}
