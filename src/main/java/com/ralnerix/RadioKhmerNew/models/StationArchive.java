/*
 * Holds one record of an int ii and five strings. It can be built empty and filled through
 * setters, or built whole by the five-argument constructor. link alone has no setter, so once the
 * object is built, this class offers no way to change it.
 */
package com.ralnerix.RadioKhmerNew.models;

public class StationArchive {
    private int ii;
    private String id, title, titlekh, img, link;

    /**
     * This leaves link null unless Gson fills it, because link has a getter but no setter.
     */
    public StationArchive(){ }

    public StationArchive(String id, String title, String title_KH, String image, String link) {
        this.id = id;
        this.title = title;
        this.titlekh = title_KH;
        this.img = image;
        this.link = link;
    }
    /**
     * ii starts at 0 under both constructors and changes only through setII.
     */
    public int getII() { return ii; }
    public void setII(int i) { ii=i; }
    public String getID() { return id; }
    public void setID(String id) { this.id=id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title=title; }
    public String getTitleKH() { return titlekh; }
    public void setTitleKH(String title) { this.titlekh=title; }
    public String getImage() { return img; }
    public void setImage(String img) { this.img=img; }
    public String getLink() { return link; }
}
