/*
 * Shows the home page: the stored nickname and avatar, the coin balance and money figures, and a
 * grid of games, all fed through the activity-scoped MainViewModel. initView reads the cached
 * profile data and registers observers. doHttp then asks the ViewModel for the game list, coin
 * data and gamer info, and those results land in the observers. Pull-to-refresh calls refreshHome,
 * and the refresh LiveData stops the spinner. The game-list and coin observers use the activity as
 * their lifecycle owner, so onDestroy removes them.
 */
package com.midavio.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.midavio.R;
import com.midavio.constant.Constants;
import com.midavio.db.SpHelper;
import com.midavio.entity.Coin;
import com.midavio.entity.Game;
import com.midavio.ui.activity.UserCenterActivity;
import com.midavio.ui.activity.WebViewActivity;
import com.midavio.ui.adapter.GameAdapter;
import com.midavio.ui.view.RecyclerViewSpacesItemDecoration;
import com.midavio.vm.MainViewModel;
import com.lv.master.base.MBaseFragment;
import com.lv.ui.view.CornerImageView;

import java.util.List;

public class HomeFragment extends MBaseFragment {
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_home_money)
    TextView tvHomeMoney;
    @BindView(R.id.ll_home_gold)
    LinearLayout llHomeGold;
    @BindView(R.id.ll_home_information)
    LinearLayout llHomeInformation;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.iv_home_user)
    CornerImageView ivHomeUser;
    @BindView(R.id.iv_make_money)
    ImageView ivMakeMoney;
    @BindView(R.id.tv_home_gold_num)
    TextView tvHomeGoldNum;

    private MainViewModel mViewModel;
    private GameAdapter gameAdapter;
    private Observer<List<Game>> gameListObserver;
    private Observer<Coin.CoinBean> coinObserver;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void doHttp() {
        super.doHttp();
        mViewModel.getGameList(getActivity());
        mViewModel.getCoin(getActivity());
        mViewModel.getGamerinfo(getActivity());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Because of the activity scope, FriendFragment's coin observer also receives the coin
        // data requested in doHttp.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        rvGame.addItemDecoration(new RecyclerViewSpacesItemDecoration(8, 8, 8, 8));
        ivHomeUser.setType(0);

        ivMakeMoney.setOnClickListener(v -> WebViewActivity.start(getActivity(), Constants.MAKE_MONEY, "赚钱攻略"));
        llHomeInformation.setOnClickListener(v -> UserCenterActivity.start(getActivity(), SpHelper.getInstance().getGameId()));

        // The avatar and nickname come from SpHelper's stored values, so they show before any
        // network reply.
        Glide.with(getActivity()).load(SpHelper.getInstance().getHeadImgUrl()).into(ivHomeUser);

        tvHomeName.setText(SpHelper.getInstance().getNickName());

        gameListObserver = new Observer<List<Game>>() {
            @Override
            public void onChanged(List<Game> games) {
                // Each emission builds a new three-column grid and a new adapter. A game's count
                // is its span: a count of 3 fills a whole row, while three games with a count of 1
                // share one row.
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                gameAdapter = new GameAdapter(getActivity(), games);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Reads from the list captured by this emission, which is the same list
                        // the adapter was built with.
                        return games.get(position).getCount();
                    }
                });
                rvGame.setLayoutManager(manager);
                rvGame.setAdapter(gameAdapter);
            }
        };
        mViewModel.getGameListMutableLiveData().observe(getActivity(), gameListObserver);

        coinObserver = new Observer<Coin.CoinBean>() {
            @Override
            public void onChanged(Coin.CoinBean coinBean) {
                // Balance and money are shown as received; the concatenation turns them into text.
                tvHomeGoldNum.setText(coinBean.getBalance() + "");
                tvHomeMoney.setText(coinBean.getMoney() + "");
            }
        };
        mViewModel.getCoinMutableLiveData().observe(getActivity(), coinObserver);

        SwipeRefreshLayout layout = view.findViewById(R.id.refresh_home);
        layout.setOnRefreshListener(() -> {
            mViewModel.refreshHome(getActivity());
        });
        // Any emission stops the spinner. This observer follows the view lifecycle and needs no
        // manual removal.
        mViewModel.getRefreshHome().observe(getViewLifecycleOwner(), aBoolean -> layout.setRefreshing(false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(R.color.white, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs every hide and show with the hidden flag. The colour is reapplied only on show,
        // because showing a hidden fragment does not rerun onViewCreated.
        Log.e("homefragmen",hidden+"");
         if (!hidden){
            setStatusBarColor(R.color.white, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These observers were registered against the activity and would otherwise outlive this
        // fragment.
        mViewModel.getGameListMutableLiveData().removeObserver(gameListObserver);
        mViewModel.getCoinMutableLiveData().removeObserver(coinObserver);
    }

}
