/*
 * Robolectric tests for the ad detail screen and the chat, reaching each ad by scrolling the home
 * feed and clicking it. They check the text the screen shows, the recent and favourite lists the
 * app keeps in internal files, the vote counts in the home data, and the outside intents for call,
 * share, report and link. They also cover chat from an ad, from the chat list and with support.
 * Failure paths are checked by stopping h.server and waiting for the toast, and the host is
 * stopped after each test.
 */
package co.eltetor.app;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static co.eltetor.app.AppHost.*;
import static org.junit.Assert.*;

/** Ad details and the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailsTest {
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /** Scrolls the home feed to the ad with this title and opens it. */
    static actdetails openFromHome(AppHost h, String title) {
        h.waitForHome();
        RecyclerView rv = (RecyclerView) view(mm.mostCurrent._rvmain);
        View v = null;
        // Scrolls one position at a time and pumps the host so that the row is laid out before it
        // is searched; the loop stops at the first match.
        for (int i = 0; v == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            h.pump(40);
            v = find(rv, title);
        }
        // Fails the test if no row in the whole feed shows the title.
        assertNotNull("no " + title + " in the feed", v);
        h.click(clickable(v));
        actdetails d = h.waitFor(actdetails.class);
        // Lets the detail screen finish loading before the caller checks it.
        h.pump(300);
        return d;
    }

    /** A file the app stored, without spaces. */
    private static String stored(String name) throws Exception {
        // Spaces are removed so that the JSON checks do not depend on how the app formats the
        // file.
        return Common.File.ReadString(Common.File.getDirInternal(), name).replace(" ", "");
    }

    private void shown(actchat c, String pm) {
        // Waits up to five seconds for a chat bubble with this text inside the chat scroll view.
        h.waitUntil(pm, () -> find(view(c._svchat), pm) != null, 5000);
    }

    @Test
    public void showsTheAdItsPicturesAndShopAndPutsItFirstInRecent() throws Exception {
        h = home(hossein());
        actdetails d = openFromHome(h, "آپارتمان ۸۵ متری در گوهردشت");
        assertTrue(h.texts().containsAll(java.util.List.of("3,500,000,000 تومان", "فوری", "دو خوابه، طبقه سوم با آسانسور و پارکینگ، نورگیر عالی")));
        assertTrue(d._lbladstime.getText().endsWith("پیش در کرج"));
        // This ad has no shop, so the shop panel is hidden; the second ad below shows it.
        assertFalse(d._pnlcomplex.getVisible());
        RecyclerView pages = first(view(d._slider), RecyclerView.class);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Clicking a picture opens the full-screen slider; the first back only closes it, and the
        // second back leaves the details.
        h.click(clickable(first(pages, android.widget.ImageView.class)));
        assertTrue(d._pnlsliderfull.getVisible());
        h.back();
        assertFalse(d._pnlsliderfull.getVisible());
        assertSame(d, h.current());
        h.back();
        h.waitFor(mm.class);

        d = openFromHome(h, "فروش ویلا در مهرشهر");
        assertTrue(d._pnlcomplex.getVisible());
        assertTrue(h.texts().containsAll(java.util.List.of("املاک آفتاب", "12,000,000,000 تومان", "مشاهده لینک آگهی")));
        // Recent holds the last ad opened first, ahead of the one opened before it.
        assertEquals("[\"110\",\"101\"]", stored("last.json"));
    }

    @Test
    public void favouriteToggles() throws Exception {
        h = home(hossein());
        actdetails d = openFromHome(h, "فروش ویلا در مهرشهر");
        h.click(d._btnfav);
        assertEquals("به لیست علاقه\u200cمندی افزوده شد", ShadowToast.getTextOfLatestToast());
        // The favourite file gains the ad's code, and the button glyph changes; a second click
        // empties the list and restores the glyph.
        assertEquals("[\"110\"]", stored("fav.json"));
        assertEquals("\ue866", d._btnfav.getText());
        h.click(d._btnfav);
        assertEquals("از لیست علاقه\u200cمندی حذف شد", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", stored("fav.json"));
        assertEquals("\ue867", d._btnfav.getText());
    }

    @Test
    public void likeIsSentOnceRememberedAndAFailedVoteSaysSo() throws Exception {
        h = home(hossein());
        actdetails d = openFromHome(h, "فروش ویلا در مهرشهر");
        h.click(d._btnlike);
        h.waitUntil("vote shown", () -> d._pnlfeedbackresult.getVisible(), 5000);
        // After one vote, both vote buttons are disabled and like turns green, and the home data
        // now counts one like.
        assertFalse(d._btnlike.getEnabled() || d._btndislike.getEnabled());
        assertEquals(Common.Colors.Green, ((TextView) view(d._btnlike)).getCurrentTextColor());
        assertEquals("1", h.homeItem("4", "Ads", "Num", "110").getString("like_count"));
        h.back();
        h.waitFor(mm.class);
        actdetails again = openFromHome(h, "فروش ویلا در مهرشهر");
        // Reopening the same ad keeps both buttons disabled, so the vote is remembered.
        assertFalse(again._btnlike.getEnabled() || again._btndislike.getEnabled());
        h.back();
        h.waitFor(mm.class);

        actdetails other = openFromHome(h, "آپارتمان ۸۵ متری در گوهردشت");
        // The server is stopped before voting on a different ad, so the vote fails and the result
        // panel stays hidden.
        h.server.stop();
        h.click(other._btndislike);
        h.waitUntil("failure toast", () -> "بازخورد شما ثبت نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(other._pnlfeedbackresult.getVisible());
    }

    @Test
    public void callShareReportLinkAndShopAndNoChatWithOneself() throws Exception {
        h = home(ali());
        actdetails own = openFromHome(h, "پژو ۲۰۶ مدل ۹۸");
        h.click(own._btnchat);
        // On the user's own ad the chat button only shows a toast and stays on the details.
        assertEquals("شما صاحب آگهی هستید", ShadowToast.getTextOfLatestToast());
        assertSame(own, h.current());
        h.back();
        h.waitFor(mm.class);

        actdetails d = openFromHome(h, "فروش ویلا در مهرشهر");
        h.click(d._btncall);
        assertEquals("tel:09121110002", h.lastOutside().getDataString());
        h.click(h.findText("اشتراک"));
        // Sharing goes through a chooser intent, so the shared text is read from the intent
        // wrapped in its EXTRA_INTENT.
        String shared = ((Intent) h.lastOutside().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("فروش ویلا در مهرشهر") && shared.contains("املاک آفتاب"));
        h.click(d._btnshowmenu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("گزارش آگهی با کد 110", menu.getMenu().findItem(1).getTitle().toString());
        // Menu item 1 is the report entry; pumping lets it start the outside intent.
        menu.getMenu().performIdentifierAction(1, 0);
        h.pump(100);
        assertEquals("http://digiform.ir/reportad", h.lastOutside().getDataString());
        h.click(d._btnurl);
        assertEquals("https://aftab-amlak.example/villa", h.lastOutside().getDataString());
        // The shop panel opens that shop's menu screen and finishes the details.
        h.click(d._pnlcomplex);
        h.waitFor(actviewmenu.class);
        assertEquals("املاک آفتاب", actviewmenu._shop.alias);
        assertTrue(d.isFinishing());
    }

    @Test
    public void chatAsksAGuestToLogIn() throws Exception {
        h = home(null);
        actdetails d = openFromHome(h, "پژو ۲۰۶ مدل ۹۸");
        h.click(d._btnchat);
        h.waitFor(actlogin.class);
        // A guest is sent to login with the details screen as the target to return to.
        assertEquals(actdetails.class, actlogin._targetactivity);
    }

    @Test
    public void chatFromAnAdFromTheChatsListAndWithSupport() throws Exception {
        h = home(hossein());
        actdetails d = openFromHome(h, "پژو ۲۰۶ مدل ۹۸");
        h.click(d._btnchat);
        actchat c = h.waitFor(actchat.class);
        assertEquals("پژو ۲۰۶ مدل ۹۸", c._lbltitle.getText());
        // Sending an empty message is rejected locally with a toast.
        h.click(h.findText("ارسال"));
        assertEquals("متن پیام را بنویسید", ShadowToast.getTextOfLatestToast());
        // The message includes an ampersand, and the same text must come back in this chat, in the
        // chat list and in the reopened chat.
        c._txtpm.setText("قیمت نهایی & تخفیف چند است؟");
        h.click(h.findText("ارسال"));
        shown(c, "قیمت نهایی & تخفیف چند است؟");
        // The chat id set by the first send is used to check that the list reopens the same chat.
        String chatId = actchat._chatid;
        assertFalse(chatId.isEmpty());
        h.back();
        h.waitFor(actdetails.class);
        h.back();
        h.waitFor(mm.class);

        h.click(mm.mostCurrent._btnchats);
        h.waitUntil("chat listed", () -> find(view(mm.mostCurrent._svchats), "قیمت نهایی & تخفیف چند است؟") != null, 5000);
        h.click(clickable(find(view(mm.mostCurrent._svchats), "قیمت نهایی & تخفیف چند است؟")));
        h.waitFor(actchat.class);
        assertEquals(chatId, actchat._chatid);
        shown(actchat.mostCurrent, "قیمت نهایی & تخفیف چند است؟");
        h.back();
        h.waitFor(mm.class);

        // This button opens the support chat.
        h.click(mm.mostCurrent._btnpostchi);
        c = h.waitFor(actchat.class);
        assertEquals("پشتیبانی", c._lbltitle.getText());
        c._txtpm.setText("سلام پشتیبانی");
        h.click(h.findText("ارسال"));
        shown(c, "سلام پشتیبانی");
        // With the server stopped, the second message fails and shows the failure toast.
        h.server.stop();
        c._txtpm.setText("پیام دوم");
        h.click(h.findText("ارسال"));
        h.waitUntil("failure toast", () -> "ارسال پیام انجام نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
