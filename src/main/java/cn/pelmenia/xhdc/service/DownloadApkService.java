/*
 * Downloads a file from the URL in the start intent on a background thread and saves it under the
 * app's storage directory. It then opens the system installer for that file on the main thread.
 * The worker passes its result to the main-looper Handler, so install and stopSelf run on the main
 * thread. A failed download yields null, which skips install but still stops the service.
 */
package cn.pelmenia.xhdc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的安装包，下载完成后打开安装界面
 */
public class DownloadApkService extends Service {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 启动下载，intent 中带 downloadUrl
     */
    public static void start(Context context, Intent intent) {
        // Any component already set on the intent is replaced, so callers only need to add the
        // downloadUrl extra.
        intent.setClass(context, DownloadApkService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String downloadUrl = intent.getStringExtra("downloadUrl");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apkFile = download(downloadUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apkFile != null) {
                            install(apkFile);
                        }
                        stopSelf();
                    }
                });
            }
        }).start();
        // If the process is killed mid-download, the service is not restarted for this request.
        return START_NOT_STICKY;
    }

    /**
     * 下载到应用的存储目录，失败时返回 null
     */
    private File download(String downloadUrl) {
        HttpURLConnection connection = null;
        try {
            // App-specific external storage is preferred; getExternalFilesDir returns null when it
            // is unavailable, so internal storage is used instead.
            File dir = getExternalFilesDir(null);
            if (dir == null) {
                dir = getFilesDir();
            }
            String fileName = Uri.parse(downloadUrl).getLastPathSegment();
            // The name is the URL's last path segment, so a path ending in /files/app.apk saves as
            // app.apk. A URL with no path falls back to xhdc.apk. An existing file of the same
            // name is overwritten.
            File apkFile = new File(dir, fileName == null ? "xhdc.apk" : fileName);

            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return apkFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 打开安装界面
     */
    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
