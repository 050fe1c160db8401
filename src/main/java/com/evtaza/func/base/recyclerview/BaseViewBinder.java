/*
 * Wraps one item view for BaseRecyclerAdapter. It keeps the bound item, forwards clicks on the
 * whole view to onViewClick with that item, and reads string extras from the owning adapter when
 * one was given.
 */
package com.evtaza.func.base.recyclerview;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewBinder<T> extends RecyclerView.ViewHolder {

    private final BaseRecyclerAdapter<? extends BaseViewBinder<T>, T> mAdapter;

    private T data;

    private View mView;

    public BaseViewBinder(BaseRecyclerAdapter<? extends BaseViewBinder<T>, T> adapter, @NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mAdapter = adapter;
        // Runs inside this constructor, before any subclass field initializers, so overrides must
        // not rely on subclass fields.
        onViewInitialized();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data at click time, so it is the item from the latest setData, or null
                // before the first bind.
                onViewClick(v, data);
            }
        });
    }

    public BaseViewBinder(View itemView) {
        this(null, itemView);
    }

    /**
     * The default ignores the position; override this instead of bind(T) when the position
     * matters.
     */
    public void bind(T data, int position) {
        bind(data);
    }

    public abstract void bind(T data);

    @Nullable
    public final BaseRecyclerAdapter<? extends BaseViewBinder<T>, T> getAdapter() {
        return mAdapter;
    }

    @NonNull
    public final Context getContext() {
        return mView.getContext();
    }

    public String getStrExtra(String key) {
        final BaseRecyclerAdapter<? extends BaseViewBinder<T>, T> adapter = getAdapter();
        if(null != adapter) {
            return adapter.getStrExtra(key);
        }
        // Without an adapter, as with the one-argument constructor, every key reads as the empty
        // string.
        return "";
    }

    public <V extends View> V getView(@IdRes int id){
        return mView.findViewById(id);
    }

    @NonNull
    public final View getView() {
        return this.mView;
    }

    public void onAttached() {

    }

    public void onDetached() {

    }

    public abstract void onViewClick(View view, T data);

    public abstract void onViewInitialized();

    public void setData(T data) {
        this.data = data;
    }

    public void setVisibility(int visibility) {
        if(null != this.mView) {
            this.mView.setVisibility(visibility);
        }
    }
}
