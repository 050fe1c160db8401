/*
 * Shows a chosen map point as a card. showPoint prints the point's coordinates in
 * degree-minute-second form and starts an asynchronous reverse-geocode query. Its answer arrives
 * later in onRegeocodeSearched and fills the address line. Tapping view_addPoint hands the stored
 * point to the callback given with it. Each showPoint call replaces the point and callback, and
 * the address line keeps its old text until the new answer arrives.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.map.helper.CoordFormatter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melvetro.scompass.R;

import java.util.Locale;

public class LongClickAddPointView extends ConstraintLayout implements GeocodeSearch.OnGeocodeSearchListener {
    private Context context;
    /**
     * One GeocodeSearch serves every query from this view, and initView sets this view as its
     * listener.
     */
    public GeocodeSearch geocodeSearch;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_address_name)
    public TextView tv_address_name;
    /**
     * The point last given to showPoint, handed back on tap. It and callback are both set only in
     * showPoint, so a tap before the first call does nothing.
     */
    private LatLng point;
    private PointCallback callback;

    public interface PointCallback {
        void onPointSelected(LatLng point);
    }

    public LongClickAddPointView(Context context) {
        this(context, null);
    }

    public LongClickAddPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LongClickAddPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_longclick_addpoint, this);
        // Binding must come after the inflate, since the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this, this);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void showPoint(LatLng point, PointCallback callback) {
        this.point = point;
        // Each axis goes through CoordFormatter.formatDms once: latitude follows "N" and longitude
        // follows "E".
        tvLocation.setText(String.format(Locale.CHINESE, "N%s E%s", CoordFormatter.formatDms(point.latitude), CoordFormatter.formatDms(point.longitude)));
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude, point.longitude);
        // Queries around the point, with 200 as the search radius and "autonavi" as the point's
        // coordinate type. The answer comes back asynchronously to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        this.callback = callback;
    }

    @OnClick(R.id.view_addPoint)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_addPoint:
                // The callback is null until the first showPoint, so early taps are dropped here.
                if (callback != null) {
                    callback.onPointSelected(point);
                }
                break;
        }
    }

    /**
     * Forward geocoding results land here. This view only starts reverse queries, so nothing is
     * handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the search's success code. A failed search brings no result, and the card then
        // shows no address rather than the previous point's.
        boolean found = rCode == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null;
        tv_address_name.setText(found ? regeocodeResult.getRegeocodeAddress().getFormatAddress() : "");
    }
}
