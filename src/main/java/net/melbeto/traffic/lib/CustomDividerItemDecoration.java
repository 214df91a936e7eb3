/*
 * Draws a divider drawable under each attached RecyclerView child, spanning the list's width
 * inside its left and right padding.
 */
package net.melbeto.traffic.lib;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.melbeto.traffic.R;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration
{
    private Drawable mDivider;

    public CustomDividerItemDecoration(Resources res)
    {
    	// The drawable is loaded once and reused for every row on every frame.
    	mDivider = res.getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++)
        {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            
            mDivider.draw(c);
        }
    }
}
