/*
 * Fills list rows for invited friends with an avatar, a nickname, and one of two states chosen by
 * the item's isWake flag: either a status text with a call button, or a progress block with a bar
 * and an amount. Rows are inflated once and their ViewHolder is kept in the tag for reuse. The bar
 * shows getRate() times 100, truncated to an int, so a rate of 0.456 gives progress 45. The call
 * button opens InviteActivity from the adapter's context.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midavio.R;
import com.midavio.entity.DividendInviteList;
import com.midavio.ui.activity.InviteActivity;
import com.lv.master.base.MBaseAdapter;
import com.lv.ui.view.CornerImageView;
import com.lv.ui.view.ScaleTextView;

/**
 * invite adapter
 */
public class DividendInviteAdapter extends MBaseAdapter<DividendInviteList.DividendInviteBean> {
    public DividendInviteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dividend_invite, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //头像
        Glide.with(context).load(getItem(position).getHeadImgUrl()).into(viewHolder.ivItemInvite);

        //名字
        viewHolder.tvItemInviteName.setText(getItem(position).getNickName());


        //状态
        if (getItem(position).isWake()) {
            // Both branches set all three views, since a recycled row may have shown the other
            // state; woken items show the status and call button and hide the progress block.
            viewHolder.tvItemInviteStatus.setVisibility(View.VISIBLE);
            viewHolder.tvItemInviteCall.setVisibility(View.VISIBLE);
            viewHolder.llInviteProcess.setVisibility(View.GONE);
        } else {
            viewHolder.tvItemInviteStatus.setVisibility(View.GONE);
            viewHolder.tvItemInviteCall.setVisibility(View.GONE);
            viewHolder.llInviteProcess.setVisibility(View.VISIBLE);
        }

        //百分比
        viewHolder.prFriendInviteAdd.setProgress((int) (getItem(position).getRate() * 100));

        //coin
        viewHolder.tvInviteProcess.setText(getItem(position).getAmount() + "");

        // The listener is replaced on every bind, so the button never keeps a handler from an
        // earlier item; it starts InviteActivity with no extras.
        viewHolder.tvItemInviteCall.setOnClickListener(v -> {
            Intent intent = new Intent(context, InviteActivity.class);
            context.startActivity(intent);
        });

        return convertView;

    }

    /**
     * Views of one invite row, filled by ButterKnife from the row view in the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.iv_item_invite)
        CornerImageView ivItemInvite;
        @BindView(R.id.tv_item_invite_name)
        TextView tvItemInviteName;
        @BindView(R.id.tv_item_invite_status)
        TextView tvItemInviteStatus;
        @BindView(R.id.pr_friend_invite_add)
        ProgressBar prFriendInviteAdd;
        @BindView(R.id.ll_invite_process)
        LinearLayout llInviteProcess;
        @BindView(R.id.tv_item_invite_call)
        ScaleTextView tvItemInviteCall;
        @BindView(R.id.tv_invite_process)
        TextView tvInviteProcess;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
