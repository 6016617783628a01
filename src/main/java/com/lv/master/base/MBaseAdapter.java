/*
 * Keeps list rows in mList and hands rendering to the subclass through getExView. The append
 * methods change the list but never notify the view; callers must call update, or use
 * clearAndUpdate, afterwards. Null input is ignored, and the refresh or isClear flag empties the
 * list before adding.
 */
package com.lv.master.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * getAdapterData returns this same list, so changes made through it also need update.
     */
    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater layoutInflater;

    public MBaseAdapter(Context ctx) {
        this.context = ctx;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取列表数据集
     *
     * @return List<T>适配器数据集合
     */
    public List<T> getAdapterData() {
        return mList;
    }

    public void appendToList(T t, boolean isClear) {
        if (null == t) {
            return;
        }
        if (isClear) {
            mList.clear();
        }
        mList.add(t);
    }

    /**
     * 追加数据到集合
     *
     * @param list
     */
    public void appendToList(List<T> list, boolean refresh) {
        if (list == null) {
            return;
        }
        if (refresh) {
            mList.clear();
        }
        mList.addAll(list);
    }

    public void appendToListTop(List<T> list, boolean refresh) {
        if (list == null) {
            return;
        }
        if (refresh) {
            mList.clear();
        }
        // Inserts the whole list at index 0 and keeps its order. For example, [c] plus [a, b]
        // gives [a, b, c].
        mList.addAll(0, list);
    }

    public void appendToTopList(T t, boolean refresh) {
        if (t == null) {
            return;
        }
        if (refresh) {
            mList.clear();
        }
        mList.add(0, t);
    }


    public void appendToBottomList(T t, boolean refresh) {
        if (t == null) {
            return;
        }
        if (refresh) {
            mList.clear();
        }
        // Adding at index size is the same as a plain append to the end.
        mList.add(mList.size(), t);
    }

    /**
     * 刷新列表
     */
    public void update() {
        notifyDataSetChanged();
    }


    /**
     * 清空列表
     */
    public void clear() {
        mList.clear();
    }

    /**
     * 清空并刷新列表
     */
    public void clearAndUpdate() {
        clear();
        update();
    }


    @Override
    public int getCount() {
        if (null == mList) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items are inserted before a row.
        return position;
    }

    @Override
    public T getItem(int position) {
        if (null == mList)
            return null;
        // A position past the end returns null instead of throwing. For example, with 3 items,
        // position 3 gives null.
        if (position > mList.size() - 1)
            return null;
        return mList.get(position);
    }

    public abstract View getExView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getExView(position, convertView, parent);
    }

}
