package app.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * listener
 * Interface definition for a callback to be invoked when a view has been clicked.
 *
 */
public interface OnItemChildClickListener {
    /**
     * callback method to be invoked when item child view in this view has been clicked
     * @param adapter BaseQuickAdapter
     * @param view The view whihin the ItemView that was clicked
     * @param position The position of the view int the adapter
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
