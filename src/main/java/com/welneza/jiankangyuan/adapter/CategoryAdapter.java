/*
 * Fills grid cells with module entries: getCount and getItem read the list given to the
 * constructor, and getView inflates a cell once, keeps its icon and name views in a ViewHolder set
 * as the view's tag, and reuses that holder when the grid hands the cell back. Each cell shows the
 * entry's name and its image, loaded through the shared ImageLoader with Glide.
 */
package com.welneza.jiankangyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.util.List;

/**
 * 分类主adapter
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount and getItem use it without a check; null entries are
     * allowed and are handled in getView.
     */
    private List<UISettingObjBean.CfgBean.RenderConfigBean.ModuleListBean> homeCategory;
    private LayoutInflater mInflater;

    public CategoryAdapter(Context context, List<UISettingObjBean.CfgBean.RenderConfigBean.ModuleListBean> homeCategory) {
        this.context = context;
        this.homeCategory = homeCategory;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return homeCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return homeCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its entry if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A new cell is inflated with no parent passed, and its holder is stored as the tag so
            // a later reuse skips the findViewById lookups.
            convertView = mInflater.inflate(R.layout.home_grid_ayout_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_mine_function_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_mine_function_name);
            convertView.setTag(holder);
        } else {
            // A reused cell already carries the holder set above, so this cast holds as long as
            // only this method sets the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // The name and the icon are each set only when the item and that field are present; else
        // they are cleared, so a recycled row keeps nothing of its last item.
        if (homeCategory.get(position) != null && homeCategory.get(position).getModuleName() != null) {
            holder.textView.setText(homeCategory.get(position).getModuleName());
        } else {
            holder.textView.setText("");
        }
        if (homeCategory.get(position) != null && homeCategory.get(position).getImg_moudleImageUrl() != null)
            ImageLoader.getInstance(GlideApp.with(context)).defaultLoad(homeCategory.get(position).getImg_moudleImageUrl())
                    .into(holder.img);
        else
            ImageLoader.getInstance(GlideApp.with(context)).defaultLoad((String) null).into(holder.img);
        return convertView;
    }

    //GridView itemView
    static class ViewHolder {
        public ImageView img;
        public TextView textView;
    }


}
