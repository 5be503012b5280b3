/*
 * One yield row for a spinner: the display name comes back only through toString, while the ID
 * string has both a getter and a setter.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerYeildModel {

    private String yeild_Model;
    private String yeild_ID_Model;

    public void setYeild_Model(String yeild_Model) {
        this.yeild_Model = yeild_Model;
    }

    public String getYeild_ID_Model() {
        return yeild_ID_Model;
    }

    public void setYeild_ID_Model(String yeild_ID_Model) {
        this.yeild_ID_Model = yeild_ID_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return yeild_Model;
    }
}
