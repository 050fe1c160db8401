package app.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * item click event
 */
public interface OnItemClickListener {
    /**
     * callback method to be invoked when an item in this view has been
     * clicked
     * @param adapter BaseQuickAdapter
     * @param view view
     * @param position position
     */
    void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
