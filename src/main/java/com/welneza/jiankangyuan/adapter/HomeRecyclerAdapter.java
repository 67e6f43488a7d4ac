/*
 * Binds home-page product entries to rows through BaseQuickAdapter's convert callback, writing the
 * name, the formatted involvement price and the first picture into views found by id in the given
 * layout.
 */
package com.welneza.jiankangyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页商品adapter
 */

public class HomeRecyclerAdapter extends BaseQuickAdapter<UIItemBean, BaseViewHolder> {
    private Context mContext;

    /**
     * The list is passed untyped to the base adapter, so its elements must be UIItemBean for
     * convert to receive them.
     */
    public HomeRecyclerAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        mContext = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, UIItemBean item) {
        helper.setText(R.id.item, item.getName());
        if (item.getInvolvementprice() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Formats with exactly two decimals and no currency sign, so 9.9 becomes "9.90"; a
            // null price leaves the text unchanged.
            String price = decimalFormat.format(item.getInvolvementprice());
            helper.setText(R.id.price, price + "");
        }
        // The image loads only when pic1 and its URL are both present; else the empty image shows.
        if (item.getPic1() != null && item.getPic1().getUrl() != null)
            ImageLoader.getInstance(GlideApp.with(mContext)).defaultLoad(item.getPic1().getUrl()).into((ImageView) helper.getView(R.id.imgview));
        else
            ImageLoader.getInstance(GlideApp.with(mContext)).defaultLoad((String) null).into((ImageView) helper.getView(R.id.imgview));

    }


}
