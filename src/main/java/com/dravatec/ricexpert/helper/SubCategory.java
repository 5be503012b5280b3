/*
 * Plain holder for a subcategory's title, ID string and an int is_sub value, with a getter and
 * setter for each and no checks on any of them.
 */
package com.dravatec.ricexpert.helper;

public class SubCategory {

    private String subCat_tittle;
    /**
     * An int rather than an object, so it reads 0 when never set.
     */
    private int is_sub;
    private String id;

    public String getSubCat_tittle() {
        return subCat_tittle;
    }

    public void setSubCat_tittle(String subCat_tittle) {
        this.subCat_tittle = subCat_tittle;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
