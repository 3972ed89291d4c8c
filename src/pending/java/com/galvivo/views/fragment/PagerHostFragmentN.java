/*
 * Uses the same tab strip and pager wiring as PagerHostFragment, but pages are PageData entries
 * whose pagerTag field is compared by name and fed to PagerFragmentAdapterN. initViews builds the
 * views, registers this fragment as listener, sets the adapter and then calls initPages, where
 * subclasses add title views and pages. Scroll, select and tab-click events then keep the strip
 * and the pager in step.
 */
package com.galvivo.views.fragment;

import android.graphics.Canvas;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.galvivo.base.BaseFragment;
import com.galvivo.base.R;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerHostFragmentN<T extends PagerTitleView> extends BaseFragment implements
				PagerTitleScroller.OnTabClickListener<T>,
				ViewPager.OnPageChangeListener,
				PagerTitleScroller.OnIndexDrawListener {

	/**
	 * Titles are indexed like pages; onPageSelected reads one per page.
	 */
	protected List<T> titleViews = new ArrayList<>();
	public int unitPx = 1;
	protected PagerFragmentAdapterN adapter;
	protected PagerTitleScroller<T> titleScroller;
	protected ViewHolder viewHolder;
	protected List<PageData> pages = new ArrayList<>();
	protected int selectedIndex;
	private int scrollState;
	@Override
	public int getLayoutId() {
		return R.layout.k;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		DLog.d("onPageScrolled state=" + state);
		scrollState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		titleScroller.scrollIndicator(position, positionOffset, positionOffsetPixels);
		final int newIndex = position+1;
		// The leaving title gets 1 - offset and the next gets offset; for example, 0.25 gives 0.75
		// and 0.25.
		if (position>=0 && position < titleViews.size()) {
			titleViews.get(position).setSelectProgress(1-positionOffset);
		}
		if(newIndex>=0 && newIndex < titleViews.size()){
			//positionOffset = 0 的时候下一项是完全不显示的
			titleViews.get(position + 1).setSelectProgress(positionOffset);
		}
		// Resets all titles once the drag settles at offset 0.
		updateTitleStates(positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		selectedIndex = position;
		PagerTitleView pagerTitleView = titleViews.get(position);
		for(int i = 0; i < pages.size(); i++){
			titleViews.get(i).setSelected(false);
			// Each title is cleared and told the newly selected page's tag.
			titleViews.get(i).onSelectChanged(false, pages.get(position).pagerTag);
		}
		pagerTitleView.setSelected(true);
		pagerTitleView.onSelectChanged(true, pages.get(position).pagerTag);
		for(int i = 0; i < pages.size(); i++){
			if(pagerTitleView.getPagerTag().name.equals(pages.get(i).pagerTag.name)) {
				// getScrollOffset shifts the target left by 50 dp so the title is not flush with
				// the edge.
				viewHolder.scrollView.smoothScrollTo((int) pagerTitleView.getX() + getScrollOffset(), 0);
			}
		}
	}

	private void updateTitleStates(float positionOffset) {
		if(positionOffset == 0){
			// The selected title is set to full progress and every other title to zero.
			titleViews.get(selectedIndex).setSelectProgress(1);
			for(int i = 0 ; i < titleViews.size();i++){
				if(selectedIndex != i){
					titleViews.get(i).setSelectProgress(0);
				}
			}
		}
	}


	@Override
	public void initViews() {
		unitPx = DensityUtil.dp2px(1);
		viewHolder = new ViewHolder(getContentView());
		titleScroller = new PagerTitleScroller<>(getActivity());
		adapter = new PagerFragmentAdapterN(getChildFragmentManager(), pages);
		viewHolder.viewPager.setOnPageChangeListener(this);
		titleScroller.setOnTabClickListener(this);
		titleScroller.setOnIndexDrawListener(this);
		viewHolder.viewPager.setAdapter(adapter);
		viewHolder.scrollView.addView(titleScroller);
		viewHolder.scrollView.setClipChildren(false);
		viewHolder.scrollView.setClipToPadding(false);
		//需要在下面的方法里面添加TitleView
		initPages();
		adapter.notifyDataSetChanged();
	}

	protected abstract void initPages();

	public int getScrollOffset(){
		// For example, with unitPx 3 this gives -150 pixels.
		return -50 * unitPx;
	}

	@Override
	public void onTabClick(T item) {
		for(int i = 0; i < pages.size(); i++){
			if(item.getPagerTag().name.equals(pages.get(i).pagerTag.name)) {
				// For example, from page 1, clicking page 2 is not a jump but clicking page 4 is.
				boolean needScroll = Math.abs(i - viewHolder.viewPager.getCurrentItem()) > 1;
				if(!isSmoothSwitch()) {
					// Non-smooth mode animates only neighbouring pages; isSmoothSwitch returns
					// true by default, so every switch animates.
					viewHolder.viewPager.setCurrentItem(i, !needScroll);
				}else{
					viewHolder.viewPager.setCurrentItem(i, true);
				}
			}
		}

	}

	@Override
	public void onIndexDraw(PagerTitleScroller scroller, Canvas canvas, int index, float indicatorY, int height) {

	}


	/**
	 * Subclasses override this to return false for instant jumps between distant pages.
	 */
	protected boolean isSmoothSwitch(){
		return true;
	}

	public class ViewHolder {
		public HorizontalScrollView scrollView;
		public ViewPager viewPager;

		ViewHolder(View view) {
			scrollView = view.findViewById(R.id.q);
			viewPager = view.findViewById(R.id.A);
		}
	}
}
