/*
 * Opens reading channels from main-screen rows 4, 3 and 2 and follows the taps down to a single
 * text. Each step checks which screen the tap starts and the ids it passes on as cid, did and tid.
 * The text screen fills its description after it opens, so that test waits before reading it.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralnerix.RadioKhmerNew.activities.ActivityExt;
import com.ralnerix.RadioKhmerNew.activities.ActivityExtRead;
import com.ralnerix.RadioKhmerNew.activities.ActivityExtReadDetail;
import com.ralnerix.RadioKhmerNew.activities.ActivityExtSub;

import org.junit.Test;

/** Reading channels 800, 820, 830: categories -> sub-lists or the reading list -> a text. */
public class ReadingTest extends AppTestBase {

    private ActivityExt openChannel(int section) {
        return openSection(section, ActivityExt.class);
    }

    @Test
    public void poemCategoryOpensTheReadingListThenAText() {
        ActivityExt categories = openChannel(4);
        assertEquals(2, rows(categories, R.id.activity_ext).getCount());
        click(categories, R.id.activity_ext, 0);
        ActivityExtRead list = next(categories, ActivityExtRead.class);
        // Category row 0 is 801, the category that opens the reading list directly instead of a
        // sub-list.
        assertEquals("801", list.getIntent().getStringExtra("cid"));
        assertEquals(3, rows(list, R.id.activity_extread).getCount());
        assertEquals("កែវ សុភា", rowText(list, R.id.activity_extread, 1, R.id.titleEN));

        click(list, R.id.activity_extread, 1);
        ActivityExtReadDetail reading = next(list, ActivityExtReadDetail.class);
        assertEquals("9012", reading.getIntent().getStringExtra("tid"));
        // List rows carry an empty desc, because the data server sends the text only in the
        // single-reading answer. The screen gets the text by tid after opening, hence the wait.
        waitFor(() -> !text(reading, R.id.desc).isEmpty());
        assertEquals("ខ្យល់រដូវវស្សា", text(reading, R.id.title));
        assertTrue(text(reading, R.id.desc).startsWith("ខ្យល់បក់មកពីទន្លេ"));
    }

    @Test
    public void eachReadingRowShowsTheImageOfItsOwnFirstLetter() {
        ActivityExt categories = openChannel(4);
        click(categories, R.id.activity_ext, 0);
        ActivityExtRead list = next(categories, ActivityExtRead.class);
        // The trailing comma stops a shorter resource id from matching the start of a longer one:
        // without it, model=123 would also be found inside model=1234.
        assertTrue(rowImage(list, R.id.activity_extread, 0).contains("model=" + R.drawable.alpha01 + ","));
        assertTrue(rowImage(list, R.id.activity_extread, 1).contains("model=" + R.drawable.alpha02 + ","));
    }

    @Test
    public void channelsRouteTheirCategories() {
        // 830: a category other than 801 opens the sub-list
        ActivityExt poems = openChannel(4);
        click(poems, R.id.activity_ext, 1);
        ActivityExtSub songs = next(poems, ActivityExtSub.class);
        assertEquals("831", songs.getIntent().getStringExtra("cid"));
        assertEquals(1, rows(songs, R.id.activity_extsub).getCount());

        // 820: the channel's own category goes on as cid, the row as did
        ActivityExt knowledge = openChannel(3);
        click(knowledge, R.id.activity_ext, 0);
        ActivityExtSub teachings = next(knowledge, ActivityExtSub.class);
        Intent intent = teachings.getIntent();
        assertEquals("820", intent.getStringExtra("cid"));
        // For channel 820 the channel's own id goes on as cid and the tapped category as did, the
        // reverse of what channel 830 passes.
        assertEquals("821", intent.getStringExtra("did"));
        assertEquals(2, rows(teachings, R.id.activity_extsub).getCount());

        // 800: a reading row (type R) opens its text
        ActivityExt reading = openChannel(2);
        click(reading, R.id.activity_ext, 0);
        ActivityExtSub proverbs = next(reading, ActivityExtSub.class);
        click(proverbs, R.id.activity_extsub, 1);
        ActivityExtReadDetail text = next(proverbs, ActivityExtReadDetail.class);
        assertEquals("9022", text.getIntent().getStringExtra("tid"));
        // The reading opened from channel 800's sub-list passes the channel as did, next to its
        // own tid.
        assertEquals("800", text.getIntent().getStringExtra("did"));
    }
}
