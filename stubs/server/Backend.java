// Stands in for the app's server: a local HTTP server (JDK com.sun.net.httpserver) answering the app's
// requests from in-memory data loaded from stubs/server/seed.json, and serving its images.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class Backend {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, byte[]> placeholders = new HashMap<>();

    private Backend(int port) throws IOException {
        String seed = System.getProperty("eltetor.seed", "stubs/server/seed.json");
        store = new Store(Files.readString(Path.of(seed), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/api/Android/Client", this::api);
        http.createContext("/images/", this::image);
        http.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println(b.base());
    }

    private void api(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/form-data")) multipart(body, type, fields, files);
        else form(new String(body, StandardCharsets.UTF_8).trim(), fields);
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), fields);
        String reply;
        try {
            reply = store.handle(fields, files);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = "{\"Status\":\"Error\"}";
        }
        send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/images/".length());
        byte[] up;
        synchronized (store) { up = store.uploads.get(path); }
        if (up != null) {
            send(ex, 200, up.length > 3 && up[1] == 'P' && up[2] == 'N' ? "image/png" : "image/jpeg", up);
            return;
        }
        String folder = path.contains("/") ? path.substring(0, path.indexOf('/')) : "";
        byte[] png;
        synchronized (placeholders) { png = placeholders.computeIfAbsent(folder, Backend::placeholder); }
        send(ex, 200, "image/png", png);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    /**
     * The app joins raw values into "k=v&k=v" without encoding them; a body made only of URL-safe characters is
     * taken as encoded ('+' is a space), otherwise '+' stays as sent. Valid %XX sequences are decoded either way.
     */
    static void form(String body, Map<String, String> out) {
        boolean encoded = body.chars().allMatch(c -> c < 128 && (Character.isLetterOrDigit(c) || "-._~*%+&=".indexOf(c) >= 0));
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k, encoded), decode(v, encoded));
        }
    }

    private static String decode(String s, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && plus) b.write(' ');
            else b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) { return Character.digit(c, 16); }

    static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = param(head, "name"), file = param(head, "filename");
            if (name != null) {
                if (file != null) { if (content.length > 0) files.put(name, content); }
                else fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A solid-colour PNG, one colour per image folder. */
    static byte[] placeholder(String folder) {
        int rgb = switch (folder) {
            case "ads" -> 0x4CAF50;
            case "shop" -> 0x2196F3;
            case "cats" -> 0xFF9800;
            case "subcats" -> 0x9C27B0;
            case "sliders" -> 0xF44336;
            case "elanat" -> 0x009688;
            default -> 0x808080 ^ (folder.hashCode() & 0x7F7F7F);
        };
        int w = folder.equals("sliders") ? 320 : 96, h = folder.equals("sliders") ? 160 : 96;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }
}
