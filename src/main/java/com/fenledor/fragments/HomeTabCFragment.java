/*
 * Shows a paged, pull-to-refresh list of goods fetched with goodsType "2", along with a rule popup
 * and a button that appears only when a logged-in user's server check allows it. initViews wires
 * up the list and the refresh listener, then loads page 1 and runs the button check. Pull gestures
 * wait three seconds before changing pageNum and requesting again. Each list reply is applied on
 * the UI thread only if pageNum still equals the page it asked for, so gestures and replies both
 * depend on pageNum. The last IsShowTab reply is kept in response and supplies the order number
 * that the button sends.
 */
package com.fenledor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.RuleBean;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.request.PrivilegeRequest;
import com.base.dto.request.ShopListRequest;
import com.base.dto.response.IsShowTabResponse;
import com.base.dto.response.NineBuyResponse;
import com.base.dto.response.PrivelegeResponse;
import com.base.fragments.BaseFragment;
import com.event.RefreshLoginStatusEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.pop.RulePoppupwindow;
import com.fenledor.adapter.NineBuyAdapter;
import com.fenledor.databinding.FragmnetNineBuyBinding;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.H5RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabCFragment extends BaseFragment {

    /**
     * Set in onCreateView; every other method reaches the views through it.
     */
    FragmnetNineBuyBinding binding;
    /**
     * One-based page the list is on. Load-more raises it, refresh resets it to 1, a failed later
     * page lowers it back, and getShopList checks replies against it.
     */
    public int pageNum = 1;
    /**
     * Size of each page request, and also the threshold that keeps load-more enabled.
     */
    public int pageSize = 20;
    /**
     * Rule data from the latest successful page reply.
     */
    public RuleBean ruleBean;
    private NineBuyAdapter nineAdapter;
    /**
     * This same list object is handed to the adapter. Page 1 replaces it with the reply's list,
     * later pages append to it, and item clicks index into it by adapter position.
     */
    List<GoodsBean> nineList = new ArrayList<>();
    /**
     * Last successful IsShowTab reply, kept so the tvGet click can read its orderNo; it is null
     * until one arrives.
     */
    private IsShowTabResponse response;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FontManager.resetFonts(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before getShopList, because the reply handler calls nineAdapter and needs it to
        // exist.
        initRecyclerview();
        refreshData();
        getShopList();
        getIsShowTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragmnet_nine_buy, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so login events stop reaching this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginStatus(RefreshLoginStatusEvent event) {
        // Only status 1 triggers a recheck; other values are ignored.
        if (event.refreshStatus == 1) {
            getIsShowTab();
        }
    }

    /**
     * Requests page pageNum of pageSize items. The reply is dropped if the activity is gone or
     * finishing, or if pageNum has moved on since the request; otherwise it is applied on the UI
     * thread.
     */
    private void getShopList() {
        ShopListRequest request = new ShopListRequest();
        request.goodsType = "2";
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.pageType = CacheManager.me().getTypePage();

        OkHttpUtil.getNineShopList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback captures request, so request.pageNum is the page that was
                        // asked for. Example: the user pulls to refresh while a page-2 request is
                        // in flight, so pageNum goes back to 1. The page-2 reply then arrives with
                        // request.pageNum 2 and is dropped instead of being appended to the fresh
                        // list.
                        if (request.pageNum != pageNum) {
                            return;
                        }
                        if (isSuccess) {
                            NineBuyResponse successData = dto.getSuccessData(NineBuyResponse.class);
                            ruleBean = successData.baseRule9yDtoRsp;
                            // Page 1 replaces the whole list, which also discards what earlier
                            // pages added.
                            if (pageNum == 1) {
                                nineList = successData.goodsList;
                                nineAdapter.setData(nineList);
                                nineAdapter.notifyDataSetChanged();
                            } else {
                                nineList.addAll(successData.goodsList);
                                nineAdapter.setData(nineList);
                                nineAdapter.notifyDataSetChanged();
                            }
                            // With pageSize 20, a total of 20 or more keeps load-more on, while a
                            // total of 12 turns it off.
                            if (successData.total >= pageSize) {
                                binding.refreshlayout.setEnableLoadmore(true);
                            } else {
                                binding.refreshlayout.setEnableLoadmore(false);
                            }
                        } else {
                            // A failed reply shows the server message. The list stays as it was,
                            // and a failed later page is asked for again on the next load-more.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    private void getIsShowTab() {
        // Users who are not logged in skip the request, so tvGet keeps whatever visibility it had.
        if (CacheManager.me().isNotLogin()) {
            return;
        }
        IsShowTabRequest showTabRequest = new IsShowTabRequest();
        OkHttpUtil.isShowTab(getActivity(), showTabRequest, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            response = dto.getSuccessData(IsShowTabResponse.class);
                            // Only the exact string "1" shows the button; a null reply, a null
                            // isShow or any other value hides it. A failed request leaves the
                            // visibility unchanged.
                            if (response != null && response.isShow != null && response.isShow.equals("1")) {
                                binding.tvGet.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvGet.setVisibility(View.GONE);

                            }
                        }
                    }
                });
            }
        });

    }

    private void initRecyclerview() {
        binding.refreshlayout.setEnableLoadmore(true);
        binding.refreshlayout.setEnableRefresh(true);
        binding.refreshlayout.setFloatRefresh(false);
        binding.refreshlayout.setHeaderView(new SinaRefreshView(binding.refreshlayout.getContext()));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleriew.setLayoutManager(manager);
        // The adapter receives nineList, the same object that the reply handler later passes back
        // through setData.
        nineAdapter = new NineBuyAdapter(getActivity(), nineList);
        binding.recycleriew.setAdapter(nineAdapter);
        nineAdapter.setOnclickItemShopListener(new NineBuyAdapter.onclickItemShopListener() {
            @Override
            public void buy(int position) {
                // Without a cached detail base URL, the tap does nothing.
                if (CacheManager.me().getH5UrlResponse() == null) {
                    return;
                }
                if (TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                    return;
                }
                // The page URL is base + shared H5 params + "&goodsId=" + item id, so base U,
                // params P and id 42 give U + P + &goodsId=42. The position indexes nineList, the
                // list last passed to the adapter.
                String data = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(getActivity()) + "&goodsId=" + nineList.get(position).id;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("data", data);
                intent.putExtra("status", false);
                getActivity().startActivity(intent);
            }

            @Override
            public void goDetail(int position) {
                // goDetail builds and opens exactly the same page as buy.
                if (CacheManager.me().getH5UrlResponse() == null) {
                    return;
                }
                if (TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                    return;
                }
                String data = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(getActivity()) + "&goodsId=" + nineList.get(position).id;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("data", data);
                intent.putExtra("status", false);
                getActivity().startActivity(intent);
            }
        });
        binding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulePoppupwindow rulePoppupwindow = new RulePoppupwindow(getActivity());
                // The popup is centred over the activity's whole window.
                rulePoppupwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        binding.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number comes from the last IsShowTab reply; without one, the tap does
                // nothing.
                if (response == null || response.orderNo == null || TextUtils.isEmpty(response.orderNo)) {
                    return;
                }
                PrivilegeRequest privilegeRequest = new PrivilegeRequest();
                privilegeRequest.orderId = response.orderNo;
                OkHttpUtil.privilegeStatus(getActivity(), privilegeRequest, new DtoCallback() {
                    @Override
                    public void onResponse(boolean isSuccess, DtoSerializable dto) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A failed request or an empty redirectUrl ends silently, with no message
                        // shown.
                        if (isSuccess) {
                            PrivelegeResponse privelegeResponse = dto.getSuccessData(PrivelegeResponse.class);
                            if (privelegeResponse != null) {
                                if (privelegeResponse.redirectUrl != null && !TextUtils.isEmpty(privelegeResponse.redirectUrl)) {
                                    String url = privelegeResponse.redirectUrl;
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("title", "权益领取");
                                    intent.putExtra("data", url);
                                    // Unlike the product detail launches, this one passes status
                                    // true.
                                    intent.putExtra("status", true);
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }
        });

    }

    private void refreshData() {
        // Both gestures only schedule delayed work; the requests themselves happen in the
        // do*Request methods.
        binding.refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                doLoadMoreRequest();
            }


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }
        });


    }

    private void doLoadMoreRequest() {
        // The no-argument Handler uses the looper of the thread that creates it, so the runnable
        // runs on that same thread three seconds later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.refreshlayout != null) {
                    // pageNum is raised before the request so that getShopList asks for the next
                    // page; a failed reply lowers it again.
                    pageNum++;
                    getShopList();
                    // The load-more spinner stops as soon as the request is sent, not when its
                    // reply arrives.
                    binding.refreshlayout.finishLoadmore();
                }

            }
        }, 3000);
    }

    private void doRefreshRequest() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.refreshlayout != null) {
                    // Resetting to 1 makes any still-pending later-page reply stale, so
                    // getShopList drops it.
                    pageNum = 1;
                    getShopList();
                    // A refresh also rechecks the tvGet visibility.
                    getIsShowTab();
                    binding.refreshlayout.finishRefreshing();
                }

            }
        }, 3000);
    }
}
