/*
 * Binds a phone number to the account in two steps. The first panel takes an 11-character number;
 * Next swaps to the code panel, shows the number and requests an SMS code. The request also starts
 * a 60-second countdown that locks the resend button. Once six code characters are entered, the
 * bind request is sent. On success a PhoneBindSuccessEvent is posted and the screen closes.
 */
package com.midavio.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.Response;
import com.midavio.event.PhoneBindSuccessEvent;
import com.lv.master.base.MBaseActivity;
import com.lv.master.utils.EditTextUtil;
import com.lv.master.utils.ToastUtils;
import com.lv.master.view.ClearTextEditText;
import com.lv.ui.view.CodeEditText;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindActivity extends MBaseActivity {

    @BindView(R.id.et_phone)
    ClearTextEditText etPhone;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_phone_get_code)
    TextView tvPhoneGetCode;
    @BindView(R.id.ll_bind_code)
    LinearLayout llBindCode;
    @BindView(R.id.tv_bind_phone_send)
    TextView tvBindPhoneSend;
    @BindView(R.id.et_code)
    CodeEditText etCode;

    /**
     * Number accepted on Next; both the resend button and the bind request reuse it.
     */
    private String mPhoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
        findViewById(R.id.tv_phone_next).setOnClickListener(v -> {
            mPhoneNumber = etPhone.getText().toString().trim();
            if (!EditTextUtil.isInputedCorrect(this, etPhone) || mPhoneNumber.length() != 11) {
                ToastUtils.showShort("请输入正确的手机号码");
            } else {
                //发送验证码
                llBindPhone.setVisibility(View.GONE);
                llBindCode.setVisibility(View.VISIBLE);
                tvBindPhoneSend.setText(mPhoneNumber);
                EditTextUtil.hideKeyboard(this, etPhone);
                getCode();
            }

        });
        //监听验证码是否输入完成,完成后执行绑定操作
        etCode.setOnTextFinishListener((text, length) -> {
            // Only a full six-character code triggers the bind. A nonzero response code shows the
            // server's message and leaves the screen open.
            if (length == 6) {
                //执行绑定
                Api.getInstance().doBindPhone(this, (msg, data) -> {
                    Response response = (Response) data;
                    if (response.getCode() != 0) {
                        ToastUtils.showShort(response.getMsg());
                    } else {
                        ToastUtils.showShort("绑定成功");
                        // Lets subscribers such as the settings screen refresh the shown number
                        // before this screen finishes.
                        EventBus.getDefault().post(new PhoneBindSuccessEvent());
                        finish();
                    }
                }, text, mPhoneNumber);
            }
        });
        tvPhoneGetCode.setOnClickListener(v -> {
            getCode();
        });
    }

    private void getCode() {
        //获取验证码
        Api.getInstance().getCode(this, mPhoneNumber, (msg, data) -> {
            ToastUtils.showShort("获取成功");
        });
        // The button stays unclickable until onFinish, so the countdown cannot be restarted while
        // it is running.
        timer.start();
        tvPhoneGetCode.setBackgroundResource(R.drawable.bg_button_grey_corner);
        tvPhoneGetCode.setClickable(false);
    }

    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        /**
         * 倒计时过程中显示剩余秒数
         * @param millisUntilFinished 剩余毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 59400 ms shows 59.
            tvPhoneGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvPhoneGetCode.setClickable(true);
            tvPhoneGetCode.setText("重新发送验证码");
            tvPhoneGetCode.setBackgroundResource(R.drawable.sp_yellow_corner_60);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish cannot touch this screen's views after it is
        // destroyed.
        timer.cancel();
    }

}
