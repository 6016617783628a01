/*
 * Fills a list of games for a user profile, where each row shows a game's icon, loaded by Glide,
 * and its name. A row view is inflated once and carries its ViewHolder as the view tag. Recycled
 * views therefore reuse the bound icon and name views instead of looking them up again.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midavio.R;
import com.midavio.entity.UserInfo;
import com.lv.master.base.MBaseAdapter;

public class UserCenterGameAdapter extends MBaseAdapter<UserInfo.UserInfoBean.FriendOftenPlayGameListBean> {

    public UserCenterGameAdapter(Context context) {
        super(context);
    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_usercenter_game, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(getItem(position).getGameIcon()).into(holder.ivItemUsercenterGame);
        // Appending an empty string turns a null name into the text "null" rather than passing
        // null to setText.
        holder.tvItemUsercenterName.setText(getItem(position).getName()+"");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_usercenter_game)
        ImageView ivItemUsercenterGame;
        @BindView(R.id.tv_item_usercenter_name)
        TextView tvItemUsercenterName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
