/*
 * Gives every item of a RecyclerView the same fixed offsets on all four sides.
 */
package com.midavio.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 每一项四周的间距（像素）
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;

    public RecyclerViewSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets of neighbouring items add up: top 10 and bottom 10 leave 20 px between rows of a
        // vertical list, but only 10 above the first row.
        outRect.set(left, top, right, bottom);
    }
}
