/*
 * Fills list rows for a ranking with an avatar, today's amount, total amount, nickname and level.
 * A row is inflated and bound through ButterKnife only when the list has none to reuse. Its
 * ViewHolder rides in the row tag, so recycled rows just get new values. The avatar loads through
 * Glide with the adapter's context.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midavio.R;
import com.midavio.entity.RankingList;
import com.lv.master.base.MBaseAdapter;
import com.lv.ui.view.CornerImageView;

/**
 * ranking info adapter
 */
public class RankingInfoAdapter extends MBaseAdapter<RankingList.RankingBean> {
    public RankingInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row is inflated; otherwise the tag set on creation
        // supplies the holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ranking_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //头像
        Glide.with(context).load(getItem(position).getHeadImgUrl()).into(viewHolder.ivItemRanking);

        //今日
        viewHolder.tvItemRankingToday.setText(getItem(position).getTodayAmount() + "");

        //全部
        viewHolder.tvItemRankingAll.setText(getItem(position).getTotalAmount() + "");

        //名字
        viewHolder.tvItemRankingName.setText(getItem(position).getNickname());

        //等级
        viewHolder.tvItemRankingType.setText(getItem(position).getLevel() + "°");

        // Concatenating with "" hands setText a String, so a numeric value is never taken as a
        // string resource id; the level gets a trailing degree sign, so level 3 shows "3°".
        return convertView;

    }

    /**
     * Views of one ranking row, filled by ButterKnife from the row view in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_ranking)
        CornerImageView ivItemRanking;
        @BindView(R.id.tv_item_ranking_today)
        TextView tvItemRankingToday;
        @BindView(R.id.tv_item_ranking_all)
        TextView tvItemRankingAll;
        @BindView(R.id.tv_item_ranking_name)
        TextView tvItemRankingName;
        @BindView(R.id.tv_item_ranking_type)
        TextView tvItemRankingType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
