/*
 * Pairs a speciality rice display name with its ID string for one spinner row; toString yields the
 * name and the getter yields the ID.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerSpecialityRiceModel {

    /**
     * Read only by toString, which returns null while this is unset.
     */
    private String speciality_Rice_Model;
    private String speciality_Rice_ID_Model;

    public void setSpeciality_Rice_Model(String speciality_Rice_Model) {
        this.speciality_Rice_Model = speciality_Rice_Model;
    }

    public String getSpeciality_Rice_ID_Model() {
        return speciality_Rice_ID_Model;
    }

    public void setSpeciality_Rice_ID_Model(String speciality_Rice_ID_Model) {
        this.speciality_Rice_ID_Model = speciality_Rice_ID_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return speciality_Rice_Model;
    }
}
