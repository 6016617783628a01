/*
 * Base activity for a paged list with pull-to-refresh: it creates the adapter by reflection, wires
 * refresh and load-more on the refresh layout, and leaves each page request to subclasses through
 * getDataFromServer. Each response arrives in success, which adds the page to the adapter, toggles
 * the empty view and closes both refresh indicators. The listeners and success share isRefresh and
 * mPageNum: refresh resets them to page 0, and load-more advances the page.
 */
package com.lv.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lv.master.base.MBaseActivity;
import com.lv.master.base.MBaseAdapter;
import com.lv.master.base.MBaseEntity;
import com.lv.ui.R;
import com.lv.ui.utils.EmptyViewSetUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * T is the item type, N is the response entity wrapping a PageInfo of T, and K is the adapter for
 * T, which needs a public constructor taking a single Context.
 */
public abstract class MBaseListActivity<T, N extends MBaseEntity<PageInfo<T>>, K extends MBaseAdapter<T>>
        extends MBaseActivity {
    public static final int LINE = 1;
    public static final int BOLD_LINE = 2;
    public static final int NULL = 3;

    public interface OnListDataEmptyListener {
        void onDataEmpty();
    }

    public interface OnListDataLoadFinishListener {
        void onFinish();
    }

    private OnListDataEmptyListener onListDataEmptyListener;

    public void setOnListDataEmptyListener(OnListDataEmptyListener onListDataEmptyListener) {
        this.onListDataEmptyListener = onListDataEmptyListener;
    }

    private OnListDataLoadFinishListener onListDataLoadFinishListener;

    /**
     * 设置数据加载完成且列表不为空时的回调函数
     */
    public void setOnListDataLoadFinishListener(OnListDataLoadFinishListener onListDataLoadFinishListener) {
        this.onListDataLoadFinishListener = onListDataLoadFinishListener;
    }

    public ListView mListView;
    private Class<K> adapterClass;
    public K adapter;
    /**
     * Last response stored by success; the load-more listener reads its paging fields.
     */
    private N mData;
    protected RefreshLayout refreshLayout;
    private View emptyView;
    /** 请求参数 当前页 */
    private int mPageNum = 0;
    /**
     * Starts true and is set true by pull-to-refresh and false by load-more; success passes it to
     * appendToList as isFresh.
     */
    private boolean isRefresh = true;

    /**
     * 初始化布局、列表和刷新控件
     */
    @Override
    public void initView() {
        super.initView();
        // findView must run before init and initListener so the list, adapter and refresh layout
        // already exist when they run.
        findView();
        init();
        // 添加监听
        initListener();
    }

    /**
     * 监听事件子类重写
     */
    protected abstract void initListener();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_normal;
    }

    /**
     * 创建new adapter 返回泛型实例K，注意构造函数是单参数context。
     */
    public K newK(Class<K> cls) {
        try {
            // Reflection needs a public constructor taking exactly one Context, and any failure is
            // rethrown unchecked. The result is also stored in adapter.
            adapter = cls.getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return adapter;

    }

    /**
     * 设置分割线属性 NULL=3 LINE=1分割线 BOLD_LINE=2粗线
     */
    public void setListViewDivider(int type) {
        // Only NULL and BOLD_LINE change anything, and BOLD_LINE sets a 16 px divider height; any
        // other value keeps the layout's divider.
        if (type == NULL) {
            mListView.setDivider(null);
        } else {
            if (type == BOLD_LINE) {
                mListView.setDividerHeight(16);
            }
        }
    }

    /**
     * 初始化findviewbyID，设置刷新等一系列操作。
     */
    private void findView() {
        mListView = findViewById(R.id.lv_refresh);
        // A subclass that assigned adapter before initView keeps its own instance.
        if (adapter == null) {
            newK(getAdapter());
        }

        mListView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            mPageNum = 0;
            getDataFromServer(0);

        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Loads the next page while the total count reaches pageNo times pageSize. For
            // example, totalCnt 45 with pageSize 20 continues at pageNo 2 (45 >= 40) but stops at
            // pageNo 3 (45 < 60), which marks no more data.
            if (mData != null && mData.getData().getTotalCnt() >= mData.getData().getPageNo()
                    * mData.getData().getPageSize()) {
                isRefresh = false;
                mPageNum++;
                getDataFromServer(mPageNum);
            } else {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMore();
            }
        });
        emptyView = findViewById(R.id.layout_empty);
        // Resource id 0 hides the empty-state image, leaving only the text.
        EmptyViewSetUtil.setEmptyView(emptyView, 0, getString(R.string.empty_text_data));
    }

    protected abstract Class<K> getAdapter();

    @Override
    public void doHttp() {
        super.doHttp();
        getDataFromServer(0);
    }

    /**
     * 从服务器请求指定页的数据
     */
    protected abstract void getDataFromServer(int pageNo);

    private void setEmptyView(boolean isVisible) {
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdapter(List<T> data, boolean isFresh) {
        adapter.appendToList(data, isFresh);
        adapter.notifyDataSetChanged();
    }

    public N getmData() {
        return mData;
    }

    @Override
    public void success(String url, Object response) {
        super.success(url, response);
        mData = (N) response;
        // An empty page only marks no more data and leaves the adapter untouched. A non-empty page
        // goes to appendToList with the current isRefresh.
        if (mData.getData().getDetailList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            updateAdapter(mData.getData().getDetailList(), isRefresh);
        }
        // Emptiness is judged on everything the adapter holds, not just this page. A registered
        // empty listener replaces the default empty view.
        if (adapter.getAdapterData().size() == 0) {
            if (onListDataEmptyListener != null) {
                onListDataEmptyListener.onDataEmpty();
            } else {
                setEmptyView(true);
            }
        } else {
            setEmptyView(false);
            if (onListDataLoadFinishListener != null) {
                onListDataLoadFinishListener.onFinish();
            }
        }
        // Both indicators are closed whichever action started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

}
