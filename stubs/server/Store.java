// Stands in for the app's server: the in-memory data loaded from seed.json and the answer to each request.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    private final Map<String, Object> db;
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private long uploadCount;

    @SuppressWarnings("unchecked")
    Store(String seedText) {
        db = (Map<String, Object>) Json.parse(seedText);
        for (Map<String, Object> a : list("ads")) {
            LocalDateTime t = LocalDateTime.of(today().minusDays(num(a.get("_days"))), java.time.LocalTime.parse(s(a, "clock")));
            stamp(a, t.isAfter(LocalDateTime.now()) ? LocalDateTime.now() : t);
            a.put("ID", s(a, "Num"));
        }
        for (Map<String, Object> c : list("comments")) c.put("date", jdate(today().minusDays(num(c.get("_days")))) + "-" + s(c, "_clock"));
        for (Map<String, Object> e : list("elanat")) e.put("date", jdate(today().minusDays(num(e.get("_days")))));
        for (Map<String, Object> sh : list("shops")) sh.put("enddate", jdate(today().plusDays(num(sh.get("_enddays")))));
        for (Map<String, Object> ch : list("chats"))
            for (Map<String, Object> m : msgs(ch)) {
                m.put("chatID", s(ch, "ID"));
                m.put("alias", userName(s(m, "userID")));
                m.put("date", jdate(today().minusDays(num(m.get("_days")))) + " " + s(m, "_clock"));
            }
    }

    // ---- helpers ----
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String k) { return (List<Map<String, Object>>) db.computeIfAbsent(k, x -> new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> msgs(Map<String, Object> chat) { return (List<Map<String, Object>>) chat.get("messages"); }

    private static String s(Map<String, ?> m, String k) { Object v = m == null ? null : m.get(k); return v == null ? "" : v.toString(); }

    private static long num(Object v) {
        try { return v == null ? 0 : (long) Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** Numbers may arrive as "7" or "7.0"; ids are compared in their plain form. */
    private static String id(String v) { return v == null ? "" : v.trim().replaceAll("\\.0+$", ""); }

    private static String flag(String v) { return "1".equals(id(v)) || "true".equalsIgnoreCase(v) ? "1" : "0"; }

    private Map<String, Object> find(String k, String key, String val) {
        for (Map<String, Object> m : list(k)) if (s(m, key).equals(id(val))) return m;
        return null;
    }

    private List<Map<String, Object>> where(String k, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : list(k)) if (p.test(m)) r.add(m);
        return r;
    }

    private String nextId(String k, String key) {
        long max = 0;
        for (Map<String, Object> m : list(k)) max = Math.max(max, num(m.get(key)));
        return String.valueOf(max + 1);
    }

    private static LocalDate today() { return LocalDate.now(ZoneId.systemDefault()); }

    private static String clock(LocalDateTime t) { return String.format("%02d:%02d", t.getHour(), t.getMinute()); }

    /** Gregorian to Persian (solar hijri) date, "yyyy/MM/dd". */
    static String jdate(LocalDate g) {
        int gy = g.getYear(), gm = g.getMonthValue(), gd = g.getDayOfMonth();
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sum[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }

    private static String now() { LocalDateTime t = LocalDateTime.now(); return jdate(t.toLocalDate()) + " " + clock(t); }

    private static void stamp(Map<String, Object> ad, LocalDateTime t) {
        ad.put("date", jdate(t.toLocalDate()));
        ad.put("clock", clock(t));
        ad.put("_ts", t.atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> done(Object... kv) {
        Map<String, Object> m = map("Status", "Done");
        m.putAll(map(kv));
        return m;
    }

    private String userName(String uid) {
        Map<String, Object> u = find("users", "ID", uid);
        return u == null ? "" : (s(u, "alias") + " " + s(u, "family")).trim();
    }

    private List<Map<String, Object>> sorted(List<Map<String, Object>> ads) {
        ads.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a.get("_ts"))).reversed());
        return ads;
    }

    private List<Map<String, Object>> myAds(String uid) {
        return sorted(where("ads", a -> s(a, "userID").equals(id(uid)) && s(a, "shopID").equals("0")));
    }

    private Map<String, Object> chatItem(Map<String, Object> ch) {
        List<Map<String, Object>> ms = msgs(ch);
        Map<String, Object> last = ms.isEmpty() ? null : ms.get(ms.size() - 1);
        Map<String, Object> ad = find("ads", "Num", s(ch, "adsID"));
        return map("ID", s(ch, "ID"), "adsID", s(ch, "adsID"), "shopID", s(ch, "shopID"), "pm", s(last, "pm"),
                "date", s(last, "date"), "ads", s(ad, "title"), "alias", userName(s(ch, "user1")));
    }

    // ---- requests ----
    /** The reply's JSON text, written while the data is locked. */
    synchronized String handle(Map<String, String> f, Map<String, byte[]> files) { return Json.write(answer(f, files)); }

    private Object answer(Map<String, String> f, Map<String, byte[]> files) {
        String uid = id(f.get("userID"));
        switch (s(f, "Action").trim() + "/" + s(f, "OS").trim()) {
            case "MainMenu/GetMainMenuInformation": return home(uid, s(f, "city"));
            case "MainMenu/GetElanat": return done("Elanat", list("elanat"));
            case "Profile/UpdateUserToken": {
                Map<String, Object> u = find("users", "ID", uid);
                if (u != null) u.put("token", s(f, "token"));
                return done();
            }
            case "Profile/Login": {
                String mobile = s(f, "mobile").trim();
                if (mobile.isEmpty()) return error();
                Map<String, Object> u = find("users", "mobile", mobile);
                if (u == null) {
                    u = map("ID", nextId("users", "ID"), "mobile", mobile, "alias", "", "family", "", "Score", "0");
                    list("users").add(u);
                }
                return done("userID", s(u, "ID"), "Username", mobile, "State", "1");
            }
            case "Profile/UpdateProfile": {
                Map<String, Object> u = find("users", "ID", uid);
                if (u == null) return error();
                u.put("alias", s(f, "alias").trim());
                u.put("family", s(f, "family").trim());
                return done();
            }
            case "Complex/addNewAds": return saveAd(f, files, null);
            case "Complex/editAds": {
                Map<String, Object> ad = find("ads", "Num", f.get("ID"));
                return ad == null ? error() : saveAd(f, files, ad);
            }
            case "Complex/setPaidAds": {
                Map<String, Object> ad = find("ads", "Num", f.get("ID"));
                if (ad == null) return error();
                ad.put("paid", id(f.get("paid")));
                if (s(ad, "st").equals("-1")) ad.put("st", "1");
                if (flag(f.get("fori")).equals("1")) ad.put("fori", "1");
                return done();
            }
            case "Ads/setUpgrade": {
                Map<String, Object> ad = find("ads", "Num", f.get("ID"));
                if (ad == null) return error();
                String p = s(f, "productID");
                if (p.contains("Fori")) ad.put("fori", "1");
                if (p.contains("Pin")) ad.put("pin", "1");
                if (p.contains("Vitrin")) ad.put("vitrin", "1");
                if (p.contains("city")) ad.put("showAll", "1");
                stamp(ad, LocalDateTime.now());
                return done();
            }
            case "Complex/setPaidForiAds": {
                Map<String, Object> ad = find("ads", "Num", f.get("ID"));
                if (ad == null) return error();
                ad.put("fori", "1");
                stamp(ad, LocalDateTime.now());
                return done("MyAds", myAds(uid));
            }
            case "Complex/deleteAds": {
                Map<String, Object> ad = find("ads", "Num", f.get("ID"));
                if (ad == null) return error();
                list("ads").remove(ad);
                return done("MyAds", myAds(uid));
            }
            case "Ads/setLike":
            case "Ads/setDisLike": {
                Map<String, Object> ad = find("ads", "Num", f.get("id"));
                if (ad == null) return error();
                String k = s(f, "OS").trim().equals("setLike") ? "like_count" : "dislike_count";
                ad.put(k, String.valueOf(num(ad.get(k)) + 1));
                return done();
            }
            case "Complex/getPageInfo": {
                String shop = id(f.get("Num"));
                return done("Ads", sorted(where("ads", a -> s(a, "shopID").equals(shop) && s(a, "st").equals("1"))),
                        "Comment", where("comments", c -> s(c, "shopID").equals(shop)));
            }
            case "Complex/getMyPageInfo": {
                String shop = id(f.get("Num"));
                List<Object> chats = new ArrayList<>();
                for (Map<String, Object> ch : where("chats", c -> s(c, "shopID").equals(shop))) chats.add(chatItem(ch));
                return done("Ads", sorted(where("ads", a -> s(a, "shopID").equals(shop))),
                        "Comment", where("comments", c -> s(c, "shopID").equals(shop)), "Chats", chats);
            }
            case "Complex/addComment": {
                Map<String, Object> shop = find("shops", "Num", f.get("Num"));
                if (shop == null || find("users", "ID", uid) == null) return error();
                long star = Math.max(1, Math.min(5, num(f.get("star"))));
                LocalDateTime t = LocalDateTime.now();
                list("comments").add(0, map("shopID", s(shop, "Num"), "userID", uid, "alias", userName(uid), "pm", s(f, "pm"),
                        "star", String.valueOf(star), "date", jdate(t.toLocalDate()) + "-" + clock(t)));
                shop.put("star", String.valueOf(num(shop.get("star")) + star));
                shop.put("stars", String.valueOf(num(shop.get("stars")) + 1));
                return done();
            }
            case "Complex/addNewPage": return addShop(uid, f);
            case "Chat/GetChat": {
                Map<String, Object> ch = chatFor(uid, s(f, "chatID"));
                return done("Messages", ch == null ? new ArrayList<>() : msgs(ch));
            }
            case "Chat/SendChat": return sendChat(uid, f);
            default: return error();
        }
    }

    private static Map<String, Object> error() { return map("Status", "Error"); }

    private Map<String, Object> home(String uid, String city) {
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> u = find("users", "ID", uid);
        if (u != null) r.put("Profile", map("alias", s(u, "alias"), "family", s(u, "family"), "Score", s(u, "Score"), "mobile", s(u, "mobile")));
        Map<String, Object> c = find("cities", "alias", city);
        r.put("Limit", c != null && Boolean.TRUE.equals(c.get("limit")));
        r.put("Slider", where("sliders", sl -> s(sl, "city").isEmpty() || s(sl, "city").equals(city)));
        r.put("Cats", list("cats"));
        r.put("SubCats", list("subcats"));
        r.put("Shops", where("shops", sh -> s(sh, "st").equals("1") && s(sh, "city").equals(city)));
        r.put("Search", list("search"));
        r.put("Ads", sorted(where("ads", a -> s(a, "st").equals("1") && (s(a, "city").equals(city) || s(a, "showAll").equals("1")))));
        List<Object> chats = new ArrayList<>();
        if (u != null) for (Map<String, Object> ch : where("chats", ch -> s(ch, "user1").equals(uid) || s(ch, "user2").equals(uid))) chats.add(chatItem(ch));
        r.put("Chats", chats);
        r.put("Plans", list("plans"));
        r.put("MyAds", u == null ? new ArrayList<>() : myAds(uid));
        List<Map<String, Object>> mine = where("shops", sh -> u != null && s(sh, "userID").equals(uid));
        if (!mine.isEmpty()) r.put("MyShop", mine.get(mine.size() - 1));
        return r;
    }

    private Map<String, Object> saveAd(Map<String, String> f, Map<String, byte[]> files, Map<String, Object> ad) {
        boolean isNew = ad == null;
        if (isNew) {
            String uid = id(f.get("userID"));
            Map<String, Object> u = find("users", "ID", uid);
            if (u == null) return error();
            String shopId = id(f.getOrDefault("shopID", "0"));
            boolean shopAd = "Shop".equals(f.get("type"));
            ad = map("Num", nextId("ads", "Num"), "userID", uid, "mobile", s(u, "mobile"), "shopID", shopAd ? shopId : "0",
                    "shop", shopAd ? s(f, "shop") : "", "adminInfo", "", "like_count", "0", "dislike_count", "0",
                    "city", s(f, "city"), "view", "0", "fori", flag(f.get("fori")), "pin", flag(f.get("pin")),
                    "vitrin", flag(f.get("vitrin")), "showAll", flag(f.get("showAll")),
                    "st", shopAd || !"true".equalsIgnoreCase(f.get("limited")) ? "1" : "-1");
            ad.put("ID", ad.get("Num"));
            stamp(ad, LocalDateTime.now());
            list("ads").add(ad);
        } else if (s(ad, "st").equals("-2")) ad.put("st", "1");
        for (String k : new String[] {"title", "content", "price", "URL"}) ad.put(k, s(f, k));
        ad.put("paid", id(f.getOrDefault("paid", "0")));
        ad.put("hideMobile", flag(f.get("hideMobile")));
        ad.put("hideChat", flag(f.get("hideChat")));
        ad.put("shopCatID", id(f.get("shopCatID")));
        ad.put("catID", id(f.get("shopCatID")));
        ad.put("shopSubCatID", id(f.get("shopSubCatID")));
        for (int n = 1; n <= 5; n++) {
            byte[] file = files.get("Image" + n);
            if (file != null) {
                String name = "ads" + System.currentTimeMillis() + "_" + (++uploadCount) + ".jpg";
                uploads.put("ads/" + name, file);
                ad.put("image" + n, name);
            } else ad.put("image" + n, s(f, "image" + n));
        }
        return isNew ? done("ID", s(ad, "Num")) : done();
    }

    private Map<String, Object> addShop(String uid, Map<String, String> f) {
        if (find("users", "ID", uid) == null) return error();
        Map<String, Object> sh = map("Num", nextId("shops", "Num"));
        for (String k : new String[] {"alias", "catID", "subcatID", "work", "region", "mobile", "phone", "address", "site", "instagram",
                "telegram", "bio", "tag", "info"}) sh.put(k, s(f, k));
        if (s(sh, "catID").isEmpty()) sh.put("catID", "0");
        if (s(sh, "subcatID").isEmpty()) sh.put("subcatID", "0");
        Map<String, Object> plan = find("plans", "marketID", s(f, "proID"));
        sh.putAll(map("image", "", "suggest", "0", "vip", "0", "isPage", "0", "location", s(f, "location"), "view", "0",
                "city", s(f, "city"), "star", "0", "stars", "0", "st", "-5", "userID", uid, "paid", id(f.getOrDefault("paid", "0")),
                "enddate", jdate(today().plusDays(plan == null ? 30 : num(plan.get("days"))))));
        list("shops").add(sh);
        return done();
    }

    private Map<String, Object> chatFor(String uid, String chatId) {
        if (chatId.equals("-1")) {
            String sup = s(db, "supportUser");
            for (Map<String, Object> ch : list("chats")) if (s(ch, "user1").equals(uid) && s(ch, "user2").equals(sup)) return ch;
            return null;
        }
        return chatId.isEmpty() ? null : find("chats", "ID", chatId);
    }

    private Map<String, Object> sendChat(String uid, Map<String, String> f) {
        String pm = s(f, "pm").trim(), chatId = s(f, "chatID").trim();
        if (pm.isEmpty() || find("users", "ID", uid) == null) return error();
        Map<String, Object> ch = chatFor(uid, chatId);
        if (ch == null && chatId.isEmpty()) {
            String adsId = id(f.get("adsID"));
            for (Map<String, Object> c : list("chats")) if (s(c, "user1").equals(uid) && s(c, "adsID").equals(adsId) && !adsId.equals("0")) ch = c;
            if (ch == null) {
                Map<String, Object> ad = find("ads", "Num", adsId);
                Map<String, Object> shop = find("shops", "Num", f.get("shopID"));
                String other = ad != null ? s(ad, "userID") : s(shop, "userID");
                ch = map("ID", nextId("chats", "ID"), "user1", uid, "user2", other, "adsID", ad == null ? "0" : adsId,
                        "shopID", ad != null ? s(ad, "shopID") : shop != null ? s(shop, "Num") : "0", "messages", new ArrayList<>());
            }
        } else if (ch == null && chatId.equals("-1"))
            ch = map("ID", nextId("chats", "ID"), "user1", uid, "user2", s(db, "supportUser"), "adsID", "0", "shopID", "0", "messages", new ArrayList<>());
        if (ch == null) return error();
        if (!list("chats").contains(ch)) list("chats").add(ch);
        long mid = 0;
        for (Map<String, Object> c : list("chats")) for (Map<String, Object> m : msgs(c)) mid = Math.max(mid, num(m.get("ID")));
        msgs(ch).add(map("ID", String.valueOf(mid + 1), "chatID", s(ch, "ID"), "userID", uid, "alias", userName(uid), "pm", pm, "date", now()));
        return done("chatID", s(ch, "ID"));
    }
}
