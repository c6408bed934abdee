package com.ralnerix.RadioKhmerNew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (`mvn -B test -Dtest=StartApp`): MainActivity
 * against the stand-in data server; prints the main screen's rows and saves its picture to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Data server: " + com.ralnerix.RadioKhmerNew.Config.URL_SERVER);
        ListAdapter sections = rows(main, R.id.activity_main);
        for (int i = 0; i < sections.getCount(); i++) {
            System.out.println((i + 1) + ". " + rowText(main, R.id.activity_main, i, R.id.titleKH)
                    + " / " + rowText(main, R.id.activity_main, i, R.id.titleEN));
        }
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to target/main-screen.png");
    }
}
