/*
 * Pairs a category name with its id for a spinner. The id is read back through its getter, while
 * the name has no getter and appears only through toString.
 */
package com.dravatec.ricexpert.helper;

public class SpinnerCategoryModel {

    private String category_Name_Model;
    private String category_Id_Model;

    public void setCategory_Name_Model(String category_Name_Model) {
        this.category_Name_Model = category_Name_Model;
    }

    public String getCategory_Id_Model() {
        return category_Id_Model;
    }

    public void setCategory_Id_Model(String category_Id_Model) {
        this.category_Id_Model = category_Id_Model;
    }

    /** The name that the spinner shows. */
    @Override
    public String toString() {
        return category_Name_Model;
    }
}
