/*
 * Fills list rows that each show one cash-out record: channel, nickname, status, creation time and
 * amount. getExView inflates a row only when the list offers none to reuse, binds its text views
 * once through the ViewHolder, and keeps the holder in the row's tag. Recycled rows get the holder
 * back from the tag and have all five texts overwritten. Items come from the inherited getItem.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavio.R;
import com.midavio.entity.CashoutRecordList;
import com.lv.master.base.MBaseAdapter;

/**
 * cash out 记录的适配器
 */
public class CashoutRecordAdapter extends MBaseAdapter<CashoutRecordList.CashoutRecordBean> {
    public CashoutRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be recycled, so a new one is inflated and bound;
        // otherwise the tag set on creation must hold this adapter's ViewHolder, or the cast
        // fails.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cashout_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //类型
        viewHolder.tvItemCashoutRecordType.setText(getItem(position).getChannel());

        //名字
        viewHolder.tvItemCashoutRecordName.setText(getItem(position).getNickname());

        //状态
        viewHolder.tvItemCashoutRecordStatus.setText(getItem(position).getStatus());

        //时间
        viewHolder.tvItemCashoutRecordDate.setText(getItem(position).getCreatedOn());

        //金额
        viewHolder.tvItemCashoutRecordMoney.setText(getItem(position).getAmount() + "元");
        // Every call sets all five texts, so a recycled row never shows leftovers from the record
        // it held before; the amount is joined with a trailing "元", so an amount of 12.5 reads
        // "12.5元".
        return convertView;

    }

    /**
     * Holds one row's five text views; the constructor fills them through ButterKnife from the row
     * view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_cashout_record_type)
        TextView tvItemCashoutRecordType;
        @BindView(R.id.tv_item_cashout_record_name)
        TextView tvItemCashoutRecordName;
        @BindView(R.id.tv_item_cashout_record_status)
        TextView tvItemCashoutRecordStatus;
        @BindView(R.id.tv_item_cashout_record_date)
        TextView tvItemCashoutRecordDate;
        @BindView(R.id.tv_item_cashout_record_money)
        TextView tvItemCashoutRecordMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
