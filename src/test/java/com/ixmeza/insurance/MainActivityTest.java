/*
 * Runs MainActivity under Robolectric against the asset database and checks the category list, the
 * entry list of a category, search filtering and the hand-off to the web page. The lists are
 * filled by AsyncTasks. start makes those tasks run as soon as they are executed and then idles
 * the main looper, so each test begins with the categories already shown. RecyclerView rows exist
 * only after layout, so every read goes through list, which measures and lays out the view first.
 * Searching goes through the action bar's search item, just as a user would.
 */
package com.ixmeza.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amdevelopers.adblockwebview.ui.AdBlocksWebViewActivity;
import com.ixmeza.adapter.MyDataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Categories and entries from the asset database, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The lists load in an AsyncTask: run it in place, then deliver its result on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup takes the activity through create, start and resume, which attaches the Home
        // fragment and starts its loading task.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        // RecyclerView only creates and binds rows during layout. A fixed 480 by 2000 area gives
        // it room for every row of these short lists, and any row outside that area would be
        // missing from names.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Gives the shown row names in screen order, taken from each row's country_name text.
     */
    private List<String> names(int id) {
        RecyclerView list = list(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.country_name)).getText().toString());
        }
        return names;
    }

    private MenuItem searchItem() {
        // AppCompat's action bar is a Toolbar with the id action_bar, so its menu holds the search
        // item.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu().findItem(R.id.action_search);
    }

    private void search(String text) {
        MenuItem item = searchItem();
        // The item has to be expanded before the query is set, because setQuery with submit false
        // fires the query-text listener that filters the list.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
        idle();
    }

    private void openCategory(String name) {
        // If name is not shown, indexOf gives -1 and getChildAt returns null, so the click fails
        // with a NullPointerException rather than opening the wrong category.
        list(R.id.recyclerview).getChildAt(names(R.id.recyclerview).indexOf(name)).performClick();
        idle();
    }

    @Test
    public void startShowsCategoriesSortedWithBannerHidden() {
        assertEquals("Select Company", activity.getSupportActionBar().getTitle());
        // Categories come back sorted by name, not in table order.
        assertEquals(Arrays.asList("Health Insurance", "Life Insurance", "Motor Insurance", "Travel Insurance"),
                names(R.id.recyclerview));
        assertEquals(View.GONE, activity.findViewById(R.id.adViewHome).getVisibility());
    }

    @Test
    public void missingCategoryHasNoEntries() {
        // A null code is bound as the text "null", and a query with no rows gives an empty list.
        assertTrue(new MyDataBaseHelper(activity).getSubCategory(null).isEmpty());
    }

    @Test
    public void searchFiltersCategoriesIgnoringCaseAndCollapseRestores() {
        // The upper-case "LIFE" still matches "Life Insurance", so the filter ignores case.
        search("LIFE");
        assertEquals(Arrays.asList("Life Insurance"), names(R.id.recyclerview));
        // An empty query brings back all four categories.
        search("");
        assertEquals(4, names(R.id.recyclerview).size());
        search("travel");
        // Collapsing the search view also clears the filter: "travel" had narrowed the list to one
        // row.
        searchItem().collapseActionView();
        idle();
        assertEquals(4, names(R.id.recyclerview).size());
    }

    @Test
    public void categoryShowsItsEntriesSortedAndBackReturns() {
        openCategory("Motor Insurance");
        assertEquals("Motor Insurance", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("AutoShield", "RoadCare General", "SafeDrive Motor"),
                names(R.id.recyclerviewInsurance));

        // Back pops the category fragment, which restores both the Home title and the full
        // category list.
        activity.onBackPressed();
        idle();
        assertEquals("Select Company", activity.getSupportActionBar().getTitle());
        assertEquals(4, names(R.id.recyclerview).size());
    }

    @Test
    public void searchFiltersEntries() {
        openCategory("Motor Insurance");
        search("SHIELD");
        assertEquals(Arrays.asList("AutoShield"), names(R.id.recyclerviewInsurance));
    }

    @Test
    public void searchBeforeTheListsLoadThenShowsThemWhole() {
        List<Runnable> held = new ArrayList<>();
        // From here the AsyncTasks are only queued, so the search and the collapse happen before
        // either list has any data.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        openCategory("Motor Insurance");
        search("auto");
        searchItem().collapseActionView();
        // Results that arrive after the search view has closed must show the whole list, 3 entries
        // here, not a filtered one.
        held.forEach(Runnable::run);
        idle();
        assertEquals(3, names(R.id.recyclerviewInsurance).size());

        held.clear();
        // The executor is still holding tasks, so this new activity's category load waits in held
        // too, and the same check is repeated for the categories.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search("life");
        searchItem().collapseActionView();
        held.forEach(Runnable::run);
        idle();
        assertEquals(4, names(R.id.recyclerview).size());
    }

    @Test
    public void entryOpensItsUrlAfterTheAdFails() {
        openCategory("Health Insurance");
        list(R.id.recyclerviewInsurance).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking an entry first shows a "Processing..." progress dialog, which stays up while
        // the interstitial ad loads.
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals("Processing...", shadowOf(dialog).getTitle());

        // Idling delivers the stub interstitial's failed load, which closes the dialog and opens
        // the entry's URL.
        idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdBlocksWebViewActivity.class.getName(), started.getComponent().getClassName());
        AdBlocksWebViewActivity page = Robolectric.buildActivity(AdBlocksWebViewActivity.class, started).setup().get();
        // The stub page uses its WebView as the content view, so the WebView is the first child of
        // android.R.id.content.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://carefirst.example.com/", shadowOf(webView).getLastLoadedUrl());
    }
}
