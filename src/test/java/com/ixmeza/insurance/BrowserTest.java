/*
 * Drives Browser and AdvertiseActivity under Robolectric with one intent that carries the display
 * name and URL as the bankname and bankurl extras. Each test gets a fresh Browser built through
 * setup. It then plays the WebView's part by calling its WebViewClient callbacks directly, and
 * checks what the activity loads, shows and starts. Error callbacks open alert dialogs whose
 * button listeners run only once the main looper is idled, so buttons are pressed through click.
 * The error codes fall into three groups: timeouts, server errors, and all others.
 */
package com.ixmeza.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** AdvertiseActivity hands on to Browser, which shows the page and its errors. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String URL = "https://carefirst.example.com/";

    /**
     * Names the target class explicitly and adds both extras, so the same intent can start either
     * AdvertiseActivity or Browser.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.ixmeza.insurance", screen.getName())
                .putExtra("bankname", "CareFirst Health").putExtra("bankurl", URL);
    }

    /**
     * JUnit creates a new test instance for each test method, so each test starts with its own
     * Browser and WebView that have already been through setup.
     */
    private Browser browser = Robolectric.buildActivity(Browser.class, intent(Browser.class)).setup().get();
    private WebView webview = browser.findViewById(R.id.webview);

    /** Calls the page's onReceivedError as the WebView would and returns the dialog it opens. */
    private AlertDialog fail(int errorCode) {
        // Uses the four-argument onReceivedError, passing URL as the failing address so that
        // reloads and external opens can be checked against it.
        webview.getWebViewClient().onReceivedError(webview, errorCode, "Unknown error", URL);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog posts button clicks to a handler, so the listener only runs and the dialog
        // only closes after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void advertiseHandsBothExtrasToBrowserWhenTheAdFails() {
        AdvertiseActivity advertise = Robolectric.buildActivity(AdvertiseActivity.class, intent(AdvertiseActivity.class))
                .setup().get();
        // Idling runs the ad failure that the stub ads post to the main looper, which is what
        // hands over to Browser.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(advertise).getNextStartedActivity();
        assertEquals(Browser.class.getName(), started.getComponent().getClassName());
        assertEquals("CareFirst Health", started.getStringExtra("bankname"));
        assertEquals(URL, started.getStringExtra("bankurl"));
        assertTrue(advertise.isFinishing());
    }

    @Test
    public void browserShowsNameLoadsUrlAndIndicatesLoading() {
        assertEquals("CareFirst Health", ((TextView) browser.findViewById(R.id.txtBrowserTitle)).getText().toString());
        // The WebView has already been told to load URL during setup, before any page callback is
        // called.
        assertEquals(URL, shadowOf(webview).getLastLoadedUrl());
        View indicator = browser.findViewById(R.id.pb_browser);
        WebViewClient client = webview.getWebViewClient();
        // The indicator follows the page callbacks: VISIBLE while loading and GONE once the page
        // has finished.
        client.onPageStarted(webview, URL, null);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        client.onPageFinished(webview, URL);
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void timeoutCodesAskToReloadOrClose() {
        AlertDialog dialog = fail(WebViewClient.ERROR_TIMEOUT);
        // On a timeout the WebView is first moved to the bundled timeout page, so the failed page
        // is not left on screen behind the dialog.
        assertEquals("file:///android_asset/timeout.htm", shadowOf(webview).getLastLoadedUrl());
        assertEquals("Connection Timed out!!", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Reload loads URL again, which replaces timeout.htm as the last loaded URL.
        assertEquals(URL, shadowOf(webview).getLastLoadedUrl());

        // ERROR_CONNECT is handled in the same group as ERROR_TIMEOUT and gets the same dialog
        // title.
        dialog = fail(WebViewClient.ERROR_CONNECT);
        assertEquals("Connection Timed out!!", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Close on a timeout dialog finishes Browser, unlike the server-error dialog below.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void serverErrorCodesAskToReloadOrOpenInBrowser() {
        // A failed host lookup also loads timeout.htm, but it gets the server-error title.
        AlertDialog dialog = fail(WebViewClient.ERROR_HOST_LOOKUP);
        assertEquals("file:///android_asset/timeout.htm", shadowOf(webview).getLastLoadedUrl());
        assertEquals("Server Connection Error!!", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(URL, shadowOf(webview).getLastLoadedUrl());

        dialog = fail(WebViewClient.ERROR_FAILED_SSL_HANDSHAKE);
        assertEquals("Server Connection Error!!", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Its negative button hands URL to an outside app through an ACTION_VIEW intent and shows
        // this toast, while Browser stays open.
        assertEquals("Unable to open Website in Application. URL will be open in your default browser.",
                ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        assertFalse(browser.isFinishing());
    }

    @Test
    public void otherCodesLoadErrorPageAndToastCodeAndDescription() {
        // ERROR_UNKNOWN is -1, so the toast is the code joined directly to the description, "-1"
        // plus "Unknown error", with no separator.
        fail(WebViewClient.ERROR_UNKNOWN);
        assertEquals("file:///android_asset/error.htm", shadowOf(webview).getLastLoadedUrl());
        assertEquals("-1Unknown error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInHistoryElseCloses() {
        // While the WebView has history, back goes back one page and keeps the activity open.
        shadowOf(webview).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        assertFalse(browser.isFinishing());

        shadowOf(webview).setCanGoBack(false);
        // The Up button returns true to report that it handled the item, and finishes once there
        // is no history to go back to.
        assertTrue(browser.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void backFromAnErrorPageCloses() {
        // The WebView keeps the failed load in its history, then the error page after it.
        shadowOf(webview).pushEntryToHistory(URL);
        fail(WebViewClient.ERROR_HOST_LOOKUP).dismiss();
        // Back would otherwise return to the failed URL and fail again, so it closes instead even
        // though history exists.
        shadowOf(webview).pushEntryToHistory("file:///android_asset/timeout.htm");
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
