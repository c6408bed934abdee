/*
 * Holds one result record like DataBCResult plus twelve extra strings r01 to r12, all fixed at
 * construction and never changed, since there are no setters. It shares no supertype with
 * DataBCResult beyond Object, so code written for one cannot take the other, and a change to the
 * common fields must be made in both classes.
 */
package com.ralnerix.RadioKhmerNew.models;

public class DataBCResult2017 {
    private String tid, title, titlekh;
    private String tyear, tvoter, tcc, tcd, tcs, tcm;
    private String timg, tnote, textend;
    private String r01,r02,r03,r04,r05,r06,r07,r08,r09,r10,r11,r12;

    /**
     * Takes 24 positional String arguments, so the compiler cannot catch two swapped values; the
     * first twelve map as in DataBCResult (strCountAll to tcc, strCountDontKhowRightNow to tcd,
     * strCountSain to tcs, strCountSom to tcm) and r01 to r12 are stored in the same order.
     */
    public DataBCResult2017(String id, String strTitle, String strTitleKH, String year, String strCountVoter,
                         String strCountAll, String strCountDontKhowRightNow, String strCountSain, String strCountSom, String strImage,
                         String strNote, String strExtend,
                        String r01,String r02,String r03,String r04,String r05,String r06,
                        String r07,String r08,String r09,String r10,String r11,String r12) {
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
        this.r01 =r01; this.r02 =r02; this.r03 =r03; this.r04 =r04;
        this.r05 =r05; this.r06 =r06; this.r07 =r07; this.r08 =r08;
        this.r09 =r09; this.r10 =r10; this.r11 =r11; this.r12 =r12;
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
    /**
     * Each getTrNN returns the field rNN with the same two digits.
     */
    public String getTr01() { return r01; }
    public String getTr02() { return r02; }
    public String getTr03() { return r03; }
    public String getTr04() { return r04; }
    public String getTr05() { return r05; }
    public String getTr06() { return r06; }
    public String getTr07() { return r07; }
    public String getTr08() { return r08; }
    public String getTr09() { return r09; }
    public String getTr10() { return r10; }
    public String getTr11() { return r11; }
    public String getTr12() { return r12; }
}
