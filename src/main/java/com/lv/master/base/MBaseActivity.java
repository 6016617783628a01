/*
 * Builds each screen from a subclass-supplied layout and drives the subclass hooks in a fixed
 * order during onCreate. The order is getIntentData, inflate and set content, setTitleVisible,
 * title-bar lookup when isShowTitle is set, ButterKnife binding, initView, init, doHttp, then
 * registration with ActivityManager. The title-bar fields are filled only by that lookup, so every
 * title setter depends on it having run. It also offers helpers that pack Serializable,
 * Parcelable, int, String or Boolean extras into an Intent and start another activity, optionally
 * for a result. Glide loading is paused and resumed along with the activity's own pause and
 * resume.
 */
package com.lv.master.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lv.master.R;
import com.lv.master.manager.ActivityManager;
import com.lv.master.minterface.IActivityInit;
import com.lv.master.minterface.IRequestBack;
import com.lv.master.minterface.IRequestBackFail;
import com.lv.master.utils.WindowUtil;

import java.io.Serializable;

public abstract class MBaseActivity extends AppCompatActivity implements IRequestBack, IRequestBackFail, IActivityInit {
    protected ImageView ivLeft, ivRight;
    protected TextView tvTitle, tvLeft, tvRight;
    protected RelativeLayout rlLeft, rlRight, rlTitle;
    protected EditText etSearch;
    protected LinearLayout llLogo;
    protected LinearLayout llTitle;
    /**
     * Read once in onCreate, after getIntentData and setTitleVisible have run. To skip the
     * title-bar lookup, call setTitleViewShow(false) from one of those two hooks; changing it
     * later has no effect.
     */
    private boolean isShowTitle = true;

    private View contentView;
    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it.
     */
    Unbinder unbinder;

    public void setTitleViewShow(boolean show) {
        isShowTitle = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so no views exist yet; only Intent data should be
        // read here.
        getIntentData();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflated without a parent; setContentView then attaches it to the window's content area.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        // This hook runs after the content view is set but before the title fields are looked up.
        // It can change isShowTitle, but it cannot use tvTitle or the other title views.
        setTitleVisible();
        if (isShowTitle) {
            initTitleView();
        }
        // Binding must come after setContentView so ButterKnife can find the views, and before
        // initView so bound fields are ready there.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
        // Runs last of the hooks, so anything prepared in initView or init is available when
        // requests start.
        doHttp();
        // Paired with finishActivity on the same manager in onDestroy.
        ActivityManager.getAppManager().addActivity(this);
    }

    protected abstract int getLayoutId();

    /**
     * Static, so it can be used outside this class. The Glide request is tied to the lifecycle of
     * the given context.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The layout must contain rl_left, because its click listener is set without a null check;
     * tapping it finishes the activity. Any other id missing from the layout leaves its field
     * null, and the setter that uses it will fail.
     */
    private void initTitleView() {
        rlTitle = findViewById(R.id.rl_title);
        this.tvTitle = findViewById(R.id.tv_title_all);
        this.ivLeft = findViewById(R.id.iv_left);
        this.ivRight = findViewById(R.id.iv_right);
        this.rlLeft = findViewById(R.id.rl_left);
        this.rlRight = findViewById(R.id.rl_right);
        this.tvLeft = findViewById(R.id.tv_left);
        this.tvRight = findViewById(R.id.tv_right);
        this.etSearch = findViewById(R.id.et_title_search);
        this.llLogo = findViewById(R.id.ll_title_logo);
        this.llTitle = findViewById(R.id.ll_title);
        rlLeft.setOnClickListener(v -> finish());
    }

    /**
     * Like the other title setters, this needs initTitleView to have run, which requires
     * isShowTitle to be true.
     */
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitleVisible() {

    }

    @Override
    public void setTitleColor(int res) {
        // res is a color resource id, resolved through the resources before being applied.
        tvTitle.setTextColor(getResources().getColor(res));
    }

    /**
     * The same int goes to the status bar through WindowUtil and is also used as a background
     * resource id for rlTitle.
     */
    public void setTitleBackground(int color) {
        setStatusBar(color);
        rlTitle.setBackgroundResource(color);
    }

    public void setStatusBar(int color) {
        WindowUtil.initSystemBar(this, true, color);
    }

    /**
     * Hiding uses INVISIBLE, so the left area keeps its space and the title does not shift.
     */
    public void setTitleLeftVisible(boolean visible) {
        if (visible) {
            rlLeft.setVisibility(View.VISIBLE);
        } else {
            rlLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hiding also disables rlRight, but showing does not re-enable it. After a hide, the right
     * area stays disabled even when visible again.
     */
    public void setTitleRightVisible(boolean visible) {
        if (visible) {
            rlRight.setVisibility(View.VISIBLE);
        } else {
            rlRight.setVisibility(View.INVISIBLE);
            rlRight.setEnabled(false);
        }
    }

    /**
     * The text, search and logo modes exclude each other: each setter shows one and sets the other
     * two to GONE. Passing false changes nothing.
     */
    public void setTitleTextVisible(boolean visible) {
        if (visible) {
            etSearch.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            llLogo.setVisibility(View.GONE);
        }
    }

    public void setSearchViewVisible(boolean visible) {
        if (visible) {
            etSearch.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            llLogo.setVisibility(View.GONE);
        }
    }

    public void setLogoViewVisible(boolean visible) {
        if (visible) {
            llLogo.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Uses setBackgroundResource, so the drawable fills the view bounds. setTitleLeftImage uses
     * setImageResource instead.
     */
    public void setTitleRightImage(int res) {
        rlRight.setVisibility(View.VISIBLE);
        this.ivRight.setBackgroundResource(res);
    }

    public void setTitleRightText(String text, int color) {
        rlRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(getResources().getColor(color));
    }

    public void setTitleLeftImage(int res) {
        rlLeft.setVisibility(View.VISIBLE);
        this.ivLeft.setImageResource(res);
    }

    /**
     * GONE collapses llTitle's space, unlike the INVISIBLE used for the side areas.
     */
    public void setTitleViewVisible(boolean visible) {
        if (visible) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void init() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreate, so it is set here whenever onCreate completed.
        unbinder.unbind();
        ActivityManager.getAppManager().finishActivity(this);
    }

    @Override
    public void initView() {

    }


    @Override
    public void doHttp() {

    }

    @Override
    public void success(String url, Object data) {

    }

    @Override
    public void fail(String url, String msg) {

    }


    //跳转界面
    public void startActivityForName(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    //跳转界面 参数可序列化对象
    public void startActivityForSeria(Class<?> cls, String seriaName, Serializable serializable) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable(seriaName, serializable);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象 和int值
    public void startActivityForSeria(Class<?> cls, String seriaName, Serializable serializable, String intName, int id) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable(seriaName, serializable);
        bundle.putInt(intName, id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象 int值 int值
    public void startActivityForSeria(Class<?> cls, String seriaName, Serializable serializable, String intName, int leaguePos, String intGroup, int typePos) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable(seriaName, serializable);
        bundle.putInt(intName, leaguePos);
        bundle.putInt(intGroup, typePos);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象
    public void startActivityForParcel(Class<?> cls, String parcName, Parcelable parcelable) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象
    public void startActivityForParcel(Class<?> cls, Parcelable parcelable) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        // The key is the target class's full name, so the target activity can read the value by
        // its own class name.
        bundle.putParcelable(cls.getName(), parcelable);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象
    public void startActivityForParcel(Class<?> cls, String parcName, Parcelable parcelable, String parcName1, Parcelable parcelable1) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        bundle.putParcelable(parcName1, parcelable1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象
    public void startActivityForParcel(Class<?> cls, String parcName, Parcelable parcelable, Class<?> cls1) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        intent.putExtras(bundle);
        // The extras class loader is set to cls1's loader, so the Parcelable can be unmarshalled
        // with the classes of cls1.
        intent.setExtrasClassLoader(cls1.getClassLoader());
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象 int值
    public void startActivityForParcel(Class<?> cls, String parcName, Parcelable parcelable, String intName, int id) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        bundle.putInt(intName, id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象 int值
    public void startActivityForParcel(Class<?> cls, String parcName, Parcelable parcelable, String intName, int id, Class<?> cls1) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        bundle.putInt(intName, id);
        intent.putExtras(bundle);
        intent.setExtrasClassLoader(cls1.getClassLoader());
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象
    public void startActivityForResultData(Class<?> cls, String parcName, Parcelable parcelable, int requestCode) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    //启动界面并接收返回值
    public void startActivityForResult(Class<?> cls, int requestCode) {
        // This overloads the framework's startActivityForResult(Intent, int) by taking a Class.
        // startActivityForResultNew does the same thing.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    //跳转界面并返回界面 参数可序列化对象
    public void startActivityForResultData(Class<?> cls, String parcName, Parcelable parcelable, String intName, int id, String intName1, String result, int requestCode) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        bundle.putInt(intName, id);
        bundle.putString(intName1, result);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    //跳转界面并返回界面
    public void startActivityForResultBoolean(Class<?> cls, String parcName, Boolean result, int requestCode) {
        Intent intent = new Intent(this, cls);
        // The Boolean is put directly on the Intent, without a Bundle.
        intent.putExtra(parcName, result);
        startActivityForResult(intent, requestCode);
    }

    //跳转界面并接收返回值
    public void startActivityForResultNew(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Glide requests for this activity are held while it is paused and restarted in onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }


}
