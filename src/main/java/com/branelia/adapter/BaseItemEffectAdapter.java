/*
 * Adds a click effect to each list row that a subclass builds in createItemView. getView wraps the
 * row in a RelativeLayout when it needs to, and in top-frame mode it places a GyTopFrameView
 * overlay over the tagged effect view. updateItemEffect then shows the overlay only on the
 * selected row, or, without a top frame, puts a gray filter on the selected row's effect view.
 * configureClickEffect sets the adapter-wide mode and wires the views. The mode and selection are
 * shared by all rows, and nothing happens while listView is null.
 */
package com.branelia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelia.util.ViewUtils;
import com.branelia.widget.GyTopFrameView;

public abstract class BaseItemEffectAdapter extends BaseAdapter {
	
	/**
	 * Host list; configureClickEffect and updateItemEffect both do nothing while it is null, and
	 * ItemClickListener forwards clicks to it.
	 */
	AdapterView listView;
    /**
     * Starts at INVALID_POSITION (-1), so no row matches until setSelectedPosition is called.
     */
    private int selectedPosition = AdapterView.INVALID_POSITION;
    /**
     * One flag for the whole adapter: the most recent configureClickEffect call decides the mode
     * for every row.
     */
    private boolean hasTopFrame;

    /**
     * Walks from child up toward anchor and adds offsets into params, so the overlay lines up with
     * child inside anchor. The anchor itself is never processed. Example: a wrap_content child
     * with LinearLayout margin 5, inside a parent with left padding 10 and fixed width 200, gives
     * leftMargin 5+10=15 and width 200-15-0=185.
     */
    private static void computeOverlayParams(View anchor, View child, RelativeLayout.LayoutParams params) {
        View parent = child;
        while (parent != null)
        {
            // The child's own padding is skipped because the overlay covers the child's outer
            // bounds.
            if (parent != child)
            {
                params.leftMargin += parent.getPaddingLeft();
                params.topMargin += parent.getPaddingTop();
            }
            if (parent.getLayoutParams() != null)
            {
                // Fills a still-negative (match/wrap) size from the first level with a fixed size,
                // minus the margins gathered so far. rightMargin and bottomMargin are never
                // increased here.
                if (params.width < 0 && parent.getLayoutParams().width > 0)
                {
                    params.width = parent.getLayoutParams().width - params.leftMargin - params.rightMargin;
                }
                if (params.height < 0 && parent.getLayoutParams().height > 0)
                {
                    params.height = parent.getLayoutParams().height - params.topMargin - params.bottomMargin;
                }
            }
            if (parent.getLayoutParams() != null && parent.getLayoutParams() instanceof RelativeLayout.LayoutParams)
            {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();

                params.leftMargin += layoutParams.leftMargin;
                params.topMargin += layoutParams.topMargin;

                // At the child level its own LayoutParams size overrides whatever the fixed-size
                // check above set.
                if (parent == child)
                {
                    params.width = layoutParams.width;
                    params.height = layoutParams.height;
                }
            }
            // Margins are added only for Relative and Linear LayoutParams; other LayoutParams
            // types add just padding.
            if (parent.getLayoutParams() != null && parent.getLayoutParams() instanceof LinearLayout.LayoutParams)
            {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();

                params.leftMargin += layoutParams.leftMargin;
                params.topMargin += layoutParams.topMargin;
                if (parent == child)
                {
                    params.width = layoutParams.width;
                    params.height = layoutParams.height;
                }
            }
            parent = (View) parent.getParent();
            if (parent == null || parent == anchor)
            {
                break;
            }
        }

    }
    /**
     * Only stores the value; rows change only when getView or updateItemEffect runs again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public abstract View createItemView(int  position, View convertView, ViewGroup parent);

	/**
	 * Uses the tags set in configureClickEffect and getView to find the effect views, so the row
	 * must already have been wired that way.
	 */
	public void updateItemEffect(int position, View view) {
		if (listView != null) {
			if (hasTopFrame) {
                View backView = view.findViewWithTag("item_clicked_effect_back");
				GyTopFrameView gyTopFrameView = (GyTopFrameView) view.findViewWithTag("item_top_frame");
                if (gyTopFrameView != null) {
					gyTopFrameView.setBackDrawable(backView);
					
					// The overlay is visible only on the selected row and invisible on the rest,
					// so recycled rows get reset.
					if (position == selectedPosition) {
                        gyTopFrameView.setVisibility(View.VISIBLE);
                    } else {
                        gyTopFrameView.setVisibility(View.INVISIBLE);
                    }
					// postInvalidate makes the overlay redraw after its back drawable or
					// visibility changes.
					gyTopFrameView.postInvalidate();
				}
			} else {
                View effectView = view.findViewWithTag("item_clicked_effect_back");
				if (effectView != null) {
					if (position == selectedPosition) {
						ViewUtils.setGrayFilter(effectView);
					} else {
						ViewUtils.clearGrayFilter(effectView);
					}
				}
			}
		}
	}

	/**
	 * Call it while building a row. It sets the adapter-wide mode even when listView or effectView
	 * is null.
	 */
	public void configureClickEffect(View itemView, int position, View effectView, boolean hasTopFrame) {
		this.hasTopFrame = hasTopFrame;

		if (effectView != null && listView != null) {

			if (hasTopFrame) {
				// In top-frame mode the tag is the only wiring; getView and updateItemEffect find
				// the view by it.
				effectView.setTag("item_clicked_effect_back");
			} else {
				effectView.setOnClickListener(new ItemClickListener(this, itemView, position));
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// hasTopFrame is read after this returns, so a configureClickEffect call made while
		// building the row already applies to it.
		View view = createItemView(position, convertView, parent);

		if (hasTopFrame) {
			// A row that is not a RelativeLayout is wrapped in a new one so the overlay can be
			// laid over it.
			final RelativeLayout frameParent = view instanceof RelativeLayout ? (RelativeLayout) view : new RelativeLayout(
					view.getContext());

			if (!(view instanceof RelativeLayout)) {
				frameParent.addView(view);
			}

			final View effectView = frameParent.findViewWithTag("item_clicked_effect_back");

			if (effectView != null) {
				GyTopFrameView gyTopFrameView = (GyTopFrameView) frameParent.findViewWithTag("item_top_frame");
				// The overlay is added only once per layout; a reused row keeps its existing one.
				if (gyTopFrameView == null) {
					gyTopFrameView = new GyTopFrameView(view.getContext());
	                gyTopFrameView.setTag("item_top_frame");
	                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	                computeOverlayParams(frameParent, effectView, params);		                
	                // It starts invisible; the updateItemEffect call below decides whether this
	                // row shows it.
	                gyTopFrameView.setVisibility(View.INVISIBLE);
	                frameParent.addView(gyTopFrameView, params);
				}
                
            }
            
            updateItemEffect(position, frameParent);

            return frameParent;
		} else {
			updateItemEffect(position, view);
		}

		return view;
	}
}
