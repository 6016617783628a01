/*
 * Drives a RecyclerView list that mixes title rows and game cards, choosing the row kind from each
 * Game's type: type 2 gives a card, any other type a title. A card shows the game's name, player
 * count and cover. Tapping the cover either downloads the game, showing progress on the card, or
 * starts it. Starting records the game in the game database, posts an ad preload event, reports
 * the start to MainViewModel and opens GameNativeActivity.
 */
package com.midavio.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldalia.common.controller.GameDownloadController;
import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.util.db.GameDBUtil;
import com.seldalia.common.widget.DownloadLoadingView;
import com.midavio.R;
import com.midavio.entity.Game;
import com.midavio.event.AdPreloadEvent;
import com.midavio.game.GameNativeActivity;
import com.midavio.ui.view.GameImageView;
import com.midavio.vm.MainViewModel;
import com.lv.master.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in; it is read on each call, so its size and items must match
     * what the RecyclerView was last told.
     */
    private List<Game> list;

    private Context mContext;


    public GameAdapter(Context context, List<Game> gameList) {
        this.list = gameList;
        this.mContext = context;
    }

    /**
     * This constructor leaves mContext null, and each card then uses its own view's context.
     */
    public GameAdapter(List<Game> lists) {
        this.list = lists;
    }

    /**
     * The value returned here reaches onCreateViewHolder as viewType, so type 2 picks the card
     * layout and every other value picks the title layout.
     */
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_list, parent, false);
            return new GrideHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_list_type, parent, false);
            return new LinearHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Game data = list.get(position);
        // The branch tests the item's type rather than the holder's class; the cast matches the
        // created holder only while the item's type is the same value getItemViewType returned.
        if (data.getType() == 2) {
            GrideHolder grideHolder = (GrideHolder) holder;
            // The context given must be a FragmentActivity, since the card casts it to
            // FragmentActivity and Activity when a game starts; this holds also for the item
            // view's context used when none was passed in.
            grideHolder.setData(data, mContext == null ? holder.itemView.getContext() : mContext);
        } else {
            LinearHolder linearHolder = (LinearHolder) holder;
            linearHolder.setText(data.getTypeName());
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Title row showing a type name.
     */
    public static class LinearHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public LinearHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_game_title);
        }

        public void setText(String title) {
            textView.setText(title);
        }
    }

    /**
     * Game card whose views are found once in the constructor and reused each time setData binds
     * another game.
     */
    public static class GrideHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvNum;
        GameImageView iv;
        DownloadLoadingView downloadLoadingView;
        RelativeLayout rlRoot;

        /**
         * Holds the database entry of the last game this card downloaded or started.
         */
        GameDBEntity gameDBEntity;

        /**
         * The game bound last. A download's callbacks change the card only while it still shows
         * their game, since the holder is recycled for other games.
         */
        Game game;

        public GrideHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_game_name);
            tvNum = itemView.findViewById(R.id.tv_item_game_player_num);
            iv = itemView.findViewById(R.id.iv_item_game);
            downloadLoadingView = itemView.findViewById(R.id.view_download_loading);
            rlRoot = itemView.findViewById(R.id.rl_item_game);
        }

        public void setData(Game data, Context context) {
            // Recording the game first lets the download callbacks tell whether the card still
            // shows their game; the loading view is hidden because a recycled card may still show
            // another game's progress.
            game = data;
            downloadLoadingView.setVisibility(View.GONE);
            tvName.setText(data.getName());
            // The count is followed by a fixed Chinese suffix, so 1200 players reads "1200人正在玩".
            tvNum.setText(data.getPlayingNum() + "人正在玩");
            Glide.with(Utils.getContext()).load(data.getCoverImage()).into(iv);
            // A new listener replaces the old one on each bind and captures this bind's data, so a
            // tap acts on the game currently shown.
            iv.setOnClickListener(v -> {
                // The start branch reads the id and cache path from this entry, so a stored entry
                // is expected whenever no download is needed.
                GameDBEntity gameDB = GameDBUtil.findGameDBByDownloadUrl(data.getDownloadUrl());
                if (GameDownloadController.isNeedDownload(data)) {
                    // Files are downloaded under the app's internal files directory.
                    GameDownloadController.download(data, Utils.getContext().getFilesDir().getPath(), new GameDownloadController.DownloadListener() {
                        @Override
                        public void onStart() {
                            Log.e("start", "start");
                            downloadLoadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(GameDBEntity gameDBEntity) {
                            Log.e("onSuccess", "onSuccess");
                            // The entry is stored even if the card now shows another game; only
                            // the view change below is guarded.
                            GrideHolder.this.gameDBEntity = gameDBEntity;
                            // game is reassigned on each bind, so if the holder was recycled for
                            // another game its loading view is left alone.
                            if (game == data) {
                                downloadLoadingView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onProgress(float progress) {
                            if (game == data) {
                                downloadLoadingView.updateProgress(progress);
                            }
                            Log.e("onProgress", "onProgres====" + progress);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            Log.e("onFail", "onFail");
                            if (game == data) {
                                downloadLoadingView.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    Log.e("GameAdapter", data.getOrientation().equals("Vertical") + "");
                    // A fresh entry combines the stored id and cache path with the current game
                    // data and is saved before the game is launched.
                    gameDBEntity = new GameDBEntity(gameDB.getGid(), gameDB.getCacheFilePath(), data);
                    // Only an orientation exactly equal to "Vertical" counts as vertical; any
                    // other value, including other casing, preloads for the other orientation.
                    sendAdPreloadEvent(data.getOrientation().equals("Vertical"));
                    GameDBUtil.updateGameDB(gameDBEntity);
                    // Reports the start through the activity-scoped MainViewModel before
                    // GameNativeActivity opens with the entry just saved.
                    new ViewModelProvider((FragmentActivity) context).get(MainViewModel.class).doGameStart(context, data.getGameId());
                    GameNativeActivity.onPlayGame((android.app.Activity) context, gameDBEntity, null);
                }
            });

        }

        /**
         * Posts to the default EventBus, so any subscriber registered there receives the
         * orientation to preload ads for.
         */
        private void sendAdPreloadEvent(boolean isVertical) {
            AdPreloadEvent event = new AdPreloadEvent();
            event.setVertical(isVertical);
            EventBus.getDefault().post(event);
        }

    }


}
