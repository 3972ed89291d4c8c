/*
 * Exercises SearchActivityNew's on-screen keyboard, search results, history and empty states
 * against a StubServer. setUp clears the search record table on a separate thread, joined before
 * the activity is built, so each test starts with no history. press types by finding keys by label
 * in the full keyboard. search clicks the search key and waits for results. history reads the
 * stored words shown in the history list. Checks on history and results use NetTestSupport.await
 * because they change some time after the click.
 */
package com.taldetix.tv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.galvivo.net.NetTestSupport;
import com.taldetix.tv.bean.DramaBean;
import com.taldetix.tv.databinding.MvSearchNewBinding;
import com.taldetix.tv.databinding.MvTypeDetailsItemBinding;
import com.taldetix.tv.db.AppDatabase;
import com.taldetix.tv.db.bean.SearchRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The search screen on the server stand-in. Runs once the app mapper (detail branch) is in the build. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SearchActivityNewTest {
    private StubServer server;
    private ActivityController<SearchActivityNew> controller;
    private SearchActivityNew activity;
    private MvSearchNewBinding binding;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
        // Run on its own thread and joined, so the delete has finished before the activity reads
        // history.
        Thread clear = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchRecordDao().deleteAll());
        clear.start();
        clear.join();
        controller = Robolectric.buildActivity(SearchActivityNew.class).setup();
        activity = controller.get();
        binding = activity.getBinding();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private void press(String keys) {
        // Each character is looked up by label in layoutKeyBord2 and clicked; a character with no
        // key gives null and a NullPointerException.
        for (char c : keys.toCharArray()) key(binding.keybordFullBinding.layoutKeyBord2, String.valueOf(c)).performClick();
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals label; null when
     * none matches.
     */
    private static Button key(ViewGroup rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) return (Button) child;
            if (child instanceof ViewGroup) {
                Button found = key((ViewGroup) child, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<Object> models(RecyclerView list) {
        List<?> models = ((BindingAdapter) list.getAdapter()).getModels();
        // Copied so later adapter updates do not change the caller's list; null models become an
        // empty list.
        return models == null ? new ArrayList<>() : new ArrayList<>(models);
    }

    private List<String> history() {
        List<String> words = new ArrayList<>();
        // Every model must be a SearchRecord; words keep the adapter's order, newest first in
        // these tests.
        for (Object o : models(binding.searchHistoryRecycler)) words.add(((SearchRecord) o).getVideoName());
        return words;
    }

    private void search() throws InterruptedException {
        binding.searchKeybordImg.performClick();
        // Returns once any result shows, so it does not suit a query with no match, which the
        // empty-state test handles itself.
        NetTestSupport.await(() -> !models(binding.searchResult).isEmpty());
    }

    @Test
    public void typedWordSearchesShowsDramasOpensDetailAndIsStored() throws Exception {
        press("XCZ");
        // Delete drops the last character: XCZ becomes XC.
        binding.keybordFullBinding.searchKeybordFullDel.performClick();
        assertEquals("XC", binding.searchKeybordInput.getText().toString());
        search();
        List<Object> results = models(binding.searchResult);
        assertEquals(1, results.size());
        assertEquals("小城烟火", ((DramaBean) results.get(0)).getName());
        // History stores the typed query, not the drama's name.
        NetTestSupport.await(() -> history().equals(List.of("XC")));

        // the card opens the detail page of its drama
        RecyclerView.ViewHolder holder = binding.searchResult.findViewHolderForAdapterPosition(0);
        // The grid's holders are BRV BindingViewHolders, which give the item binding.
        MvTypeDetailsItemBinding card = ((BindingAdapter.BindingViewHolder) holder).getBinding();
        assertEquals("小城烟火", card.videoName.getText().toString());
        card.videoInfoLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taldetix.tv.ui.detail.VideoDetailActivity", next.getComponent().getClassName());
        // The started intent carries the drama id 1003 under the dramaId extra.
        assertEquals(1003, next.getIntExtra("dramaId", 0));

        // the clear key empties the query; the digit key set types digits
        binding.keybordFullBinding.searchKeybordFullClear.performClick();
        binding.keybordFullBinding.searchKeybordSj2.performClick();
        press("12");
        // The clear left the input empty, so only the two digits remain.
        assertEquals("12", binding.searchKeybordInput.getText().toString());
    }

    @Test
    public void historyEntrySearchesAgainAndKeepsOneRowPerWord() throws Exception {
        press("XC");
        search();
        binding.keybordFullBinding.searchKeybordFullClear.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a later time
        press("GW");
        search();
        NetTestSupport.await(() -> history().equals(List.of("GW", "XC"))    // and GW's answer is in, so no late one follows
                && ((DramaBean) models(binding.searchResult).get(0)).getName().equals("港湾旧事"));

        RecyclerView history = binding.searchHistoryRecycler;
        // Laid out 1280 by 100 px so both history rows get view holders before one is clicked.
        history.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 1280, 100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a later time
        // Row 1 is XC, the older word, since rows run newest first.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("XC", binding.searchKeybordInput.getText().toString());
        NetTestSupport.await(() -> models(binding.searchResult).size() == 1
                && ((DramaBean) models(binding.searchResult).get(0)).getName().equals("小城烟火"));
        // Searching XC again moves it to the front and keeps one row for it: XC, then GW.
        NetTestSupport.await(() -> history().equals(List.of("XC", "GW")));
    }

    @Test
    public void clearEmptiesHistory() throws Exception {
        press("XC");
        search();
        // One row after one search.
        NetTestSupport.await(() -> history().size() == 1);
        binding.searchHistoryClear.performClick();
        // The clear button empties the stored history too, not only the list.
        NetTestSupport.await(() -> history().isEmpty());
    }

    @Test
    public void emptyQueryIsRefusedAndNoMatchShowsEmptyState() throws Exception {
        // Search pressed with nothing typed.
        binding.searchKeybordImg.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The title keeps its normal text.
        assertEquals("搜索结果", binding.searchResultTitle.getText().toString());
        // Models stay null: no result list was ever set.
        assertNull(((BindingAdapter) binding.searchResult.getAdapter()).getModels());

        // QQQQ matches no drama.
        press("QQQQ");
        binding.searchKeybordImg.performClick();
        // The title switches to the no-result text, and the list is set empty rather than left
        // null.
        NetTestSupport.await(() -> binding.searchResultTitle.getText().toString().equals("暂无搜索结果"));
        assertEquals(0, models(binding.searchResult).size());
    }
}
