package com.lv.master.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder of the external storage, reporting progress in percent.
 * download() blocks, so callers run it off the main thread.
 */
public class DownloadUtil {
    private static final DownloadUtil instance = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        /** The absolute path of the downloaded file. */
        void onDownloadSuccess(String filePath);

        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    public static DownloadUtil get() {
        return instance;
    }

    /**
     * @param saveDir  folder under the external storage directory
     * @param fileName name of the file written there
     */
    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                listener.onDownloadFailed("HTTP " + response.code());
                return;
            }
            long total = response.body().contentLength();
            long sum = 0;
            int percent = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sum += len;
                    int now = total > 0 ? (int) (sum * 100 / total) : 0;
                    if (now != percent) {
                        percent = now;
                        listener.onDownloading(percent);
                    }
                }
            }
            listener.onDownloadSuccess(file.getAbsolutePath());
        } catch (Exception e) {
            listener.onDownloadFailed(e.getMessage());
        }
    }
}
