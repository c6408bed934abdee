/*
 * Keeps the current selections as mutable fields of an Application subclass, so all code sharing
 * that Application instance sees the same values; the ids start at 0 and the label starts at a
 * fixed Khmer string.
 */
package com.ralnerix.RadioKhmerNew.firebase;

//Global Variables
public class GlobalClass extends Analytics {
    private int gSelSrokID = 0;
    private int gSelKhetID = 0;
    private int gSelKhetIDinDirect = 0;
    private String gSelSrokStr = "ជ្រើសរើសស្រុក/ខ័ណ្ឌ/ក្រុង";
    private int gSelAdmin = 0;
    /**
     * The int getters box into Integer, so compare results with equals or after unboxing, not with
     * ==.
     */
    public Integer getSelKhetID () { return gSelKhetID; }
    public void setSelKhetID(int data) { gSelKhetID = data; }
    public Integer getSelKhetIDinDirect () { return gSelKhetIDinDirect; }
    public void setSelKhetIDinDirect(int data) { gSelKhetIDinDirect = data; }
    public Integer getSelSrokID () { return gSelSrokID; }
    public void setSelSrokID(int data) { gSelSrokID = data; }
    public String getSelSrokStr () { return gSelSrokStr; }
    public void setSelSrokStr(String data) { gSelSrokStr = data; }
    public Integer getSelAdmin () { return gSelAdmin; }
    public void setSelAdmin(int data) { gSelAdmin = data; }
}
