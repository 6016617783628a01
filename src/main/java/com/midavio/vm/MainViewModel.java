/*
 * Holds the home and friend screens' data as LiveData and fetches it through Api callbacks. Each
 * fetch stores the raw answer in a field, sets a per-request flag and posts the answer's data.
 * refreshHome and refreshFriend clear their flags and start three requests, and once all three
 * flags of a screen are set, true is posted to that screen's refresh LiveData. The coin request
 * belongs to both screens. The get methods without FromServer fetch only when no answer is cached
 * yet. The class also shows the red packet and notice dialogs, saves the user profile through
 * SpHelper and passes a store ticket to WebViewSdk.
 */
package com.midavio.vm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.midavio.constant.Api;
import com.midavio.constant.ApiStore;
import com.midavio.db.SpHelper;
import com.midavio.entity.Coin;
import com.midavio.entity.DividendInviteList;
import com.midavio.entity.DividendOverview;
import com.midavio.entity.Game;
import com.midavio.entity.GameList;
import com.midavio.entity.GamerInfo;
import com.midavio.entity.InvitePerson;
import com.midavio.entity.StoreToken;
import com.midavio.game.entity.UserInfoModel;
import com.midavio.ui.view.NoticeDialog;
import com.midavio.ui.view.RedPacketDialog;
import com.lv.master.net.ConstantsMaster;
import com.lv.master.utils.MathUtils;
import com.web.library.groups.webviewsdk.core.WebViewSdk;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends ViewModel {

    /**
     * Posted true once all three requests of a refresh have answered; this class never posts
     * false.
     */
    private MutableLiveData<Boolean> refreshHome = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshFriend = new MutableLiveData<>();
    private MutableLiveData<List<Game>> gameListMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Coin.CoinBean> coinMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<GamerInfo.DataBean> gamerInfoMutableliveData = new MutableLiveData<>();
    private MutableLiveData<DividendOverview.DataBean> dividendOverviewMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<DividendInviteList.DividendInviteBean>> dividendInviteListMutableLiveData = new MutableLiveData<>();
    /**
     * Makes the notice show at most once for the lifetime of this ViewModel.
     */
    private boolean isFirst = true;
    private Coin coin;
    private DividendOverview dividendOverview;
    private GameList gameList;
    private GamerInfo gamerInfo;

    public MutableLiveData<Boolean> getRefreshHome() {
        return refreshHome;
    }

    public MutableLiveData<Boolean> getRefreshFriend() {
        return refreshFriend;
    }

    public MutableLiveData<List<Game>> getGameListMutableLiveData() {
        return gameListMutableLiveData;
    }

    public MutableLiveData<Coin.CoinBean> getCoinMutableLiveData() {
        return coinMutableLiveData;
    }

    public MutableLiveData<GamerInfo.DataBean> getGamerInfoMutableliveData() {
        return gamerInfoMutableliveData;
    }

    public MutableLiveData<DividendOverview.DataBean> getDividendOverviewMutableLiveData() {
        return dividendOverviewMutableLiveData;
    }

    public MutableLiveData<List<DividendInviteList.DividendInviteBean>> getDividendInviteListMutableLiveData() {
        return dividendInviteListMutableLiveData;
    }

    /**
     * Each flag means "answered since the last refresh started" and is set inside that request's
     * callback.
     */
    private boolean refreshingGameList;
    private boolean refreshingCoin;
    private boolean refreshingGameInfo;
    private boolean refreshingDividendOverview;
    private boolean refreshInviteList;

    /**
     * The flags are cleared before the requests start, so an answer from an earlier round cannot
     * complete this one.
     */
    public void refreshHome(Context context) {
        refreshingCoin = false;
        refreshingGameInfo = false;
        refreshingGameList = false;
        getGameListFromServer(context);
        getGamerinfoFromServer(context);
        getCoinFromServer(context);

    }

    public void refreshFriend(Context context) {
        refreshingCoin = false;
        refreshingDividendOverview = false;
        refreshInviteList = false;
        getCoinFromServer(context);
        getDividendOverviewFromServer(context);
        getInviteList(context, "");
    }

    public void getGameList(Context context) {
        // The cache fills only inside the callback, so two calls made before the first answer
        // arrives both fetch.
        if (gameList == null) {
            getGameListFromServer(context);
        }
    }

    public void getGameListFromServer(Context context) {
        Api.getInstance().getGameList(context, "1", (code, data) -> {
            gameList = (GameList) data;
            refreshingGameList = true;
            checkIsHomeFinishRefresh();
            // The flag is set even when the answer is null, in which case an empty list is posted.
            gameListMutableLiveData.postValue(resetData(gameList));
        });
    }

    /**
     * Flattens the groups into one list: a header Game with type 1 and count 3, then each game of
     * that group with type 2 and count 1. Groups A (2 games) and B (1 game) give [A, a1, a2, B,
     * b1]. Games from the answer are changed in place. Empty or missing data gives an empty list,
     * and a group without its list gives only its header.
     */
    private List<Game> resetData(GameList gameList) {
        List<Game> list = new ArrayList<>();
        List<GameList.DataBean> data = gameList == null ? null : gameList.getData();
        int size = data == null ? 0 : data.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Game game = new Game();
                game.setTypeName(data.get(i).getTypeName());
                game.setType(1);
                game.setCount(3);
                list.add(game);
                List<Game> groupGames = data.get(i).getList();
                if (groupGames != null && groupGames.size() > 0) {
                    for (int j = 0; j < groupGames.size(); j++) {
                        Game groupGame = groupGames.get(j);
                        groupGame.setType(2);
                        groupGame.setCount(1);
                        list.add(groupGame);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Shared by every coin request and never reset, so a failed coin answer is retried at most
     * four times over the ViewModel's lifetime (at counts 0 to 3).
     */
    private int mRetryTime = 0;

    public void getCoin(Context context) {
        if (coin == null) {
            getCoinFromServer(context);
        }
    }

    public void getCoinFromServer(Context context) {
        Api.getInstance().getCoin(context, (code, data) -> {
            coin = (Coin) data;
            refreshingCoin = true;
            checkIsHomeFinishRefresh();
            checkIsFriendFinishRefresh();
            if (coin != null && coin.getData() != null) {
                coinMutableLiveData.postValue(coin.getData());
            } else {
                // The retry is started before the counter is raised.
                if (mRetryTime <= 3) {
                    getCoinFromServer(context);
                    mRetryTime++;
                }
            }
        });
    }

    private void checkIsHomeFinishRefresh() {
        // All three flags must be set; the coin flag is shared with checkIsFriendFinishRefresh.
        if (refreshingGameList && refreshingGameInfo && refreshingCoin) {
            refreshHome.postValue(true);
        }
    }

    private void checkIsFriendFinishRefresh() {
        if (refreshingCoin && refreshingDividendOverview && refreshInviteList) {
            refreshFriend.postValue(true);
        }
    }

    public void getGamerinfo(Context context) {
        if (gamerInfo == null) {
            getGamerinfoFromServer(context);
        }
    }

    public void getGamerinfoFromServer(Context context) {
        Api.getInstance().getGamerInfo(context, (code, data) -> {
            gamerInfo = (GamerInfo) data;
            // Set even when the answer has no data, as the coin answer does.
            refreshingGameInfo = true;
            checkIsHomeFinishRefresh();
            if (gamerInfo == null || gamerInfo.getData() == null) {
                return;
            }
            // saveUserInfo reads the gamerInfo field that was just assigned, so it must run after
            // that assignment.
            postDeviceInfo(context, gamerInfo.getData().getGamerId());
            gamerInfoMutableliveData.postValue(gamerInfo.getData());
            SpHelper.getInstance().putGameId(gamerInfo.getData().getGamerId());

            saveUserInfo();
        });
    }

    public void getDividendOverview(Context context) {
        if (dividendOverview == null) {
            getDividendOverviewFromServer(context);
        }
    }


    public void getDividendOverviewFromServer(Context context) {

        Api.getInstance().getDividendOverview(context, (code, data) -> {
            dividendOverview = (DividendOverview) data;
            refreshingDividendOverview = true;
            checkIsFriendFinishRefresh();
            if (dividendOverview != null && dividendOverview.getData() != null) {
                dividendOverviewMutableLiveData.postValue(dividendOverview.getData());
            }
        }, "1");
    }


    public void getHighTask(Context context) {
        Api.getInstance().getHighTask(context, (code, data) -> {
        });
    }

    /**
     * Reads the cached gamer id; until gamer info with data has loaded, no start is reported.
     */
    public void doGameStart(Context context, String gameId) {
        if (gamerInfo == null || gamerInfo.getData() == null) {
            return;
        }
        Api.getInstance().doGameStart(context, (code, data) -> {
        }, gamerInfo.getData().getGamerId(), gameId);
    }

    public void getInvitePerson(Context context) {
        Api.getInstance().getInvitePerson(context, (code, data) -> {
            InvitePerson invitePerson = (InvitePerson) data;
            // The dialog shows only when the answer has data and isSystemReward is false.
            if (invitePerson != null && invitePerson.getData() != null && !invitePerson.getData().isSystemReward()) {
                showRedPacketDialog(context, invitePerson);
            }
        });
    }

    public void getInviteList(Context context, String requestId) {
        Api.getInstance().getInviteList(context, (code, data) -> {
            DividendInviteList dividendInviteList = (DividendInviteList) data;
            // Unlike coin and gamer info, a null answer leaves its flag unset, so the friend
            // refresh then never completes.
            if (dividendInviteList != null) {
                refreshInviteList = true;
                checkIsFriendFinishRefresh();
                dividendInviteListMutableLiveData.postValue(dividendInviteList.getData());
            }
        }, requestId);
    }


    // 跟据Invite设置显示红包
    public void checkShowRedPacket(Context context) {
        getInvitePerson(context);
    }


    // 显示红包
    private void showRedPacketDialog(Context context, InvitePerson data) {
        RedPacketDialog dialog = new RedPacketDialog(context, data);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // After the button is clicked, the coin balance is fetched again and posted.
        dialog.setOnButtonClickListener(() -> {
            getCoinFromServer(context);
        });
    }

    // 保存用户信息到SP
    private void saveUserInfo() {

        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setDev(false);
        // The gamer id, avatar and nickname come from the cached answer, while the token and host
        // come from SpHelper and ConstantsMaster.
        userInfoModel.setGAMER_ID(gamerInfo.getData().getGamerId());
        userInfoModel.setHeadImgUrl(gamerInfo.getData().getHeadImgUrl());
        userInfoModel.setHost(ConstantsMaster.SERVER_BASE);
        userInfoModel.setNickName(gamerInfo.getData().getNickname());
        userInfoModel.setToken(SpHelper.getInstance().getToken());
        SpHelper.getInstance().putUserInfo(userInfoModel);

    }

    public String coinToMoney(int coin) {
        // Only adds the surrounding text. The conversion itself is done by
        // MathUtils.formatDouble.
        return "约" + MathUtils.formatDouble(coin) + "元";
    }


    public void postDeviceInfo(Context context, String gamerID) {
        Api.getInstance().postDeviceInfo(context, (code, data) -> {
        }, gamerID);
    }


    // 公告 只显示一次
    public void checkIsShowNotice(Context context) {
        Activity activity = getActivity(context);
        // The dialog needs a live Activity, so it is skipped when the context does not wrap an
        // Activity or that Activity is finishing.
        if (SpHelper.getInstance().isShowNotice() && isFirst && activity != null && !activity.isFinishing()) {
            NoticeDialog noticeDialog = new NoticeDialog(context, SpHelper.getInstance().getNoticeContent());
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.show();
            isFirst = false;
        }
    }

    // 获取Context所在的Activity
    private Activity getActivity(Context context) {
        // Unwraps nested ContextWrapper layers until it finds an Activity or a context that is not
        // a wrapper.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public void storeLogin(Context context) {
        ApiStore.getInstance().doStoreLogin(context, (code, data) -> {
            StoreToken storeToken = (StoreToken) data;
            // The ticket is passed to WebViewSdk only when the answer carries data.
            if (storeToken != null && storeToken.getData() != null) {
                WebViewSdk.getInstance().setAppTicket(storeToken.getData().getAppTicket());
            }
        });
    }
}
