/*
 * Shows one category's entries. It reads the category name and id from its arguments, shows the
 * name as the title, loads a banner ad, and fetches that category's entries from the bundled
 * database on a background task. InsuranceListAdapter lists the entries and opens each entry's URL
 * after an interstitial ad. Search in the options menu filters the loaded entries and restores
 * them on collapse, as on the category screen.
 */
package com.ixmeza.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.adapter.InsuranceListAdapter;
import com.ixmeza.adapter.ListConstant;
import com.ixmeza.adapter.MyDataBaseHelper;
import com.ixmeza.insurance.MainActivity;
import com.ixmeza.insurance.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class InsuranceList extends Fragment implements SearchView.OnQueryTextListener{
    private RecyclerView recyclerview;
    private InsuranceListAdapter adapter;
    /**
     * Set from the arguments in onCreateView before the loading task starts; fillData relies on
     * categoryId being set by then.
     */
    String category, categoryId;

    /**
     * The full entry list for this category; filtering reads it and collapsing the search restores
     * it.
     */
    private List<ListConstant> mListModels;
    private AVLoadingIndicatorView pb_search_details;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_insurance_list, container, false);

        // Requires the arguments bundle that RVAdapter builds. A fragment created without
        // arguments gets null here and fails on the next line.
        Bundle mBundle = getArguments();
        category = mBundle.getString("CategoryName");
        categoryId = mBundle.getString("CategoryID");
        ((MainActivity) getActivity()).setActionBarTitle(category);

        // Replaces the main thread's StrictMode policy with one that permits every operation. The
        // policy stays set after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        MobileAds.initialize(getActivity(), getResources().getString(R.string.Admob_appid));
        mAdView = view.findViewById(R.id.adViewHomeInsurance);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.testdevice)).build();
        mAdView.loadAd(adRequest);
        // The banner becomes visible once an ad loads and is removed from layout when loading
        // fails, so a failed ad leaves no blank space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        pb_search_details = view.findViewById(R.id.pb_search_detailsInsurance);
        recyclerview = view.findViewById(R.id.recyclerviewInsurance);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(llm);
        // The adapter and mListModels are assigned only when this task finishes. The search
        // callbacks below use both.
        new LongOperation().execute();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called for this fragment, and the search
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem menuItem= menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (adapter == null) {
                    return true; // Nothing is loaded yet, so there is no list to put back
                }
                adapter.setFilter(mListModels);
                recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));
                return true; // Return true to collapse action view
            }
        });
    }

    /**
     * Runs on the background thread and returns this category's entries sorted by name, each with
     * its URL in the id slot.
     */
    public ArrayList<ListConstant> fillData() {
        MyDataBaseHelper myDbHelper = new MyDataBaseHelper(getActivity());
        return myDbHelper.getSubCategory(categoryId);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The user, or the action bar with the category list's search text, can reach this while
        // the entries are still loading, before the adapter exists.
        if (adapter == null) {
            return false;
        }
        // Filtering always starts from the full list, so a shorter query widens the result again.
        List<ListConstant> filteredModelList = filter(mListModels, newText);
        adapter.setFilter(filteredModelList);
        recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));
        return true;
    }

    /**
     * Keeps, in their original order, the entries whose lowercased toString text contains the
     * lowercased query. For the query "Car", an entry whose text has "car", "CAR" or "Car" passes.
     * An empty query keeps every entry.
     */
    private List<ListConstant> filter(List<ListConstant> models, String query) {
        query = query.toLowerCase();

        final List<ListConstant> filteredModelList = new ArrayList<>();
        for (ListConstant model : models) {
            final String text = model.toString().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Loads the entries off the main thread. onPreExecute shows the spinner and doInBackground
     * fills mListModels for categoryId. onPostExecute then runs back on the main thread, builds
     * the adapter and hides the spinner. The Integer result is always null, because the data
     * travels through the field.
     */
    private class LongOperation extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            pb_search_details.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params) {
            mListModels = new ArrayList<>();
            mListModels = fillData();
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {

            adapter = new InsuranceListAdapter(mListModels);
            recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));
            pb_search_details.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
