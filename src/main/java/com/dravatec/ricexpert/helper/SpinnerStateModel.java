/*
 * One state row for a spinner: toString shows the state name, and getState_id_Model returns the ID
 * kept with it.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerStateModel {

    /**
     * Stays null until set, and toString then returns null.
     */
    private String state_Name_Model;
    private String state_id_Model;

    public void setState_Name_Model(String state_Name_Model) {
        this.state_Name_Model = state_Name_Model;
    }

    public String getState_id_Model() {
        return state_id_Model;
    }

    public void setState_id_Model(String state_id_Model) {
        this.state_id_Model = state_id_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return state_Name_Model;
    }
}
