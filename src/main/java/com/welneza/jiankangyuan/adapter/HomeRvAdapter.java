/*
 * Binds home-page products to cards in a RecyclerView. onCreateViewHolder inflates the card and
 * caches its views in TestViewHolder, and onBindViewHolder fills up to five tag labels, the name,
 * the price and the first picture. Card clicks go to the TextListener set by setListener, together
 * with the bound position.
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
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;

import java.text.DecimalFormat;
import java.util.List;

public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.TestViewHolder> {
    private Context context;
    private List<UIItemBean> mData;
    /**
     * Null until setListener is called, and clicks do nothing while it is null.
     */
    private TextListener textListener; //自定义监听事件

    //自定义接口
    public interface TextListener {
        //自定义点击接口
        void onClick(View view, int position);
    }

    public HomeRvAdapter(Context context, List<UIItemBean> data) {
        this.context = context;
        mData = data;
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_home_item, parent, false);
        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TestViewHolder holder,final int position) {
        // The tag labels are shown only when the item and its tag list are both present.
        if (mData.get(position) != null&&mData.get(position).getTag()!=null) {
            //tag1
            if (mData.get(position).getTag().size() > 0 && mData.get(position).getTag().get(0) != null) {
                // Each of the five slots shows the tag at its index only when the list is long
                // enough and that entry is non-null; a tag list [A, null, C] shows tv1 = A and tv3
                // = C and hides tv2, tv4 and tv5.
                holder.tv1.setVisibility(View.VISIBLE);
                // toString is applied to the entry, so any element type in the tag list is shown
                // in its string form.
                holder.tv1.setText(mData.get(position).getTag().get(0).toString());
            } else {
                holder.tv1.setVisibility(View.GONE);
            }

            //tag2
            if (mData.get(position).getTag().size() > 1&& mData.get(position).getTag().get(1) != null) {
                holder.tv2.setVisibility(View.VISIBLE);
                holder.tv2.setText(mData.get(position).getTag().get(1).toString());
            } else {
                holder.tv2.setVisibility(View.GONE);
            }

            //tag3
            if (mData.get(position).getTag().size() >2&& mData.get(position).getTag().get(2) != null) {
                holder.tv3.setVisibility(View.VISIBLE);
                holder.tv3.setText(mData.get(position).getTag().get(2).toString());
            } else {
                holder.tv3.setVisibility(View.GONE);
            }
            //tag4
            if (mData.get(position).getTag().size() >3&& mData.get(position).getTag().get(3) != null) {
                holder.tv4.setVisibility(View.VISIBLE);
                holder.tv4.setText(mData.get(position).getTag().get(3).toString());
            } else {
                holder.tv4.setVisibility(View.GONE);
            }
            //tag5
            if (mData.get(position).getTag().size() >4&& mData.get(position).getTag().get(4) != null) {
                // Only indexes 0 to 4 are ever shown, so a sixth tag or any later one is never
                // displayed.
                holder.tv5.setVisibility(View.VISIBLE);
                holder.tv5.setText(mData.get(position).getTag().get(4).toString());
            } else {
                holder.tv5.setVisibility(View.GONE);
            }
        } else {
            // Hiding all five here keeps a recycled card from showing the tags of the item it held
            // before.
            holder.tv1.setVisibility(View.GONE);
            holder.tv2.setVisibility(View.GONE);
            holder.tv3.setVisibility(View.GONE);
            holder.tv4.setVisibility(View.GONE);
            holder.tv5.setVisibility(View.GONE);
        }
        holder.tv_test.setText(mData.get(position).getName());
        if (mData.get(position).getInvolvementprice() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // The price is formatted with two decimals and prefixed with the ¥ sign, so 19.9 shows
            // as "¥ 19.90".
            String price = decimalFormat.format(mData.get(position).getInvolvementprice());
            holder.price.setText("¥ " + price);
        }
        if (mData.get(position).getPic1() != null && mData.get(position).getPic1().getUrl() != null) {
            ImageLoader.getInstance(GlideApp.with(context)).defaultLoad(mData.get(position).getPic1().getUrl()).into(holder.img);
        } else {
            // The (String) cast selects the loader's String overload when pic1 or its URL is
            // missing.
            ImageLoader.getInstance(GlideApp.with(context)).defaultLoad((String) null).into(holder.img);
        }
        //点击事件
        holder.item.setOnClickListener(new View.OnClickListener() {

            // The listener is read at click time, so a listener set after binding still gets the
            // click; the position passed is the one this card was bound with.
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
        // mData must not be null, because the count is read straight from it.
        return mData.size();
    }

    public void setListener(TextListener textListener) {
        // Replaces any earlier listener, and passing null turns clicks off.
        this.textListener = textListener;
    }

    /**
     * Holds the card's views, looked up once for each inflated card so that later binds avoid
     * repeated findViewById calls.
     */
    class TestViewHolder extends RecyclerView.ViewHolder {
        TextView tv_test;
        TextView price;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        ImageView img;
        View item;
        FlowLayout mFlowLayout;

        TestViewHolder(View itemView) {
            super(itemView);
            tv_test = (TextView) itemView.findViewById(R.id.content_item);
            price = (TextView) itemView.findViewById(R.id.price);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            mFlowLayout = (FlowLayout) itemView.findViewById(R.id.flow);
            img = (ImageView) itemView.findViewById(R.id.img);
            item = itemView.findViewById(R.id.item);
        }
    }
}
