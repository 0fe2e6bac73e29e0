/*
 * Fills a home-tab row layout with two banner slots, two recommended-goods grids, a tab grid and a
 * video view, drawing content from lists that callers pass in. Every holder copies its widgets
 * into the adapter's fields, so the setters and the bind all work on the newest holder. Each
 * setter stores its list first and updates the widgets only when they exist, so a setter can run
 * before any row is created and the next bind replays it. Clicks on a banner or a goods item build
 * a URL and start WebViewActivity with title, data and status extras.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.HomeBannerBean;
import com.bean.entity.ProdBriefInfo;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.H5RequestUtils;
import com.widgets.ListJzvdStd;
import com.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-row adapter. Each new holder writes its widgets into the fields below, so they point at
 * the most recently created holder. Until one exists they are null, and the setters only store
 * their lists; the bind applies them.
 */
public class HomeTabAAdapter extends RecyclerView.Adapter<HomeTabAAdapter.HomeTabAHolder> {
    /**
     * One row is made per entry. The bind never reads the entries, so only the count matters.
     */
    public List<ProdBriefInfo> list;
    public Context context;
    private HomeTabAHolder holder;
    private RoundedImageView iv_banner_one, iv_banner_two;
    private RecyclerView rv_tab, rv_bk_recommend, rv_shop_recommend, rv_shop_recommend2;
    private ListJzvdStd jzvdStd;
    private LinearLayout ll_bk_recommend, ll_shop_recommend;
    private HomeTabARecommendAdapter homeTabARecommendAdapter, shopRecommendAdapter;
    /**
     * bkList and recommednList start empty, not null. Each setter replaces them with its argument,
     * null included, and the goods click handlers index them at click time.
     */
    private List<GoodsBean> bkList = new ArrayList<>();
    private List<GoodsBean> recommednList = new ArrayList<>();
    /**
     * Null until setBanner runs. The bind passes null on, and setBanner then hides both slots.
     */
    private List<HomeBannerBean> bannerList;

    /**
     * The caller's list is stored as is, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public HomeTabAAdapter(Context context, List<ProdBriefInfo> infoList) {
        this.context = context;
        this.list = infoList;
    }

    @NonNull
    @Override
    public HomeTabAHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call also points the widget fields at this new holder's views. With a null root,
        // the item root's layout_ attributes are not resolved against the RecyclerView.
        holder = new HomeTabAHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tab_a, null, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull HomeTabAHolder holder, int position) {
        // Runs on every bind. The stored banners and lists are applied again after the hiding, so a
        // reply that came before the row existed is shown too.
        rv_tab.setVisibility(View.GONE);
        iv_banner_two.setVisibility(View.GONE);
        jzvdStd.setVisibility(View.GONE);
        // The holder and position arguments are not read, because the setters act on the adapter's
        // fields, which belong to the newest holder. Nothing in this class shows rv_tab or the
        // video view again after the hiding above.
        setBanner(bannerList);
        setBkShopList(bkList);
        setRecommednShopList(recommednList);

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the newest holder's video view, or null before any holder exists. A caller that
     * shows it must do so after a bind, because each bind sets it to GONE.
     */
    public View getVideoView() {
        return jzvdStd;
    }

    /**
     * Returns null when recyclerView is null or no holder sits at that layout position. A holder
     * of another class there makes the cast throw ClassCastException.
     */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        HomeTabAHolder homeTabAHolder = (HomeTabAHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (homeTabAHolder == null)
            return null;
        return homeTabAHolder.getView(viewId);
    }

    public class HomeTabAHolder extends RecyclerView.ViewHolder {
        /**
         * View cache of this holder, keyed by view id.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public HomeTabAHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);
            // These assignments go to the outer adapter's fields, replacing any earlier holder's
            // widgets.
            iv_banner_one = itemView.findViewById(R.id.iv_banner_one);
            rv_tab = itemView.findViewById(R.id.rv_tab);
            ll_bk_recommend = itemView.findViewById(R.id.ll_bk_recommend);
            rv_bk_recommend = itemView.findViewById(R.id.rv_bk_recommend);

            iv_banner_two = itemView.findViewById(R.id.iv_banner_two);
            ll_shop_recommend = itemView.findViewById(R.id.ll_shop_recommend);
            rv_shop_recommend = itemView.findViewById(R.id.rv_shop_recommend);
            jzvdStd = itemView.findViewById(R.id.jzStd);
            rv_shop_recommend2 = itemView.findViewById(R.id.rv_shop_recommend2);

            // The tab grid has five columns. The three goods grids have two columns each and a
            // SpaceItemDecoration of 20, added once per holder because this constructor runs once
            // for each inflated row.
            GridLayoutManager tabGmanager = new GridLayoutManager(context, 5);
            rv_tab.setLayoutManager(tabGmanager);

            GridLayoutManager bkGmanager = new GridLayoutManager(context, 2);
            int bk_spacing = 20;//item间隔
            SpaceItemDecoration bk_decoration = new SpaceItemDecoration(bk_spacing);
            rv_bk_recommend.addItemDecoration(bk_decoration);
            rv_bk_recommend.setLayoutManager(bkGmanager);

            GridLayoutManager gmanager1 = new GridLayoutManager(context, 2);
            int shop_spacing = 20;//item间隔
            SpaceItemDecoration shop_decoration = new SpaceItemDecoration(shop_spacing);
            rv_shop_recommend.addItemDecoration(shop_decoration);
            rv_shop_recommend.setLayoutManager(gmanager1);

            GridLayoutManager gmanager2 = new GridLayoutManager(context, 2);
            int shop_spacing2 = 20;//item间隔
            SpaceItemDecoration shop2_decoration = new SpaceItemDecoration(shop_spacing2);
            rv_shop_recommend2.addItemDecoration(shop2_decoration);
            rv_shop_recommend2.setLayoutManager(gmanager2);

        }

        /**
         * A null lookup is stored and searched for again next time.
         */
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The cast is unchecked: the caller picks T, and a mismatch throws ClassCastException
            // where the result is assigned.
            return (T) view;
        }

    }

    /**
     * Shows at most two banners. Each entry's pageSite picks the slot: "A" is the first image, "B"
     * the second, and any other value changes nothing. Entries after index 1 are ignored, and
     * every entry used needs a non-null pageSite.
     */
    public void setBanner(List<HomeBannerBean> bannerList) {
        // The list is stored before any check, so input that cannot be drawn yet is still kept for
        // the next bind.
        this.bannerList = bannerList;
        // Only iv_banner_one is tested. iv_banner_two is assigned in the same holder constructor.
        if (iv_banner_one == null || bannerList == null || bannerList.size() == 0) {
            if (iv_banner_one != null) {
                iv_banner_one.setVisibility(View.GONE);
                iv_banner_two.setVisibility(View.GONE);
            }
            return;
        }
        // With exactly one entry, the matched slot is shown and the other hidden. An entry for
        // neither site leaves both slots as they were, and after a bind that means iv_banner_two
        // is GONE while iv_banner_one keeps its last visibility.
        if (iv_banner_one != null && bannerList.size() == 1) {
            if (bannerList.get(0).pageSite.equals("A")) {
                iv_banner_one.setVisibility(View.VISIBLE);
                iv_banner_two.setVisibility(View.GONE);
                Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_banner_one);

                // The listener reads the list passed to this call, not the field. A later
                // setBanner that fills this slot replaces the listener, and one that leaves the
                // slot alone keeps it.
                iv_banner_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click does nothing when the entry has no image URL or no open URL.
                        if (TextUtils.isEmpty(bannerList.get(0).bannerImgUrl) || TextUtils.isEmpty(bannerList.get(0).bannerOpenUrl)) {
                            return;
                        }
                        String url = bannerList.get(0).bannerOpenUrl;
                        // An open URL containing ? gets getH5Params2 appended, and one without ?
                        // is used unchanged.
                        if (url.contains("?")) {
                            url = url + H5RequestUtils.getH5Params2(context);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        // Because the append happens only when ? is already present, this test
                        // tells whether the open URL had a query. For example, an open URL ending
                        // in ?a=1 gets the params and status false, while one with no query stays
                        // unchanged with status true.
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        context.startActivity(intent);
                    }
                });
            } else if (bannerList.get(0).pageSite.equals("B")) {
                iv_banner_one.setVisibility(View.GONE);
                iv_banner_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_banner_two);
                // Slot B repeats slot A's click steps on iv_banner_two.
                iv_banner_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(bannerList.get(0).bannerImgUrl) || TextUtils.isEmpty(bannerList.get(0).bannerOpenUrl)) {
                            return;
                        }
                        String url = bannerList.get(0).bannerOpenUrl;
                        if (url.contains("?")) {
                            url = url + H5RequestUtils.getH5Params2(context);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        context.startActivity(intent);
                    }
                });
            }
        }
        // With two or more entries each slot is shown only when an entry fills it. If both entries
        // name the same site, entry 1 overwrites entry 0's image and click target in that slot.
        if (bannerList.size() >= 2) {
            // Both slots are hidden first, so a slot this list leaves empty does not keep an
            // earlier banner visible.
            iv_banner_one.setVisibility(View.GONE);
            iv_banner_two.setVisibility(View.GONE);

            // For example, entries [B, A] show both slots: entry 0 fills iv_banner_two and entry 1
            // fills iv_banner_one. Entries [A, C] show only the first slot.
            if (bannerList.get(0).pageSite.equals("A")) {
                iv_banner_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_banner_one);

                iv_banner_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(bannerList.get(0).bannerImgUrl) || TextUtils.isEmpty(bannerList.get(0).bannerOpenUrl)) {
                            return;
                        }
                        String url = bannerList.get(0).bannerOpenUrl;
                        if (url.contains("?")) {
                            url = url + H5RequestUtils.getH5Params2(context);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        context.startActivity(intent);
                    }
                });
            } else if (bannerList.get(0).pageSite.equals("B")) {
                iv_banner_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_banner_two);
                iv_banner_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(bannerList.get(0).bannerImgUrl) || TextUtils.isEmpty(bannerList.get(0).bannerOpenUrl)) {
                            return;
                        }
                        String url = bannerList.get(0).bannerOpenUrl;
                        if (url.contains("?")) {
                            url = url + H5RequestUtils.getH5Params2(context);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        context.startActivity(intent);
                    }
                });
            }
            if (bannerList.get(1).pageSite.equals("A")) {
                iv_banner_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerList.get(1).bannerImgUrl).into(iv_banner_one);

                iv_banner_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(bannerList.get(1).bannerImgUrl) || TextUtils.isEmpty(bannerList.get(1).bannerOpenUrl)) {
                            return;
                        }
                        String url = bannerList.get(1).bannerOpenUrl;
                        if (url.contains("?")) {
                            url = url + H5RequestUtils.getH5Params2(context);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        context.startActivity(intent);
                    }
                });
            } else if (bannerList.get(1).pageSite.equals("B")) {
                iv_banner_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerList.get(1).bannerImgUrl).into(iv_banner_two);
                iv_banner_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(bannerList.get(1).bannerImgUrl) || TextUtils.isEmpty(bannerList.get(1).bannerOpenUrl)) {
                            return;
                        }
                        String url = bannerList.get(1).bannerOpenUrl;
                        if (url.contains("?")) {
                            url = url + H5RequestUtils.getH5Params2(context);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Shows the first goods grid when the widgets exist and the list is non-empty, and hides its
     * container otherwise.
     */
    public void setBkShopList(List<GoodsBean> list) {
        this.bkList = list;
        // Null or empty input hides the block but leaves the inner adapter's old data in place
        // until a later non-empty call replaces it.
        if (rv_bk_recommend == null || list == null || list.size() == 0) {
            if (ll_bk_recommend != null) {
                ll_bk_recommend.setVisibility(View.GONE);
            }
            return;
        }
        ll_bk_recommend.setVisibility(View.VISIBLE);
        // The inner adapter is built once, on the first non-empty list after the grid exists.
        // After that it is reused through setData and notifyDataSetChanged, which rebinds its
        // items.
        if (homeTabARecommendAdapter == null) {
            homeTabARecommendAdapter = new HomeTabARecommendAdapter(context, list);
            rv_bk_recommend.setAdapter(homeTabARecommendAdapter);
        } else {
            homeTabARecommendAdapter.setData(list);
            homeTabARecommendAdapter.notifyDataSetChanged();
        }
        // The listener is set again on each call. It reads bkList when tapped; bkList holds the
        // same list the inner adapter shows, so the position picks the tapped item.
        homeTabARecommendAdapter.setOnClickShopListener(new HomeTabARecommendAdapter.onClickShopListener() {
            @Override
            public void goDetail(int position) {
                // Nothing opens unless CacheManager holds an H5 URL response with a non-empty
                // productDetailsUrl.
                if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                    // The URL is productDetailsUrl, then getH5Params, then &goodsId= and the item
                    // id. status is set to false in this handler.
                    String url = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(context) + "&goodsId=" + bkList.get(position).id;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("data", url);
                    intent.putExtra("status", false);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Follows the same steps as setBkShopList for the second goods grid, its container and
     * recommednList.
     */
    public void setRecommednShopList(List<GoodsBean> list) {
        this.recommednList = list;
        if (rv_shop_recommend == null || list == null || list.size() == 0) {
            if (ll_shop_recommend != null) {
                ll_shop_recommend.setVisibility(View.GONE);
            }
            return;
        }
        ll_shop_recommend.setVisibility(View.VISIBLE);
        if (shopRecommendAdapter == null) {
            shopRecommendAdapter = new HomeTabARecommendAdapter(context, list);
            rv_shop_recommend.setAdapter(shopRecommendAdapter);
        } else {
            shopRecommendAdapter.setData(list);
            shopRecommendAdapter.notifyDataSetChanged();
        }
        // This grid has its own listener, which indexes recommednList instead of bkList.
        shopRecommendAdapter.setOnClickShopListener(new HomeTabARecommendAdapter.onClickShopListener() {
            @Override
            public void goDetail(int position) {
                if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                    String url = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(context) + "&goodsId=" + recommednList.get(position).id;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("data", url);
                    intent.putExtra("status", false);
                    context.startActivity(intent);
                }
            }
        });
    }

}
