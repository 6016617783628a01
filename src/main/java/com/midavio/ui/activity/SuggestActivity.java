/*
 * Collects free-text feedback: the commit button checks the bound input box, sends its trimmed
 * text through Api.doSuggest, and on the callback shows a success toast and closes the screen.
 */
package com.midavio.ui.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Api;
import com.lv.master.base.MBaseActivity;
import com.lv.master.utils.EditTextUtil;
import com.lv.master.view.ToastView;

public class SuggestActivity extends MBaseActivity {

    @BindView(R.id.et_suggest)
    EditText etSuggest;

    @Override
    public void initView() {
        super.initView();
        setTitleText(getResources().getString(R.string.suggest));
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
        // Nothing is sent when the input check fails; the callback ignores code and obj, so any
        // call of it is treated as success.
        findViewById(R.id.bt_suggest_commit).setOnClickListener(v -> {
            if (EditTextUtil.isInputedCorrect(this, etSuggest)) {
                Api.getInstance().doSuggest(this, etSuggest.getText().toString().trim(), (code, obj) -> {
                    ToastView.show(getResources().getString(R.string.success_toast));
                    finish();
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }
}
