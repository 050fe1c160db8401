/*
 * Shows recorded routes as a vertical list, or an empty-state text when none exist. onViewCreated
 * sets up the RecyclerView with a LinearLayoutManager and adapter, then subscribes to
 * observeAllRoutes through bindToLifecycle. Each emitted list goes to showGuJiList, and any error
 * goes to onLoadError.
 */
package app.map

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compass.params.BaseLoadingFragment
import app.recording.dao.RecordingDataManager
import app.util.ToastUtil
import com.melvetro.scompass.R
import com.melvetro.scompass.map.database_entity.RecordedRouteTable

class GuJiFragment: BaseLoadingFragment() {
    /**
     * Null until onViewCreated, where it is built with mContext. It is set before subscribing so
     * that emissions reach it.
     */
    private var adapter: RecordedRouteAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_guji
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_route).layoutManager = layoutManager
        adapter = RecordedRouteAdapter(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_route).adapter = adapter
        // The subscription follows the fragment's lifecycle via compose(bindToLifecycle()).
        RecordingDataManager.getInstance()
            .observeAllRoutes()
            .compose(bindToLifecycle())
            .subscribe({
                showGuJiList(it)
            }, {
                onLoadError(it)
            });
    }

    /**
     * Visibility depends on size. With 0 routes, rv_route is hidden and empty_view is shown, and 1
     * or more does the reverse. The list is passed to the adapter either way.
     */
    private fun showGuJiList(it: List<RecordedRouteTable>) {
        val size = it.size
        if(size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_route).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_route).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
        }
        // Hand the loaded list to the adapter
        adapter?.setList(it)
    }

    /**
     * Takes a nullable Throwable but does not read it, so every failure gives the same toast.
     */
    private fun onLoadError(it: Throwable?) {
        ToastUtil.show("加载失败")
    }

}
