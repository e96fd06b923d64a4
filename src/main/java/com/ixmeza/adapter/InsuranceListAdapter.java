/*
 * Shows one category's entries as tappable rows. A tap tries to show a full-screen interstitial
 * ad, then opens the row's URL in an ad-blocking web view activity. Each tap builds a progress
 * dialog and a new interstitial and keeps both in instance fields that the ad listener reads. The
 * listener opens the web view once the ad closes or fails to load. The hosting fragment swaps the
 * shown rows through setFilter while searching.
 */
package com.ixmeza.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amdevelopers.adblockwebview.ui.AdBlocksWebViewActivity;
import com.ixmeza.insurance.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class InsuranceListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Replaced on every tap, and the listener callbacks read this field, so they act on the ad of
     * the latest tap.
     */
    InterstitialAd mInterstitialAd;
    ProgressDialog progressDialog;

    private List<ListConstant> mListModels;

    public InsuranceListAdapter(List<ListConstant> listModels) {
        mListModels = listModels;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Context parentContext = holder.container.getContext();
        final ListConstant model = mListModels.get(position);
        holder.bind(model);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's id holds a URL here, because the sub-category query puts the url
                // column in the id slot.
                final String url = model.getId();

                progressDialog = new ProgressDialog(parentContext);
                progressDialog.setTitle("Processing...");
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                MobileAds.initialize(parentContext, parentContext.getResources().getString(R.string.Admob_appid));
                mInterstitialAd = new InterstitialAd(parentContext);
                mInterstitialAd.setAdUnitId(parentContext.getResources().getString(R.string.interstatial));
                AdRequest adRequestInterstitial = new AdRequest.Builder().addTestDevice(parentContext.getResources().getString(R.string.testdevice)).build();
                mInterstitialAd.loadAd(adRequestInterstitial);
                // The dialog stays up while the ad loads and while it is shown. It is cancelled
                // and the web view opened only on load failure or on close, so the URL opens after
                // the ad in both outcomes.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        openWebView(parentContext, url);
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        openWebView(parentContext, url);
                    }
                });
            }
        });
    }

    /**
     * Requires parentContext to be an Activity, or the cast fails. init is called before
     * startWebView on every call, and the web view is tinted with colorPrimary.
     */
    public void openWebView(Context parentContext, String url) {
        Activity activity = (Activity) parentContext;
        AdBlocksWebViewActivity.init(parentContext);
        AdBlocksWebViewActivity.startWebView(activity, url, parentContext.getResources()
                .getColor(R.color.colorPrimary));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mListModels.size();
    }

    /**
     * Copies the given items into a new list, so the adapter stops sharing the list passed to its
     * constructor, then redraws every row.
     */
    public void setFilter(List<ListConstant> listModels) {
        mListModels = new ArrayList<>();
        mListModels.addAll(listModels);
        notifyDataSetChanged();
    }
}
