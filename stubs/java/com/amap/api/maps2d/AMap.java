// Stand-in for the AMap 2D map controller (com.amap.api.maps2d.AMap). It keeps the camera and
// tells its listeners like the real map: once loaded, camera moves (the camera is set
// at once, listeners hear it on the main looper, a move that comes before they heard the last one
// replaces it), and the location layer activates its LocationSource. It draws nothing.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.StandInLocation;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

public final class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(
            new LatLng(StandInLocation.latitude(), StandInLocation.longitude()), 10f);
    private boolean loaded;
    private boolean cameraEventPending;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    private final Runnable cameraEvent = new Runnable() {
        @Override
        public void run() {
            cameraEventPending = false;
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    };

    /** The location layer's listener: the stand-in draws no location dot. */
    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    /** Called by the MapView once it is created: the map counts as loaded on the next loop turn. */
    void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
                if (cameraEventPending) {
                    handler.post(cameraEvent);
                }
            }
        });
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        setMyLocationEnabled(false);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        camera = new CameraPosition(update.target, zoom);
        if (!cameraEventPending) {
            cameraEventPending = true;
            if (loaded) {
                handler.post(cameraEvent);
            }
        }
    }

    /** The stand-in has no animation: the camera is where it goes at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The marker is not drawn: the stand-in map only hands it back. */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    /** Removes the markers and overlays; the stand-in map has none drawn. */
    public void clear() {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Info windows are never shown on the stand-in map, so they are never clicked. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }
}
