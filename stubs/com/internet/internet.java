// Stand-in for the com.internet B4A HTTP library: form, multipart and GET requests on a background
// thread; the reply is raised on the main thread as <EventName>_Response(success, data).
package com.internet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class internet {
    private BA ba;
    private String event;

    public void _initialize(BA ba, Object callback, String eventName, String url) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_response";
    }

    public void _getstring(String url) {
        send(url, null, null);
    }

    public void _poststring(String url, String body) {
        send(url, "application/x-www-form-urlencoded; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    public void _postmap(String url, Map params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) params.getObject()).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
              .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        _poststring(url, sb.toString());
    }

    /** files: java.util.Map items with "Name" (form field, Image1..Image5) and "Path" (full file path). */
    public void _postmultifileswithmapparameter(String url, Map params, List files) throws Exception {
        java.util.List<String[]> parts = new java.util.ArrayList<>();
        for (Object o : (java.util.List<?>) files.getObject()) {
            java.util.Map<?, ?> f = (java.util.Map<?, ?>) o;
            parts.add(new String[] {String.valueOf(f.get("Name")), String.valueOf(f.get("Path"))});
        }
        multipart(url, params, parts);
    }

    public void _postfilewithmapparameter(String url, String dir, Map params, String filename) throws Exception {
        java.util.List<String[]> parts = new java.util.ArrayList<>();
        parts.add(new String[] {"Image1", new File(dir, filename).getPath()});
        multipart(url, params, parts);
    }

    private void multipart(String url, Map params, java.util.List<String[]> files) throws Exception {
        String boundary = "----b4a" + System.nanoTime();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) params.getObject()).entrySet())
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        for (String[] f : files) {
            File file = new File(f[1]);
            String type = file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        send(url, "multipart/form-data; boundary=" + boundary, out.toByteArray());
    }

    private void send(final String url, final String contentType, final byte[] body) {
        new Thread(() -> {
            boolean ok = false;
            String data;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url.trim()).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(60000);
                if (body != null) {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", contentType);
                    c.setFixedLengthStreamingMode(body.length);
                    try (OutputStream os = c.getOutputStream()) { os.write(body); }
                }
                int code = c.getResponseCode();
                ok = code >= 200 && code < 300;
                InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                data = in == null ? "" : read(in);
                if (!ok && data.isEmpty()) data = "HTTP " + code + " " + c.getResponseMessage();
                c.disconnect();
            } catch (Exception e) {
                data = e.toString();
            }
            ba.raiseEventFromUI(internet.this, event, ok, data);
        }, "internet").start();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toString("UTF-8");
        }
    }
}
