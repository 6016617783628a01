/*
 * Fills list rows for coin records with a source description, a creation time and an amount shown
 * with a plus sign. Each row is inflated and bound once, and its ViewHolder is kept in the row
 * tag. Recycled rows therefore skip the view lookups and only have their texts replaced.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavio.R;
import com.midavio.entity.CoinInfoList;
import com.lv.master.base.MBaseAdapter;

/**
 * Coin记录
 */
public class CoinInfoAdapter extends MBaseAdapter<CoinInfoList.CoinInfoBean> {
    public CoinInfoAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means nothing can be reused; otherwise the tag must hold this
        // adapter's ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coin_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //来源描述
        viewHolder.tvItemCoinName.setText(getItem(position).getSourceDesc());

        //时间
        viewHolder.tvItemCoinDate.setText(getItem(position).getCreatedOn());

        //coin数量
        viewHolder.tvItemCoinNumber.setText("+" + getItem(position).getAmount());
        // The amount is shown with a "+" added in front, so an amount of 30 reads "+30".
        return convertView;

    }

    static class ViewHolder {
        @BindView(R.id.tv_item_coin_name)
        TextView tvItemCoinName;
        @BindView(R.id.tv_item_coin_date)
        TextView tvItemCoinDate;
        @BindView(R.id.tv_item_coin_number)
        TextView tvItemCoinNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
