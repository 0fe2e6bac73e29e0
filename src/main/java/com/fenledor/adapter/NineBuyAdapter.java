package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.GoodsBean;
import com.bumptech.glide.Glide;
import com.fenledor.R;
import com.fenledor.utils.FontManager;

import java.util.List;

/**
 * 九选一商品列表：每行图片、标题、价格和购买按钮。
 */
public class NineBuyAdapter extends RecyclerView.Adapter<NineBuyAdapter.NineBuyHolder> {
    public List<GoodsBean> list;
    public Context context;
    public onclickItemShopListener onclickItemShopListener;

    public NineBuyAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NineBuyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NineBuyHolder(LayoutInflater.from(context).inflate(R.layout.item_nine_buy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NineBuyHolder holder, int position) {
        GoodsBean bean = list.get(position);
        Glide.with(context).load(bean.imgUrl).into(holder.iv_goods);
        holder.tv_title.setText(bean.goodsTitle);
        holder.tv_price.setText(context.getString(R.string.nine_buy_price, bean.goodsPrice));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickItemShopListener != null) {
                    onclickItemShopListener.goDetail(position);
                }
            }
        });
        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickItemShopListener != null) {
                    onclickItemShopListener.buy(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Does not notify; the caller must refresh the adapter after this.
     */
    public void setData(List<GoodsBean> list) {
        this.list = list;
    }

    public class NineBuyHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_goods;
        private final TextView tv_title;
        private final TextView tv_price;
        private final TextView tv_buy;

        public NineBuyHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);
            iv_goods = itemView.findViewById(R.id.iv_goods);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_buy = itemView.findViewById(R.id.tv_buy);
        }
    }

    public interface onclickItemShopListener {
        void buy(int position);

        void goDetail(int position);
    }

    public void setOnclickItemShopListener(onclickItemShopListener onclickItemShopListener) {
        this.onclickItemShopListener = onclickItemShopListener;
    }
}
