package app.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * listener
 * Interface definition for a callback to be invoked when a view has been clicked and held.
 */
public interface OnItemChildLongClickListener {
    /**
     * callback method to be invoked when an item child in this view has been
     * click and held
     *
     * @param adapter  BaseQuickAdapter
     * @param view     The child view whithin the ItemView that was clicked
     * @param position The position of the view int the adapter
     */
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
