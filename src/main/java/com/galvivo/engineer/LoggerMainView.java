/*
 * The log list of the logger overlay. It keeps every entry it is given and shows those at or above
 * the chosen level whose tag or text holds the filter text (any case). A long press on an entry
 * opens the overlay's item menu, whose actions copy, format (pretty JSON) or collapse that entry.
 */
package com.galvivo.engineer;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.utils.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoggerMainView extends RecyclerView {
    /**
     * Cap on stored entries; past it the oldest entry is evicted.
     */
    private static final int MAX_ENTRIES = 2000;
    /**
     * One text colour per level, index 0 to 4; bind clamps levels outside that range.
     */
    private static final int[] LEVEL_COLORS = {0xFFBBBBBB, 0xFF8FD3FF, 0xFF7CE08A, 0xFFFFC04D, 0xFFFF6B6B};

    public static class DataBean {
        public int level;
        public String tag;
        public String content;
        /**
         * formatted and collapsed are set by the item menu and live on the entry, so they survive
         * recycling and refiltering.
         */
        boolean formatted;
        boolean collapsed;
    }

    /**
     * Assigning this field directly does not refilter; only setFilterText does.
     */
    public String filterText;
    /**
     * Lowest level shown; the default of 0 hides only negative levels.
     */
    private int level;
    private LoggerView loggerView;
    /**
     * all keeps up to MAX_ENTRIES in arrival order, and shown is its matching subset in the same
     * order, which is what the adapter renders.
     */
    private final List<DataBean> all = new ArrayList<>();
    private final List<DataBean> shown = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    public LoggerMainView(Context context) {
        this(context, null);
    }

    public LoggerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setLoggerView(LoggerView loggerView) {
        this.loggerView = loggerView;
    }

    public void setLevel(int level) {
        this.level = level;
        refilter();
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
        refilter();
    }

    /**
     * Example: with 2000 stored, the 2001st entry evicts the oldest from all and also from shown
     * if it was listed there. The new entry then appears only if it passes the current level and
     * filter.
     */
    public void addData(DataBean bean) {
        all.add(bean);
        if (all.size() > MAX_ENTRIES) {
            shown.remove(all.remove(0));
        }
        if (matches(bean)) {
            shown.add(bean);
            adapter.notifyDataSetChanged();
            // Scrolling to the last position keeps the newest shown entry in view.
            scrollToPosition(shown.size() - 1);
        }
    }

    public void clearData() {
        all.clear();
        shown.clear();
        adapter.notifyDataSetChanged();
    }

    /** The entries now shown, oldest first. */
    List<DataBean> getShownData() {
        return shown;
    }

    /**
     * The level is checked first. The filter and both fields are lowercased with Locale.ROOT, so
     * the match does not depend on the device language. Example: filter "Http" matches tag
     * "OkHTTP".
     */
    private boolean matches(DataBean bean) {
        if (bean.level < level) {
            return false;
        }
        if (TextUtils.isEmpty(filterText)) {
            return true;
        }
        String filter = filterText.toLowerCase(Locale.ROOT);
        return (bean.tag != null && bean.tag.toLowerCase(Locale.ROOT).contains(filter))
                || (bean.content != null && bean.content.toLowerCase(Locale.ROOT).contains(filter));
    }

    /**
     * Rebuilds shown from all, so raising and then lowering the level brings back entries hidden
     * in between.
     */
    private void refilter() {
        shown.clear();
        for (DataBean bean : all) {
            if (matches(bean)) {
                shown.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public class ItemViewHolder extends ViewHolder {
        private final TextView textView;
        private DataBean bean;

        ItemViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The menu's result tells the view whether the long press was consumed; with
                    // no overlay set, it is not consumed.
                    return loggerView != null && loggerView.showItemMenu(ItemViewHolder.this);
                }
            });
        }

        void bind(DataBean bean) {
            // The bean is kept because holders are recycled; the menu actions must change the
            // entry this holder shows now.
            this.bean = bean;
            String content = bean.content;
            if (bean.formatted && content != null) {
                // the first line is the calling place, the rest the logged text
                int cut = content.indexOf('\n');
                // Example: "Foo.java:12\n{\"a\":1}" keeps "Foo.java:12\n" as it is and
                // pretty-prints only the JSON after it.
                content = cut < 0 ? GsonHelper.formatJson(content)
                        : content.substring(0, cut + 1) + GsonHelper.formatJson(content.substring(cut + 1));
            }
            textView.setText(bean.tag + ": " + content);
            // Example: level 7 uses colour index 4, and level -1 uses index 0.
            textView.setTextColor(LEVEL_COLORS[Math.max(0, Math.min(bean.level, LEVEL_COLORS.length - 1))]);
            // Integer.MAX_VALUE lifts the limit; with END ellipsizing, a collapsed entry shows two
            // lines ending in an ellipsis.
            textView.setMaxLines(bean.collapsed ? 2 : Integer.MAX_VALUE);
        }

        public void copyItem() {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is copied as displayed, with the tag prefix and any formatting, and in full
            // even when collapsed.
            cm.setText(textView.getText().toString());
        }

        public void formatItem() {
            // Formatting also expands the entry.
            bean.formatted = true;
            bean.collapsed = false;
            bind(bean);
        }

        public void collapseItem() {
            bean.collapsed = true;
            // Collapsing keeps any formatting.
            bind(bean);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ItemViewHolder> {
        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // pad is 2 dp rounded to pixels, so entries get 4 dp side padding and 2 dp top and
            // bottom padding.
            int pad = Math.round(2 * getResources().getDisplayMetrics().density);
            textView.setPadding(pad * 2, pad, pad * 2, pad);
            textView.setTextSize(11);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // position indexes the filtered list shown, not all stored entries.
            holder.bind(shown.get(position));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
