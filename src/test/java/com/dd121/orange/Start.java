package com.dd121.orange;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the app from its manifest, launches LogoSplashActivity, lets the
 * looper run, follows every activity it starts, prints each screen's name and saves a screenshot of it
 * under target/screens/. Not run as a test by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        Driver.server();
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(LogoSplashActivity.class).setup().get();
        for (int n = 1; screen != null && n <= 20; n++) {
            Driver.settle(1500);
            System.out.println("screen " + n + ": " + screen.getClass().getName());
            View decor = screen.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent next = Driver.nextStarted(3000);
            screen = next == null ? null : Driver.open(next);
        }
    }
}
