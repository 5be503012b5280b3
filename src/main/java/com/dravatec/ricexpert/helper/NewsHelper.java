/*
 * Carries a title under the tittle accessors and a description, both plain strings that stay null
 * until set.
 */
package com.dravatec.ricexpert.helper;

public class NewsHelper {

    private String tittle;
    private String desc;

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
