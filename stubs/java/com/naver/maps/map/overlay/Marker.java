/*
 * Stand-in for the Naver map SDK (not served by a registry): a marker with icon, position and
 * caption text. It draws nothing, so the setters for its looks keep nothing.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

public class Marker extends Overlay {

    private OverlayImage icon;

    private LatLng position;

    private String captionText = "";

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAlpha(float alpha) {
    }

    public void setIconPerspectiveEnabled(boolean enabled) {
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionTextSize(float captionTextSize) {
    }

    public void setCaptionAligns(Align... aligns) {
    }

    public void setCaptionColor(int color) {
    }

    public void setCaptionHaloColor(int color) {
    }
}
