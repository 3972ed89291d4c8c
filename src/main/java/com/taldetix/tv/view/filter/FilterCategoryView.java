/*
 * Builds one horizontally scrolling row per category that has values, placed before any children
 * the layout already holds, and keeps each row's chosen value in a map keyed by the row's
 * parameter. setData replaces the rows it built earlier and resets the map to each row's first
 * value. A click on a value marks it selected, and only when the value differs from the stored one
 * does it update the map and pass the listener a copy.
 */
package com.taldetix.tv.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.exxammpea.a1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of filter values above the views the layout puts inside it. Each row shows its title and its
 * values; the first value of every row is chosen at the start, and choosing another (click / DPAD
 * centre) records it in {@link #getParamsSelectMap()} under the row's key and tells the listener.
 */
public class FilterCategoryView extends LinearLayout {
    /**
     * Read through getParamsSelectMap, rewritten by setData and choose; the listener gets copies,
     * so its map does not change on later choices.
     */
    private final HashMap<String, String> paramsSelectMap = new HashMap<>();
    /**
     * Only the rows this view built, so setData can remove them without touching children declared
     * in the layout.
     */
    private final List<View> rows = new ArrayList<>();
    private OnMenuListener menuListener;

    public FilterCategoryView(Context context) {
        this(context, null);
    }

    public FilterCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    /** The chosen value of every row, keyed by the row's parameter. */
    public HashMap<String, String> getParamsSelectMap() {
        return paramsSelectMap;
    }

    public void setData(List<CategoryBean> data) {
        for (View row : rows) {
            removeView(row);
        }
        rows.clear();
        paramsSelectMap.clear();
        for (CategoryBean bean : data) {
            // A category with null or no values gets no row and no key in the map, so the map can
            // hold fewer keys than data has entries.
            if (bean.getValues() == null || bean.getValues().isEmpty()) {
                continue;
            }
            View row = buildRow(bean);
            // Inserting at rows.size() keeps the rows in data order ahead of the layout's own
            // children: the third row goes in at index 2.
            addView(row, rows.size());
            rows.add(row);
            // Two categories with the same key share one entry; the later row's first value wins.
            paramsSelectMap.put(bean.getKey(), bean.getValues().get(0));
        }
    }

    private View buildRow(CategoryBean bean) {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        line.addView(label(bean.getTitle()));
        List<TextView> items = new ArrayList<>();
        for (String value : bean.getValues()) {
            TextView item = label(value);
            item.setFocusable(true);
            item.setClickable(true);
            item.setBackgroundResource(R.drawable.bind_focus_bg);
            // Only the first value starts selected, matching the value just stored in the map.
            item.setSelected(items.isEmpty());
            // The lambda reads items at click time, when the list already holds every value of the
            // row.
            item.setOnClickListener(v -> choose(bean.getKey(), value, items, item));
            items.add(item);
            line.addView(item);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(line);
        return scroll;
    }

    private void choose(String key, String value, List<TextView> items, TextView chosen) {
        for (TextView item : items) {
            // The selection mark moves even when the stored value does not change.
            item.setSelected(item == chosen);
        }
        // Picking the stored value again, or an equal string elsewhere in the row, does not call
        // the listener.
        if (value.equals(paramsSelectMap.get(key))) {
            return;
        }
        paramsSelectMap.put(key, value);
        if (menuListener != null) {
            menuListener.onMenuSelect(new HashMap<>(paramsSelectMap));
        }
    }

    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.bind_text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bind_text_size));
        int pad = getResources().getDimensionPixelSize(R.dimen.bind_gap);
        // Horizontal padding is twice the gap and the margins half of it: a gap of 8 gives padding
        // 16 and 8 and margins of 4.
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        tv.setLayoutParams(lp);
        return tv;
    }

    public interface OnMenuListener {
        void onMenuSelect(HashMap<String, String> map);
    }
}
