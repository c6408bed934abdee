/*
 * Holds one record of an int ii and fifteen strings, all with getters and setters. It can be built
 * empty and filled piece by piece, or built whole by the fifteen-argument constructor. isInfo is
 * kept as a string, not a boolean, so callers must compare it as text. No constructor sets ii,
 * which stays 0 until setII is called.
 */
package com.ralnerix.RadioKhmerNew.models;

public class StationLive {
    private int ii;
    private String id, tid, title, titlekh, img, link, isInfo;
    private String tdesc, tauthor, ttype;
    private String sAddr,sTel1,sTel2,sEmail,sLoc;

    public StationLive(){ }

    /**
     * The contact fields come before desc, author and type here, although tdesc, tauthor and ttype
     * are declared before them. addr, tel1, tel2, email and loc fill sAddr, sTel1, sTel2, sEmail
     * and sLoc.
     */
    public StationLive(String id, String tid, String title, String title_KH,
                       String image, String link, String isInfo,
                       String addr, String tel1, String tel2, String email, String loc,
                       String desc, String author, String type) {
        this.id = id;
        this.tid = tid;
        this.title = title;
        this.titlekh = title_KH;
        this.img = image;
        this.link = link;
        this.isInfo=isInfo;
        this.sAddr=addr;
        this.sTel1=tel1;
        this.sTel2=tel2;
        this.sEmail=email;
        this.sLoc=loc;
        this.tdesc = desc;
        this.tauthor = author;
        this.ttype = type;
    }
    public int getII() { return ii; }
    public void setII(int i) { ii=i; }
    public String getID() { return id; }
    public void setID(String id) { this.id=id; }
    public String getTID() { return tid; }
    public void setTID(String tid) { this.tid=tid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title=title; }
    public String getTitleKH() { return titlekh; }
    public void setTitleKH(String title) { this.titlekh=title; }
    public String getImage() { return img; }
    public void setImage(String img) { this.img=img; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link=link; }
    public String getIsInfo() { return isInfo; }
    public void setIsInfo(String isInfo) { this.isInfo=isInfo; }
    /**
     * The accessor names drop the s prefix: getAddr and setAddr read and write sAddr, and so on
     * through getLoc and setLoc for sLoc.
     */
    public String getAddr() { return sAddr; }
    public void setAddr(String data) { this.sAddr=data; }
    public String getTel1() { return sTel1; }
    public void setTel1(String data) { this.sTel1=data; }
    public String getTel2() { return sTel2; }
    public void setTel2(String data) { this.sTel2=data; }
    public String getEmail() { return sEmail; }
    public void setEmail(String data) { this.sEmail=data; }
    public String getLoc() { return sLoc; }
    public void setLoc(String data) { this.sLoc=data; }
    public String getTDesc() { return tdesc; }
    public void setTDesc(String s) { this.tdesc=s; }
    public String getTAuthor() { return tauthor; }
    public void setTAuthor(String a) { this.tauthor=a; }
    public String getType() { return ttype; }
    public void setType(String t) { this.ttype=t; }
}
