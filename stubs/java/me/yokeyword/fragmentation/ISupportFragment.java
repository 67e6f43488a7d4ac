/* Stand-in for Fragmentation 1.x (not served by any registry here): the type of fragments that
 * SupportActivity and SupportFragment push, pop and hand the back key to. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Returns true when the fragment consumed the back key. */
    boolean onBackPressedSupport();
}
