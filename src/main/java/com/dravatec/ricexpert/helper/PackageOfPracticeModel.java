/*
 * Pairs a category id with its name for a spinner; the name has no getter, so it is read only
 * through toString, which returns null if it was never set.
 */
package com.dravatec.ricexpert.helper;

public class PackageOfPracticeModel {

    private String catagoryId;
    private String catagoryName;

    public String getCatagoryId() {
        return catagoryId;
    }

    public void setCatagoryId(String catagoryId) {
        this.catagoryId = catagoryId;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return catagoryName;
    }
}
