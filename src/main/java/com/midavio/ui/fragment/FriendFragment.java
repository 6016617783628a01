/*
 * Shows the invite-earnings page: coin totals, per-tier dividend figures, an advancement progress
 * bar and a paged list of invited friends, all fed by the activity-scoped MainViewModel. initView
 * creates the adapter, registers observers on the ViewModel's LiveData and wires up the clicks.
 * doHttp then requests the dividend overview and the first invite page. Pull-to-refresh and the
 * load-more row call back into the ViewModel, and their results come back through the same
 * observers. The coin and dividend observers are tied to the activity, so onDestroy removes them
 * by hand.
 */
package com.midavio.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Constants;
import com.midavio.entity.Coin;
import com.midavio.entity.DividendOverview;
import com.midavio.ui.activity.DividendActivity;
import com.midavio.ui.activity.InviteActivity;
import com.midavio.ui.activity.WebViewActivity;
import com.midavio.ui.adapter.DividendInviteAdapter;
import com.midavio.ui.view.ScrollListView;
import com.midavio.vm.MainViewModel;
import com.lv.master.base.MBaseFragment;

public class FriendFragment extends MBaseFragment {


    @BindView(R.id.tv_friend_all)
    TextView tvFriendAll;
    @BindView(R.id.tv_friend_first)
    TextView tvFriendFirst;
    @BindView(R.id.tv_friend_first_today)
    TextView tvFriendFirstToday;
    @BindView(R.id.tv_friend_today_coin)
    TextView tvFriendTodayCoin;
    @BindView(R.id.tv_friend_first_coin)
    TextView tvFriendFirstCoin;
    @BindView(R.id.tv_friend_other_coin)
    TextView tvFriendOtherCoin;
    @BindView(R.id.tv_friend_progress_advance)
    TextView tvFriendProgressAdvance;
    @BindView(R.id.pr_friend_advance)
    ProgressBar prFriendAdvance;
    @BindView(R.id.tv_friend_progress_advance_text)
    TextView tvFriendProgressAdvanceText;
    @BindView(R.id.tv_friend_help)
    TextView tvFriendHelp;

    private MainViewModel mViewModel;
    private DividendInviteAdapter adapter;
    private Observer<DividendOverview.DataBean> dividendObserver;
    private Observer<Coin.CoinBean> coinObserver;
    /**
     * Id of the last invite item received, sent as the cursor for the next page. It stays 0 until
     * a non-empty page arrives.
     */
    private int inviteBottomId = 0;
    /**
     * Pull-to-refresh sets this to true and load-more sets it to false just before each request.
     * appendToList receives it when the page arrives. It starts true for the first page requested
     * by doHttp.
     */
    private Boolean isRefresh = true;

    @BindView(R.id.bv_all)
    TextView bvAll;
    @BindView(R.id.tv_friend_advance_status)
    TextView tvAdvanceStatus;
    @BindView(R.id.bv_friend_today)
    TextView bvToday;
    @BindView(R.id.lv_friend_invite)
    ScrollListView lvFriendInvite;
    @BindView(R.id.tv_friend_invite_content)
    TextView tvFriendInviteContent;
    @BindView(R.id.tv_friend_invite_title)
    TextView tvFriendInviteTitle;
    @BindView(R.id.ll_friend_invite_more)
    LinearLayout llFriendInviteMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run before the invite-list observer is registered, because that observer
        // dereferences adapter.
        initAdapter();
        // Scoped to the activity, so this fragment and HomeFragment share one MainViewModel and
        // its coin LiveData.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        dividendObserver = new Observer<DividendOverview.DataBean>() {
            @Override
            public void onChanged(DividendOverview.DataBean dataBean) {
                tvFriendTodayCoin.setText(dataBean.getAll().getTotalDividend() + "");
                bvToday.setText(mViewModel.coinToMoney(dataBean.getAll().getTotalDividend()));
                tvFriendFirst.setText(dataBean.getFrist().getInviteGamerAmount() + "");
                tvFriendFirstCoin.setText(dataBean.getFrist().getTotalDividend() + "");
                // The "other" figure is the second and third tiers added together, e.g. 30 and 12
                // give 42.
                int other = dataBean.getSecond().getTotalDividend() + dataBean.getThird().getTotalDividend();
                tvFriendOtherCoin.setText(other + "");
            }
        };
        mViewModel.getDividendOverviewMutableLiveData().observe(getActivity(), dividendObserver);

        // This fragment's doHttp never requests coin data. These views fill from whatever reaches
        // the shared coin LiveData, such as the result of the getCoin call in HomeFragment.doHttp.
        coinObserver = new Observer<Coin.CoinBean>() {
            @Override
            public void onChanged(Coin.CoinBean coin) {
                tvFriendAll.setText(coin.getTotalBonusCoin() + "");
                bvAll.setText(mViewModel.coinToMoney(coin.getTotalBonusCoin()));
                tvFriendFirstToday.setText(coin.getFir() + "");
                tvFriendHelp.setText(coin.getStrAdTitleNew());
                tvFriendProgressAdvance.setText(coin.getProgress() + "");
                prFriendAdvance.setProgress((int) coin.getProgress());
                // Only a progress of exactly 100 selects the first label. Any other value, e.g.
                // 99.5, selects the second.
                tvAdvanceStatus.setText(coin.getProgress() == 100 ? "已解锁" : "未解锁");
                tvFriendProgressAdvanceText.setText(coin.getAdvancedExplain());

                tvFriendInviteContent.setText(coin.getStrEXPNew());
                tvFriendInviteTitle.setText(coin.getHighExplain1());
            }
        };
        mViewModel.getCoinMutableLiveData().observe(getActivity(), coinObserver);

        // Bound to the view lifecycle, so this observer is dropped with the view and needs no
        // manual removal.
        mViewModel.getDividendInviteListMutableLiveData().observe(getViewLifecycleOwner(), dividendInviteLists -> {
            // An empty page leaves the adapter and the cursor untouched. Otherwise the last item's
            // id becomes the cursor, e.g. a page ending in id 57 makes the next load-more send
            // "57".
            if (dividendInviteLists.size()>0){
                inviteBottomId = dividendInviteLists.get(dividendInviteLists.size()-1).getId();
                adapter.appendToList(dividendInviteLists,isRefresh);
                adapter.update();
            }
            // Runs for empty pages too: the load-more row shows whenever the adapter holds at
            // least one item and hides otherwise.
            llFriendInviteMore.setVisibility(adapter.getAdapterData().size()>0?View.VISIBLE:View.GONE);

        });

        view.findViewById(R.id.tv_friend_advance_more).setOnClickListener(v -> WebViewActivity
                .start(getActivity(), Constants.ADVANCE_NEW, getActivity().getResources().getString(R.string.strategy)));
        view.findViewById(R.id.tv_friend_high_more).setOnClickListener(v -> WebViewActivity
                .start(getActivity(), Constants.DOUBLE, getActivity().getResources().getString(R.string.strategy)));

        view.findViewById(R.id.bt_friend_invite).setOnClickListener(v -> startActivityForName(InviteActivity.class));
        view.findViewById(R.id.tv_friend_all).setOnClickListener(v -> startActivityForName(DividendActivity.class));
        view.findViewById(R.id.tv_friend_all_text).setOnClickListener(v -> startActivityForName(DividendActivity.class));
        view.findViewById(R.id.ll_friend_advance).setOnClickListener(v -> startActivityForName(DividendActivity.class));
        view.findViewById(R.id.ll_friend_first).setOnClickListener(v -> startActivityForName(DividendActivity.class));
        view.findViewById(R.id.tv_friend_first_all_text).setOnClickListener(v -> startActivityForName(DividendActivity.class));

        SwipeRefreshLayout layout = view.findViewById(R.id.refresh_friend);
        // Marks the next page as a refresh before asking the ViewModel to reload this page's data.
        layout.setOnRefreshListener(() ->{
            isRefresh = true;
            mViewModel.refreshFriend(getActivity());
        });
        view.findViewById(R.id.rl_friend_invite).setOnClickListener(v -> startActivityForName(InviteActivity.class));

        // Requests the page after inviteBottomId. Before any page has arrived this sends "0",
        // whereas the first request from doHttp sends an empty string.
        llFriendInviteMore.setOnClickListener(v -> {
            isRefresh = false;
            mViewModel.getInviteList(getActivity(),inviteBottomId+"");
        });
        mViewModel.getRefreshFriend().observe(getViewLifecycleOwner(),aBoolean -> {
            layout.setRefreshing(false);
        });

    }

    @Override
    public void doHttp() {
        super.doHttp();
        // Requests the overview and the first invite page with an empty cursor. The results arrive
        // through the observers registered in initView.
        mViewModel.getDividendOverview(getActivity());
        mViewModel.getInviteList(getActivity(),"");
    }

    private void initAdapter() {
        adapter = new DividendInviteAdapter(getActivity());
        lvFriendInvite.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies this page's status bar colour when its view is created. onHiddenChanged
        // reapplies it, because showing a hidden fragment does not call onViewCreated again.
        setStatusBarColor(R.color.colorMain, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarColor(R.color.colorMain, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These two observers were registered against the activity. Without removal they would
        // keep updating this fragment's views after the fragment is destroyed.
        mViewModel.getDividendOverviewMutableLiveData().removeObserver(dividendObserver);
        mViewModel.getCoinMutableLiveData().removeObserver(coinObserver);

    }
}
