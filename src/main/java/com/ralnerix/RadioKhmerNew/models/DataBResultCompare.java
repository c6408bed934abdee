/*
 * Holds one record with three parallel triples of strings: one without a suffix, one suffixed 1
 * and one suffixed 2. Each triple comes from the strCountVote, strCountSain and strCountSom
 * parameters of its set. All values are fixed at construction, with no setters, and are kept as
 * raw text with no parsing.
 */
package com.ralnerix.RadioKhmerNew.models;

public class DataBResultCompare {
    private String tid, title, titlekh;
    private String tyear, tvoter, tcs, tcm;
    private String tvoter1, tcs1, tcm1;
    private String tvoter2, tcs2, tcm2;
    private String timg, tnote, textend;

    /**
     * Takes sixteen positional String parameters: the plain triple comes first, then the triple
     * suffixed 1, then the triple suffixed 2. Passing them out of order compiles and silently
     * crosses the sets.
     */
    public DataBResultCompare(String idVote, String strTitle, String strTitleKH, String strYear,
                               String strCountVote, String strCountSain, String strCountSom,
                               String strCountVote1, String strCountSain1, String strCountSom1,
                               String strCountVote2, String strCountSain2, String strCountSom2,
                               String strImage, String strNote, String strExtend) {
        this.tid = idVote;
        this.title = strTitle;
        this.titlekh = strTitleKH;
        this.tyear = strYear;
        this.tvoter = strCountVote;
        this.tcs = strCountSain;
        this.tcm = strCountSom;

        this.tvoter1 = strCountVote1;
        this.tcs1 = strCountSain1;
        this.tcm1 = strCountSom1;

        this.tvoter2 = strCountVote2;
        this.tcs2 = strCountSain2;
        this.tcm2 = strCountSom2;

        this.timg = strImage;
        this.tnote = strNote;
        this.textend = strExtend;
    }
    /**
     * Unlike DataBCResult, this record has no tcc or tcd fields; only the voter, tcs and tcm
     * values are kept, for each set.
     */
    public String getID() { return tid; }
    public String getTitle() { return title; }
    public String getTitleKH() { return titlekh; }
    public String getTyear() { return tyear; }
    public String getTvoter() { return tvoter; }
    public String getTcs() { return tcs; }
    public String getTcm() { return tcm; }

    public String getTvoter1() { return tvoter1; }
    public String getTcs1() { return tcs1; }
    public String getTcm1() { return tcm1; }

    public String getTvoter2() { return tvoter2; }
    public String getTcs2() { return tcs2; }
    public String getTcm2() { return tcm2; }

    public String getTImage() { return timg; }
    public String getTnote() { return tnote; }
    public String getTextend() { return textend; }
}
