/*
 * Binds shortcut entries on the personal page to cells through BaseQuickAdapter, writing each
 * entry's name and icon into the views of the given layout.
 */
package com.welneza.jiankangyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.home.data.MineFunctionBean;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.util.List;

/**
 * 个人界面的快捷功能模块adapter
 */

public class MineFunctionAdapter extends BaseQuickAdapter<MineFunctionBean, BaseViewHolder> {
    private Context mContext;
    public MineFunctionAdapter(Context context, int layoutResId, @Nullable List<MineFunctionBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFunctionBean item) {
        // A null name leaves the cell's current text in place.
        if(item.getName()!=null) helper.setText(R.id.tv_mine_function_name,item.getName());
        if(mContext!=null&&item.getImageUrl()!=null){
            // The icon number is unboxed with intValue and passed to the loader's int overload;
            // nothing loads when the context or the icon value is null.
            ImageLoader.getInstance(GlideApp.with(mContext)).defaultLoad(item.getImageUrl().intValue()).into((ImageView) helper.getView(R.id.iv_mine_function_icon));
        }
    }
}
