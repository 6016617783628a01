/*
 * Shows a sent game invite with a waiting message and a countdown row while the invite is open,
 * and starts the shared download flow when the row is tapped.
 */
package cn.jiguang.imui.messagelist.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messagelist.R;
import cn.jiguang.imui.messagelist.model.GamePlayModel;

public class SendGameViewHolder extends BaseGameViewHolder {

  protected View mLayoutTimer;
  protected TextView mMsg;

  public SendGameViewHolder(View itemView, boolean isSender) {
    super(itemView, isSender);
    mLayoutTimer = itemView.findViewById(R.id.layout_timer);
    mMsg = itemView.findViewById(R.id.tv_msg);
  }

  @Override
  protected void onBindGame(final IMessage message, final GamePlayModel model) {
    // The tap is wired in every state; onGameDownload itself chooses between downloading and
    // ending the invite.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onGameDownload(message, model);
      }
    });
  }

  @Override
  protected void onTimerChangedStart(GamePlayModel model) {
    mLayoutTimer.setVisibility(View.VISIBLE);
    mMsg.setText("等待对方接受邀请...");
  }

  @Override
  protected void onTimerChangedFinish(GamePlayModel model) {
    // Hides the countdown row whenever the invite is no longer waiting.
    mLayoutTimer.setVisibility(View.GONE);
    mMsg.setText("游戏结束");
  }
}
