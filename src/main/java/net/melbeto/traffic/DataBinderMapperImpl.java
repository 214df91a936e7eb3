/*
 * Turns an inflated layout's root view into its typed binding object, using three static tables. A
 * layout resource id is first mapped to a small index from 1 to 16. The root view's tag must then
 * equal "layout/<name>_0" for that layout, and only then is the matching binding class
 * constructed. The reverse direction turns such a tag back into the layout resource id. Binding
 * ids are turned into names through a one-entry table, and the mapper from
 * androidx.databinding.library.baseAdapters is reported as the single dependency. Layout ids not
 * in the first table give null rather than an exception.
 */
package net.melbeto.traffic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.melbeto.traffic.databinding.ActivityHighwayDetailBindingImpl;
import net.melbeto.traffic.databinding.ActivityHighwayMapBindingImpl;
import net.melbeto.traffic.databinding.ActivityMainBindingImpl;
import net.melbeto.traffic.databinding.ActivityOilDetailBindingImpl;
import net.melbeto.traffic.databinding.FragmentBookmarkBindingImpl;
import net.melbeto.traffic.databinding.FragmentDirectBindingImpl;
import net.melbeto.traffic.databinding.FragmentHighwayBindingImpl;
import net.melbeto.traffic.databinding.FragmentSearchBindingImpl;
import net.melbeto.traffic.databinding.HighwayItemListBindingImpl;
import net.melbeto.traffic.databinding.ItemListBookmarkBindingImpl;
import net.melbeto.traffic.databinding.ItemListHighwayDetailBindingImpl;
import net.melbeto.traffic.databinding.ItemListSearchBindingImpl;
import net.melbeto.traffic.databinding.ItemMapInfoBindingImpl;
import net.melbeto.traffic.databinding.VideoCctvViewBindingImpl;
import net.melbeto.traffic.databinding.VideoCctvViewMapBindingImpl;
import net.melbeto.traffic.databinding.VideoCctvViewMapFullscreenBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Does no work, because every table is static and filled in static initializers when the class
     * or its holder classes are first used.
     */
    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that is absent, so any layout outside the sixteen
        // registered ones skips the switch and ends at the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read. A registered layout whose root has no tag fails
            // with a RuntimeException before any tag comparison is made.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case needs an exact equals match with one tag string. For example,
            // R.layout.fragment_search maps to index 8, and the view's tag must be
            // "layout/fragment_search_0"; any other tag throws IllegalArgumentException with the
            // received value in the message.
            switch(localizedLayoutId) {
                // Index 1 is the first case. Indices start at 1 because 0 is what the lookup
                // returns for an unknown layout.
                case  LAYOUT_ACTIVITYHIGHWAYDETAIL: {
                    if ("layout/activity_highway_detail_0".equals(tag)) {
                        return new ActivityHighwayDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_highway_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHIGHWAYMAP: {
                    if ("layout/activity_highway_map_0".equals(tag)) {
                        return new ActivityHighwayMapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_highway_map is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOILDETAIL: {
                    if ("layout/activity_oil_detail_0".equals(tag)) {
                        return new ActivityOilDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_oil_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOOKMARK: {
                    if ("layout/fragment_bookmark_0".equals(tag)) {
                        return new FragmentBookmarkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIRECT: {
                    if ("layout/fragment_direct_0".equals(tag)) {
                        return new FragmentDirectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_direct is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHIGHWAY: {
                    if ("layout/fragment_highway_0".equals(tag)) {
                        return new FragmentHighwayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_highway is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case  LAYOUT_HIGHWAYITEMLIST: {
                    if ("layout/highway_item_list_0".equals(tag)) {
                        return new HighwayItemListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for highway_item_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTBOOKMARK: {
                    if ("layout/item_list_bookmark_0".equals(tag)) {
                        return new ItemListBookmarkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_bookmark is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTHIGHWAYDETAIL: {
                    if ("layout/item_list_highway_detail_0".equals(tag)) {
                        return new ItemListHighwayDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_highway_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTSEARCH: {
                    if ("layout/item_list_search_0".equals(tag)) {
                        return new ItemListSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAPINFO: {
                    if ("layout/item_map_info_0".equals(tag)) {
                        return new ItemMapInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_map_info is invalid. Received: " + tag);
                }
                // The three cctv layouts share a name prefix, but the comparison is exact. A view
                // tagged "layout/video_cctv_view_map_0" is rejected here and is accepted only
                // under index 15.
                case  LAYOUT_VIDEOCCTVVIEW: {
                    if ("layout/video_cctv_view_0".equals(tag)) {
                        return new VideoCctvViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_cctv_view is invalid. Received: " + tag);
                }
                // This case accepts only the map variant's tag. A view tagged for the fullscreen
                // variant throws here, even though the two names begin the same way.
                case  LAYOUT_VIDEOCCTVVIEWMAP: {
                    if ("layout/video_cctv_view_map_0".equals(tag)) {
                        return new VideoCctvViewMapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_cctv_view_map is invalid. Received: " + tag);
                }
                // This is the last registered index, 16, which matches the table's initial
                // capacity.
                case  LAYOUT_VIDEOCCTVVIEWMAPFULLSCREEN: {
                    if ("layout/video_cctv_view_map_fullscreen_0".equals(tag)) {
                        return new VideoCctvViewMapFullscreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_cctv_view_map_fullscreen is invalid. Received: " + tag);
                }
            }
        }
        // This point is reached only for layout ids that the lookup does not know; every
        // registered id either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup is done.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a registered layout, the only check is that the first view has a tag. Whether or not
        // the layout is registered, the method then returns null, because no case constructs a
        // binding from several root views.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, so it is treated the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/activity_main_0" gives R.layout.activity_main, while any string not
        // among the sixteen keys gives null, which becomes 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is present, mapped to "_all" to match BR._all. Any other id gives null from
        // SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list has exactly one element: the mapper for the binding library's base adapters.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The indices are only switch labels inside this class. They run from 1 to 16 with no gaps,
     * and 0 is kept free to mean "not registered".
     */
    private static final int LAYOUT_ACTIVITYHIGHWAYDETAIL = 1;

    private static final int LAYOUT_ACTIVITYHIGHWAYMAP = 2;

    private static final int LAYOUT_ACTIVITYMAIN = 3;

    private static final int LAYOUT_ACTIVITYOILDETAIL = 4;

    private static final int LAYOUT_FRAGMENTBOOKMARK = 5;

    private static final int LAYOUT_FRAGMENTDIRECT = 6;

    private static final int LAYOUT_FRAGMENTHIGHWAY = 7;

    private static final int LAYOUT_FRAGMENTSEARCH = 8;

    private static final int LAYOUT_HIGHWAYITEMLIST = 9;

    private static final int LAYOUT_ITEMLISTBOOKMARK = 10;

    private static final int LAYOUT_ITEMLISTHIGHWAYDETAIL = 11;

    private static final int LAYOUT_ITEMLISTSEARCH = 12;

    private static final int LAYOUT_ITEMMAPINFO = 13;

    private static final int LAYOUT_VIDEOCCTVVIEW = 14;

    private static final int LAYOUT_VIDEOCCTVVIEWMAP = 15;

    private static final int LAYOUT_VIDEOCCTVVIEWMAPFULLSCREEN = 16;

    /**
     * Maps each R.layout id to its index from 1 to 16. Both getDataBinder overloads read this
     * table, and the static block below fills it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

    static {
        // Each layout must appear here, in the switch with its tag, and in InnerLayoutIdLookup. If
        // it is missing from this table, getDataBinder silently returns null for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_highway_detail, LAYOUT_ACTIVITYHIGHWAYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_highway_map, LAYOUT_ACTIVITYHIGHWAYMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oil_detail, LAYOUT_ACTIVITYOILDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmark, LAYOUT_FRAGMENTBOOKMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_direct, LAYOUT_FRAGMENTDIRECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_highway, LAYOUT_FRAGMENTHIGHWAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.highway_item_list, LAYOUT_HIGHWAYITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_bookmark, LAYOUT_ITEMLISTBOOKMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_highway_detail, LAYOUT_ITEMLISTHIGHWAYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_search, LAYOUT_ITEMLISTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_info, LAYOUT_ITEMMAPINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_cctv_view, LAYOUT_VIDEOCCTVVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_cctv_view_map, LAYOUT_VIDEOCCTVVIEWMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_cctv_view_map_fullscreen, LAYOUT_VIDEOCCTVVIEWMAPFULLSCREEN);
    }

    /**
     * A static nested holder is initialised only on first access, so this table is built the first
     * time convertBrIdToString runs.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * This is the reverse of the switch's tag checks: each tag string maps to the layout id whose
     * case accepts it. The holder is initialised on the first getLayoutId call.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

        static {
            // The keys must equal, character for character, the strings compared in getDataBinder,
            // or a tag could resolve to a layout whose case then rejects it.
            sKeys.put("layout/activity_highway_detail_0", R.layout.activity_highway_detail);
            sKeys.put("layout/activity_highway_map_0", R.layout.activity_highway_map);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_oil_detail_0", R.layout.activity_oil_detail);
            sKeys.put("layout/fragment_bookmark_0", R.layout.fragment_bookmark);
            sKeys.put("layout/fragment_direct_0", R.layout.fragment_direct);
            sKeys.put("layout/fragment_highway_0", R.layout.fragment_highway);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/highway_item_list_0", R.layout.highway_item_list);
            sKeys.put("layout/item_list_bookmark_0", R.layout.item_list_bookmark);
            sKeys.put("layout/item_list_highway_detail_0", R.layout.item_list_highway_detail);
            sKeys.put("layout/item_list_search_0", R.layout.item_list_search);
            sKeys.put("layout/item_map_info_0", R.layout.item_map_info);
            sKeys.put("layout/video_cctv_view_0", R.layout.video_cctv_view);
            sKeys.put("layout/video_cctv_view_map_0", R.layout.video_cctv_view_map);
            sKeys.put("layout/video_cctv_view_map_fullscreen_0", R.layout.video_cctv_view_map_fullscreen);
        }
    }
}
