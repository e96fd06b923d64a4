/*
 * Holds the views of one list_row row for both list adapters: the card that takes clicks and the
 * text view that shows the model's name.
 */
package com.ixmeza.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.insurance.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public CardView container;
    public TextView name_TextView;
    public ExpandableLayout expandableLayout;

    public ItemViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.card_view);
        name_TextView = itemView.findViewById(R.id.country_name);
    }

    /**
     * Only the name is shown; the id stays in the model for the adapters' click handlers.
     */
    public void bind(ListConstant listModel) {
        name_TextView.setText(listModel.getName());
    }

}
