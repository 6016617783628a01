/*
 * Finds the avatar and four text views of a ranking row in the source view and stores them in a
 * RankingInfoAdapter.ViewHolder; unbind drops the target and nulls the same five fields. The
 * avatar must be a CornerImageView and the others TextViews. A missing id or wrong type makes
 * construction fail with an exception naming the field. Clearing the target first makes a second
 * unbind throw.
 */
package com.midavio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;
import com.lv.ui.view.CornerImageView;

public class RankingInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingInfoAdapter.ViewHolder target;

  public RankingInfoAdapter$ViewHolder_ViewBinding(RankingInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemRanking = Utils.findRequiredViewAsType(source, R.id.iv_item_ranking, "field 'ivItemRanking'", CornerImageView.class);
    target.tvItemRankingToday = Utils.findRequiredViewAsType(source, R.id.tv_item_ranking_today, "field 'tvItemRankingToday'", TextView.class);
    target.tvItemRankingAll = Utils.findRequiredViewAsType(source, R.id.tv_item_ranking_all, "field 'tvItemRankingAll'", TextView.class);
    target.tvItemRankingName = Utils.findRequiredViewAsType(source, R.id.tv_item_ranking_name, "field 'tvItemRankingName'", TextView.class);
    target.tvItemRankingType = Utils.findRequiredViewAsType(source, R.id.tv_item_ranking_type, "field 'tvItemRankingType'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemRanking = null;
    target.tvItemRankingToday = null;
    target.tvItemRankingAll = null;
    target.tvItemRankingName = null;
    target.tvItemRankingType = null;
  }
}
