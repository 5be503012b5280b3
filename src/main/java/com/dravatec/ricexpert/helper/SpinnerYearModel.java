/*
 * Wraps one year string for a spinner row; the getter and toString both return the same field,
 * which is null until set.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerYearModel {

    private String year_Model;

    public String getYear_Model() {
        return year_Model;
    }

    public void setYear_Model(String year_Model) {
        this.year_Model = year_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return year_Model;
    }
}
