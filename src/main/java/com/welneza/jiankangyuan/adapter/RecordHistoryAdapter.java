/*
 * Binds record history entries to rows through BaseQuickAdapter's convert callback, putting each
 * entry's date and detail text into two text views of the given layout.
 */
package com.welneza.jiankangyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.record.data.RecordHistoryBean;

import java.util.List;

/**
 * 记录历史adapter
 * <p>
 * 使用RecyclerView，高阶数据结构，方便数据管理
 * 一个Recycler页面需要一个adapter和一个数据结构bean。
 */
public class RecordHistoryAdapter extends BaseQuickAdapter<RecordHistoryBean, BaseViewHolder> {

    /**
     * 也是继承BaseQuickAdapter
     *
     * @param layoutResId 负责关联数据和UI的布局
     * @param data        需要展示的数据
     */
    public RecordHistoryAdapter(int layoutResId, @Nullable List<RecordHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordHistoryBean item) {
        // A null date or detail is turned into an empty string, so a recycled row never keeps the
        // text of the entry it showed before.
        String date = item.getDate();
        if (date == null) date = "";
        helper.setText(R.id.tv_record_history_time, date);
        String details = item.getDetail();
        if (details == null) details = "";
        helper.setText(R.id.tv_record_history_details, details);
    }
}
