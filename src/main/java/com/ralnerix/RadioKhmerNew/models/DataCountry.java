/*
 * Holds one record of an int ii and twenty strings. The no-argument constructor leaves the object
 * to be filled afterwards, while the long constructor fills every String field at once. Neither
 * constructor touches ii, so it starts at 0 and changes only through setII.
 */
package com.ralnerix.RadioKhmerNew.models;

public class DataCountry {
    private int ii;
    private String id, title, titlekh, img, link;
    private String codeISO3, bavacna, city, cityEN, land, people, natalite ;
    private String lang, money, hour, pcode, un, latCity, lonCity, anthem;

    /**
     * After this constructor every String field is null. Only id, title, titlekh, img and link
     * have setters, so outside Gson the other fields can be filled only through the long constructor.
     */
    public DataCountry(){ }
    /**
     * The parameter order is not the field order: latCity, lonCity and anthem come right after
     * cityEN here, with land through un after them. With twenty String parameters, a misplaced
     * argument still compiles and lands in the wrong field.
     */
    public DataCountry(String id, String title, String title_KH, String image, String link, String codeISO3,
                       String bavacna, String city, String cityEN, String latCity, String lonCity, String anthem,
                       String land, String people, String natalite,
                       String lang, String money, String hour, String pcode, String un) {
        this.id = id;
        this.title = title;
        this.titlekh = title_KH;
        this.img = image;
        this.link = link;
        this.city = city;
        this.cityEN = cityEN;
        this.codeISO3 = codeISO3;
        this.bavacna = bavacna;
        this.land = land;
        this.people = people;
        this.natalite = natalite;
        this.lang = lang;
        this.money = money;
        this.hour = hour;
        this.pcode = pcode;
        this.un = un;
        this.latCity = latCity;
        this.lonCity = lonCity;
        this.anthem = anthem;
    }
    /**
     * ii is independent of id: setII and getII touch only the int, never the String id.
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
    public void setLink(String link) { this.link=link; }
    public String getCityEN() { return cityEN; }
    public String getCity() { return city; }
    public String getCodeISO3() { return codeISO3; }
    public String getBavacna() { return bavacna; }
    public String getLand() { return land; }
    public String getPeople() { return people; }
    public String getNatalite() { return natalite; }
    public String getLang() { return lang; }
    public String getMoney() { return money; }
    public String getHour() { return hour; }
    public String getPcode() { return pcode; }
    public String getUn() { return un; }
    /**
     * latCity and lonCity are returned as strings, so a caller needing coordinates must parse them
     * and handle null itself.
     */
    public String getLatCity() { return latCity; }
    public String getLonCity() { return lonCity; }
    public String getAnthem() { return anthem; }
}
