/*
 * Builds and runs the player's settings menu: four groups of text items for aspect ratio, playback
 * speed, play kernel and mirror mode. Each item carries a type code (0, 3, 1 and 4 respectively)
 * and a value. initViews fills the groups, and refreshSelectedItems highlights the item in each
 * group whose value equals what the player returned by the OnMenuListener's getPlayer() reports. A
 * tap travels from ItemViewHolder.onClick to onItemSelected, which clears the group, highlights
 * the tapped item and forwards its type and value through notifyMenuSelected. setMenuVisibility
 * animates the menu and re-syncs the highlights each time it is shown.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvivo.anim.AnimUtils;
import com.galvivo.base.BaseLayout;
import com.galvivo.player.IPlayerMenu;
import com.galvivo.player.OnMenuListener;
import com.galvivo.player.PlayerAnimHelper;
import com.galvivo.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器菜单视图
 */
public class PlayerMenuImpl extends BaseLayout implements IPlayerMenu {
	/**
	 * Each list holds the items of one group in display order; refreshSelectedItems and
	 * onItemSelected scan these lists, not the layouts.
	 */
	private List<ItemViewHolder> speedItems;
	private List<ItemViewHolder> aspectItems;
	private List<ItemViewHolder> kernelItems;
	private List<ItemViewHolder> mirrorItems;
	
	public  ViewHolder   viewHolder;
	/**
	 * Needed both for reporting picks and for reading the player's current settings; with it null,
	 * highlighting and taps do nothing.
	 */
	private OnMenuListener menuListener;
	
	public PlayerMenuImpl(Context context) {
		super(context);
	}
	
	public PlayerMenuImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PlayerMenuImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void initViews(View view) {
		viewHolder = new ViewHolder(view);
		setupListeners();
		// 填充数据
		populateAspectItems();
		populateSpeedItems();
		viewHolder.optionsLayout.setVisibility(View.GONE);
		// 填充数据
		populateKernelItems();
		populateMirrorItems();
		// 更新被选择的item
		refreshSelectedItems();
	}
	
	// 设置被点击监听
	private void setupListeners() {
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the menu's own background hides it at once without animation, unlike
				// the close button.
				setVisibility(View.GONE);
			}
		});
		viewHolder.closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.playClickAnim(v);
				setMenuVisibility(false);
			}
		});
	}
	
	/**
	 * 镜像
	 */
	private void populateMirrorItems() {
		mirrorItems = new ArrayList<>();
		viewHolder.mirrorLayout.removeAllViews();
		
		String[] mirrorLabels = {"默认", "水平镜像", "垂直镜像"};
		// The values are matched by position with the labels above.
		int[] mirrorValues = {1, 2, 3};
		
		for (int i = 0; i < mirrorLabels.length; i++) {
			ItemViewHolder itemHolder = new ItemViewHolder(4);
			itemHolder.bind(new ItemData(mirrorLabels[i], mirrorValues[i]));
			mirrorItems.add(itemHolder);
			viewHolder.mirrorLayout.addView(itemHolder.itemView);
		}
	}
	
	
	/**
	 * 初始化播放内核
	 */
	private void populateKernelItems() {
		kernelItems = new ArrayList<>();
		viewHolder.kernelLayout.removeAllViews();
		
		// Add kernel options based on availability
		if (isKernelSupported(1)) {
			ItemViewHolder itemHolder = new ItemViewHolder(1);
			itemHolder.bind(new ItemData(getString(R.string.a), 1));
			viewHolder.kernelLayout.addView(itemHolder.itemView);
			kernelItems.add(itemHolder);
		}
		if (isKernelSupported(2)) {
			ItemViewHolder itemHolder = new ItemViewHolder(1);
			itemHolder.bind(new ItemData(getString(R.string.b), 2));
			viewHolder.kernelLayout.addView(itemHolder.itemView);
			kernelItems.add(itemHolder);
		}
		if (isKernelSupported(3)) {
			ItemViewHolder itemHolder = new ItemViewHolder(1);
			itemHolder.bind(new ItemData(getString(R.string.c), 3));
			viewHolder.kernelLayout.addView(itemHolder.itemView);
			kernelItems.add(itemHolder);
		}
		
		if (isKernelSupported(4)) {
			ItemViewHolder itemHolder = new ItemViewHolder(1);
			itemHolder.bind(new ItemData(getString(R.string.d), 4));
			viewHolder.kernelLayout.addView(itemHolder.itemView);
			kernelItems.add(itemHolder);
		}
	}
	
	
	protected boolean isKernelSupported(int kernelType) {
		// 默认所有内核均可用
		return true;
	}
	
	private void populateAspectItems() {
		aspectItems = new ArrayList<>();
		viewHolder.aspectLayout.removeAllViews();
		
		
		// The display order is not the value order: the values go 1, 3, 2, 4, 5, 6.
		ItemViewHolder itemHolder = new ItemViewHolder(0);
		itemHolder.bind(new ItemData(getString(R.string.h), 1));
		viewHolder.aspectLayout.addView(itemHolder.itemView);
		aspectItems.add(itemHolder);
		
		itemHolder = new ItemViewHolder(0);
		itemHolder.bind(new ItemData(getString(R.string.i), 3));
		viewHolder.aspectLayout.addView(itemHolder.itemView);
		aspectItems.add(itemHolder);
		// 默认选择
		itemHolder.setSelectedState(true);
		itemHolder = new ItemViewHolder(0);
		itemHolder.bind(new ItemData(getString(R.string.j), 2));
		viewHolder.aspectLayout.addView(itemHolder.itemView);
		aspectItems.add(itemHolder);
		itemHolder = new ItemViewHolder(0);
		itemHolder.bind(new ItemData(getString(R.string.e), 4));
		viewHolder.aspectLayout.addView(itemHolder.itemView);
		aspectItems.add(itemHolder);
		itemHolder = new ItemViewHolder(0);
		itemHolder.bind(new ItemData(getString(R.string.g), 5));
		viewHolder.aspectLayout.addView(itemHolder.itemView);
		aspectItems.add(itemHolder);
		itemHolder = new ItemViewHolder(0);
		itemHolder.bind(new ItemData(getString(R.string.f), 6));
		viewHolder.aspectLayout.addView(itemHolder.itemView);
		aspectItems.add(itemHolder);
	}
	
	private void populateSpeedItems() {
		speedItems = new ArrayList<>();
		viewHolder.speedLayout.removeAllViews();
		// 0.25-5
		float[] speeds = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.25f, 2.5f, 2.75f, 3.0f, 3.25f, 3.5f,
		                  3.75f, 4.0f, 4.25f, 4.5f, 4.75f, 5f};
		for (int i = 0; i < speeds.length; ++i) {
			ItemViewHolder speedItem = new ItemViewHolder(3);
			// The label is the float text plus the suffix, for example "1.5倍", and 1.0 becomes
			// "1.0倍". The value is boxed as a Float, which refreshSelectedItems relies on when it
			// casts.
			speedItem.bind(new ItemData(speeds[i] + "倍", speeds[i]));
			speedItems.add(speedItem);
			viewHolder.speedLayout.addView(speedItem.itemView);
		}
	}
	
	@Override
	public void setMenuListener(OnMenuListener listener) {
		this.menuListener = listener;
	}
	
	/**
	 * 设置弹窗显示状态
	 */
	@Override
	public void setMenuVisibility(boolean show) {
		// Shown or hidden through the shared animation helper.
		PlayerAnimHelper.animateVisibility(this, show);
		if (show) {
			refreshSelectedItems();
		}
	}
	
	private void refreshSelectedItems() {
		if (speedItems != null) {
			if (menuListener != null) {
				for (int i = 0; i < speedItems.size(); ++i) {
					// All speeds are multiples of 0.25, which floats represent exactly, so the
					// exact comparison matches only if the player reports one of these values.
					speedItems.get(i).setSelectedState(((Float) speedItems.get(i).data.value).floatValue() == getCurrentSpeed());
				}
			}
		}
		if (aspectItems != null) {
			if (menuListener != null) {
				for (int i = 0; i < aspectItems.size(); ++i) {
					// The Integer value is widened to float for the comparison, because getAspect
					// returns a float.
					aspectItems.get(i).setSelectedState(((Integer) aspectItems.get(i).data.value).intValue() == getCurrentAspectRatio());
				}
			}
		}
		if (mirrorItems != null) {
			if (menuListener != null) {
				for (int i = 0; i < mirrorItems.size(); ++i) {
					mirrorItems.get(i).setSelectedState(((Integer) mirrorItems.get(i).data.value).intValue() == getCurrentMirrorMode());
				}
			}
		}
		if (kernelItems != null) {
			if (menuListener != null) {
				for (int i = 0; i < kernelItems.size(); ++i) {
					kernelItems.get(i).setSelectedState(((Integer) kernelItems.get(i).data.value).intValue() == getCurrentPlayKernelCode());
				}
			}
		}
	}
	
	public void onItemSelected(ItemViewHolder holder) {
		// With no listener, taps do not even change the highlight.
		if (menuListener == null) return;
		// Type codes: 0 aspect, 1 kernel, 3 speed and 4 mirror; an item with any other type is
		// ignored.
		if (holder.itemType == 0) {
			for (int i = 0; i < aspectItems.size(); ++i) {
				aspectItems.get(i).setSelectedState(false);
			}
			holder.setSelectedState(true);
			notifyMenuSelected(holder.itemView, 0, holder.data.value);
		}
		
		if (holder.itemType == 1) {
			for (int i = 0; i < kernelItems.size(); ++i) {
				kernelItems.get(i).setSelectedState(false);
			}
			holder.setSelectedState(true);
			notifyMenuSelected(holder.itemView, 1, holder.data.value);
		}
		
		if (holder.itemType == 3) {
			for (int i = 0; i < speedItems.size(); ++i) {
				speedItems.get(i).setSelectedState(false);
			}
			holder.setSelectedState(true);
			notifyMenuSelected(holder.itemView, 3, holder.data.value);
		}
		
		if (holder.itemType == 4) {
			for (int i = 0; i < mirrorItems.size(); ++i) {
				mirrorItems.get(i).setSelectedState(false);
			}
			holder.setSelectedState(true);
			notifyMenuSelected(holder.itemView, 4, holder.data.value);
		}
	}
	
	/**
	 * Requires a non-null menuListener; onItemSelected checks for one before it gets here.
	 */
	protected void notifyMenuSelected(View view, int type, Object value) {
		menuListener.onMenuItemChanged(view, type, value);
	}
	
	protected float getCurrentAspectRatio() {
		// These getters need both the listener and its player to be non-null; callers check only
		// the listener.
		return menuListener.getPlayer().getAspect();
	}
	
	protected int getCurrentMirrorMode() {
		return menuListener.getPlayer().getMirrorMode();
	}
	
	protected int getCurrentPlayKernelCode() {
		return menuListener.getPlayer().getPlayKernelCode();
	}
	
	protected float getCurrentSpeed() {
		return menuListener.getPlayer().getSpeed();
	}
	
	
	public void setOrientation(int orientation) {
	
	}
	
	public static class ViewHolder {
		LinearLayout gesturesLayout;     // Gestures section
		LinearLayout optionsLayout;      // Options section
		LinearLayout menuLayout;         // Main menu content
		LinearLayout subtitleLayout;     // Subtitle section
		LinearLayout aspectLayout;       // Aspect ratio section
		LinearLayout speedLayout;        // Speed section
		LinearLayout kernelLayout;       // Kernel section
		LinearLayout mirrorLayout;       // 镜像
		ScrollView   menuScroll;         // 菜单视图
		ImageView    closeButton;

		ViewHolder(View root) {
			gesturesLayout = root.findViewById(R.id.D);
			optionsLayout = root.findViewById(R.id.G);
			menuLayout = root.findViewById(R.id.z);
			subtitleLayout = root.findViewById(R.id.B);
			aspectLayout = root.findViewById(R.id.E);
			speedLayout = root.findViewById(R.id.F);
			kernelLayout = root.findViewById(R.id.C);
			mirrorLayout = root.findViewById(R.id.A);
			menuScroll = root.findViewById(R.id.X);
			closeButton = root.findViewById(R.id.p);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.g;
	}
	
	/**
	 * An inner class, because inflating needs the menu's context and a click must reach this
	 * menu's onItemSelected.
	 */
	public class ItemViewHolder implements OnClickListener {

		public View     itemView;

		public TextView titleView;

		public ItemData data;

		public int     itemType;

		public boolean selected;

		public ItemViewHolder(int type) {
			this.itemType = type;
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Inflated with no parent, so any layout params on the item's root in XML are dropped;
			// the groups add it with their own defaults.
			this.itemView = inflater.inflate(R.layout.m, null);
			this.titleView = this.itemView.findViewById(R.id.d0);
			this.itemView.setOnClickListener(this);
			this.setSelectedState(false);
		}

		public void bind(ItemData data) {
			this.data = data;
			this.titleView.setText(data.label);
		}

		public void setSelectedState(boolean selected) {
			this.selected = selected;
			// A selected item is orange, enlarged to 120% and bold; an unselected one is grey, at
			// normal size and in the normal style.
			this.titleView.setTextColor((selected ? 0xFFEA5927 : 0xFFA3A3A3));
			this.titleView.setScaleX((selected ? 1.2f : 1.0f));
			this.titleView.setScaleY((selected ? 1.2f : 1.0f));
			this.titleView.setTypeface(Typeface.create(this.titleView.getTypeface(), (selected ? Typeface.BOLD : Typeface.NORMAL)));
		}

		@Override
		public void onClick(View v) {
			PlayerMenuImpl.this.onItemSelected(ItemViewHolder.this);
		}
	}

	public class ItemData {

		public String label;

		/**
		 * Holds a Float for speed items and an Integer for the other groups; refreshSelectedItems
		 * casts by group, so a value of the other type would throw a ClassCastException.
		 */
		public Object value;

		public ItemData(String label, Object value) {
			this.label = label;
			this.value = value;
		}
	}
}
