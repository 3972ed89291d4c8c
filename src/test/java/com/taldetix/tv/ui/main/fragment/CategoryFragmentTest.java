/*
 * Hosts CategoryFragment in a bare FragmentActivity, built from the CATE JSON, and checks against
 * a StubServer its first page of dramas, narrowing by a filter value, paging by DPAD_DOWN and the
 * first-page cache. open builds a new host on each call and destroys the previous one, so one test
 * can start the page twice. shown reads the grid's BindingAdapter models. awaitCount waits for the
 * filter menu and for a settled list. filterValue finds a filter value by walking the
 * FilterCategoryView's rows by their titles.
 */
package com.taldetix.tv.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.galvivo.utils.utils.GsonHelper;
import com.taldetix.tv.bean.ConfigCateList;
import com.taldetix.tv.bean.DramaBean;
import com.taldetix.tv.utils.PageCacheManager;
import com.taldetix.tv.view.filter.FilterCategoryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.StubServer;

/** The category page in a plain activity on the server stand-in: category 1 "电视剧" holds 26 dramas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CategoryFragmentTest {
    /**
     * Category with typeId 1 and mode 1 and every filter row switched on; open parses it with Gson
     * into a CateBean.
     */
    private static final String CATE = "{\"name\":\"电视剧\",\"typeId\":1,\"mode\":1,\"state\":1,\"showOrder\":1,"
            + "\"showCategory\":1,\"showRegion\":1,\"showLanguage\":1,\"showDecade\":1,\"showState\":1}";
    private StubServer server;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private CategoryFragment open() {
        // Destroys the previous host first so only one fragment is live and sending requests.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ConfigCateList.CateBean bean = GsonHelper.getInstance().fromJson(CATE, ConfigCateList.CateBean.class);
        CategoryFragment fragment = CategoryFragment.Companion.newInstance(bean);
        // commitNow adds the fragment synchronously, so its binding exists when open returns.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private static List<DramaBean> shown(CategoryFragment fragment) {
        BindingAdapter adapter = (BindingAdapter) fragment.getBinding().videoRecyclerView.getAdapter();
        // Models are null before the first data arrives, and an empty list is returned then; the
        // cast through List<?> only changes the static type.
        return adapter.getModels() == null ? java.util.Collections.emptyList() : (List<DramaBean>) (List<?>) adapter.getModels();
    }

    /** Waits for the filter menu and for [n] dramas with no request left (the first page goes out twice). */
    private static void awaitCount(CategoryFragment fragment, int n) throws InterruptedException {
        // First wait: the filter menu has built its selection params.
        NetTestSupport.await(() -> !fragment.getBinding().categoryFilterView.getParamsSelectMap().isEmpty());
        NetTestSupport.await(() -> shown(fragment).size() == n && !fragment.isRequesting());
        // The sleep and second wait catch a late answer to the repeated first-page request that
        // could change the list after the first check passed.
        Thread.sleep(300);
        NetTestSupport.await(() -> shown(fragment).size() == n && !fragment.isRequesting());
    }

    /** The value at [index] of the filter row titled [title]. */
    private static TextView filterValue(FilterCategoryView view, String title, int index) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // Skips children that are not groups or are empty; a row is a group whose first child
            // is the line holding the title and then the values.
            if (!(child instanceof ViewGroup) || ((ViewGroup) child).getChildCount() == 0) continue;
            View line = ((ViewGroup) child).getChildAt(0);
            if (line instanceof ViewGroup && ((ViewGroup) line).getChildAt(0) instanceof TextView
                    && title.equals(((TextView) ((ViewGroup) line).getChildAt(0)).getText().toString())) {
                // Child 0 of the line is the title, so value index 0 sits at child 1.
                return (TextView) ((ViewGroup) line).getChildAt(index + 1);
            }
        }
        throw new AssertionError("no filter row " + title);
    }

    @Test
    public void firstPageShowsTheCategoryAndAFilterValueNarrowsIt() throws Exception {
        CategoryFragment fragment = open();
        FilterCategoryView filters = fragment.getBinding().categoryFilterView;
        // The first page holds 24 of the category's dramas.
        awaitCount(fragment, 24);
        for (DramaBean d : shown(fragment)) assertEquals(1, d.getCateType1());
        // The category itself is not among the selected filter params.
        assertTrue(!filters.getParamsSelectMap().containsKey("typeId1"));

        TextView area = filterValue(filters, "地区", 2); // after "全部", the second most common area
        String value = area.getText().toString();
        area.performClick();
        // Waits for a narrowed list: fewer than 24 dramas and no request pending.
        NetTestSupport.await(() -> !fragment.isRequesting() && shown(fragment).size() < 24);
        assertTrue(shown(fragment).size() > 0);
        for (DramaBean d : shown(fragment)) assertEquals(value, d.getArea());
        // The chosen area is kept as the vodArea param.
        assertEquals(value, filters.getParamsSelectMap().get("vodArea"));
        assertTrue(!filters.getParamsSelectMap().containsKey("typeId1"));
    }

    @Test
    public void dpadDownAtTheEndLoadsTheNextPage() throws Exception {
        CategoryFragment fragment = open();
        awaitCount(fragment, 24);
        RecyclerView grid = fragment.getBinding().videoRecyclerView;
        // Width exactly 1920 px and height spec 0, which is UNSPECIFIED, so the grid measures to
        // its full height and lays out every card, position 23 included.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1920, grid.getMeasuredHeight());
        // Position 23 is the last card of the first page.
        RecyclerView.ViewHolder last = grid.findViewHolderForAdapterPosition(23);
        assertNotNull(last);
        View card = last.itemView.findViewById(R.id.video_info_layout);
        assertTrue(card.requestFocus());
        // DPAD_DOWN on the last card asks for the next page.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        NetTestSupport.await(() -> shown(fragment).size() > 24 && !fragment.isRequesting());
        // Page 2 adds the remaining 2 dramas: 24 + 2 = 26.
        assertEquals(26, shown(fragment).size());
        assertTrue(!fragment.getCanLoadMore()); // the short page 2 ends paging
    }

    @Test
    public void aSecondStartShowsTheCachedFirstPageWithoutTheNetwork() throws Exception {
        CategoryFragment first = open();
        awaitCount(first, 24);
        // The first page must be in PageCacheManager under key 1 before the network goes away.
        NetTestSupport.await(() -> PageCacheManager.INSTANCE.getVideoCache(1) != null);
        List<DramaBean> cached = shown(first);
        // From here the second fragment's list can only come from the cache.
        server.stop(); // the network never answers the second start

        CategoryFragment second = open();
        awaitCount(second, 24);
        // The cached list leads with the same drama.
        assertEquals(cached.get(0).getId(), shown(second).get(0).getId());
        server = new StubServer(); // for tearDown
        server.start();
    }
}
