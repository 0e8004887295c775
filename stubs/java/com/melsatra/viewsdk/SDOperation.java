// Stand-in for the door-station SDK's snapshot helper: saves a frame as a JPEG file.
package com.melsatra.viewsdk;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDOperation {
    private SDOperation() {
    }

    /** Writes bitmap to folder/<serial>_<millis>.jpg and returns the file's path. */
    public static String captureAccess(String folder, String serial, Bitmap bitmap) throws IOException {
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(dir, serial + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot encode " + file);
            }
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
