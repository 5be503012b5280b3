/*
 * Pairs a height label with its id; only the id has a getter, and the label reaches the spinner
 * through toString.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerHeightModel {

    private String height_Model;
    private String height_id;

    public void setHeight_Model(String height_Model) {
        this.height_Model = height_Model;
    }

    public String getHeight_id() {
        return height_id;
    }

    public void setHeight_id(String height_id) {
        this.height_id = height_id;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return height_Model;
    }
}
