/*
 * File helpers: emptying a directory tree, listing file names, turning a picked picture's Uri into
 * a file path, and saving a bitmap where the gallery can find it. The methods share no state. Most
 * failures are printed and turned into null, an empty result or a toast instead of being thrown.
 */
package com.dd121.orange.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Deletes everything inside the directory (or the file itself); the directory stays.
     */
    public static void deleteAllFile(File file) {
        // A null or missing path does nothing. Each child is emptied by the recursive call and
        // then deleted, children before their parent, because a directory must be empty to be
        // deleted. Failed deletes are ignored.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteAllFile(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * The names of the files in the directory; empty if there is none.
     */
    public static List<String> getAllFilesName(String dirPath) {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the path is missing or is not a directory, which leaves the
        // list empty. Subdirectories are skipped, and the order is whatever the file system
        // returns.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    /**
     * The file path of a picked or cropped picture. A content address without a file path is
     * copied into the cache directory first.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A file Uri, or one with no scheme, already holds the path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Asks the content provider for the DATA column. A provider that has no such column, or
        // leaves it null, sends the code on to the copy below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path != null) {
            return path;
        }
        // Copies the stream into a new cache file named with the current time, so each call makes
        // a fresh file. Any failure, including a provider that gives no stream, returns null.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG in the public Pictures directory, tells the media scanner and
     * shows whether it worked.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                MyApplication.showToast(R.string.save_fail);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyApplication.showToast(R.string.save_fail);
            return;
        }
        // Tells the media scanner about the new file so that galleries list it. This line runs
        // only after a successful write.
        MyApplication.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        MyApplication.showToast(R.string.save_success);
    }
}
