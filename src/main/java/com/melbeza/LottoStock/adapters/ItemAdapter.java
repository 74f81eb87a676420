/*
 * Subclasses pass an item layout and implement bind. This class inflates that layout for every new
 * holder and hands each position's item to bind with the holder's root view.
 */
package com.melbeza.LottoStock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The part the list adapters share: one row layout an item, bound by bind.
 */
abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    private final ArrayList<T> list;
    private final int layout;

    ItemAdapter(Context context, ArrayList<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    abstract void bind(View view, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
        // looked up through itemView on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, so changes to it appear only after the
        // adapter is notified.
        return list.size();
    }
}
