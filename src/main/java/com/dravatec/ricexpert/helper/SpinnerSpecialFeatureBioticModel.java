/*
 * Holds one spinner row as two strings, a display name and an ID; the name can be read back only
 * through toString, and the ID through its getter.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerSpecialFeatureBioticModel {

    /**
     * This field has no getter, so toString is its only reader, and it returns null until the
     * setter has run.
     */
    private String special_Feature_Biotic_Model;
    private String special_Feature_Biotic_ID_Model;

    public void setSpecial_Feature_Biotic_Model(String special_Feature_Biotic_Model) {
        this.special_Feature_Biotic_Model = special_Feature_Biotic_Model;
    }

    public String getSpecial_Feature_Biotic_ID_Model() {
        return special_Feature_Biotic_ID_Model;
    }

    public void setSpecial_Feature_Biotic_ID_Model(String special_Feature_Biotic_ID_Model) {
        this.special_Feature_Biotic_ID_Model = special_Feature_Biotic_ID_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return special_Feature_Biotic_Model;
    }
}
