/* Stand-in for Fragmentation-SwipeBack 1.x (not served by any registry here): a SupportFragment
 * whose content view is held in a wrapping layout; the edge-swipe gesture itself is not done. */
package me.yokeyword.fragmentation_swipeback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    /** Returns a layout filling its parent that holds view; return it from onCreateView. */
    protected View attachToSwipeBack(View view) {
        FrameLayout layout = new FrameLayout(view.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
