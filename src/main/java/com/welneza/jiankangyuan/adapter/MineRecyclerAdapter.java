/*
 * Binds product entries to cards through BaseQuickAdapter. convert first sets each card's margins
 * according to whether its position is odd or even, then fills the name, price, original price,
 * carousel picture and sales count.
 */
package com.welneza.jiankangyuan.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class MineRecyclerAdapter extends BaseQuickAdapter<ECItemBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Pixel sizes of the base2dp and base4dp dimensions, read once in the constructor, which
     * therefore needs a non-null context.
     */
    private final int px2dp;
    private final int px4dp;

    public MineRecyclerAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        mContext = context;
        px2dp = mContext.getResources().getDimensionPixelSize(R.dimen.base2dp);
        px4dp = mContext.getResources().getDimensionPixelSize(R.dimen.base4dp);

    }

    @Override
    protected void convert(BaseViewHolder helper, ECItemBean item) {
        int position = helper.getPosition();
        CardView v = (CardView) helper.getView(R.id.cv_mine_itme);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        // The low bit picks the side that gets the wider margin: position 3 is odd and gets 4dp on
        // the left, and position 4 is even and gets 4dp on the right; top and bottom are 2dp in
        // both cases.
        if ((position & 0x00000001) != 0) {
            //奇数
            mLayoutParams.setMargins(px4dp, px2dp, px2dp, px2dp);
            v.setLayoutParams(mLayoutParams);
        } else {
            //偶数
            mLayoutParams.setMargins(px2dp, px2dp, px4dp, px2dp);
            v.setLayoutParams(mLayoutParams);
        }

        helper.setText(R.id.title_mine, item.getName());
        if (item.getPrice() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String price = "¥ " + decimalFormat.format(item.getPrice());
            helper.setText(R.id.tv1_mine, price);
        }
        if (item.getOriginalprice() != null && item.getOriginalprice().doubleValue() != 0) {
            // setGone with true makes the view visible and with false hides it, so the original
            // price shows only when it is present and not zero.
            helper.setGone(R.id.tv2_mine,true);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String originalprice = "¥ " + decimalFormat.format(item.getOriginalprice());
            helper.setText(R.id.tv2_mine, originalprice);
        } else {
            helper.setGone(R.id.tv2_mine,false);
        }
        // The picture comes from rotationpic1, not pic1; when it is missing, a null String URL is
        // loaded.
        if (item.getRotationpic1() != null && item.getRotationpic1().getUrl() != null) {
            ImageLoader.getInstance(GlideApp.with(mContext)).defaultLoad(item.getRotationpic1().getUrl()).into((ImageView) helper.getView(R.id.img_mine));
        } else {
            ImageLoader.getInstance(GlideApp.with(mContext)).defaultLoad((String) null).into((ImageView) helper.getView(R.id.img_mine));
        }
        if (item.getServicerate() != null) {
            helper.setText(R.id.tv_mine_count, "销量: "+item.getServicerate());
        }
    }
}
