/*
 * Shows a location message as a map with a marker, plus an optional avatar and not-sent notice.
 * Each onBind runs the base binding and sets avatar and sent state. It then creates the MapView
 * and requests its GoogleMap asynchronously, and onMapReady later centers the camera on whichever
 * item is bound at that moment. A long press on the map goes through the base click route and
 * toggles the created-at panel, while recycle blanks the map until the next ready callback redraws
 * it.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;

public class LocationMessageViewHolder<MESSAGE extends LocationItem>
        extends ClickableViewHolder<MESSAGE>
        implements OnMapReadyCallback, ThreadAdapter.DefaultMessageViewHolder {

    @BindView(R.id.row_map)
    MapView mapView;

    @Nullable
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;

    @Nullable
    @BindView(R.id.avatar)
    CircularImageView avatarView;

    private MESSAGE mItem;
    /**
     * Set only in onMapReady, so it stays null until the first callback; recycle checks for that.
     */
    private GoogleMap map;

    public LocationMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(MESSAGE message) {
        super.onBind(message);
        mItem = message;

        if (avatarView != null) {
            if (message.getUser().getAvatarUrl() != null) {
                Glide.with(avatarView.getContext())
                        .load(message.getUser().getAvatarUrl())
                        .into(avatarView);
            } else {
                Glide.clear(avatarView);
                avatarView.setImageResource(R.drawable.placeholder);
            }
        }

        if (message.isSent()) {
            dismissMessageNotSent();
        } else {
            showMessageNotSent();
        }

        // Runs on every bind, so each rebind repeats onCreate and issues a new async map request.
        initializeMapView();

        mapView.setOnLongClickListener(view -> {
            onBaseMessageItemClickedListener.onClick(mItem);
            return true;
        });
    }

    private void showMessageNotSent() {
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.message_not_sent);
        }
    }

    private void dismissMessageNotSent() {
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyStyle(ThreadStyle style) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Maps is initialized with the application context obtained from FacebookSdk before the
        // map is used.
        MapsInitializer.initialize(FacebookSdk.getApplicationContext());
        this.map = googleMap;
        // mItem is read at callback time, so a callback arriving after a rebind shows the newer
        // item's location.
        if (mItem != null) {
            setMapLocation(mItem);
        }
    }

    private void setMapLocation(LocationItem data) {
        // Sets zoom level 13 around the item's location, adds one marker there and selects the
        // normal map type, which undoes the NONE type set by recycle.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(data.getLocation(), 13));
        map.addMarker(new MarkerOptions().position(data.getLocation()));
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    public void initializeMapView() {
        if (mapView != null) {
            // Passing null gives the MapView no saved state to restore.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
        }
    }

    /**
     * When a map exists, it removes its markers and sets type NONE so no tiles are drawn. Before
     * the first ready callback it does nothing.
     */
    public void recycle() {
        if (map != null) {
            map.clear();
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
    }
}
