/*
 * Shows the insurance categories as rows and, on a tap, opens that category's entry list in place
 * of the current screen. The tapped model's name and id go into an arguments bundle for a new
 * InsuranceList fragment. A fragment transaction swaps that fragment into containerView and pushes
 * it on the back stack. setFilter lets the hosting fragment show a searched subset.
 */
package com.ixmeza.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.fragments.InsuranceList;
import com.ixmeza.insurance.R;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;

    private List<ListConstant> mListModels;

    public RVAdapter(List<ListConstant> listModels) {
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
                String name = model.getName();
                String id = model.getId();

                Fragment mFragment = new InsuranceList();
                Bundle bundle = new Bundle();
                // InsuranceList reads these same two keys in onCreateView, so renaming either side
                // breaks the hand-off.
                bundle.putString("CategoryName", name);
                bundle.putString("CategoryID", id);
                mFragment.setArguments(bundle);

                // Requires the row's context to be an AppCompatActivity; any other context fails
                // the cast.
                mFragmentManager = ((AppCompatActivity) parentContext).getSupportFragmentManager();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.containerView, mFragment);
                mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Adding to the back stack lets Back return to the category list instead of
                // leaving the activity.
                mFragmentTransaction.addToBackStack(null);
                mFragmentTransaction.commit();
            }
        });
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
     * Copies the given items into a new list before redrawing, so the adapter stops sharing the
     * list passed to its constructor.
     */
    public void setFilter(List<ListConstant> listModels) {
        mListModels = new ArrayList<>();
        mListModels.addAll(listModels);
        notifyDataSetChanged();
    }
}
