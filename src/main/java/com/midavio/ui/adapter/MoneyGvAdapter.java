/*
 * Fills grid cells for withdrawal amount options. Each cell shows an amount and a unit, with a
 * filled background when the option is selected and an outlined one otherwise. Cells are inflated
 * once, their views are found by id into a ViewHolder, and the holder is kept in the tag. Reused
 * cells only get a new background and new texts.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midavio.R;
import com.midavio.entity.CashoutSetting;
import com.lv.master.base.MBaseAdapter;

import java.text.DecimalFormat;

public class MoneyGvAdapter  extends MBaseAdapter<CashoutSetting.DataBean.WithdrawAmountListBean> {

	/**
	 * 构造器
	 */
	public MoneyGvAdapter(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	public View getExView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_money, null);
			viewHolder = new ViewHolder();
            viewHolder.tvMoney = convertView.findViewById(R.id.tv_item_money);
            viewHolder.tvUnit = convertView.findViewById(R.id.tv_item_unit);
            viewHolder.llRoot = convertView.findViewById(R.id.ll_item_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches set a background, so a reused cell never keeps the previous option's
		// selection look.
		if (getItem(position).isSelect()){
			viewHolder.llRoot.setBackgroundResource(R.drawable.sp_yellow_corner_10);
		}else {
			viewHolder.llRoot.setBackgroundResource(R.drawable.sp_yellow_stroke_corner_10);
		}
		// The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 10.0 shows
		// "10" and 5.50 shows "5.5".
		DecimalFormat df=new DecimalFormat("0.##");//格式化小数

		viewHolder.tvMoney.setText(df.format(getItem(position).getAmount()));
		viewHolder.tvUnit.setText(getItem(position).getUnit());
		return convertView;
	}



	public static class ViewHolder {
        public TextView tvMoney;
        public TextView tvUnit;
        public LinearLayout llRoot;
	}
}
