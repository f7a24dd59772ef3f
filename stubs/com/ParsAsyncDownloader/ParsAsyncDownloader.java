// Stand-in for the ParsAsyncDownloader B4A library: setPath downloads the URL into the folder/file
// on a background thread, then raises <EventName>_Finished(path) on the main thread.
package com.ParsAsyncDownloader;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ParsAsyncDownloader {
    private BA ba;
    private String event, url;

    public void Initialize(BA ba, String eventName, String url) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_finished";
        this.url = url;
    }

    public void setPath(String dir, String fileName) {
        final File target = new File(dir, fileName);
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(60000);
                if (c.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + c.getResponseCode());
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            } catch (Exception e) {
                target.delete();
                BA.LogInfo("ParsAsyncDownloader: " + e);
            }
            ba.raiseEventFromUI(ParsAsyncDownloader.this, event, target.getPath());
        }).start();
    }
}
