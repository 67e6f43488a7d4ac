/*
 * Binds product entries to cards in a RecyclerView. onCreateViewHolder inflates the card layout
 * and caches its views in TestViewHolder, and onBindViewHolder fills the name, price, original
 * price, picture and sales line for one position. A click on the card goes to the TextListener set
 * by setListener, together with the clicked view and the bound position.
 */
package com.welneza.jiankangyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class CategoryRvAdapter extends RecyclerView.Adapter<CategoryRvAdapter.TestViewHolder> {
    private Context context;
    private List<ECItemBean> mData;
    /**
     * Null until setListener is called, and clicks are ignored while it is null.
     */
    private TextListener textListener; //自定义监听事件

    //自定义接口
    public interface TextListener {
        //自定义点击接口
        void onClick(View view, int position);
    }

    public CategoryRvAdapter(Context context, List<ECItemBean> data) {
        this.context = context;
        mData = data;
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, because RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item, parent, false);
        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TestViewHolder holder,final int position) {
        holder.tv_test.setText(mData.get(position).getName());
        holder.all_bg.setBackgroundResource(R.color.white);
        if (mData.get(position).getPrice() != null) {
            // The pattern always gives two decimals, so 12.5 becomes "¥ 12.50" and 3 becomes "¥
            // 3.00"; a null price leaves the text unchanged.
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            String price = "¥ " + decimalFormat.format(mData.get(position).getPrice());
            holder.price.setText(price);
        }
        // The original price is shown only when it is present and not zero; otherwise its view is
        // hidden, so a zero never shows as "¥ 0.00".
        if (mData.get(position).getOriginalprice() != null && mData.get(position).getOriginalprice().doubleValue() != 0) {
            holder.tv2_mine.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            String originalprice = "¥ " + decimalFormat.format(mData.get(position).getOriginalprice());
            holder.tv2_mine.setText(originalprice);
        } else {
            holder.tv2_mine.setVisibility(View.GONE);
        }
        if (mData.get(position).getPic1()!=null && mData.get(position).getPic1().getUrl()!=null) {
            ImageLoader.getInstance(GlideApp.with(context)).defaultLoad(mData.get(position).getPic1().getUrl()).into(holder.img);
        } else {
            // The (String) cast picks the loader's String overload for the null URL when pic1 or
            // its URL is missing.
            ImageLoader.getInstance(GlideApp.with(context)).defaultLoad((String) null).into(holder.img);
        }
        if ( mData.get(position).getServicerate()!=null) {
            // The sales text is set only when servicerate is present.
            holder.tv_mine_count.setText("销量: "+mData.get(position).getServicerate());
        }

        //点击事件
        holder.item.setOnClickListener(new View.OnClickListener() {

            // The listener is read when the click happens, not at bind time, so a listener set
            // after binding still receives clicks; the position passed is the one captured at
            // bind.
            @Override
            public void onClick(View v) {
                if (textListener != null) {
                    textListener.onClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces any earlier listener, and passing null turns click delivery off.
     */
    public void setListener(TextListener textListener) {
        this.textListener = textListener;
    }



    class TestViewHolder extends RecyclerView.ViewHolder {
        TextView tv_test;
        TextView price;
        TextView tv2_mine;
        ImageView img;
        View item;
        TextView tv_mine_count;
        View all_bg;

        TestViewHolder(View itemView) {
            super(itemView);
            tv_test = (TextView) itemView.findViewById(R.id.title_mine);
            tv_mine_count = (TextView) itemView.findViewById(R.id.tv_mine_count);
            price = (TextView) itemView.findViewById(R.id.tv1_mine);
            tv2_mine = (TextView) itemView.findViewById(R.id.tv2_mine);
            img = (ImageView) itemView.findViewById(R.id.img_mine);
            item = itemView.findViewById(R.id.cv_mine_itme);
            all_bg = itemView.findViewById(R.id.all_bg);
        }
    }
}
