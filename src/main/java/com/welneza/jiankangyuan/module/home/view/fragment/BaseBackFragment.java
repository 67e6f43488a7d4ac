package com.welneza.jiankangyuan.module.home.view.fragment;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Base of the pages opened over the tabs: a swipe-back fragment.
 */
public class BaseBackFragment extends SwipeBackFragment {
}
