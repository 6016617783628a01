/*
 * Inflates its layout only once and keeps that root across view recreations, detaching it from any
 * previous parent before returning it. ButterKnife is bound on every onCreateView and unbound in
 * each onDestroyView. initView runs on every view creation, but doHttp runs only when there is no
 * saved state. It also offers status-bar coloring and activity-start helpers that put Parcelable
 * extras in a Bundle.
 */
package com.lv.master.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lv.master.minterface.IFragmentInitialize;
import com.lv.master.minterface.IRequestBack;
import com.lv.master.minterface.IRequestBackFail;
import com.lv.master.utils.ViewColor;
import com.lv.master.utils.WindowUtil;

public abstract class MBaseFragment extends Fragment implements IRequestBack, IRequestBackFail, IFragmentInitialize {

    /**
     * Cached root; it survives onDestroyView, so the same view and its state are reused when the
     * fragment is shown again.
     */
    private ViewGroup mView;
    Unbinder unbinder;
    protected View mStatusBarView;

    public MBaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        // A view that still has a parent cannot be attached elsewhere, so the reused root is
        // removed from its old container before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // With saved state present, doHttp is skipped and the fragment relies on the restored
        // state.
        if (savedInstanceState == null) {
            doHttp();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    protected abstract int getLayoutId();


    /**
     * The color and isDark flag are passed to WindowUtil together with the host activity.
     */
    public void setStatusBarColor(int color,boolean isDark) {
        WindowUtil.initSystemBar(getActivity(),isDark,color);
    }

    /**
     * Creates a placeholder view once, sized to the screen width and the status-bar height from
     * ViewColor. It is inserted as the first child of mView when mView exists.
     */
    private void addStatusBar() {
        if (mStatusBarView == null) {
            mStatusBarView = new View(getContext());
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = ViewColor.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,height);
            mStatusBarView.setLayoutParams(layoutParams);
            mStatusBarView.requestLayout();
            if(mView!=null)
            mView.addView(mStatusBarView, 0);
        }
    }


    //跳转界面
    public void startActivityForName(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    //跳转界面 参数可序列化对象
    public void startActivityForParcel(Class<?> cls, Parcelable parcelable) {
        Intent intent = new Intent(getActivity(), cls);
        Bundle bundle = new Bundle();
        // The key is the target class's full name, so the target can read the value by its own
        // class name.
        bundle.putParcelable(cls.getName(), parcelable);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转界面 参数可序列化对象
    public void startActivityForParcel(Class<?> cls, String parcName, Parcelable parcelable) {
        Intent intent = new Intent(getActivity(), cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(parcName, parcelable);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind done in each onCreateView, since the cached view may be bound again
        // later.
        unbinder.unbind();
    }

    @Override
    public void success(String url, Object data) {

    }

    @Override
    public void fail(String url, String msg) {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doHttp() {

    }
}
