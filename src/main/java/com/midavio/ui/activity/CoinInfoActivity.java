/*
 * Shows a paged list of coin earnings through MBaseListActivity with CoinInfoAdapter; the title
 * names a seven-day window.
 */
package com.midavio.ui.activity;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.CoinInfoList;
import com.midavio.ui.adapter.CoinInfoAdapter;
import com.lv.ui.base.MBaseListActivity;

public class CoinInfoActivity extends MBaseListActivity<CoinInfoList.CoinInfoBean, CoinInfoList, CoinInfoAdapter> {

    @Override
    protected void getDataFromServer(int page) {
        // Each page request goes straight to Api, with this activity as both leading arguments.
        Api.getInstance().getCoinInfoList(this, this, page);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Class<CoinInfoAdapter> getAdapter() {
        return CoinInfoAdapter.class;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("七日金币收益");
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
    }
}
