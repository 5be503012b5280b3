/*
 * Pairs a grain-type label with its id; the id has a getter, and the label comes out only through
 * toString, null until setGrain_Type_Model runs.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerGrainTypeModel {

    private String grain_Type_Model;
    private String grain_type_id;

    public void setGrain_Type_Model(String grain_Type_Model) {
        this.grain_Type_Model = grain_Type_Model;
    }

    public String getGrain_type_id() {
        return grain_type_id;
    }

    public void setGrain_type_id(String grain_type_id) {
        this.grain_type_id = grain_type_id;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return grain_Type_Model;
    }
}
