package com.lanmefen.period_diary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: a ScrollView holding one row per item, with offset blank rows above
 * and below so that the first and last items can reach the middle row. The view is always
 * offset * 2 + 1 rows high. When scrolling stops, the nearest item is snapped into the middle row
 * and reported through the listener.
 */
public class WheelView extends ScrollView {

    /**
     * Receives the item that ended in the middle row; selectedIndex is its index in the list given
     * to setItems.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int ROW_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#F63D56");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");
    private static final int CHECK_DELAY = 50;

    LinearLayout views;
    List<String> items = new ArrayList<>();
    int offset = 1;
    int itemHeight;
    int selectedIndex = 0;
    int lastScrollY;
    boolean pendingScroll = false;
    OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (newY != lastScrollY) {
                // Still moving (fling); look again shortly.
                lastScrollY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            int index = Math.round((float) newY / itemHeight);
            selectedIndex = clamp(index);
            smoothScrollTo(0, selectedIndex * itemHeight);
            refreshItemColors(selectedIndex);
            onSelectedCallBack();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) (ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOffset(int offset) {
        this.offset = offset;
        if (!items.isEmpty()) {
            buildRows();
        }
        requestLayout();
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        selectedIndex = clamp(selectedIndex);
        buildRows();
        requestLayout();
    }

    /**
     * Scrolls the item at position (an index in the list given to setItems) to the middle row and
     * reports it. Works before the first layout: the scroll is posted and repeated after layout.
     */
    public void setSeletion(int position) {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = clamp(position);
        pendingScroll = true;
        post(new Runnable() {
            @Override
            public void run() {
                applyPendingScroll();
                refreshItemColors(selectedIndex);
                onSelectedCallBack();
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void buildRows() {
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createRow(""));
        }
        for (String item : items) {
            views.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createRow(""));
        }
        refreshItemColors(selectedIndex);
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private void refreshItemColors(int middleIndex) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == middleIndex + offset ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int clamp(int index) {
        if (index < 0) {
            return 0;
        }
        if (index > items.size() - 1) {
            return Math.max(0, items.size() - 1);
        }
        return index;
    }

    private void applyPendingScroll() {
        if (!pendingScroll) {
            return;
        }
        int target = selectedIndex * itemHeight;
        scrollTo(0, target);
        // Before layout ScrollView clamps every scroll to 0; keep the request until it sticks.
        if (getScrollY() == target) {
            pendingScroll = false;
        }
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingScroll();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0 && !items.isEmpty()) {
            refreshItemColors(clamp(Math.round((float) t / itemHeight)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }
}
