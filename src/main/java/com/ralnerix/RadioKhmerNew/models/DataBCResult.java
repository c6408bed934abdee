/*
 * Holds one result record as twelve strings fixed at construction; there are no setters, so an
 * instance never changes after the constructor runs. Every value, counts included, is stored
 * exactly as passed, without parsing, trimming or null checks, so a caller needing numbers must
 * parse them itself and handle bad input there.
 */
package com.ralnerix.RadioKhmerNew.models;

public class DataBCResult {
    private String tid, title, titlekh;
    private String tyear, tvoter, tcc, tcd, tcs, tcm;
    private String timg, tnote, textend;

    /**
     * The parameter names differ from the field names: strCountAll goes to tcc,
     * strCountDontKhowRightNow to tcd, strCountSain to tcs and strCountSom to tcm.
     */
    public DataBCResult(String id, String strTitle, String strTitleKH, String year, String strCountVoter,
                         String strCountAll, String strCountDontKhowRightNow, String strCountSain, String strCountSom, String strImage,
                         String strNote, String strExtend) {
        this.tid = id;
        this.title = strTitle;
        this.titlekh = strTitleKH;
        this.tyear = year;
        this.tvoter = strCountVoter;
        this.tcc = strCountAll;
        this.tcd = strCountDontKhowRightNow;
        this.tcs = strCountSain;
        this.tcm = strCountSom;
        this.timg = strImage;
        this.tnote = strNote;
        this.textend = strExtend;
    }
    public String getID() { return tid; }
    public String getTitle() { return title; }
    public String getTitleKH() { return titlekh; }
    public String getTyear() { return tyear; }
    public String getTvoter() { return tvoter; }
    public String getTcc() { return tcc; }
    public String getTcd() { return tcd; }
    public String getTcs() { return tcs; }
    public String getTcm() { return tcm; }
    public String getTImage() { return timg; }
    public String getTnote() { return tnote; }
    public String getTextend() { return textend; }
}
