/*
 * Shows a paged ranking list through MBaseListActivity and, above it, a three-row summary of
 * invited players and dividend totals. The list follows the base class's paging through
 * getDataFromServer. doHttp adds a separate overview request, and its callback fills the six
 * summary text views.
 */
package com.midavio.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.DividendOverview;
import com.midavio.entity.RankingList;
import com.midavio.ui.adapter.RankingInfoAdapter;
import com.lv.ui.base.MBaseListActivity;

public class DividendActivity extends MBaseListActivity<RankingList.RankingBean, RankingList, RankingInfoAdapter> {


    @BindView(R.id.tv_dividend_num_first)
    TextView tvDividendNumFirst;
    @BindView(R.id.tv_dividend_num_second)
    TextView tvDividendNumSecond;
    @BindView(R.id.tv_dividend_num_third)
    TextView tvDividendNumThird;
    @BindView(R.id.tv_dividend_coin_first)
    TextView tvDividendCoinFirst;
    @BindView(R.id.tv_dividend_coin_second)
    TextView tvDividendCoinSecond;
    @BindView(R.id.tv_dividend_coin_third)
    TextView tvDividendCoinThird;

    @Override
    protected void getDataFromServer(int page) {
        Api.getInstance().getDividendInfoList(this, this, page);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Class<RankingInfoAdapter> getAdapter() {
        return RankingInfoAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the six summary views bound above.
        return R.layout.activity_dividend;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getResources().getString(R.string.dividend));
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
    }

    @Override
    public void doHttp() {
        // The overview is requested each time doHttp runs, in addition to whatever the base class
        // loads.
        super.doHttp();
        Api.getInstance().getDividendOverview(this, (code, result) -> {
            DividendOverview dividendOverview = (DividendOverview) result;
            // A missing response or missing data leaves the summary unchanged. Past this check,
            // getFrist, getSecond and getThird are used without checks, so each tier must be
            // present.
            if (dividendOverview != null && dividendOverview.getData() != null) {
                // Each tier fills one count view and one coin view. For example, the first tier's
                // invite amount goes to tvDividendNumFirst and its total dividend to
                // tvDividendCoinFirst.
                tvDividendNumFirst.setText("" + dividendOverview.getData().getFrist().getInviteGamerAmount());
                tvDividendNumSecond.setText("" + dividendOverview.getData().getSecond().getInviteGamerAmount());
                tvDividendNumThird.setText("" + dividendOverview.getData().getThird().getInviteGamerAmount());

                tvDividendCoinFirst.setText("" + dividendOverview.getData().getFrist().getTotalDividend());
                tvDividendCoinSecond.setText("" + dividendOverview.getData().getSecond().getTotalDividend());
                tvDividendCoinThird.setText("" + dividendOverview.getData().getThird().getTotalDividend());
            }
        }, "");
    }
}
