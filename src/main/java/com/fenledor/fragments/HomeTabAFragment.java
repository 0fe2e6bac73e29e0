/*
 * Shows the home tab's feed. A banner, a goods list and a recommendation list come from three
 * separate network calls and are pushed into one HomeTabAAdapter behind a RecyclerView inside a
 * pull-to-refresh container. initViews, which relies on binding set by onCreateView, configures
 * the views, starts the three fetches and installs the scroll and refresh listeners. A pull-down
 * and a RefreshHomeEvent carrying 1 both go through doRefreshRequest. A scroll listener starts or
 * pauses the adapter's current video player when scrolling stops, depending on whether it is still
 * on screen.
 */
package com.fenledor.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.HomeBannerBean;
import com.base.dto.request.BkShopRequest;
import com.base.dto.request.HomeBannerRequest;
import com.base.dto.request.RecommendShopRequest;
import com.base.dto.response.GoodsListResponse;
import com.base.dto.response.HomeBannerResponse;
import com.base.fragments.BaseFragment;
import com.bean.entity.ProdBriefInfo;
import com.event.RefreshHomeEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.adapter.HomeTabAAdapter;
import com.fenledor.databinding.FragmentHomeTabABinding;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.ViewIsVisibileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabAFragment extends BaseFragment {

    private FragmentHomeTabABinding binding;
    private HomeTabAAdapter homeTabAAdapter;
    /**
     * Holds only the dy of the latest onScrolled call, not a running total. A fling that ends with
     * one small step leaves that small value behind.
     */
    private int lastScrollDy;
    /**
     * Seeded with a single empty ProdBriefInfo in initViews before the adapter is built. Fetched
     * data goes to the adapter's setters, not into this list.
     */
    private List<ProdBriefInfo> list = new ArrayList<>();
    private int firstVisible = -1;
    /**
     * Both list requests send these as pageNum and pageSize. With the defaults each request asks
     * for page 1 holding up to 20 goods, and nothing in this class changes page.
     */
    public int page =1;
    public int pageSize =20;

    /**
     * The Handler binds to the calling thread's looper. Both callers, the refresh listener and the
     * MAIN-mode event handler, run on the UI thread, so the delayed task does too. After 3000 ms
     * it starts the three requests and closes the refresh header straight away, so the header
     * stays open for the delay, not for the network round trips.
     */
    private void doRefreshRequest() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(binding.refreshlayout == null) {
                    return;
                }
                getBanner();
                getBkShop();
                getRecommendList();
                binding.refreshlayout.finishRefreshing();
            }
        }, 3000);
    }

    private void getBanner() {
        HomeBannerRequest homeRequest = new HomeBannerRequest();
        // All three requests read the page type from CacheManager, so the banner and both lists
        // are fetched for the same page type.
        homeRequest.pageType = CacheManager.me().getTypePage();
        OkHttpUtil.getHomeBanner(getActivity(), homeRequest, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // The callback may arrive after the fragment has left its activity. getActivity()
                // is then null and the response is dropped, just as it is while the activity is
                // finishing.
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Handling moves to the UI thread because it either updates the adapter or shows a
                // toast.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isSuccess) {
                            HomeBannerResponse homeBannerResponse = dto.getSuccessData(HomeBannerResponse.class);
                            List<HomeBannerBean> bannerConf = homeBannerResponse.bannerConfDTORsps;
                            // A null or empty banner list returns early, so the adapter keeps
                            // whatever banner it was last given.
                            if(bannerConf == null || bannerConf.size() == 0) {
                                return;
                            }
                            homeTabAAdapter.setBanner(bannerConf);
                        } else {
                            // On failure the server's return message is shown as a toast and the
                            // adapter is left untouched.
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    //绑定商品列表
    private void getBkShop() {
        BkShopRequest bkShopRequest = new BkShopRequest();
        bkShopRequest.pageNum = page;
        bkShopRequest.pageSize = pageSize;
        bkShopRequest.pageType = CacheManager.me().getTypePage();
        OkHttpUtil.getBkShopList(getActivity(), bkShopRequest, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isSuccess) {
                            GoodsListResponse bkShopResponse = dto.getSuccessData(GoodsListResponse.class);
                            homeTabAAdapter.setBkShopList(bkShopResponse.goodsList);
                        } else {
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    //我的推荐
    private void getRecommendList() {
        RecommendShopRequest recommendShopRequest = new RecommendShopRequest();
        recommendShopRequest.pageNum = page;
        recommendShopRequest.pageSize = pageSize;
        recommendShopRequest.pageType = CacheManager.me().getTypePage();
        OkHttpUtil.getRecommendShopList(getActivity(), recommendShopRequest, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isSuccess) {
                            GoodsListResponse recommendShopResponse = dto.getSuccessData(GoodsListResponse.class);
                            // Same flow as the goods list, but the result goes to the adapter's
                            // recommendation section through setRecommednShopList.
                            homeTabAAdapter.setRecommednShopList(recommendShopResponse.goodsList);
                        } else {
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    private void refreshData() {
        // Only pull-down refresh is wired, because initViews disables load-more.
        binding.refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }
        });
    }

    private void videoPlay() {
        binding.recycleriew.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops, so the player is not started and stopped on
                // every frame of a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The visibility check uses the last scroll delta recorded in lastScrollDy.
                    if (ViewIsVisibileUtil.getLocalVisibleRect(getActivity(), homeTabAAdapter.getVideoView(), lastScrollDy)) {
                        // The instanceof test also fails for null, so nothing happens when the
                        // adapter has no video view.
                        if (homeTabAAdapter.getVideoView() instanceof JzvdStd) {
                            JzvdStd videoView = (JzvdStd) homeTabAAdapter.getVideoView();
                            if (videoView != null) {
                                int state = videoView.state;
                                // start playback when the player is in its normal or completed state and the tab is visible
                                if ((state == Jzvd.STATE_NORMAL || state == Jzvd.STATE_AUTO_COMPLETE)&& getUserVisibleHint()) {
                                    // Clicking the player's own start button runs the same start
                                    // path as a user tap.
                                    videoView.startButton.performClick();
                                }
                            }
                        }
                    } else {
                        if (homeTabAAdapter.getVideoView() != null && homeTabAAdapter.getVideoView() instanceof JzvdStd) {
                            JzvdStd videoView = (JzvdStd) homeTabAAdapter.getVideoView();
                            // pause playback once the video scrolls out of view
                            if (videoView.state == Jzvd.STATE_PREPARED) {
                                videoView.startButton.performClick();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the content moves toward later items and negative when it
                // moves toward earlier ones.
                lastScrollDy = dy;
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The EventBus subscription opens before any view setup; onDestroy closes it.
        FontManager.resetFonts(this);
        EventBus.getDefault().register(this);

        binding.refreshlayout.setEnableLoadmore(false);
        binding.refreshlayout.setEnableRefresh(true);
        binding.refreshlayout.setFloatRefresh(false);
        SinaRefreshView headerView = new SinaRefreshView(binding.refreshlayout.getContext());
        binding.refreshlayout.setHeaderView(headerView);

        // The single empty item is already in the list the adapter receives, before any response
        // arrives.
        ProdBriefInfo prodBriefInfo = new ProdBriefInfo();
        list.add(prodBriefInfo);
        homeTabAAdapter = new HomeTabAAdapter(getActivity(), list);
        // Default item params become full width and content height, so rows created without params
        // span the list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleriew.setLayoutManager(layoutManager);
        binding.recycleriew.setAdapter(homeTabAAdapter);

        // The first fetch runs immediately, unlike the three-second delay on the refresh path.
        getBanner();
        getBkShop();
        getRecommendList();
        // The listeners are installed after the adapter is set, since the scroll callback reads
        // homeTabAAdapter.
        videoPlay();
        refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container still supplies its layout params.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab_a, container,
            false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(RefreshHomeEvent refresh) {
        // Only a refresh value of 1 triggers the delayed refetch; any other value is ignored. MAIN
        // mode delivers the event on the UI thread, where doRefreshRequest creates its Handler.
        if(refresh.getRefresh() == 1) {
            doRefreshRequest();
        }
    }
}
