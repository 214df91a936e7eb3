/*
 * Stand-in for the Naver map SDK (not served by a registry): a window opened on a marker; open
 * asks the adapter for its content and puts the window on the marker's map.
 */
package com.naver.maps.map.overlay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class InfoWindow extends Overlay {

    public abstract static class Adapter {
        public abstract View getView(InfoWindow infoWindow);
    }

    public abstract static class DefaultViewAdapter extends Adapter {

        protected final Context context;

        public DefaultViewAdapter(Context context) {
            this.context = context;
        }

        protected abstract View getContentView(InfoWindow infoWindow);

        @Override
        public View getView(InfoWindow infoWindow) {
            return getContentView(infoWindow);
        }
    }

    public abstract static class DefaultTextAdapter extends DefaultViewAdapter {

        public DefaultTextAdapter(Context context) {
            super(context);
        }

        public abstract CharSequence getText(InfoWindow infoWindow);

        @Override
        protected View getContentView(InfoWindow infoWindow) {
            TextView textView = new TextView(context);
            textView.setText(getText(infoWindow));
            return textView;
        }
    }

    private Adapter adapter;

    private Marker marker;

    private View view;

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public Marker getMarker() {
        return marker;
    }

    /** The content the adapter gave when the window was last opened or invalidated. */
    public View getView() {
        return view;
    }

    public void open(Marker marker) {
        open(marker, Align.Top);
    }

    public void open(Marker marker, Align align) {
        this.marker = marker;
        view = adapter.getView(this);
        setMap(marker.getMap());
    }

    public void invalidate() {
        if (marker != null) {
            view = adapter.getView(this);
        }
    }

    public void close() {
        setMap(null);
        marker = null;
        view = null;
    }
}
