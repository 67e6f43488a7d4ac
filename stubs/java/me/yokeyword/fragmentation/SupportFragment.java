/* Stand-in for Fragmentation 1.x (not served by any registry here): a support Fragment that can
 * start fragments over itself (add + hide + back stack), pop them, host root/tab children and
 * take the back key. */
package me.yokeyword.fragmentation;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /** Returns false: the key goes on to the parent, then to the activity's stack. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Pushes toFragment over the current top of the stack that this fragment's top-level ancestor
     * lives in (same FragmentManager and container). The transaction runs when the main looper
     * next runs its queue.
     */
    public void start(ISupportFragment toFragment) {
        Fragment root = topLevel(this);
        FragmentManager fm = root.getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(root.getId(), (Fragment) toFragment, tag);
        Fragment current = topOf(fm, false);
        if (current != null) {
            ft.hide(current);
        }
        // No transition animation is set, so the new fragment appears at once; the library
        // animates the push with its default fragment animator.
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Pops the fragment last started on the top-level stack. */
    public void pop() {
        FragmentManager fm = topLevel(this).getFragmentManager();
        if (fm != null && _mActivity != null) {
            popOrDefer(_mActivity, fm);
        }
    }

    /** Adds a single child fragment into containerId of this fragment's view. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    /** Adds all children into containerId and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName() + "#" + i);
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Shows one child fragment and hides another (e.g. switching tabs). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show((Fragment) showFragment);
        // A null hideFragment hides nothing here, whereas the library then hides every other child
        // fragment.
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitNowAllowingStateLoss();
    }

    static Fragment topLevel(Fragment f) {
        while (f.getParentFragment() != null) {
            f = f.getParentFragment();
        }
        return f;
    }

    /** The last added, shown ISupportFragment of fm (optionally also with a true visible hint). */
    static Fragment topOf(FragmentManager fm, boolean needVisibleHint) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()
                    && (!needVisibleHint || f.getUserVisibleHint())) {
                return f;
            }
        }
        return null;
    }

    /** Offers the back key to the visible child chain first, then to f itself. */
    static boolean dispatchBack(Fragment f) {
        Fragment child = topOf(f.getChildFragmentManager(), true);
        if (child != null && dispatchBack(child)) {
            return true;
        }
        return ((ISupportFragment) f).onBackPressedSupport();
    }

    /** Pops fm's back stack; while the host is stopped (state saved) it waits for its resume. */
    static void popOrDefer(FragmentActivity host, final FragmentManager fm) {
        if (!fm.isStateSaved()) {
            fm.popBackStack();
            return;
        }
        host.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.getLifecycle().removeObserver(this);
                    fm.popBackStack();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
