/*
 * Supplies the cards, the page count and the base elevation that ShadowTransformer uses while
 * paging.
 */
package com.welneza.jiankangyuan.utils.pager;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
