/*
 * Keeps a ViewPager of fragments in sync with a horizontally scrolling row of tab title views.
 * initViews finds both views, wires this activity as the listener for page changes, tab clicks and
 * indicator drawing, attaches the adapter, then calls setupPages so subclasses can fill fragments
 * and titleViews. Tab clicks move the pager, scroll events shade neighbouring titles, and page
 * selection marks one title selected and scrolls the strip to it. The code expects titleViews and
 * fragments to line up by index.
 */
package com.galvivo.base;

import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.utils.DensityUtil;
import com.galvivo.views.fragment.IPagerFragment;
import com.galvivo.views.fragment.PagerFragmentAdapter;
import com.galvivo.views.fragment.PagerTitleScroller;
import com.galvivo.views.fragment.PagerTitleView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerHostActivity<T extends PagerTitleView> extends BaseActivity
        implements PagerTitleScroller.OnTabClickListener<T>, ViewPager.OnPageChangeListener, PagerTitleScroller.OnIndexDrawListener {

    /**
     * Finds the tab scroll view and the pager by id in the given activity's content.
     */
    static class ViewHolder {
        ViewPager viewPager;
        HorizontalScrollView scrollView;

        ViewHolder(BaseActivity activity) {
            scrollView = activity.findViewById(R.id.q);
            viewPager = activity.findViewById(R.id.A);
        }

    }

    protected List<T> titleViews = new ArrayList<>();
    /**
     * Pixel size of one dp, set in initViews and used to scale getTabOffset.
     */
    public int density=1;
    private ViewHolder viewHolder;
    private PagerFragmentAdapter pagerAdapter;
    protected PagerTitleScroller<T> titleScroller;
    protected List<IPagerFragment> fragments = new ArrayList<>();
    private int currentPosition;
    private int scrollState;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Set first so that any tab offset computed later uses the real pixel density.
        density= DensityUtil.dp2px(1.0F);

        viewHolder = new ViewHolder(this);
        titleScroller=new PagerTitleScroller<>(this);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewHolder.viewPager.setOnPageChangeListener(this);
        titleScroller.setOnTabClickListener(this);
        titleScroller.setOnIndexDrawListener(this);
        viewHolder.viewPager.setAdapter(pagerAdapter);
        // The scroller becomes the scrolled child, so smoothScrollTo on the scroll view moves the
        // tab row.
        viewHolder.scrollView.addView(titleScroller);
        viewHolder.scrollView.setClipChildren(false);
        viewHolder.scrollView.setClipToPadding(false);
        // Runs after the adapter and listeners are attached; subclasses add pages to fragments,
        // which the adapter shows, and the pager is then told of them.
        setupPages();
        pagerAdapter.notifyDataSetChanged();
    }

    protected abstract void setupPages();

    @Override
    protected int getLayoutId() {
        return R.layout.b;
    }

    /** Horizontal offset applied when scrolling the selected tab into view. */
    public int getTabOffset(){
        // With density 3 this returns -150, so the selected tab ends up 150 px from the strip's
        // left edge.
        return density*-50;
    }

    @Override
    public void onTabClick(T pageView) {
        // Fragments are matched by pager tag name; if no name matches, the pager does not move.
        int index=-1;
        for (int i = 0; i < fragments.size(); i++) {
            if(pageView.getPagerTag().name.equals(fragments.get(i).getPagerTag().name)){
                index=i;

                int currentItem = viewHolder.viewPager.getCurrentItem();
                int offset = Math.abs(index - currentItem);
                // When smooth scrolling is off, going from page 0 to 1 animates, but going from 0
                // to 3 jumps at once.
                boolean offsetGreaterThanOne = offset > 1;
                if (!shouldSmoothScroll()) {
                    viewHolder.viewPager.setCurrentItem(index, !offsetGreaterThanOne);
                } else {
                    viewHolder.viewPager.setCurrentItem(index, true);
                }
            }
        }
    }

    protected boolean shouldSmoothScroll() {
        return true;
    }

    @Override
    public void onIndexDraw(PagerTitleScroller scroller, Canvas canvas, int cy,float currentIndex, int fullIndex) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        DLog.d("onPageScrolled state=" + state);
        scrollState = state;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        titleScroller.onPageScrolled( position, positionOffset,positionOffsetPixels);
        // With position 2 and offset 0.3, title 2 gets 0.7 and title 3 gets 0.3; the bounds checks
        // skip a missing neighbour.
        int nextPosition = position + 1;
        if (position >= 0 && position < titleViews.size()) {
            T currentTitleView = titleViews.get(position);
            currentTitleView.setScrollFraction(1.0F - positionOffset);
        }
        if (nextPosition >= 0 && nextPosition < titleViews.size()) {
            T nextTitleView = titleViews.get(nextPosition);
            nextTitleView.setScrollFraction(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition=position;
        if(position>=0&&position<titleViews.size()){
            T indexPagerTitle= titleViews.get(position);
            // Clears every title before selecting one; titleViews is indexed up to
            // fragments.size(), so it needs at least that many entries.
            for (int i = 0; i < fragments.size(); i++) {
                titleViews.get(i).setSelected(false);
                titleViews.get(i).setSelectedState(false,fragments.get(position).getPagerTag());

            }
            indexPagerTitle.setSelected(true);
            indexPagerTitle.setSelectedState(true,fragments.get(position).getPagerTag());

            for (int i = 0; i < fragments.size(); i++) {
                if(indexPagerTitle.getPagerTag().name.equals(fragments.get(i).getPagerTag().name)){
                    // Scrolls the strip so the selected title's x plus the tab offset becomes its
                    // left edge.
                    viewHolder.scrollView.smoothScrollTo((int) indexPagerTitle.getX()+getTabOffset(),0);
                }
            }

        }

    }

}
