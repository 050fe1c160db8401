/*
 * Shows recorded dots as a four-column grid, or an empty-state text when there are none.
 * onViewCreated sets up the RecyclerView with its spacing, layout manager and adapter, then
 * subscribes to the data manager's observeAllDots stream. Each emitted list goes to
 * showDaDianList, and an error goes to onLoadError. The subscription is tied to the fragment's
 * lifecycle through bindToLifecycle.
 */
package app.map

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compass.params.BaseLoadingFragment
import app.recording.dao.RecordingDataManager
import app.ui.decor.SpaceItemDecoration
import app.util.ToastUtil
import com.melvetro.scompass.R
import com.melvetro.scompass.map.database_entity.RecordedDotTable

class DaDianFragment: BaseLoadingFragment() {

    /**
     * Null until onViewCreated. It is created before the subscription so the first emitted list
     * has an adapter to receive it.
     */
    private var adapter: RecordedDotAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dadian
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_dadian).addItemDecoration(SpaceItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.rv_dadian).layoutManager = GridLayoutManager(mContext, 4)
        adapter = RecordedDotAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_dadian).adapter = adapter

        // compose(bindToLifecycle()) ties this subscription to the fragment's lifecycle.
        RecordingDataManager.getInstance()
            .observeAllDots()
            .compose(bindToLifecycle())
            .subscribe({
                showDaDianList(it)
            }, {
                onLoadError(it)
            });

    }

    /**
     * Runs on each emission, so visibility is recomputed every time. For example, a list of 3 dots
     * shows the grid and hides empty_view, and a later empty list flips both back. The adapter
     * receives the list in either case, including when it is empty.
     */
    private fun showDaDianList(it: List<RecordedDotTable>) {
        val size = it.size
        if(size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_dadian).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_dadian).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
        }
        // Hand the loaded list to the adapter
        adapter?.setList(it)
    }

    /**
     * Every load failure shows the same fixed toast. The throwable itself is not shown to the
     * user.
     */
    private fun onLoadError(it: Throwable) {
        ToastUtil.show("加载失败")
    }

}
