/*
 * Binds a chat message carrying a game invite into a list row shared by the sent and received
 * layouts; the invite is stored as JSON in the message's "data" extra. Each bind refreshes the
 * date, avatar, send status and click handlers, parses the invite, and runs a 60-second countdown
 * from its send time while it is in CREATE state. When the countdown ends, or the user acts, the
 * new state is written back into the stored message through updateMessage and the row is rebound.
 * Download callbacks keep their state in holder fields and request a rebind, which draws the
 * overlay. Subclasses supply the layout-specific parts through three hooks called in a fixed
 * order.
 */
package cn.jiguang.imui.messagelist.viewHolder;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messagelist.R;
import cn.jiguang.imui.messagelist.enums.GamePlayState;
import cn.jiguang.imui.messagelist.model.GamePlayModel;
import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.view.RoundImageView;
import cn.jiguang.imui.view.RoundTextView;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.seldalia.common.controller.GameDownloadController;
import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.widget.DownloadLoadingView;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseGameViewHolder extends BaseMessageViewHolder<IMessage> {

  /**
   * Picks the peer in getReceiveUid and decides whether onBind updates the sending progress and
   * resend button.
   */
  protected boolean isSender;
  protected RoundTextView mDateTv;
  protected TextView mDisplayNameTv;
  protected RoundImageView mAvatarImg;
  protected ImageButton mReSendBtn;
  protected ProgressBar mSendingProgress;
  protected ImageView mGameIcon;
  /**
   * Countdown for the invite currently bound; it is replaced on every bind of a CREATE invite that
   * has time left.
   */
  protected CountDownTimer timer;
  protected TextView mGameName;
  protected TextView mTimer;
  protected View mLayoutContainer;
  /**
   * Set by the download callbacks; onBind shows the overlay only while this is true and
   * loadingMsgId matches the bound message.
   */
  protected boolean isShowLoading;
  /**
   * Last value from onProgress, passed unchanged to the overlay.
   */
  protected float progress;
  /**
   * Id of the message whose download isShowLoading and progress describe.
   */
  protected String loadingMsgId;
  protected DownloadLoadingView downloadLoadingView;

  public BaseGameViewHolder(View itemView, boolean isSender) {
    super(itemView);
    this.isSender = isSender;
    mDateTv = itemView.findViewById(R.id.aurora_tv_msgitem_date);
    mDisplayNameTv = itemView.findViewById(R.id.aurora_tv_msgitem_display_name);
    mAvatarImg = itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
    mReSendBtn = itemView.findViewById(R.id.aurora_ib_msgitem_resend);
    mSendingProgress = itemView.findViewById(R.id.aurora_pb_msgitem_sending);
    mGameIcon = itemView.findViewById(R.id.img_game_icon);
    mGameName = itemView.findViewById(R.id.tv_game_name);
    mTimer = itemView.findViewById(R.id.tv_timer);
    mLayoutContainer = itemView.findViewById(R.id.layout_container);
    downloadLoadingView = itemView.findViewById(R.id.loadingView);
  }

  @Override
  public void onBind(final IMessage message) {

    String date = message.getTimeString();
    // Visibility is reset first because a recycled holder may have hidden the date for an earlier
    // message.
    mDateTv.setVisibility(View.VISIBLE);
    if (date == null || TextUtils.isEmpty(date)) {
      mDateTv.setVisibility(View.GONE);
    } else {
      mDateTv.setText(date);
    }
    // With a loader and a path the avatar is loaded; with no loader it is hidden; with a loader
    // but no path the view is left as it was.
    boolean isAvatarExists = message.getFromUser().getAvatarFilePath() != null
        && !message.getFromUser().getAvatarFilePath().isEmpty();
    if (isAvatarExists && mImageLoader != null) {
      mImageLoader.loadAvatarImage(mAvatarImg, message.getFromUser().getAvatarFilePath());
    } else if (mImageLoader == null) {
      mAvatarImg.setVisibility(View.GONE);
    }
    // Only sent rows show delivery status; any status other than these three leaves both views as
    // they were.
    if (isSender) {
      switch (message.getMessageStatus()) {
        case SEND_GOING:
          mSendingProgress.setVisibility(View.VISIBLE);
          mReSendBtn.setVisibility(View.GONE);
          Log.i("TxtViewHolder", "sending message");
          break;
        case SEND_FAILED:
          mSendingProgress.setVisibility(View.GONE);
          Log.i("TxtViewHolder", "send message failed");
          mReSendBtn.setVisibility(View.VISIBLE);
          mReSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mMsgStatusViewClickListener != null) {
                mMsgStatusViewClickListener.onStatusViewClick(message);
              }
            }
          });
          break;
        case SEND_SUCCEED:
          mSendingProgress.setVisibility(View.GONE);
          mReSendBtn.setVisibility(View.GONE);
          Log.i("TxtViewHolder", "send message succeed");
          break;
      }
    }

    mLayoutContainer.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (mMsgLongClickListener != null) {
          mMsgLongClickListener.onMessageLongClick(v, message);
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
      }
    });

    mAvatarImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mAvatarClickListener != null) {
          mAvatarClickListener.onAvatarClick(message);
        }
      }
    });

    // These fields are set by the download callbacks, which then call notifyItemChanged, so this
    // rebind is what draws the progress. A holder rebound to another message shows no overlay.
    if (isShowLoading && TextUtils.equals(message.getMsgId(), loadingMsgId)) {
      downloadLoadingView.setVisibility(View.VISIBLE);
      downloadLoadingView.updateProgress(progress);
    } else {
      downloadLoadingView.setVisibility(View.GONE);
    }

    Map<String, String> extras = message.getExtras();
    GamePlayModel gamePlayModel;

    // A missing extras map or an empty "data" value gives a default model, so the code below
    // always has a model to read.
    if (extras != null) {
      String data = extras.get("data");
      if (!TextUtils.isEmpty(data)) {
        Gson gson = new Gson();
        gamePlayModel = gson.fromJson(data, GamePlayModel.class);
      } else {
        gamePlayModel = new GamePlayModel();
      }
    } else {
      gamePlayModel = new GamePlayModel();
    }

    mGameName.setText(gamePlayModel.getName());
    Glide.with(mContext).load(gamePlayModel.getGameIcon()).into(mGameIcon);

    // Done before the state check, so that binding a non-CREATE invite into this holder also stops
    // the earlier message's countdown, which would otherwise keep writing mTimer and cancel that
    // invite on finish.
    if (timer != null) {
      timer.cancel();
    }

    if (GamePlayState.stateOf(gamePlayModel.getGamePlayState()) == GamePlayState.CREATE) {
      // Both times are cut to whole seconds before subtracting; for example, an invite sent 20 s
      // ago gives offsetTime 20 and a 40 s countdown.
      long offsetTime = TimeUnit.MILLISECONDS
          .toSeconds(System.currentTimeMillis()) - TimeUnit.MILLISECONDS
          .toSeconds(gamePlayModel.getSendTime());
      long timeoutSecond = 60 - offsetTime;
      if (timeoutSecond > 0) {
        // A send time in the future, for example 10 s ahead, gives 70, which is capped to the full
        // 60 s.
        if (timeoutSecond > 60) {
          timeoutSecond = 60;
        }
        // onTimerChangedStart runs only here; every other path through this block ends in
        // onTimerChangedFinish.
        onTimerChangedStart(gamePlayModel);
        GamePlayModel finalGamePlayModel = gamePlayModel;
        timer = new CountDownTimer(TimeUnit.SECONDS
            .toMillis(timeoutSecond), TimeUnit.SECONDS.toMillis(1)) {
          public void onTick(long millisUntilFinished) {
            // Seconds are truncated, so 39999 ms left shows 39.
            mTimer.setText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
          }

          // On expiry the invite is marked CANCEL, saved and rebound. A failed save is only
          // logged, so the finish hook and the rebind still run. A holder scrolled off the list
          // is not rebound; the saved state shows when its message is bound again.
          public void onFinish() {
            finalGamePlayModel.setGamePlayState(GamePlayState.CANCEL.name());
            try {
              updateMessage(message, finalGamePlayModel);
            } catch (Exception e) {
              e.printStackTrace();
            }
            onTimerChangedFinish(finalGamePlayModel);
            notifyBoundItemChanged();
          }
        }.start();
      } else {
        // The invite is already older than 60 s. It is shown and handled as cancelled, as when
        // the countdown ends, but its stored state is left unchanged.
        gamePlayModel.setGamePlayState(GamePlayState.CANCEL.name());
        onTimerChangedFinish(gamePlayModel);
      }
    } else {
      onTimerChangedFinish(gamePlayModel);
    }
    // Called last, with the model possibly changed to CANCEL above, so subclasses can override the
    // visibility set by the timer hooks.
    onBindGame(message, gamePlayModel);
  }

  /**
   * Finds the stored SDK message by its numeric id in the single conversation with the peer,
   * copies its server id and target id into the model, then saves the model as JSON under "data"
   * in the message's extras. The message id must parse as an integer, or Integer.valueOf throws.
   */
  protected void updateMessage(IMessage message, GamePlayModel gamePlayModel) {
    Conversation conversation = Conversation
        .createSingleConversation(getReceiveUid(gamePlayModel));
    Message jPushMsg = conversation.getMessage(Integer.valueOf(message.getMsgId()));
    gamePlayModel.setMsgServerId(jPushMsg.getServerMessageId());
    gamePlayModel.setTargetId(jPushMsg.getTargetID());
    Map<String, String> extras = message.getExtras();
    extras.put("data", new Gson().toJson(gamePlayModel));
    conversation.updateMessageExtras(jPushMsg, extras);
  }

  /**
   * While the invite is CREATE and GameDownloadController reports that a download is needed,
   * starts the download into the app's files directory and drives the overlay through its
   * callbacks. Otherwise the invite is marked END and saved, its row is rebound and the message
   * click listener is told.
   */
  protected void onGameDownload(IMessage message, GamePlayModel model) {
    RecyclerView.Adapter mAdapter = ((RecyclerView) itemView.getParent()).getAdapter();

    if (GameDownloadController.isNeedDownload(model)
        && GamePlayState.stateOf(model.getGamePlayState()) == GamePlayState.CREATE) {
      // Recorded before the download starts, so the overlay binds only to this message even if the
      // holder is later rebound to another one.
      loadingMsgId = message.getMsgId();
      GameDownloadController.download(model, mContext.getFilesDir().getPath(), new GameDownloadController.DownloadListener() {
        @Override
        public void onStart() {
          // onProgress does not set this flag, so progress is shown only after onStart.
          isShowLoading = true;
          notifyBoundItemChanged();
        }

        @Override
        public void onSuccess(GameDBEntity gameDBEntity) {
          // Success and failure both just hide the overlay; progress keeps its last value.
          isShowLoading = false;
          notifyBoundItemChanged();
        }

        @Override
        public void onProgress(float progress) {
          BaseGameViewHolder.this.progress = progress;
          notifyBoundItemChanged();
        }

        @Override
        public void onFail(Throwable e) {
          isShowLoading = false;
          notifyBoundItemChanged();
        }
      });
    } else {
      model.setGamePlayState(GamePlayState.END.name());
      updateMessage(message, model);
      mAdapter.notifyItemChanged(getAdapterPosition());
      mMsgClickListener.onMessageClick(message);
    }
  }

  /**
   * Rebinds this holder's item, while the holder is still in the list at a position.
   */
  protected void notifyBoundItemChanged() {
    // Callbacks can arrive after the holder is detached or its item removed; then the parent is
    // null or the position is NO_POSITION, and nothing is notified.
    RecyclerView list = (RecyclerView) itemView.getParent();
    if (list != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
      list.getAdapter().notifyItemChanged(getAdapterPosition());
    }
  }

  /**
   * On the sending side the peer is the receiver; on the receiving side it is the sender.
   */
  protected String getReceiveUid(GamePlayModel model) {
    return isSender ? model.getReceiveUserId() : model.getSendUserId();
  }

  /**
   * Called at the end of every onBind, after exactly one of the two timer hooks.
   */
  protected abstract void onBindGame(IMessage message, GamePlayModel model);

  /**
   * Called when a countdown starts for a CREATE invite.
   */
  protected abstract void onTimerChangedStart(GamePlayModel model);

  /**
   * Called when the invite is not CREATE, has already expired at bind time, or its countdown ends.
   */
  protected abstract void onTimerChangedFinish(GamePlayModel model);
}
