package com.ralnerix.RadioKhmerNew;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * App-wide flags, the data server's address and small text helpers shared by the screens and
 * adapters.
 */
public class Config {

    // Release values: no admin extras in the lists, no test-device ads.
    public static Integer gADMIN = 0;
    public static Integer gTEST = 0;

    // ISO numeric code of the home country, the id scheme of the world data.
    public static String defaultCountryID = "116";

    // Scheme and host of every data URL, ending in "/". The start and the tests point it at the
    // stand-in server on this machine.
    public static String URL_SERVER = "https://api.example/";

    // Country ids whose flag drawable (f + 3 digits) is bundled.
    private static final int[] FLAG_IDS = {116, 250, 392, 418, 704, 764, 840};

    // Province names by the data's numbering, 1 = Phnom Penh.
    private static final String[] KHET_KH = {"",
            "ភ្នំពេញ", "បន្ទាយមានជ័យ", "បាត់ដំបង", "កំពង់ចាម", "កំពង់ឆ្នាំង",
            "កំពង់ស្ពឺ", "កំពង់ធំ", "កំពត", "កណ្ដាល", "កោះកុង",
            "ក្រចេះ", "មណ្ឌលគិរី", "ព្រះវិហារ", "ព្រៃវែង", "ពោធិ៍សាត់",
            "រតនគិរី", "សៀមរាប", "ព្រះសីហនុ", "ស្ទឹងត្រែង", "ស្វាយរៀង",
            "តាកែវ", "ឧត្ដរមានជ័យ", "កែប", "ប៉ៃលិន", "ត្បូងឃ្មុំ"};

    /** "1234567" gives "1,234,567"; text that is not a whole number comes back as given. */
    public static String getThousandSeparator(String number) {
        try {
            return new DecimalFormat("#,##0").format(Long.parseLong(number.trim()));
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** File name without its folder and last extension: "img/abc.png" gives "abc". */
    public static String getBaseName(String fileName) {
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** "7" gives "007". */
    public static String make3digits(String number) {
        StringBuilder s = new StringBuilder(number.trim());
        while (s.length() < 3) {
            s.insert(0, '0');
        }
        return s.toString();
    }

    /** The bundled flag of a country id, "f116.png", or "" when none is bundled. */
    public static String getFlagFileName(int countryID) {
        if (Arrays.binarySearch(FLAG_IDS, countryID) < 0) {
            return "";
        }
        return "f" + make3digits(String.valueOf(countryID)) + ".png";
    }

    /** The bundled logo of a party's ballot number: "5" gives "logo_party05.png". */
    public static String getLogoParty(String partyNumber) {
        return "logo_party" + make3digits(partyNumber).substring(1) + ".png";
    }

    /**
     * The image of a Khmer title's first letter: consonants U+1780 to U+17A2 give "alpha01.png"
     * to "alpha35.png"; any other start gives "".
     */
    public static String getKHAlpha(String title) {
        if (title == null || title.isEmpty()) {
            return "";
        }
        int letter = title.charAt(0) - 0x1780 + 1;
        if (letter < 1 || letter > 35) {
            return "";
        }
        return "alpha" + make3digits(String.valueOf(letter)).substring(1) + ".png";
    }

    /** The Khmer name of province n (1 = Phnom Penh), "" outside 1..25. */
    public static String getKhetKH(int khetID) {
        return khetID > 0 && khetID < KHET_KH.length ? KHET_KH[khetID] : "";
    }

    /** True for youtube.com and youtu.be links. */
    public static boolean isLinkYoutube(String link) {
        String s = link.toLowerCase();
        return s.contains("youtube.com/") || s.contains("youtu.be/");
    }
}
