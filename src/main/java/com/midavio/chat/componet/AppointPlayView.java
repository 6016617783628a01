/*
 * Shows games as a four-column grid of rounded icons with names, inside a LinearLayout filled from
 * a layout resource. Callers push a new list through update, which replaces the adapter's copy and
 * rebinds every cell. Tapping a cell either starts a download or, when none is needed, passes the
 * game to the listener set through setGameClickListener. The download callbacks store loading
 * state and progress on that cell's view holder, then ask the adapter to rebind the position so
 * the overlay reflects them.
 */
package com.midavio.chat.componet;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.seldalia.common.controller.GameDownloadController;
import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.entity.GameEntity;
import com.seldalia.common.util.DeviceUtil;
import com.midavio.R;
import com.midavio.game.loading.RNDownloadLoadingView;

import java.util.ArrayList;
import java.util.List;

public class AppointPlayView extends LinearLayout {
    Context mContext;
    AppointAdapter mAppointAdapter;
    /**
     * Receives taps on games that need no download; set through setGameClickListener.
     */
    GameClickListener onGameClickListener;

    public AppointPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mContext = getContext();
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById call below can reach the grid.
        LayoutInflater.from(mContext).inflate(R.layout.item_appoint, this, true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        //禁止动画，防止闪动
        RecyclerView.ItemAnimator animator = null;
        mAppointAdapter = new AppointAdapter();
        recyclerView.setAdapter(mAppointAdapter);
        // With a null animator, each notifyItemChanged fired by download progress rebinds the cell
        // in place with no change animation.
        recyclerView.setItemAnimator(animator);
    }

    public void update(List<GameEntity> list) {
        mAppointAdapter.update(list);
    }

    class AppointAdapter extends RecyclerView.Adapter<AppointAdapter.ViewHolder> {

        private List<GameEntity> mData;

        AppointAdapter() {
            this.mData = new ArrayList<>();
        }

        /**
         * Copies the entries into the adapter's own list, so later edits to the caller's list do
         * not reach the grid until update runs again. A null list makes addAll throw
         * NullPointerException.
         */
        public void update(List<GameEntity> list) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_appoint, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final GameEntity entity = mData.get(position);
            //加载图片

            RequestOptions requestOptions = new RequestOptions();

            // Center-crop runs first so the bitmap fills the square icon, then the 10 dp corners
            // are cut from that cropped square.
            List<Transformation<Bitmap>> list = new ArrayList<>();
            list.add(new CenterCrop());
            list.add(new RoundedCorners(DeviceUtil.dip2px(mContext, 10)));

            RequestOptions myOptions = RequestOptions
                    .bitmapTransform(new MultiTransformation<Bitmap>(list));

            Glide.with(mContext).load(entity.getGameIcon())
                    .apply(myOptions)
                    .into(holder.imgIcon);

            //data
            holder.tvName.setText(entity.getName());

            // The overlay follows the holder's own fields, which the download callbacks below set
            // before asking for this position to be rebound.
            if (holder.isShowLoading) {
                holder.loadingView.setVisibility(VISIBLE);
                holder.loadingView.updateProgress(holder.progress);
            } else {
                holder.loadingView.setVisibility(GONE);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果需要下载，点击进行下载
                    //否则回调点击事件
                    if (GameDownloadController.isNeedDownload(entity)) {
                        // Downloads into the app's internal files directory. Each callback changes
                        // the holder's fields and calls notifyItemChanged with the position
                        // captured at bind time, which reruns onBindViewHolder for that cell.
                        GameDownloadController.download(entity, mContext.getFilesDir().getPath(), new GameDownloadController.DownloadListener() {
                            @Override
                            public void onStart() {
                                holder.isShowLoading = true;
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onSuccess(GameDBEntity gameDBEntity) {
                                holder.isShowLoading = false;
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onProgress(float progress) {
                                // Only the stored value changes here; the overlay shows it only
                                // while isShowLoading is true from onStart.
                                holder.progress = progress;
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onFail(Throwable error) {
                                // Failure hides the overlay just as success does, and the error is
                                // not shown.
                                holder.isShowLoading = false;
                                notifyItemChanged(position);
                            }
                        });
                    } else {
                        onGameClickListener.onItem(entity);
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgIcon;
            TextView tvName;
            RNDownloadLoadingView loadingView;
            //记录是否在加载中,默认不再加载中
            boolean isShowLoading;
            /**
             * Last progress the download reported; kept across rebinds and handed to
             * loadingView.updateProgress.
             */
            float progress;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imgIcon = itemView.findViewById(R.id.img_icon);
                tvName = itemView.findViewById(R.id.tv_name);
                loadingView = itemView.findViewById(R.id.loadingView);
                //按屏幕宽度动态计算icon尺寸，每行四个
                int imgWidth = (DeviceUtil.getDeviceWidth(mContext) - DeviceUtil.dip2px(mContext, 110)) / 4;
                ViewGroup.LayoutParams layoutParams = imgIcon.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgWidth;
                imgIcon.setLayoutParams(layoutParams);
            }
        }
    }


    public interface GameClickListener {
        void onItem(GameEntity item);
    }


    public void setGameClickListener(GameClickListener onGameClickListener) {
        this.onGameClickListener = onGameClickListener;
    }
}
