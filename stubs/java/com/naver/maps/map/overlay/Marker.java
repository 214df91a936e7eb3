/*
 * Stand-in for the Naver map SDK (not served by a registry): a marker with icon, position, alpha
 * and caption.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

public class Marker extends Overlay {

    private OverlayImage icon;

    private LatLng position;

    private float alpha = 1f;

    private boolean iconPerspectiveEnabled;

    private String captionText = "";

    private float captionTextSize;

    private Align[] captionAligns = {Align.Bottom};

    private int captionColor;

    private int captionHaloColor;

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
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setIconPerspectiveEnabled(boolean enabled) {
        iconPerspectiveEnabled = enabled;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionTextSize(float captionTextSize) {
        this.captionTextSize = captionTextSize;
    }

    public void setCaptionAligns(Align... aligns) {
        captionAligns = aligns;
    }

    public void setCaptionColor(int color) {
        captionColor = color;
    }

    public void setCaptionHaloColor(int color) {
        captionHaloColor = color;
    }
}
