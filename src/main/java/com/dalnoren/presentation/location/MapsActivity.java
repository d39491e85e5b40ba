package com.dalnoren.presentation.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Lets the user pick a position on a map, starting at the user's own position when it is known.
 * Done returns the picked LatLng under the "position" extra.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String KEY_POSITION = "position";
    private static final String KEY_MAP_STATE = "map_state";
    private static final float ZOOM = 15;

    @BindView(R.id.map) MapView mapView;

    private GoogleMap map;
    private Marker marker;
    private LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            position = savedInstanceState.getParcelable(KEY_POSITION);
        }
        mapView.onCreate(savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_MAP_STATE));
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(this);
        map = googleMap;
        map.setOnMapClickListener(this::selectPosition);
        if (position != null) {
            selectPosition(position);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
        }
        MapsActivityPermissionsDispatcher.setMyPositionWithCheck(this);
    }

    /**
     * Shows the user's position on the map and, unless a position was already picked, picks the
     * last known one.
     */
    @SuppressLint("MissingPermission")
    void setMyPosition() {
        map.setMyLocationEnabled(true);
        Location location = getLastKnownLocation();
        if (location != null && position == null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            selectPosition(latLng);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
        }
    }

    void locationDenied() {
        showToast(R.string.error_no_location);
    }

    /**
     * The newest last known fix of the enabled providers, or null.
     */
    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best;
    }

    private void selectPosition(LatLng latLng) {
        position = latLng;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
    }

    @OnClick(R.id.done)
    void onDoneClicked() {
        if (position == null) {
            showToast(R.string.error_no_location);
        } else {
            Intent data = new Intent();
            data.putExtra(KEY_POSITION, position);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MapsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle mapState = new Bundle();
        mapView.onSaveInstanceState(mapState);
        outState.putBundle(KEY_MAP_STATE, mapState);
        outState.putParcelable(KEY_POSITION, position);
    }
}
