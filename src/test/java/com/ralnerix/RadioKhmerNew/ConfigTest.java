/*
 * Plain JUnit tests, with no Android runtime, of Config's static text helpers that the list
 * screens use. They cover thousand separators, base names, three-digit padding, image file names
 * chosen by number or by a word's opening letter, province names and YouTube link detection.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The text rules of Config that the lists rest on. */
public class ConfigTest {

    @Test
    public void numbersGetThousandSeparatorsAndOtherTextStays() {
        // Separators go only into whole numbers, and a leading minus sign is kept. Decimals and
        // empty text come back unchanged.
        assertEquals("1,234,567", Config.getThousandSeparator("1234567"));
        assertEquals("-4,500", Config.getThousandSeparator("-4500"));
        assertEquals("999", Config.getThousandSeparator("999"));
        assertEquals("12.5", Config.getThousandSeparator("12.5"));
        assertEquals("", Config.getThousandSeparator(""));
    }

    @Test
    public void fileNamesAndPaddedNumbers() {
        // Both a directory prefix and only the last extension are removed, so "a.b.png" keeps
        // "a.b".
        assertEquals("abc", Config.getBaseName("abc.png"));
        assertEquals("abc", Config.getBaseName("img/abc.png"));
        assertEquals("a.b", Config.getBaseName("a.b.png"));
        assertEquals("", Config.getBaseName(""));
        // Shorter numbers are padded with leading zeros to three digits; three digits stay as they
        // are.
        assertEquals("007", Config.make3digits("7"));
        assertEquals("116", Config.make3digits("116"));
    }

    @Test
    public void imageNamesOfFlagsPartiesAndLetters() {
        assertEquals("f116.png", Config.getFlagFileName(116));
        // 728 has no flag image, so the name is empty.
        assertEquals("", Config.getFlagFileName(728));
        // Party numbers are padded to two digits in the logo name.
        assertEquals("logo_party05.png", Config.getLogoParty("5"));
        assertEquals("logo_party12.png", Config.getLogoParty("12"));
        assertEquals("alpha01.png", Config.getKHAlpha("កូនខ្មែរ"));
        assertEquals("alpha02.png", Config.getKHAlpha("ខ្យល់"));
        // Text with no Khmer opening letter, or no text at all, gives an empty name.
        assertEquals("", Config.getKHAlpha("Mekong"));
        assertEquals("", Config.getKHAlpha(""));
    }

    @Test
    public void provincesAndYoutubeLinks() {
        assertEquals("ភ្នំពេញ", Config.getKhetKH(1));
        assertEquals("ត្បូងឃ្មុំ", Config.getKhetKH(25));
        // Only 1 to 25 name a province; 0 and 26 give empty text.
        assertEquals("", Config.getKhetKH(0));
        assertEquals("", Config.getKhetKH(26));
        assertTrue(Config.isLinkYoutube("https://www.youtube.com/watch?v=Kx7QmP2aL9s"));
        assertTrue(Config.isLinkYoutube("https://youtu.be/Kx7QmP2aL9s"));
        assertFalse(Config.isLinkYoutube("https://www.facebook.com/page/videos/1/"));
    }
}
