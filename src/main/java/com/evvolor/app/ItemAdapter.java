package com.evvolor.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for the main list. Each row shows a title and an image, and taps go to the listener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    // List of items that we will populate and display in the RecyclerView
    List<MainItem> items;
    ItemClickListener listener;

    ItemAdapter(List<MainItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).title);
        holder.photo.setImageResource(items.get(position).imageRes);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main, viewGroup, false);
        // One click listener per holder, set once here rather than on every bind.
        final ItemViewHolder itemHolder = new ItemViewHolder(v);
        // Listen for a click event on the item layout and pass it to the listener
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at creation, so a recycled holder
                // reports the row it currently shows.
                listener.onItemClick(v, itemHolder.getPosition());
            }
        });
        return itemHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // A ViewHolder contains all the views for one row of data
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        // References to the subviews in our list
        TextView nameText;
        ImageView photo;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Find the subviews by their id
            nameText = itemView.findViewById(R.id.person_name);
            photo = itemView.findViewById(R.id.person_photo);
        }
    }
}
