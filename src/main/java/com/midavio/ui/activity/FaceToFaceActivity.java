/*
 * Shows a QR code for in-person invites, encoding a server redirect URL that ends with the stored
 * game id.
 */
package com.midavio.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.db.SpHelper;
import com.lv.master.base.MBaseActivity;
import com.lv.master.net.ConstantsMaster;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class FaceToFaceActivity extends MBaseActivity {


    @BindView(R.id.iv_faca_code)
    ImageView ivCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facetoface;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar(R.color.white);
        setTitleText(getResources().getString(R.string.face_to_face));
        setTitleLeftVisible(true);
    }

    @Override
    public void init() {
        super.init();
        // The URL is the server base, then a fixed redirect path, then the id from SpHelper; it is
        // rendered as a 400 by 400 bitmap.
        String url = ConstantsMaster.SERVER_BASE_URL + "/identity/login/redirect/" + SpHelper.getInstance().getGameId();
        ivCode.setImageBitmap(CodeCreator.createQRCode(url, 400, 400, null));
    }
}
