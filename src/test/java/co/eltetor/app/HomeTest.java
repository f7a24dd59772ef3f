package co.eltetor.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static co.eltetor.app.AppHost.*;
import static org.junit.Assert.*;

/** Start and home (mm) and the search results screen (actads). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /** Ends this run once its token reply is in and forgets its stored settings, as a new install would. */
    void fresh() {
        // Stops only once the stored Token setting reads Done, so the run's token reply has been
        // handled before its server goes away.
        h.waitUntil("token reply", () -> setting("Token").equals("Done"), 10000);
        h.stop();
        h = null;
        // Cleared after stop, so the next start sees no session, as on a new install; files in the
        // files dir are left in place.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().clear().commit();
    }

    // ---- helpers shared by HomeTest, PushTest and AccountTest ----

    /** Back from the screen on top, then waits for the home page. */
    static void backHome(AppHost h) {
        h.back();
        // waitForHome also waits for the feed reply, not only for mm to be back on top.
        h.waitForHome();
    }

    static View item(AppHost h, Object rv, int pos) {
        RecyclerView r = (RecyclerView) view(rv);
        // A RecyclerView has holders only for laid-out positions, so it scrolls first and pumps
        // 200 ms to let position pos be laid out.
        r.scrollToPosition(pos);
        h.pump(200);
        RecyclerView.ViewHolder vh = r.findViewHolderForAdapterPosition(pos);
        assertNotNull("no item " + pos, vh);
        return vh.itemView;
    }

    /**
     * Counts the adapter's items, including those not laid out on screen.
     */
    static int count(Object rv) { return ((RecyclerView) view(rv)).getAdapter().getItemCount(); }

    /**
     * The fourth button of the bottom navigation bar opens the profile page, which is pager page
     * 0.
     */
    static void profilePage(AppHost h) { h.click(((ViewGroup) view(mm.mostCurrent._bottomnavigation)).getChildAt(3)); }

    static int page() { return mm.mostCurrent._pager.getCurrentPage(); }

    static String setting(String key) { return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getString(key, ""); }

    static void search(AppHost h, String text) {
        EditText et = (EditText) view(mm.mostCurrent._txtsearch);
        et.setText(text);
        // Fires the keyboard's search action as the user's key press would; setting the text alone
        // does not search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        h.pump(300);
    }

    /** Pulls the home feed down, as the user's swipe would. */
    static void pullToRefresh() throws Exception {
        // The feed list sits directly inside a SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(mm.mostCurrent._rvmain).getParent();
        // SwipeRefreshLayout keeps its listener in the private mListener field, so the test reads
        // it and calls onRefresh instead of faking a drag.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /**
     * The slider's first child is the ViewPager2 that pages its slides.
     */
    static ViewPager2 slider() { return (ViewPager2) ((ViewGroup) view(mm.mostCurrent._slider)).getChildAt(0); }

    static void clickSlide(AppHost h, int i) {
        // Jumps without a smooth scroll, so a short pump is enough for slide i to be laid out.
        slider().setCurrentItem(i, false);
        h.pump(100);
        // A ViewPager2's first child is its inner RecyclerView, whose holder for position i is the
        // slide that gets clicked.
        h.click(item(h, slider().getChildAt(0), i));
        h.pump(300);
    }

    // ---- home page and search results ----

    @Test
    public void startShowsTheChosenCitysHomePage() throws Exception {
        h = home(null);
        assertEquals("کرج", text(mm.mostCurrent._lbllocation));
        assertEquals(8, count(mm.mostCurrent._rvcats));
        assertEquals(3, count(mm.mostCurrent._rvsuggest));
        // The feed adapter counts one item beyond the ten seed ads.
        assertEquals(1 + 10, count(mm.mostCurrent._rvmain));
        assertTrue(h.texts().containsAll(java.util.List.of("املاک", "پزشکان", "دکتر سارا احمدی", "املاک آفتاب")));
        assertEquals("آیفون ۱۳ نو پلمپ", ((model._ads) starter._lstads.Get(0)).Title);
        assertEquals(5, slider().getAdapter().getItemCount());
        assertEquals(0, slider().getCurrentItem());
        // 3.1 s of app time must turn the slider exactly once, from item 0 to item 1.
        h.pump(3100);
        assertEquals("the slider turns by itself", 1, slider().getCurrentItem());
    }

    @Test
    public void sixCategoriesTakeTwoWholeRows() throws Exception {
        // Drops the last two of the seed's eight categories; index 7 goes before 6 so that the
        // second removal still hits the intended entry.
        editSeed(seed -> { seed.getJSONArray("cats").remove(7); seed.getJSONArray("cats").remove(6); });
        h = home(null);
        RecyclerView cats = (RecyclerView) view(mm.mostCurrent._rvcats);
        assertEquals(6, count(cats));
        // The sixth item, at position 5, must end inside the list's height, so its row is shown
        // whole rather than clipped.
        assertTrue(cats.getLayoutManager().findViewByPosition(5).getBottom() <= cats.getHeight());
    }

    @Test
    public void noReplyShowsTheNoNetworkPanelAndBothRefreshesLoadAgain() throws Exception {
        h = home(null);
        String url = net._url;
        // Points the app at an address that gives no reply, so the refresh fails and mm shows the
        // no-network panel with the server-error text.
        net._url = "http://127.0.0.1:9/api/Android/Client/";
        pullToRefresh();
        h.waitUntil("no-network panel", () -> mm.mostCurrent._pnlnonet.getVisible(), 10000);
        assertEquals("خطا در ارتباط با سرور", text(mm.mostCurrent._lblnonetdes));
        net._url = url;
        h.tap("تلاش مجدد");
        h.waitUntil("home page", () -> homeLoaded() && !mm.mostCurrent._pnlnonet.getVisible(), 10000);
        assertEquals(1 + 10, count(mm.mostCurrent._rvmain));
    }

    @Test
    public void refreshThatEndsWhileAwayReloadsOnReturn() throws Exception {
        h = home(ali());
        // Starts a refresh and leaves for a category before home handles it.
        pullToRefresh();
        h.click(CategoryTest.item(h, "لوازم الکترونیکی"));
        h.waitFor(actsubcat.class);
        // Another client posts a chat message meanwhile; the chats list on home must show it after
        // the return, proving home reloads when a refresh ended while it was away.
        h.post("OS=SendChat&Action=Chat&chatID=1&userID=1&adsID=0&shopID=0&pm=" + java.net.URLEncoder.encode("پیام تازه", "UTF-8"));
        h.pump(1500);
        backHome(h);
        h.waitUntil("the reloaded chats", () -> find(view(mm.mostCurrent._svchats), "پیام تازه") != null, 10000);
    }

    @Test
    public void bottomNavigationPagesAndBack() throws Exception {
        h = home(null);
        h.click(mm.mostCurrent._btnsearch);
        // Page numbers: search is 2, chats 1, profile 0 and home 3, which Back from any other page
        // returns to.
        assertEquals(2, page());
        h.click(mm.mostCurrent._btnchats);
        assertEquals(1, page());
        profilePage(h);
        assertEquals(0, page());
        h.back();
        assertEquals("Back from another page returns home", 3, page());
        h.back();
        // On home, the first Back only shows a warning toast and leaves mm on top.
        assertEquals("دوباره کلید برگشت را بزنید", ShadowToast.getTextOfLatestToast());
        assertSame(mm.mostCurrent, h.current());
        // After more than 2 s the warning has lapsed, so the next Back warns again instead of
        // closing.
        h.pump(2100);
        h.back();
        assertEquals("after 2 s the first Back only warns again", 2, ShadowToast.shownToastCount());
        assertTrue(h.current() instanceof mm);
        h.back();
        // A second Back within 2 s finishes mm; the host drops finished activities, which leaves
        // no current one.
        assertNull("a second Back within 2 s closes", h.current());
    }

    @Test
    public void sliderClicksOpenTheShopTheLinkOrTheTagSearch() throws Exception {
        h = home(null);
        // Slides 0, 3, 4 and 1 lead to a shop, an outside link, a tag search and add-ad; the
        // outside link leaves mm on top, so no backHome follows it.
        clickSlide(h, 0);
        assertTrue(h.current() instanceof actviewmenu);
        assertEquals("موبایل پارسه", actviewmenu._shop.alias);
        backHome(h);
        clickSlide(h, 3);
        assertEquals("https://example.com/", h.lastOutside().getDataString());
        clickSlide(h, 4);
        assertTrue(h.current() instanceof actads);
        assertEquals("آپارتمان", actads._strsearch);
        backHome(h);
        clickSlide(h, 1);
        assertTrue("addNewAds asks a guest to log in", h.current() instanceof actlogin);
    }

    @Test
    public void categoryVipShopAndFeedItemsOpenTheirScreens() throws Exception {
        h = home(null);
        // Category position 6 in the seed opens actsubcat for the doctors category.
        h.click(item(h, mm.mostCurrent._rvcats, 6));
        assertTrue(h.current() instanceof actsubcat);
        assertEquals("پزشکان", actsubcat._tmpcat.Alias);
        backHome(h);
        mm home = mm.mostCurrent;
        h.click(item(h, home._rvsuggest, 1));
        assertTrue(h.current() instanceof actviewmenu);
        // The suggested shop must be the very object from home's list, not a copy.
        assertSame(home._lstsuggest.Get(1), actviewmenu._shop);
        backHome(h);
        // Feed position 2 maps to ads index 1, because the feed has one item before its ads.
        h.click(item(h, mm.mostCurrent._rvmain, 2));
        assertTrue(h.current() instanceof actdetails);
        assertSame(starter._lstads.Get(1), actdetails._ads);
    }

    @Test
    public void chatsPageListsMyChatsAndOpensThem() throws Exception {
        h = home(ali());
        h.click(mm.mostCurrent._btnchats);
        // The chats page builds its cards inside a scroll view's panel; seed user 1 has three
        // chats.
        ViewGroup list = (ViewGroup) view(mm.mostCurrent._svchats.getPanel());
        assertEquals(3, list.getChildCount());
        ViewGroup card = (ViewGroup) list.getChildAt(0);
        assertEquals("پژو ۲۰۶ مدل ۹۸", text(card.getChildAt(0)));
        // Only the end of the time label is checked; it must finish with the message time.
        assertTrue(text(card.getChildAt(1)).endsWith(" 10:12"));
        assertEquals("سلام، بله موجوده", text(card.getChildAt(2)));
        h.click(card);
        h.waitUntil("chat 1", () -> h.texts().contains("سلام، خودرو هنوز موجوده؟"), 10000);
        assertEquals("1", actchat._chatid);
        backHome(h);
        h.click(mm.mostCurrent._btnpostchi);
        assertTrue(h.current() instanceof actchat);
        // The chat button opens actchat with chat id -1 rather than an existing chat.
        assertEquals("-1", actchat._chatid);
        fresh();
        h = home(null);
        assertTrue("a guest has no chats", mm.mostCurrent._pnlnochats.getVisible());
        assertFalse(mm.mostCurrent._btnpostchi.getVisible());
    }

    @Test
    public void searchOfTwoLettersOpensTheMatchingAds() throws Exception {
        h = home(null);
        h.click(mm.mostCurrent._btnsearch);
        search(h, "پ");
        assertTrue("one letter does nothing", h.current() instanceof mm);
        search(h, "پژو");
        assertTrue(h.current() instanceof actads);
        assertEquals(1, count(actads.mostCurrent._rvads));
        h.click(item(h, actads.mostCurrent._rvads, 0));
        assertTrue(h.current() instanceof actdetails);
        assertEquals("پژو ۲۰۶ مدل ۹۸", actdetails._ads.Title);
        h.back();
        h.back();
        search(h, "هواپیما");
        assertTrue(h.current() instanceof actads);
        assertTrue("no match shows the empty panel", actads.mostCurrent._pnlnoitem.getVisible());
    }

    @Test
    public void favouritesListTheSavedAdsAndFollowedShops() throws Exception {
        // Written before the start so mm reads them when it builds the favourites; id 999 is not
        // in the home reply.
        Files.writeString(file("fav.json").toPath(), "[\"103\",\"999\"]");
        Files.writeString(file("follow.json").toPath(), "[1,3]");
        h = home(null);
        h.click(mm.mostCurrent._btnsearch);
        assertEquals("an id not in the home reply is skipped", 1, count(mm.mostCurrent._rvfavads));
        assertFalse(mm.mostCurrent._pnlnobookmark.getVisible());
        h.click(item(h, mm.mostCurrent._rvfavads, 0));
        assertEquals("پژو ۲۰۶ مدل ۹۸", actdetails._ads.Title);
        h.back();
        h.click(mm.mostCurrent._btnshowfavshops);
        // Two followed shop ids give two cards; the second card opens its shop.
        ViewGroup shops = (ViewGroup) view(mm.mostCurrent._rvfavshop.getPanel());
        assertEquals(2, shops.getChildCount());
        h.click(shops.getChildAt(1));
        assertTrue(h.current() instanceof actviewmenu);
        assertEquals("کافه نارنج", actviewmenu._shop.alias);
        h.back();
        // After the file is deleted, reopening the saved-ads tab must empty the list and show the
        // no-bookmark panel, so the tab rereads the file each time.
        assertTrue(file("fav.json").delete());
        h.click(mm.mostCurrent._btnshowfavads);
        assertEquals(0, count(mm.mostCurrent._rvfavads));
        assertTrue(mm.mostCurrent._pnlnobookmark.getVisible());
    }

    @Test
    public void favouriteAdsListFindsItsCentreItemAndFlings() throws Exception {
        Files.writeString(file("fav.json").toPath(), "[\"101\",\"102\",\"103\"]");
        h = home(null);
        h.click(mm.mostCurrent._btnsearch);
        RecyclerView rv = (RecyclerView) view(mm.mostCurrent._rvfavads);
        assertTrue("the list sits below the search bar", rv.getY() > 0);
        // The centre item is the child that spans the list's vertical middle; for a list 1000 px
        // high it must cover pixel 500.
        View centre = mm.mostCurrent._rvfavads.getCenterItemView();
        assertTrue(centre.getTop() <= rv.getHeight() / 2 && rv.getHeight() / 2 < centre.getBottom());
        assertEquals(rv.getChildAdapterPosition(centre), mm.mostCurrent._rvfavads.getCenterItemPosition());
        // Turns on the fling listener; fling returns true when the list accepts the velocity.
        mm.mostCurrent._rvfavads.FlingListener(true);
        assertTrue(rv.fling(0, -8000));
    }

    @Test
    public void profilePageButtonsAndSupportSheet() throws Exception {
        h = home(null);
        profilePage(h);
        assertTrue(h.texts().contains("برای ثبت آگهی و گفتگو وارد حساب کاربری خود شوید"));
        h.tap("ورود / ثبت‌نام");
        assertTrue(h.current() instanceof actlogin);
        fresh();
        h = home(ali());
        profilePage(h);
        assertEquals("علی رضایی", text(mm.mostCurrent._lbluserprofilealias));
        assertEquals("09120000001", text(mm.mostCurrent._lblusername));
        assertEquals("120 سکه", text(mm.mostCurrent._lblscore));
        // Each profile row maps to the screen it must open; after each one, Back returns home and
        // the profile page is opened again for the next row.
        Object[][] screens = {{"مدیریت موبایل پارسه", actmyshop.class}, {"آگهی‌های من", actmyads.class}, {"بازدیدهای اخیر", actmyrecent.class},
                {"معرفی به دوستان", actmoarefy.class}, {"اعلانات", actelanat.class}, {"درباره ما", actabout.class},
                {"تغییر شهر", actsetcity.class}, {"ثبت فروشگاه", actregistershop.class}, {"ویرایش پروفایل", actuserprofile.class}};
        for (Object[] s : screens) {
            h.tap((String) s[0]);
            assertEquals(s[0].toString(), s[1], h.current().getClass());
            backHome(h);
            profilePage(h);
        }
        String[][] links = {{"امتیاز به برنامه", "market://details?id=co.eltetor.app"}, {"همکاری با ما", "https://digiform.ir/FORM_ID"},
                {"اینستاگرام", "http://instagram.com/_u/cityapp"}};
        for (String[] l : links) {
            h.tap(l[0]);
            assertEquals(l[1], h.lastOutside().getDataString());
        }
        String[][] support = {{"تماس تلفنی", "tel:+989120000000"}, {"واتس‌اپ", "https://wa.me/9120000000"},
                {"گفتگوی آنلاین", "https://www.goftino.com/c/GOFTINO_CHAT_ID"}};
        for (String[] l : support) {
            // The support rows sit in a dialog that closes after each choice, so it is reopened
            // every time.
            h.tap("پشتیبانی");
            h.tap(l[0]);
            assertEquals(l[1], h.lastOutside().getDataString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void signOutAsksFirstThenClearsTheSession() throws Exception {
        Files.writeString(file("fav.json").toPath(), "[\"103\"]");
        Files.writeString(file("last.json").toPath(), "[\"103\"]");
        Files.writeString(file("follow.json").toPath(), "[1]");
        h = home(ali());
        profilePage(h);
        h.tap("خروج از حساب کاربری");
        // The sign-out confirmation reuses mm's title label; answering no keeps the session and
        // the stored userID.
        assertEquals("خروج", text(mm.mostCurrent._lbltitle));
        h.tap("خیر");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(h.current() instanceof mm);
        assertEquals("1", setting("userID"));
        h.tap("خروج از حساب کاربری");
        h.tap("بله");
        assertTrue(h.current() instanceof actlogin);
        assertEquals("", setting("userID"));
        assertEquals("", setting("Alias"));
        // Confirming sign-out deletes the saved-ads and recent-views files but keeps follow.json.
        assertFalse(file("fav.json").exists());
        assertFalse(file("last.json").exists());
        assertTrue(file("follow.json").exists());
    }

    @Test
    public void addAdSendsGuestsToLoginAndOffersShopOwnersAChoice() throws Exception {
        h = home(null);
        h.click(mm.mostCurrent._btnaddnewad);
        assertTrue(h.current() instanceof actlogin);
        // Login records mm as the screen to return to after signing in.
        assertSame(mm.class, actlogin._targetactivity);
        fresh();
        h = home(ali());
        h.click(mm.mostCurrent._btnaddnewad);
        // Seed user 1 owns a shop, so add-ad offers a choice between an ad for the shop and a
        // personal ad.
        assertEquals("ثبت آگهی موبایل پارسه", text(mm.mostCurrent._lbladdnewadsshopname));
        h.tap("آگهی برای فروشگاه من");
        h.waitFor(actmyshop.class);
        backHome(h);
        h.click(mm.mostCurrent._btnaddnewad);
        h.tap("آگهی شخصی");
        h.waitFor(actaddnewads.class);
        // _edit is false because the add screen opens for a new ad.
        assertFalse(actaddnewads._edit);
    }

    @Test
    public void sessionWithoutNameGoesToProfileAndUnknownUserToLogin() throws Exception {
        // A stored session with empty names sends the user to fill in the profile, flagged as
        // coming from the main page.
        h = start(user("2", "09120000002", "", ""));
        h.waitFor(actuserprofile.class);
        assertTrue(actuserprofile._editpofilefrommainpage);
        fresh();
        // The server does not know id 77, so the app clears userID and Username and opens login
        // with a toast.
        h = start(user("77", "09127777777", "نا", "شناس"));
        h.waitFor(actlogin.class);
        assertEquals("متاسفانه حساب شما موجود نیست", ShadowToast.getTextOfLatestToast());
        assertEquals("", setting("userID"));
        assertEquals("", setting("Username"));
        backHome(h);
        // Back from that login goes on as a guest, and code._guest holds the string true.
        assertEquals("Back from login continues as a guest", "true", code._guest);
    }

    @Test
    public void myShopCardShowsAShopUnderReviewDisabled() throws Exception {
        // Seed user 3's shop is under review, so its card shows but is disabled, and add-ad goes
        // straight to a personal ad.
        h = home(user("3", "09120000003", "مریم", "کاظمی"));
        profilePage(h);
        assertTrue(mm.mostCurrent._btnmyshop.getVisible());
        assertEquals("مدیریت گل‌فروشی یاس", text(mm.mostCurrent._lblmyshopname));
        assertEquals("در دست بررسی است", text(mm.mostCurrent._lblmyshopsubtitle));
        assertFalse(view(mm.mostCurrent._btnmyshop).isEnabled());
        h.click(mm.mostCurrent._btnaddnewad);
        assertTrue("a shop under review posts personal ads", h.current() instanceof actaddnewads);
        fresh();
        h = home(hossein());
        // Seed user 4 has no shop, so the shop card stays hidden.
        assertFalse("no shop, no card", mm.mostCurrent._btnmyshop.getVisible());
    }
}
