/*
 * Shows a received game invite with accept and decline buttons, visible only while the invite is
 * in CREATE state. Declining saves CANCEL and rebinds the row; accepting goes to the shared
 * download flow.
 */
package cn.jiguang.imui.messagelist.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messagelist.R;
import cn.jiguang.imui.messagelist.enums.GamePlayState;
import cn.jiguang.imui.messagelist.model.GamePlayModel;

public class ReceiveGameViewHolder extends BaseGameViewHolder {

  TextView mCancelBtn;
  TextView mAcceptBtn;

  public ReceiveGameViewHolder(View itemView, boolean isSender) {
    super(itemView, isSender);
    mCancelBtn = itemView.findViewById(R.id.btn_cancel);
    mAcceptBtn = itemView.findViewById(R.id.btn_accept);
  }

  @Override
  protected void onBindGame(final IMessage message, GamePlayModel model) {
    // Runs after the timer hook, so this state check decides the final button visibility.
    if (GamePlayState.stateOf(model.getGamePlayState()) == GamePlayState.CREATE) {
      mCancelBtn.setVisibility(View.VISIBLE);
      mAcceptBtn.setVisibility(View.VISIBLE);
    } else {
      mCancelBtn.setVisibility(View.GONE);
      mAcceptBtn.setVisibility(View.GONE);
    }
    mCancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A repeated tap on an already cancelled invite does nothing, but an END invite is still
        // changed to CANCEL.
        if (GamePlayState.stateOf(model.getGamePlayState()) == GamePlayState.CANCEL) {
          return;
        }
        model.setGamePlayState(GamePlayState.CANCEL.name());
        updateMessage(message, model);
        ((RecyclerView) itemView.getParent()).getAdapter()
            .notifyItemChanged(getAdapterPosition());
        mMsgClickListener.onMessageClick(message);
      }
    });
    mAcceptBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Downloads the game if needed; otherwise ends the invite.
        onGameDownload(message, model);
      }
    });
  }

  @Override
  protected void onTimerChangedStart(GamePlayModel model) {
    mCancelBtn.setVisibility(View.VISIBLE);
    mAcceptBtn.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onTimerChangedFinish(GamePlayModel model) {
    // The end text replaces the countdown number in the timer view.
    mTimer.setText("游戏结束");
    mCancelBtn.setVisibility(View.GONE);
    mAcceptBtn.setVisibility(View.GONE);
  }

}
