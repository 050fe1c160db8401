/*
 * Holds the items for a RecyclerView and turns each position into a view holder of type T.
 * Subclasses supply the layout for each view type and build the holder. onCreateViewHolder
 * inflates that layout, and onBindViewHolder hands the item at the position to the holder. The
 * list changes only through append, remove, clear and setData, and none of them notify the
 * RecyclerView, so the caller must call a notify method after each change. String extras set on
 * the adapter are read by holders through their adapter reference.
 */
package com.evtaza.func.base.recyclerview;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerAdapter<T extends BaseViewBinder<V>, V> extends RecyclerView.Adapter<T> {

    private static final String TAG = "BaseRecyclerAdapter";

    /**
     * Shared string values stored under non-empty keys. A key that was never set reads back as
     * null, and an empty key reads back as the empty string.
     */
    private final Map<String, String> mStrExtras = new HashMap<>();

    private List<V> mList;

    private LayoutInflater mInflater;

    public BaseRecyclerAdapter(@NonNull Context context) {
        if(null == context) {
            return;
        }

        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void append(V object) {
        if(null == object) {
            return;
        }

        mList.add(object);
    }

    public final void clear() {
        if(mList.isEmpty()) {
            return;
        }

        mList.clear();
    }

    @NonNull
    public List<V> getData() {
        // Returns a copy, so edits to the result do not change what the adapter shows.
        return new ArrayList<>(mList);
    }

    public void setData(Collection<V> c) {
        // A null or empty collection leaves the current items in place rather than clearing them.
        if(null == c || 0 == c.size()) {
            return;
        }

        if(mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(c);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public String getStrExtra(String key) {
        if(TextUtils.isEmpty(key)) {
            return "";
        }

        return mStrExtras.get(key);
    }

    @LayoutRes
    public abstract int provideLayoutRes(int viewType);

    public final void remove(V object) {
        if(null == object) {
            return;
        }

        if(mList.contains(object)) {
            mList.remove(object);
        }
    }

    public void setStrExtra(String key, String value) {
        if(TextUtils.isEmpty(key)) {
            return;
        }

        mStrExtras.put(key, value);
    }

    @Override
    public final void onBindViewHolder(@NonNull T holder, int position) {
        // The item is stored on the holder before bind runs, so a later click passes this item and
        // not one from an earlier binding.
        final V data = mList.get(position);
        holder.setData(data);
        holder.bind(data, position);
    }

    @NonNull
    @Override
    public final T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // adds the view itself.
        return createViewHolder(mInflater.inflate(provideLayoutRes(viewType), parent, false), viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull T holder) {
        holder.onAttached();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull T holder) {
        holder.onDetached();
        super.onViewDetachedFromWindow(holder);
    }

    public final void remove(int index) {
        if(index < mList.size()) {
            mList.remove(index);
        }
    }

    /**
     * 会修改原集合
     */
    public final void append(Collection<V> c) {
        if(null == c || 0 == c.size()) {
            return;
        }

        mList.addAll(c);
    }

    /**
     * 会修改原集合
     */
    public final void remove(Collection<V> c) {
        if(null == c || 0 == c.size()) {
            return;
        }

        mList.removeAll(c);
    }

    public abstract T createViewHolder(View itemView, int viewType);

    public void append(V object, int position) {
        if(null == object) {
            return;
        }

        if(position < 0) {
            position = 0;
        }
        // Clamps the position into 0..size. With 3 items, position 7 appends at the end and
        // position -2 inserts at the front.
        if(position > mList.size()) {
            position = mList.size();
        }
        mList.add(position, object);
    }

}
