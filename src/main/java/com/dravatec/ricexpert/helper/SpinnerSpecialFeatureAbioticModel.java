/*
 * Pairs a special-feature label with its id for a spinner. The id is read through its getter, but
 * the label has no getter, so toString is its only way out and returns null before the setter is
 * called.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerSpecialFeatureAbioticModel {

    private String special_Feature_Abiotic_Model;
    private String special_Feature_Abiotic_ID_Model;

    public void setSpecial_Feature_Abiotic_Model(String special_Feature_Abiotic_Model) {
        this.special_Feature_Abiotic_Model = special_Feature_Abiotic_Model;
    }

    public String getSpecial_Feature_Abiotic_ID_Model() {
        return special_Feature_Abiotic_ID_Model;
    }

    public void setSpecial_Feature_Abiotic_ID_Model(String special_Feature_Abiotic_ID_Model) {
        this.special_Feature_Abiotic_ID_Model = special_Feature_Abiotic_ID_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return special_Feature_Abiotic_Model;
    }
}
