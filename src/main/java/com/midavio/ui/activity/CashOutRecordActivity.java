/*
 * Lists withdrawal records page by page on top of MBaseListActivity, typed with the record bean,
 * the list response and CashoutRecordAdapter.
 */
package com.midavio.ui.activity;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.CashoutRecordList;
import com.midavio.ui.adapter.CashoutRecordAdapter;
import com.lv.ui.base.MBaseListActivity;

public class CashOutRecordActivity extends MBaseListActivity<CashoutRecordList.CashoutRecordBean, CashoutRecordList, CashoutRecordAdapter> {

    @Override
    protected void getDataFromServer(int page) {
        // Forwards the page number the base class asks for to Api, passing this activity as both
        // leading arguments.
        Api.getInstance().getCashoutRecord(this, this, page);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Class<CashoutRecordAdapter> getAdapter() {
        return CashoutRecordAdapter.class;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getResources().getString(R.string.cashout_record));
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
    }
}
