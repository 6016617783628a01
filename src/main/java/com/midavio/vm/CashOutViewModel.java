/*
 * Loads the user's coin balance and cash-out settings through Api, caches each result and
 * publishes it through LiveData using postValue. A cash-out first checks for a bound phone number:
 * without one it opens the phone binding screen, otherwise it submits the request and, on success,
 * fetches the balance again so observers see the new amount. It also keeps one info dialog that
 * showDialog reuses until dismissDialog releases it.
 */
package com.midavio.vm;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.midavio.constant.Api;
import com.midavio.entity.CashoutSetting;
import com.midavio.entity.CheckBindPhone;
import com.midavio.entity.Coin;
import com.midavio.entity.Response;
import com.midavio.ui.activity.PhoneBindActivity;
import com.midavio.ui.view.CashoutShowDialog;

public class CashOutViewModel extends ViewModel {


	private Coin coin;

	public MutableLiveData<Coin.CoinBean> getCoinMutableLiveData() {
		return coinMutableLiveData;
	}

	private MutableLiveData<Coin.CoinBean> coinMutableLiveData = new MutableLiveData<>();
	private MutableLiveData<CashoutSetting.DataBean> cashoutMutableLiveData = new MutableLiveData<>();


	private CashoutSetting cashoutSetting;

	public MutableLiveData<CashoutSetting.DataBean> getCashoutMutableLiveData() {
		return cashoutMutableLiveData;
	}


	/**
	 * Fetches only while no result is cached; coin is set in the callback, so calls made before
	 * the first response each send a request.
	 */
	public void getCoin(Context context) {
		if (coin == null) {
			getCoinFromServer(context);
		}
	}

	/**
	 * Skips the cache and always replaces coin, which is how a successful cash-out refreshes the
	 * balance.
	 */
	private void getCoinFromServer(Context context) {
		Api.getInstance().getCoin(context, (code, result) -> {
			coin = (Coin) result;
			coinMutableLiveData.postValue(coin.getData());
		});
	}


	/**
	 * Cached the same way as the coin: once a result arrives, later calls do nothing.
	 */
	public void getCashoutSetting(Context context) {
		if (cashoutSetting == null) {
			Api.getInstance().getCashoutSetting(context, (code, result) -> {
				cashoutSetting = (CashoutSetting) result;
				cashoutMutableLiveData.postValue(cashoutSetting.getData());
			});
		}
	}


	/**
	 * price goes unchanged to doCashOut; nothing is sent when no phone number is bound.
	 */
	public void doCashout(Context context, double price) {


		Api.getInstance().checkBindPhone(context, (code, result) -> {
			CheckBindPhone checkBindPhone = (CheckBindPhone) result;
			// A null or empty number opens the binding screen, and the cash-out must be requested
			// again afterwards.
			if (checkBindPhone.getData().getMobile() == null || checkBindPhone.getData().getMobile().length() <= 0) {
				context.startActivity(new Intent(context, PhoneBindActivity.class));
			} else {

				Api.getInstance().doCashOut(context, (code1, result1) -> {
					Response response = (Response) result1;
					// Code 0 means accepted; any other code shows the server's message.
					if (response.getCode() == 0) {
						getCoinFromServer(context);
						Toast.makeText(context.getApplicationContext(), "提现申请已提交", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}, (code1, msg) -> {
					// Request failures show the message passed to this error callback.
					Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}, price);
			}

		});


	}


	/**
	 * 提示正在核实窗口
	 */
	private CashoutShowDialog dialog;

	/**
	 * The first call builds, shows and wires the dialog; its button only dismisses it, keeping the
	 * instance for later calls to show again.
	 */
	public void showDialog(Context context) {
		if (dialog == null) {
			dialog = new CashoutShowDialog(context);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

			dialog.setOnButtonClickListener(() -> {
				dialog.dismiss();
			});
		} else {
			dialog.show();
		}
	}

	/**
	 * Called when the screen stops. The dialog is let go with its screen, so the next showDialog
	 * builds one for the screen then in front, e.g. after a rotation.
	 */
	public void dismissDialog(){
		if(dialog!=null){
			dialog.dismiss();
			dialog = null;
		}

	}


}
