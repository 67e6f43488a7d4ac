/* Stand-in for Fragmentation 1.x (not served by any registry here): an AppCompatActivity that
 * loads a root fragment and routes the back key through its fragment stack. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds the root fragment into the container; it is never on the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    /**
     * The top fragment (and first its visible children) may consume the key; otherwise the top
     * started fragment is popped, and with only the root left onBackPressedSupport() runs.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment top = SupportFragment.topOf(fm, false);
        if (top != null && SupportFragment.dispatchBack(top)) {
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            SupportFragment.popOrDefer(this, fm);
        } else {
            onBackPressedSupport();
        }
    }

    /** Called when the back key reaches the root; finishes the activity. */
    public void onBackPressedSupport() {
        // Only finishes here, and onBackPressed pops the stack before calling it; the library's
        // version pops the fragment stack itself while it holds more than one entry.
        finish();
    }
}
