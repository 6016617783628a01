/*
 * Runs a withdrawal screen. CashOutViewModel supplies the coin balance and the allowed withdrawal
 * amounts through LiveData, and the activity shows the amounts in a grid where exactly one is
 * selected. doHttp triggers both requests, and the observers fill the text views and reset the
 * selection to the first amount. Tapping a cell moves the selection, and the confirm button sends
 * the selected amount to doCashout.
 */
package com.midavio.ui.activity;

import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.entity.CashoutSetting;
import com.midavio.ui.adapter.MoneyGvAdapter;
import com.midavio.vm.CashOutViewModel;
import com.lv.master.base.MBaseActivity;

public class CashOutActivity extends MBaseActivity {

    @BindView(R.id.tv_cashout_coin)
    TextView tvCashoutCoin;
    @BindView(R.id.tv_cashout_money)
    TextView tvCashoutMoney;
    @BindView(R.id.gv_cashout)
    GridView gvCashout;
    private double mMoney;
    /**
     * Amount of the selected grid item, kept in step with the select flags; it stays 0.0 until a
     * non-empty amount list arrives.
     */
    private double mMoneySelected;

    private CashOutViewModel viewModel;
    private MoneyGvAdapter adapter;
    private CashoutSetting.DataBean cashout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar(R.color.white);
        setTitleText("我要提现");
        setTitleLeftVisible(true);
        setTitleRightText("提现说明", R.color.text_color_dark);

        // The lambda reads viewModel only when clicked, so it works even though viewModel is
        // assigned a few lines later.
        rlRight.setOnClickListener(v -> {
            viewModel.showDialog(this);
        });

        viewModel = new ViewModelProvider(this).get(CashOutViewModel.class);
        viewModel.getCoinMutableLiveData().observe(this, coin -> {
            tvCashoutCoin.setText("" + coin.getBalance());
            mMoney = coin.getMoney();
            tvCashoutMoney.setText("" + coin.getMoney());
        });
        // Each new setting replaces cashout and reselects the first amount, discarding any earlier
        // choice.
        viewModel.getCashoutMutableLiveData().observe(this, data -> {
            if (data != null) {
                this.cashout = data;
                // the first amount is selected by default
                for (int i = 0; i < cashout.getWithdrawAmountList().size(); i++) {
                    if (i == 0) {
                        cashout.getWithdrawAmountList().get(i).setSelect(true);
                        mMoneySelected = this.cashout.getWithdrawAmountList().get(0).getAmount();
                    } else {
                        cashout.getWithdrawAmountList().get(i).setSelect(false);
                    }
                }
                // updateGv uses the adapter created in init, so init must have run before settings
                // arrive.
                updateGv();
            }
        });
        findViewById(R.id.bt_cahout_confirm).setOnClickListener(v -> {
            viewModel.doCashout(this, mMoneySelected);
        });

        findViewById(R.id.bt_cashout_record).setOnClickListener(v -> {
            startActivityForName(CashOutRecordActivity.class);
        });
    }

    @Override
    public void doHttp() {
        super.doHttp();
        viewModel.getCoin(this);
        viewModel.getCashoutSetting(this);
    }

    @Override
    public void init() {
        super.init();
        adapter = new MoneyGvAdapter(this);
        gvCashout.setAdapter(adapter);
        gvCashout.setOnItemClickListener((parent, view, position, id) -> {
            updateDataSelect(position);
        });
    }

    private void updateGv() {
        // Gives the adapter the same bean objects whose select flags were just changed, then asks
        // the grid to redraw.
        adapter.appendToList(cashout.getWithdrawAmountList(), true);
        adapter.notifyDataSetChanged();
    }


    /**
     * Clears every flag, then sets the tapped one. For amounts 1, 5, 10 and a tap on position 2,
     * the flags become false, false, true and mMoneySelected becomes 10.
     */
    private void updateDataSelect(int position) {
        for (int i = 0; i < this.cashout.getWithdrawAmountList().size(); i++) {
            this.cashout.getWithdrawAmountList().get(i).setSelect(false);
        }
        cashout.getWithdrawAmountList().get(position).setSelect(true);
        mMoneySelected = cashout.getWithdrawAmountList().get(position).getAmount();
        updateGv();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog opened from the title's right button so it does not outlive the
        // visible screen.
        viewModel.dismissDialog();
    }
}
