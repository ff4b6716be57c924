/*
 * Robolectric tests that drive the Main activity through its buttons and find dialog. Each test
 * starts from a freshly set-up activity, clicks views by id and drains the main looper so posted
 * work runs, including the stub interstitial's load callback. The tests then check what the
 * WebView last loaded, the page-number text views, toasts, dialogs and started intents. A page
 * counts as shown when the WebView holds main.htmlText formatted with "Halaman N" and the total
 * reads 30. Interstitial displays are counted through the log lines that the stub show() writes.
 */
package com.lornezo.unforgivenhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Main main;

    @Before
    public void start() {
        // setup() runs create through resume, so the launch toast, cover page and first
        // interstitial exist before every test.
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Posted work stays queued until the looper idles, so without this, ad callbacks and
        // dialog effects would not have run yet when the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown() {
        // Pages go in as plain HTML, not URL-encoded data, so "#", "%" and non-ASCII letters show as written.
        return shadowOf((WebView) main.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Checks three things for one page: the HTML of that page, the current number in textView3 and
     * the fixed total in textView4.
     */
    private void assertPage(int page) {
        assertEquals(String.format(main.htmlText, "Halaman " + page), shown());
        assertEquals(page + "", text(R.id.textView3));
        assertEquals("30", text(R.id.textView4));
    }

    /**
     * Opens the find dialog, types into its EditText view and presses the positive button.
     */
    private void find(String number) {
        click(R.id.button3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call to the stub show() writes one line under this tag, so the count equals the number
     * of interstitials displayed.
     */
    private int interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void startShowsToastCoverAndInterstitial() {
        assertEquals("Scroll Tulisan Untuk Melihat Keseluruhan Halaman", ShadowToast.getTextOfLatestToast());
        WebView screen = main.findViewById(R.id.webView1);
        assertEquals("file:///android_res/drawable/", shadowOf(screen).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(screen).getLastLoadDataWithBaseURL().data.contains("cover.jpg"));
        assertEquals("Halaman", text(R.id.textView2));
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void nextStartsAtFirstPageAndStopsAtLast() {
        click(R.id.button2);
        assertPage(1);
        click(R.id.button2);
        assertPage(2);
        // From page 2, thirty more clicks would pass 30, so page 30 here proves that next stops at
        // the last page.
        for (int n = 0; n < 30; n++) {
            click(R.id.button2);
        }
        assertPage(30);
    }

    @Test
    public void previousStaysAtFirstPage() {
        // Previous on the cover moves to page 1, the same as next does.
        click(R.id.button1);
        assertPage(1);
        click(R.id.button2);
        assertPage(2);
        click(R.id.button1);
        assertPage(1);
        click(R.id.button1);
        assertPage(1);
    }

    @Test
    public void findOpensPageAndNavigationGoesOnFromIt() {
        click(R.id.button3);
        assertEquals("Cari Halaman : ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        find("30");
        assertPage(30);
        click(R.id.button1);
        assertPage(29);
        // Input 0 opens page 1, while -1 and 31 in the next test only toast, so values just below
        // the range are still accepted.
        find("0");
        assertPage(1);
    }

    @Test
    public void findKeepsPageOnOutOfRangeOrNotANumber() {
        find("3");
        for (String wrong : new String[] {"31", "-1"}) {
            // Clears earlier toasts so the check below sees only the toast from this find.
            ShadowToast.reset();
            find(wrong);
            assertEquals("Halaman Tidak Ditemukan!", ShadowToast.getTextOfLatestToast());
            assertPage(3);
        }
        // Empty input leaves page 3 in place.
        find("");
        assertPage(3);
    }

    private void assertOpens(int button, String url) {
        click(button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void rateOpensStorePage() {
        assertOpens(R.id.button4, "https://play.google.com/store/apps/details?id=com.lornezo.unforgivenhero");
    }

    @Test
    public void facebookOpensProfile() {
        assertOpens(R.id.button5, "https://m.facebook.com/profile.php?id=000000000000000");
    }

    @Test
    public void mailOffersChooserOrToastsWithoutApp() {
        click(R.id.button6);
        // The started activity is a chooser, and the send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals("developer@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Unforgiven Hero", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // From here on, an intent that no activity resolves makes startActivity throw, which
        // drives Main's no-app toast.
        shadowOf(main.getApplication()).checkActivities(true);
        click(R.id.button6);
        assertEquals("Aplikasi Email Tidak Ditemukan!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickAtPageIndex25LoadsAndShowsInterstitial() {
        find("25");
        click(R.id.button2);
        assertEquals(1, interstitialsShown());
        click(R.id.button2);
        assertEquals(2, interstitialsShown());
        click(R.id.button2);
        assertEquals(2, interstitialsShown());
    }
}
