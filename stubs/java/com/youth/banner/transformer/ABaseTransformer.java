/* Stand-in for youth Banner 1.x (not served by any registry here): a page transformer that hands
 * each page and its position to onTransform. */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    public ABaseTransformer() {
    }

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        // Only onTransform runs; the library first resets the page's translation, scale, rotation
        // and alpha before calling it.
        onTransform(page, position);
    }
}
