// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore:twinklingrefreshlayout): no registry here serves it.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
