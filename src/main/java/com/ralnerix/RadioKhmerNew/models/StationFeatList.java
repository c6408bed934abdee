/*
 * Holds one record of an int ii and twelve strings, each with a getter and a setter, so instances
 * are fully mutable. They can be built empty and filled field by field, or built whole by the
 * twelve-argument constructor. Neither constructor sets ii, which stays 0 until setII is called.
 */
package com.ralnerix.RadioKhmerNew.models;

public class StationFeatList {
    private int ii;
    private String idd, title, titlekh, img, link, typeHorV, typeOther;
    private String id,cid, desc, author, type;

    public StationFeatList(){ }

    /**
     * idParam goes to idd and id goes to id, two separate fields. The order title, title_KH,
     * image, link, author, type, typeHorV, typeOther, desc differs from the declaration order, and
     * with twelve String parameters a swapped argument still compiles.
     */
    public StationFeatList(String idParam, String id, String cid, String title, String title_KH,
                           String image, String link, String author, String type,
                           String typeHorV, String typeOther, String desc) {
        this.idd = idParam;
        this.id = id;
        this.cid = cid;
        this.title = title;
        this.titlekh = title_KH;
        this.img = image;
        this.link = link;
        this.author = author;
        this.type = type;
        this.typeHorV = typeHorV;
        this.typeOther = typeOther;
        this.desc = desc;
    }
    public int getII() { return ii; }
    public void setII(int i) { ii=i; }
    /**
     * getIDD reads idd, not id; getID below reads the other field.
     */
    public String getIDD() { return idd; }
    public void setIDD(String idd) { this.idd=idd; }
    public String getID() { return id; }
    public void setID(String id) { this.id=id; }
    public String getCID() { return cid; }
    public void setCID(String cid) { this.cid=cid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title=title; }
    public String getTitleKH() { return titlekh; }
    public void setTitleKH(String title) { this.titlekh=title; }
    public String getImage() { return img; }
    public void setImage(String img) { this.img=img; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link=link; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author=author; }
    public String getType() { return type; }
    public void setType(String type) { this.type=type; }
    public String getTypeHorV() { return typeHorV; }
    public void setTypeHorV(String typeHorV) { this.typeHorV=typeHorV; }
    public String getTypeOther() { return typeOther; }
    public void setTypeOther(String typeOther) { this.typeOther=typeOther; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc=desc; }
}
