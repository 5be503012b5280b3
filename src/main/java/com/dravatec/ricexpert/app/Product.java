/*
 * Holds ten string fields for one record, filled by the constructor and read or replaced through
 * plain getters and setters that store any value, null included, without checks.
 */
package com.dravatec.ricexpert.app;

public class Product{
    private String uname,email,mob,quoteddtls,add,ctg_name,dtls,vty,qty,image;
    /**
     * Parameters come in a different order from the field declaration: image, uname, mob, email,
     * add, ctg_name, qty, vty, dtls, then quoteddtls. Callers must pass them in this sequence, and
     * because all are Strings, a swap still compiles.
     */
    public Product( String image,String uname,String mob,String email,String add,String ctg_name,  String qty,String vty, String dtls, String quoteddtls){
        this.image=image;
        this.uname=uname;
        this.mob=mob;
        this.email=email;
        this.add=add;
        this.ctg_name=ctg_name;
        this.qty=qty;
        this.vty=vty;
        this.dtls=dtls;
        this.quoteddtls=quoteddtls;
    }
    public String getimage(){
        return image;
    }
    public void setimage(String image){
        this.image=image;
    }
    /**
     * getuame and getuname both return the same uname field; setuame is the only setter for it.
     */
    public String getuame(){

        return uname;
    }
    public void setuame(String uname){
        this.uname=uname;
    }
    public String getmob(){
        return mob;
    }
    public void setmob(String mob){
        this.mob=mob;
    }
    public String getEmail(){
        return email;
    }
    public void setEmail(String email){
        this.email=email;
    }
    public String getadd(){
        return add;
    }
    public void setadd(String add){
        this.add=add;
    }
    public String getctg_name(){
        return ctg_name;
    }
    public void setctg_name(String ctg_name){
        this.ctg_name=ctg_name;
    }
    public String getqty(){
        return qty;
    }
    public void setqty(String qty){
        this.qty=qty;
    }
    public String getvty(){
        return vty;
    }
    public void setvty(String vty){
        this.vty=vty;
    }
    public String getdtls(){
        return dtls;
    }
    public void setdtls(String dtls){
        this.dtls=dtls;
    }
    public String getquoteddtls(){
        return quoteddtls;
    }
    public void setquoteddtls(String quoteddtls){
        this.quoteddtls=quoteddtls;
    }
    public String getuname() {
        return uname;
    }
}
