/*
 * Sets the activity layout and puts MainFragment into fl_main as the root of the fragment stack,
 * from which all other pages are started.
 */
package com.welneza.jiankangyuan;

import android.os.Bundle;

import com.welneza.jiankangyuan.module.home.view.fragment.MainFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The launcher: hosts MainFragment, the tabs.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start; after recreation the fragment manager restores MainFragment
        // itself, and loading it again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_main, MainFragment.newInstance());
        }
    }
}
