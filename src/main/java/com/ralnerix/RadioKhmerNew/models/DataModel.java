/*
 * Holds one item of nine strings. The fields are public and non-final, so any code can change them
 * directly, and the getters then return whatever was last assigned rather than the constructor
 * values.
 */
package com.ralnerix.RadioKhmerNew.models;

public class DataModel {
    public String id,tid, title, titlekh, img, link;
    public String tdesc, tauthor, ttype;

    /**
     * title_KH goes to titlekh and image to img, while desc, author and type fill tdesc, tauthor
     * and ttype.
     */
    public DataModel(String id, String tid, String title, String title_KH, String image, String link, String desc, String author, String type) {
        this.id = id;
        this.tid = tid;
        this.title = title;
        this.titlekh = title_KH;
        this.img = image;
        this.link = link;
        this.tdesc = desc;
        this.tauthor = author;
        this.ttype = type;
    }
    public String getID() { return id; }
    public String getTID() { return tid; }
    public String getTitle() { return title; }
    public String getTitleKH() { return titlekh; }
    public String getImage() { return img; }
    public String getLink() { return link; }
    public String getTDesc() { return tdesc; }
    public String getTAuthor() { return tauthor; }
    public String getType() { return ttype; }
}
