/*
 * Holds one record of nine strings set once in the constructor and read back through getters.
 * There are no setters, so the values never change, and none is checked, so strDate and strYear
 * stay raw text rather than parsed dates or numbers.
 */
package com.ralnerix.RadioKhmerNew.models;

public class DataBallot {
    private String tid, title, titlekh;
    private String timg, tdate, tgroup, tyear, tclass, tdatakhet;

    /**
     * The argument order is id, the two titles, image, date, group, year, class, then strDataKhet.
     */
    public DataBallot(String id, String strTitle, String strTitleKH, String strImage, String strDate,
                       String strGroup, String strYear, String strClass, String strDataKhet) {
        this.tid = id;
        this.title = strTitle;
        this.titlekh = strTitleKH;
        this.timg = strImage;
        this.tdate = strDate;
        this.tgroup = strGroup;
        this.tyear = strYear;
        this.tclass = strClass;
        this.tdatakhet = strDataKhet;
    }
    public String getID() { return tid; }
    public String getTitle() { return title; }
    public String getTitleKH() { return titlekh; }
    public String getTImage() { return timg; }
    public String getTdate() { return tdate; }
    public String getTgroup() { return tgroup; }
    public String getTyear() { return tyear; }
    public String getTclass() { return tclass; }
    public String getTdatakhet() { return tdatakhet; }
}
