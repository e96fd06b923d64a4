/*
 * Displays a web page inside the app in a WebView, under a toolbar that shows the name passed in.
 * onCreate reads the name and url extras, sets up the toolbar with an up arrow, and calls loadURL.
 * loadURL configures zoom, JavaScript and viewport, starts the load and installs a WebViewClient
 * that shows the loading indicator while pages load. On load errors the client swaps in a bundled
 * asset page and may open a dialog whose Reload calls loadURL again with the failing url. The
 * toolbar's home item goes through onBackPressed, so both share one history-or-close rule.
 */
package com.ixmeza.insurance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class Browser extends AppCompatActivity {

    Toolbar toolbar;
    private LinearLayout ll_zoom_in;
    private LinearLayout ll_zoom_out;
    private AVLoadingIndicatorView pb_browser;
    WebView webview;
    AppCompatTextView tabtitle;
    String bankname;
    String bankurl;
    /**
     * Starts at 0 and is set to 2 by the Reload and Open in Browser choices of the SSL and host
     * lookup dialogs.
     */
    int  backButtonCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("font/montserrat_regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build())).build());
        Intent intent = getIntent();
        bankname = intent.getStringExtra("bankname");
        bankurl = intent.getStringExtra("bankurl");
        toolbar = findViewById(R.id.toolbar_webview);
        // The name is shown in a text view inside the toolbar layout; the action bar's own title
        // is hidden below, so the later setTitle call does not show on screen.
        tabtitle = toolbar.findViewById(R.id.txtBrowserTitle);
        tabtitle.setText(bankname);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Any exception from setTitle is printed and onCreate goes on to load the page.
        try {
        getSupportActionBar().setTitle(bankname);
        }catch (Exception e){
            e.printStackTrace();
        }
        webview = findViewById(R.id.webview);
        pb_browser = findViewById(R.id.pb_browser);
        loadURL(bankurl);
    }

    /**
     * Called from onCreate and again by each Reload button, so every call reapplies the settings,
     * starts a new load and installs a fresh WebViewClient.
     */
    public void loadURL(final String myurl){

        webview.getSettings().setBuiltInZoomControls(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport lays the page out at the width its viewport meta tag asks for, and
        // overview mode then zooms out so that width fits the screen.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        webview.loadUrl(myurl);
        System.out.println(myurl);
        webview.setWebViewClient(new WebViewClient() {

            // Codes outside the four cases get no dialog: error.htm is loaded and a toast shows
            // the code and description joined with no separator, so code -2 with description "x"
            // reads "-2x".
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                // The timeout title is used for timeouts and connect failures, netError for SSL
                // handshake and host lookup failures.
                String timeout = "Connection Timed out!!";
                String netError = "Server Connection Error!!";
                System.out.println(errorCode);
                System.out.println(failingUrl);
                // Each of these codes loads a local asset page first and then opens a dialog.
                switch (errorCode)
                {   case ERROR_TIMEOUT:
                    webview.loadUrl("file:///android_asset/timeout.htm");
                    // The dialog is built on the activity rather than the application context,
                    // since a dialog needs an activity window to attach to.
                    AlertDialog.Builder adb = new AlertDialog.Builder(Browser.this);
                    adb.setIcon(android.R.drawable.ic_dialog_alert);
                    adb.setTitle(timeout).setMessage("Whoops! Something went wrong.");
                    adb.setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retries failingUrl rather than bankurl, so a failure on a link
                            // followed inside the page retries that link.
                            loadURL(failingUrl);
                        }
                    });
                    adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No closes the whole screen, not just the dialog.
                            finish();
                        }
                    });
                    adb.show();
                    break;
                    case ERROR_CONNECT:
                        // A connect failure is handled exactly like a timeout, with the same title
                        // and buttons.
                        webview.loadUrl("file:///android_asset/timeout.htm");
                        AlertDialog.Builder abd = new AlertDialog.Builder(Browser.this);
                        abd.setIcon(android.R.drawable.ic_dialog_alert);
                        abd.setTitle(timeout).setMessage("Whoops! Something went wrong.");
                        abd.setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadURL(failingUrl);
                            }
                        });
                        abd.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        abd.show();
                        break;
                    case ERROR_FAILED_SSL_HANDSHAKE:
                        // An SSL handshake failure also shows timeout.htm, but titles the dialog
                        // netError and offers to open the url outside the app instead of closing.
                        webview.loadUrl("file:///android_asset/timeout.htm");
                        AlertDialog.Builder adbd = new AlertDialog.Builder(Browser.this);
                        adbd.setIcon(android.R.drawable.ic_dialog_alert);
                        adbd.setTitle(netError).setMessage("Whoops! Something went wrong.");
                        adbd.setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadURL(failingUrl);
                                backButtonCount = 2;
                            }
                        });
                        // Sends an ACTION_VIEW intent for failingUrl so the device's handler for
                        // web links opens it; this screen stays behind it showing timeout.htm.
                        adbd.setNegativeButton("Open in Browser", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Toast.makeText(getApplicationContext(),"Unable to open Website in Application. URL will be open in your default browser.",Toast.LENGTH_SHORT).show();
                                backButtonCount =2;
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
                                startActivity(viewIntent);
                            }
                        });

                        adbd.show();
                        break;

                    // A failed host lookup gets the same dialog and choices as an SSL handshake
                    // failure.
                    case ERROR_HOST_LOOKUP:
                        webview.loadUrl("file:///android_asset/timeout.htm");
                        AlertDialog.Builder adbb = new AlertDialog.Builder(Browser.this);
                        adbb.setIcon(android.R.drawable.ic_dialog_alert);
                        adbb.setTitle(netError).setMessage("Whoops! Something went wrong.");
                        adbb.setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadURL(failingUrl);
                                backButtonCount = 2;
                            }
                        });
                        adbb.setNegativeButton("Open in Browser", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Toast.makeText(getApplicationContext(),"Unable to open Website in Application. URL will be open in your default browser.",Toast.LENGTH_SHORT).show();
                                backButtonCount = 2;
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
                                startActivity(viewIntent);
                            }
                        });

                        adbb.show();
                        break;

                    default:
                        // Unlisted codes get error.htm rather than timeout.htm.
                        webview.loadUrl("file:///android_asset/error.htm");
                        Toast.makeText(getApplicationContext(), errorCode + description, Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_browser.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb_browser.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as Back, so
        // both follow the same history rule.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
            // Back steps through the WebView history first. The activity closes when there is no
            // earlier page, or from a local error page, as the failed url stands just before it.
            if(webview.canGoBack() && !String.valueOf(webview.getUrl()).startsWith("file:///android_asset/")){
                webview.goBack();
            }
            else {
                // Hides the indicator if a page is still loading when the screen closes.
                if (pb_browser.isShown()) {
                    pb_browser.setVisibility(View.GONE);
                }
                finish();
            }
    }
    /**Attaching context for font change**/
    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump only intercepts views inflated through a wrapped context, so without this the
        // font interceptor set up in onCreate would not reach this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
