/*
 * Hosts a ViewPager of pages beneath a horizontally scrollable title strip, which is a
 * PagerTitleScroller placed in a HorizontalScrollView. initViews builds both, registers this
 * fragment as page, tab-click and indicator listener, sets the adapter, then calls initPages,
 * where subclasses add title views and pages. Scroll events move the indicator and blend each
 * title's select progress. A selected page highlights its title and scrolls the strip to it, and a
 * tab click switches to the page whose PagerTag name matches.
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

public abstract class PagerHostFragment<T extends PagerTitleView> extends BaseFragment implements
				PagerTitleScroller.OnTabClickListener<T>,
				ViewPager.OnPageChangeListener,
				PagerTitleScroller.OnIndexDrawListener {

	/**
	 * Title views by page index; onPageSelected needs at least as many entries as pages.
	 */
	protected List<T> titleViews = new ArrayList<>();
	/**
	 * Pixels per dp, set in initViews.
	 */
	public int unitPx = 1;
	protected PagerFragmentAdapter adapter;
	protected PagerTitleScroller<T> titleScroller;
	protected ViewHolder viewHolder;
	protected List<IPagerFragment> pages = new ArrayList<>();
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
		DLog.d("onPageScrolled positionOffset = " + positionOffset + " positionOffsetPixels = " + positionOffsetPixels);
		titleScroller.scrollIndicator(position, positionOffset, positionOffsetPixels);
		final int newIndex = position+1;
		if (position < titleViews.size() && position >=0) {
			// Fades the leaving title by the offset; for example, offset 0.3 gives progress 0.7
			// here and 0.3 to the next title.
			titleViews.get(position).setSelectProgress(1-positionOffset);
		}
		if(newIndex < titleViews.size() && newIndex >=0){
			//positionOffset = 0 的时候下一项是完全不显示的
			titleViews.get(position + 1).setSelectProgress(positionOffset);
		}
		// Snaps the states once the scroll settles at offset 0.
		updateTitleStates(positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		selectedIndex = position;
		PagerTitleView pagerTitleView = titleViews.get(position);
		// Every title is deselected first, and each is told the newly selected page's tag.
		for(int i = 0; i < pages.size(); i++){
			titleViews.get(i).setSelected(false);
			titleViews.get(i).onSelectChanged(false,pages.get(position).getPagerTag());
		}
		pagerTitleView.setSelected(true);
		pagerTitleView.onSelectChanged(true, pages.get(position).getPagerTag());
		for(int i = 0; i < pages.size(); i++){
			// The strip scrolls to the selected title whenever its tag name matches a page's.
			if(pagerTitleView.getPagerTag().name.equals(pages.get(i).getPagerTag().name)) {
				viewHolder.scrollView.smoothScrollTo((int) pagerTitleView.getX() + getScrollOffset(), 0);
			}
		}
	}

	private void updateTitleStates(float positionOffset) {
		// Only at rest: the selected title gets full progress and all others get zero, which
		// clears leftovers from a drag.
		if(positionOffset == 0){
			boolean indexValid = selectedIndex >=0 && selectedIndex <titleViews.size();
			if(indexValid) {
				titleViews.get(selectedIndex).setSelectProgress(1);
			}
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
		adapter = new PagerFragmentAdapter(getChildFragmentManager(), pages);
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
		// Negative 50 dp, so the strip stops with the selected title about 50 dp from its left
		// edge; for example, at density 2 a title at x 400 scrolls to 300.
		return -50 * unitPx;
	}

	@Override
	public void onTabClick(T item) {
		for(int i = 0; i < pages.size(); i++){
			if(item.getPagerTag().name.equals(pages.get(i).getPagerTag().name)) {
				// More than one page away counts as a jump, for example from 0 to 3.
				boolean needScroll = Math.abs(i - viewHolder.viewPager.getCurrentItem()) > 1;
				if(!isSmoothSwitch()) {
					// With smooth switch off, adjacent pages animate while farther jumps switch
					// without animation.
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
