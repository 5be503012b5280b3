/*
 * Holds a duration label and its id for a spinner; the id has a getter, while the label comes out
 * only through toString and is null until set.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerDurationModel {

    private String duration_Model;
    private String duration_ID_Model;

    public void setDuration_Model(String duration_Model) {
        this.duration_Model = duration_Model;
    }

    public String getDuration_ID_Model() {
        return duration_ID_Model;
    }

    public void setDuration_ID_Model(String duration_ID_Model) {
        this.duration_ID_Model = duration_ID_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return duration_Model;
    }
}
