/*
 * Holds one team member's record as six strings: category name, image, name, designation, email
 * and phone number, each with a plain getter and setter. Nothing is checked or converted, so any
 * field left unset reads back as null.
 */
package com.dravatec.ricexpert.helper;

public class TeamHelper {

    private String category_name;
    /**
     * Kept as an opaque string; nothing here loads or checks it.
     */
    private String image;
    private String name;
    private String designation;
    private String email;
    private String phone_no;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }
}
