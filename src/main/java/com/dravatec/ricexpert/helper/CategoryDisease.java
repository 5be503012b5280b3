/*
 * Holds one disease category as three strings set from outside (an id, a title and an image
 * reference); each getter returns null until its setter runs.
 */
package com.dravatec.ricexpert.helper;

public class CategoryDisease {

    private String id;
    private String cat_title;
    private String cat_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }
}
