/*
 * Hosts the bookmark screen: inflates its layout through data binding and, on every resume, swaps
 * a new drag-sortable list fragment into the FrameLayoutDSLV container. Each new list fragment is
 * set up for drag-to-sort with removal off. It also gets the empty-message view, so it can show or
 * hide that message after loading rows.
 */
package net.melbeto.traffic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.melbeto.traffic.R;
import net.melbeto.traffic.databinding.FragmentBookmarkBinding;
import net.melbeto.traffic.lib.ConstCommon;

public class Bookmark extends Fragment implements ConstCommon {

    private View view;

    // data binding
    private FragmentBookmarkBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, container, false);

        view = binding.getRoot();

        return view;
    }

    /**
     * The child list fragment currently attached, kept so the next reset can remove it.
     */
    private Fragment mdslvFragment;

    public void setFragmentManagerReset() {
        if (mdslvFragment != null) {
            // commitAllowingStateLoss lets the swap run even after the fragment's state has been
            // saved instead of throwing.
            getChildFragmentManager().beginTransaction().remove(mdslvFragment).commitAllowingStateLoss();
        }

        try {
            mdslvFragment = getNewDslvFragment();

            // The old fragment's removal is queued before this add, so the container ends with
            // only the new list.
            getChildFragmentManager().beginTransaction().add(R.id.FrameLayoutDSLV, mdslvFragment, "dslvTag").commitAllowingStateLoss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Return a fragment with the default DragSortListView settings
     * for this app.
     */
    private Fragment getNewDslvFragment() {
        BookmarkDSLVClicks f = BookmarkDSLVClicks.newInstance(0, 0);
        // Settings are assigned before the add transaction, so they are in place when the fragment
        // builds its view and drag controller.
        f.removeMode = 1;
        f.removeEnabled = false;
        f.dragStartMode = 1;
        f.sortEnabled = true;
        f.dragEnabled = true;

        // 북마크가 없습니다.
        if (binding.TextViewBookmarkBlankText != null) {
            // Passing the view lets the list toggle the "no bookmarks" message itself.
            f.textViewBookmarkBlankText = binding.TextViewBookmarkBlankText;
        }

        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (view != null) {
            // Detaches the kept root view from its container once the fragment's view is
            // destroyed.
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(view);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on each resume reloads the list from the database, so bookmarks saved on
        // other screens appear on return.
        setFragmentManagerReset();
    }
}
