/*
 * Stand-in for the Naver map SDK (not served by a registry): something put on a map, with a tag
 * and a click listener that performClick calls.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.map.NaverMap;

public abstract class Overlay {

    public interface OnClickListener {
        boolean onClick(Overlay overlay);
    }

    private NaverMap map;

    private Object tag;

    private OnClickListener onClickListener;

    public void setMap(NaverMap map) {
        if (this.map != null) {
            this.map.removeOverlay(this);
        }
        this.map = map;
        if (map != null) {
            map.addOverlay(this);
        }
    }

    public NaverMap getMap() {
        return map;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public boolean performClick() {
        return onClickListener != null && onClickListener.onClick(this);
    }
}
