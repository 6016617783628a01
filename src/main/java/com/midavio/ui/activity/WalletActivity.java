/*
 * Wallet screen built on a paged list: the base class asks getDataFromServer for each page of coin
 * records, shown through CoinInfoAdapter, while doHttp separately fetches the coin summary into
 * four text views. Buttons open the cash-out, cash-out record and dividend screens.
 */
package com.midavio.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.Coin;
import com.midavio.entity.CoinInfoList;
import com.midavio.ui.adapter.CoinInfoAdapter;
import com.lv.ui.base.MBaseListActivity;

public class WalletActivity extends MBaseListActivity<CoinInfoList.CoinInfoBean, CoinInfoList, CoinInfoAdapter> {

    @BindView(R.id.tv_wallet_all)
    TextView tvWalletAll;
    @BindView(R.id.tv_wallet_today)
    TextView tvWalletToday;
    @BindView(R.id.tv_wallet_cashout_all)
    TextView tvWalletCashoutAll;
    @BindView(R.id.bv_wallet_money)
    TextView bvWalletMoney;

    /**
     * No extra listeners; the three buttons are wired in initView.
     */
    @Override
    protected void initListener() {
    }

    @Override
    protected void getDataFromServer(int pageNum) {
        // pageNum is passed through unchanged; the activity itself fills both of the other
        // parameters.
        Api.getInstance().getCoinInfoList(this, this, pageNum);
    }

    @Override
    protected Class<CoinInfoAdapter> getAdapter() {
        return CoinInfoAdapter.class;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getResources().getString(R.string.my_wallet));
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
        findViewById(R.id.tv_wallet_cashout).setOnClickListener(v -> startActivityForName(CashOutActivity.class));
        findViewById(R.id.tv_wallet_record).setOnClickListener(v -> {
            startActivityForName(CashOutRecordActivity.class);
        });
        findViewById(R.id.tv_wallet_dividend).setOnClickListener(v -> startActivityForName(DividendActivity.class));
    }

    @Override
    public void doHttp() {
        super.doHttp();
        Api.getInstance().getCoin(this, (code, obj) -> {
            Coin coin = (Coin) obj;
            // A null reply or null data leaves the four values as laid out.
            if (coin != null && coin.getData() != null) {
                // Concatenating with "" makes each number a string, so setText takes it as text
                // rather than as a resource id, even when the value is an int.
                tvWalletAll.setText("" + coin.getData().getBalance());
                tvWalletToday.setText("" + coin.getData().getTodayCoin());
                // A money value of 12.5, for example, shows as 约12.5元.
                bvWalletMoney.setText("约" + coin.getData().getMoney() + "元");
                tvWalletCashoutAll.setText("" + coin.getData().getTotalWithdrawRMB());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
