/*
 * Scales banner pages by their distance from the centre. The centred page (position 0) grows to
 * 1.2 times its size, and a page one slot away returns to normal size. Side pages are also shifted
 * a few pixels toward the centre.
 */
package com.welneza.jiankangyuan.utils;

import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;

public class ZoomInTransform extends ABaseTransformer
{
	private static final float MIN_SCALE = 1.0f;
	private static final float MAX_SCALE = 1.2f;
	@Override
	protected void onTransform(View page, float position)
	{
		if (position < -1)
		{
			//position < -1表示完全离开左侧的页面，恢复原始大小
			page.setScaleX(MIN_SCALE);
			page.setScaleY(MIN_SCALE);
		}
		else if (position <= 1)
		{
			//缩放插值公式：越靠近中间放大越多
			float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
			page.setScaleX(scaleFactor);
			if (position > 0)
			{
				//右侧页面向左偏移
				page.setTranslationX(-scaleFactor * 2);
			}
			else if (position < 0)
			{
				//左侧页面向右偏移
				page.setTranslationX(scaleFactor * 2);
			}
			page.setScaleY(scaleFactor);
		}
		else
		{
			//position > 1表示完全离开右侧的页面，恢复原始大小
			page.setScaleX(MIN_SCALE);
			page.setScaleY(MIN_SCALE);
		}
	}
}
