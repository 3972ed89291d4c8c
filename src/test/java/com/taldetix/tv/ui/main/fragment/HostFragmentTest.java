/*
 * Checks HostFragment, the home page, against data fetched from a StubServer. setUp fetches
 * cateList directly through BirdApiService, picks the first category whose mode is not 1, and
 * hosts the page for it in a bare FragmentActivity. Expected titles, counts and links all come
 * from that same CateBean, so the tests follow whatever the server returns rather than fixed
 * values. The tests cover banners and sections, the more list, banner links, and rebuilding after
 * detach and attach. binding is captured once after the first layout; the rebuild test compares it
 * with the new one.
 */
package com.taldetix.tv.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.taldetix.tv.bean.ConfigCateList;
import com.taldetix.tv.bean.ConfigIndexCarousel;
import com.taldetix.tv.bean.DramaBean;
import com.taldetix.tv.bean.SectionsCardInfo;
import com.taldetix.tv.databinding.FragmentHostBinding;
import com.taldetix.tv.net.api.BirdApiService;
import com.taldetix.tv.ui.detail.VideoDetailActivity;
import com.taldetix.tv.ui.main.HostMoreListActivity;
import com.taldetix.tv.utils.BaseResp;
import com.taldetix.tv.utils.NetUtilsKt;
import com.taldetix.tv.utils.SchemaCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/** The home page on the server stand-in: the home category (mode 0) of cateList, hosted as Main hosts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HostFragmentTest {
    private StubServer server;
    private ActivityController<FragmentActivity> controller;
    /**
     * First category whose mode is not 1; it stays null if every category has mode 1, and
     * newInstance then receives null.
     */
    private ConfigCateList.CateBean home;
    private FragmentHostBinding binding;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
        // blockingFirst waits on the test thread for the answer, sent with the app's common
        // headers and no params, before the page is built.
        String json = BirdApiService.getStringApi().requestData("/api/ex/v3/drama/cateList",
                NetUtilsKt.getCommonHeaders(), Collections.emptyMap()).blockingFirst();
        for (ConfigCateList.CateBean cate : new BaseResp(json).getData(ConfigCateList.class)) {
            // The loop stops at the first match, so later non-1 categories are ignored.
            if (cate.getMode() != 1) { home = cate; break; }
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HostFragment fragment = HostFragment.Companion.newInstance(home);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Runs pending main-looper tasks so the page has bound its views before tests read them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Kept from the first view; the rebuild test checks that a new binding replaces it.
        binding = fragment.getBinding();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private View section(int position) {
        // The holder is null for a position without a laid-out view, and the next line then throws
        // a NullPointerException.
        RecyclerView.ViewHolder holder = binding.hostRecyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    @Test
    public void homeShowsBannersAndSectionsWithTheirDramas() {
        List<ConfigIndexCarousel.ListBean> banners = home.getBannerList();
        TextView[] titles = {binding.tvRe0, binding.tvRe1, binding.tvRe2, binding.tvRe3, binding.tvRe4, binding.tvRe5};
        // Six slots, tvRe0 to tvRe5, show the first six banner titles in order, so the home data
        // needs at least six banners.
        for (int i = 0; i < 6; i++) assertEquals(banners.get(i).getTitle(), titles[i].getText().toString());
        assertEquals(View.VISIBLE, binding.flRe5.getVisibility());

        List<SectionsCardInfo> sections = home.getSections();
        // One adapter row per section.
        assertEquals(sections.size(), binding.hostRecyclerView.getAdapter().getItemCount());
        for (int s = 0; s < sections.size(); s++) {
            View item = section(s);
            assertEquals(sections.get(s).getSectionName(), ((TextView) item.findViewById(R.id.sections_title)).getText().toString());
            RecyclerView grid = item.findViewById(R.id.sections_recycler);
            // A section's grid shows at most 12 dramas: a list of 15 shows 12, a list of 5 shows
            // 5.
            assertEquals(Math.min(12, sections.get(s).getVodList().size()), grid.getAdapter().getItemCount());
            TextView firstName = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_name);
            assertEquals(sections.get(s).getVodList().get(0).getName(), firstName.getText().toString());
            boolean last = s == sections.size() - 1;
            // Only the last section shows its back-to-top button; the others are GONE.
            assertEquals(last ? View.VISIBLE : View.GONE, item.findViewById(R.id.sections_back_top).getVisibility());
        }
        // a section bound again keeps one decoration
        RecyclerView.ViewHolder holder = binding.hostRecyclerView.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) binding.hostRecyclerView.getAdapter()).bindViewHolder(holder, 0);
        assertEquals(1, ((RecyclerView) holder.itemView.findViewById(R.id.sections_recycler)).getItemDecorationCount());
    }

    @Test
    public void moreOpensTheListWithAllTheSectionsDramas() {
        List<DramaBean> dramas = home.getSections().get(0).getVodList();
        // More than 12 so the more list must show dramas the home grid cut off.
        assertTrue(dramas.size() > 12);
        section(0).findViewById(R.id.sections_more).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HostMoreListActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<HostMoreListActivity> more = Robolectric.buildActivity(HostMoreListActivity.class, intent).setup();
        RecyclerView list = more.get().getBinding().moreVideoRecycler;
        // The more list holds every drama of the section, not just the first 12.
        assertEquals(dramas.size(), list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(dramas.get(0).getName(), ((TextView) card.findViewById(R.id.video_name)).getText().toString());
        card.findViewById(R.id.video_info_layout).performClick();
        Intent detail = shadowOf(more.get()).getNextStartedActivity();
        // The card passes the drama id as EXTRA_DRAMA_ID; the default -1 would not match a real
        // id.
        assertEquals(dramas.get(0).getId(), detail.getIntExtra(VideoDetailActivity.EXTRA_DRAMA_ID, -1));
        // This activity is not held in controller, so it is torn down here.
        more.pause().stop().destroy();
    }

    @Test
    public void bannerLinkToADramaOpensItsDetailPage() {
        // flRe1 is the second banner slot, so it uses banner 1's link.
        binding.flRe1.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        String link = home.getBannerList().get(1).getLink();
        // The id is everything after the first "id=", so a link ending "?id=42" gives 42; anything
        // after the number makes parseInt throw.
        int id = Integer.parseInt(link.substring(link.indexOf("id=") + 3));
        assertEquals(id, intent.getIntExtra(VideoDetailActivity.EXTRA_DRAMA_ID, -1));

        // an unknown link or a drama link without an id opens nothing
        SchemaCenter.openSchema(controller.get(), "app://nowhere");
        SchemaCenter.openSchema(controller.get(), "app://drama/detail");
        SchemaCenter.openSchema(controller.get(), "https://example.com/x");
        // Null shows that none of the three links started an activity, since the banner's intent
        // was already consumed.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void pageDetachedAndAttachedAgainIsBuiltAnew() {
        FragmentManager fm = controller.get().getSupportFragmentManager();
        HostFragment fragment = (HostFragment) fm.findFragmentById(android.R.id.content);
        fm.beginTransaction().detach(fragment).commitNow(); // as the pager does with a page out of reach
        // Attaching again recreates the view, so getBinding must now return a binding for the new
        // view.
        fm.beginTransaction().attach(fragment).commitNow();
        FragmentHostBinding again = fragment.getBinding();
        assertNotSame(binding, again);
        assertSame(fragment.getView(), again.getRoot());
        // The new binding is tied to the fragment's current view lifecycle owner.
        assertSame(fragment.getViewLifecycleOwner(), again.getLifecycleOwner());
        // The rebuilt page shows the banner data again.
        assertEquals(home.getBannerList().get(0).getTitle(), again.tvRe0.getText().toString());
    }
}
