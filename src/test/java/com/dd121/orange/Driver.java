package com.dd121.orange;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Drives the app in Robolectric as a person would: starts the stand-in server, runs the main looper, follows started screens. */
public final class Driver {
    private Driver() {
    }

    /** Starts the stand-in server (once) with its seed data. */
    public static void server() {
        StubServer.start();
        StubServer.reset();
    }

    /** Runs the main looper (and its delayed posts) until cond holds; answers from worker threads get time to arrive. */
    public static boolean until(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    public static void settle(long millis) {
        until(() -> false, millis);
    }

    /** The next activity the app started (waiting up to millis for it), or null. */
    public static Intent nextStarted(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] box = new Intent[1];
        until(() -> (box[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return box[0];
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        settle(300);
        return c.get();
    }

    /** Waits for the next started screen, checks its class and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected, long millis) throws ClassNotFoundException {
        Intent next = nextStarted(millis);
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return (T) open(next);
    }

    /** Posts a form to the stand-in server as another client would; the answer's body (an HTTP error throws). */
    public static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("stub.server", "http://127.0.0.1:18080") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName());
        }
        v.performClick();
        settle(200);
    }

    /** Reads the clean, upright QR code drawn as a view's background, on a white border (PURE_BARCODE: every payload decodes). */
    public static String readQr(View v) throws NotFoundException, ChecksumException, FormatException {
        Bitmap b = ((BitmapDrawable) v.getBackground()).getBitmap();
        int w = b.getWidth() + 40;
        int h = b.getHeight() + 40;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xffffffff);
        b.getPixels(px, 20 * w + 20, w, 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
