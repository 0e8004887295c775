/*
 * Runs the update check in three asynchronous steps on one AsyncHttpClient. checkUpdate fetches
 * the version JSON. showUpdateDialog asks the user when the server's versionCode is higher than
 * the installed one. download saves the package to the cache and opens the installer. Each step
 * starts from the callback of the step before, and each failure ends in a toast.
 */
package com.dd121.orange.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Asks the server for the newest app version ({"versionCode","versionName","url","desc"} from
 * <server>/app/version). A newer version is offered in a dialog, downloaded and handed to the
 * installer; otherwise, if asked to, it says the app is up to date.
 */
public class DownloadUtil {

    private final Activity mActivity;
    /**
     * When false, a check that finds no newer version shows nothing; failures still show a toast.
     */
    private final boolean mShowLatestTip;
    private final AsyncHttpClient mClient = new AsyncHttpClient();

    public DownloadUtil(Activity activity, boolean showLatestTip) {
        mActivity = activity;
        mShowLatestTip = showLatestTip;
    }

    /**
     * Keeps only the scheme and authority (host and port) of the configured API address and
     * appends /app/version, so any path in that address is dropped.
     */
    private static String getVersionUrl() {
        String api = AppConfig.mIsFormal ? AppConfig.WEB_FORMAL_URL : AppConfig.WEB_TEST_URL;
        Uri uri = Uri.parse(api);
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/app/version";
    }

    public void checkUpdate() {
        mClient.get(getVersionUrl(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject version;
                try {
                    version = JSONObject.parseObject(new String(responseBody));
                } catch (Exception e) {
                    Toast.makeText(mActivity, "检查更新失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing versionCode reads as 0 and is never newer. An equal code counts as up
                // to date.
                if (version.getIntValue("versionCode") > AppInfoUtil.getVerCode(mActivity)) {
                    showUpdateDialog(version);
                } else if (mShowLatestTip) {
                    Toast.makeText(mActivity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(mActivity, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUpdateDialog(final JSONObject version) {
        // The reply can arrive after the activity has begun finishing, and showing a dialog on it
        // then would fail.
        if (mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 V" + version.getString("versionName"))
                .setMessage(version.getString("desc"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即下载", (dialog, which) -> download(version.getString("url")))
                .show();
    }

    private void download(String url) {
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        // Falls back to the internal cache when there is no external cache directory. The file
        // name update.apk is always the same, so each download overwrites the one before.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        mClient.get(url, new FileAsyncHttpResponseHandler(new File(dir, "update.apk")) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // totalSize is not positive when the server sends no length, and the bar then
                // stays where it is. The math is done in long: 512 of 2048 bytes gives 25.
                if (totalSize > 0) {
                    progressDialog.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                progressDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                progressDialog.dismiss();
                Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
