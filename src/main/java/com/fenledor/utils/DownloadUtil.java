package com.fenledor.utils;

import com.net.CacheManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one file at a time on its own thread; CacheManager.isUpdate is true meanwhile. */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloading(long total, long done);

        void onDownloadSuccess();

        void onDownloadFailed();
    }

    private static final DownloadUtil inst = new DownloadUtil();

    public static DownloadUtil get() {
        return inst;
    }

    public void download(final String url, final String path, final OnDownloadListener listener) {
        CacheManager.me().isUpdate = true;
        new Thread() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    long total = con.getContentLengthLong();
                    try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            listener.onDownloading(total, done);
                        }
                    }
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                CacheManager.me().isUpdate = false;
                if (ok) {
                    listener.onDownloadSuccess();
                } else {
                    listener.onDownloadFailed();
                }
            }
        }.start();
    }
}
