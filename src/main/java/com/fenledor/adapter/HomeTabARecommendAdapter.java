/*
 * Binds goods entries into grid cells, each showing an image, a title and a price string padded to
 * two decimals before it goes to TextViewUtils.changTVsize. A tap goes to the listener, if one is
 * set, with the bound position, and the parent adapter turns that into a detail page. setData only
 * swaps the list, so callers must notify the adapter themselves.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.GoodsBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenledor.R;
import com.fenledor.utils.FontManager;
import com.utils.TextViewUtils;

import java.util.List;

public class HomeTabARecommendAdapter extends RecyclerView.Adapter<HomeTabARecommendAdapter.RecommendHolder> {
    public List<GoodsBean> list;
    public Context context;
    /**
     * Null until setOnClickShopListener is called. Taps are ignored while it is null.
     */
    public onClickShopListener onClickShopListener;

    public HomeTabARecommendAdapter(Context context, List<GoodsBean> infoList) {
        this.context = context;
        this.list = infoList;
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated against parent without attaching, so its layout params come from
        // the grid.
        return new RecommendHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        // Each entry needs a non-null goodsPrice, because the price steps call contains on it.
        Glide.with(context).load(list.get(position).imgUrl).into(holder.iv_recommend);
        holder.tv_name.setText(list.get(position).goodsTitle);
        String money = list.get(position).goodsPrice;
        int dotIndex;
        int priceLength;
        // Pads to two decimals: "12" becomes "12.00", "12.5" becomes "12.50", and "12.345" is
        // kept. dotIndex is the index of the dot and priceLength the full length. For "12.50" that is 2
        // and 5, bounding the part handed to changTVsize with factor 0.6.
        if (money.contains(".")) {
            String[] split = money.split("\\.");
            if (split[1].length() == 1) {
                // The padded string is rebuilt from goodsPrice and split again, so split matches
                // money. For example, "3.5" gives "3.50" with dotIndex 1 and priceLength 4.
                money = list.get(position).goodsPrice + "0";
                split = money.split("\\.");
            }
            dotIndex = split[0].length();
            priceLength = money.length();
        } else {
            money = list.get(position).goodsPrice + ".00";
            String[] split = money.split("\\.");
            dotIndex = split[0].length();
            priceLength = money.length();
        }
        holder.tv_price.setText(TextViewUtils.changTVsize(money, dotIndex, priceLength, 0.6f));

        // The click keeps this bind's position. setData followed by notifyDataSetChanged rebinds
        // every item, so the positions follow the new list.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickShopListener != null) {
                    onClickShopListener.goDetail(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Does not notify. The caller must call notifyDataSetChanged, as HomeTabAAdapter does, or the
     * visible cells keep the old data.
     */
    public void setData(List<GoodsBean> list) {
        this.list = list;
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView iv_recommend;
        private final TextView tv_name;
        private final TextView tv_price;
        private final LinearLayout ll_root;


        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);
            iv_recommend = itemView.findViewById(R.id.iv_recommend);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

    public interface onClickShopListener {
        void goDetail(int position);
    }

    public void setOnClickShopListener(onClickShopListener onClickShopListener) {
        this.onClickShopListener = onClickShopListener;
    }
}
