/*
 * Downloads one file on AsyncTask's worker thread into the file that FileUtils.createApkFile
 * prepares, and shows the percentage in a single notification. onPreExecute builds the builder on
 * the UI thread before doInBackground starts. onProgressUpdate and onPostExecute then reuse that
 * builder, and onPostExecute reads the path doInBackground stored. On success the path is saved
 * and AppUtils.verifyAndInstall is called. On failure the notification, a stored flag and a toast
 * report it.
 */
package com.zaldavia.dev.libs.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包，通知栏显示进度。完成后把路径存入 DOWNLOAD_STORE 并调起安装；
 * 失败时清除 DOWNLOAD_STATUS，以便重新下载。
 */
public class UpdateDataTask extends AsyncTask<String, Integer, Boolean> {

    /**
     * Every notify uses this same id, so each update replaces the previous notification instead of
     * stacking new ones.
     */
    private static final int NOTIFICATION_ID = 18;
    private static final String CHANNEL_ID = "app_update";

    private final Context context;
    private final String mFileName;
    private final NotificationManager manager;
    private NotificationCompat.Builder mBuilder;
    private String downloadFilePath;
    /**
     * Starts at -1 so the first published value, even 0, differs and is shown.
     */
    private int lastProgress = -1;

    /**
     * @param fileName 保存的文件名，如 reader.apk
     */
    public UpdateDataTask(Context context, String fileName) {
        // Holding the application context keeps the task from referencing an Activity while it
        // runs.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mFileName = fileName;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onPreExecute() {
        // Notification channels exist only from API 26; IMPORTANCE_LOW shows the progress without
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("正在下载")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setProgress(100, 0, false);
        // Posts the empty bar at 0 before the connection is opened.
        notifyProgress();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        // Only the first URL is used; any further arguments are ignored.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            // Any earlier file with this name is deleted and recreated empty, and its path is
            // recorded for onPostExecute.
            File file = FileUtils.createApkFile(mFileName);
            downloadFilePath = file.getAbsolutePath();
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the server sends no length; total is then not
            // positive, no progress is published and the bar stays at 0 until the end.
            long total = conn.getContentLength();
            long loaded = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    loaded += len;
                    if (total > 0) {
                        // For example, 4,096 bytes loaded of 16,384 gives 4096*100/16384 = 25.
                        // This runs for every 8 KB chunk, and repeated percentages are filtered in
                        // onProgressUpdate.
                        publishProgress((int) (loaded * 100 / total));
                    }
                }
                out.flush();
            }
            // A 200 response with an empty body still counts as a failure.
            return loaded > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only a changed percentage rebuilds and reposts the notification, limiting updates to at
        // most about 101.
        if (progress != lastProgress) {
            lastProgress = progress;
            mBuilder.setProgress(100, progress, false);
            notifyProgress();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            // setProgress(0, 0, false) removes the progress bar and leaves only the title.
            mBuilder.setContentTitle("下载完成").setProgress(0, 0, false);
            notifyProgress();
            // The path is saved before installation starts, so it is stored even when
            // verifyAndInstall later rejects the file.
            SharedPreferencesUtil.getInstance().putString(Constant.DOWNLOAD_STORE, downloadFilePath);
            AppUtils.verifyAndInstall(context, downloadFilePath);
        } else {
            mBuilder.setContentTitle("下载失败").setProgress(0, 0, false);
            notifyProgress();
            SharedPreferencesUtil.getInstance().putBoolean(Constant.DOWNLOAD_STATUS, false);
            ToastUtils.showToast("新版本下载失败，请稍后重试");
        }
    }

    private void notifyProgress() {
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }
}
