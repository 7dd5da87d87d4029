/*
 * Sort and layout bar. The drop-down anchor and three tabs set sortIndex: 0–2 come from
 * FliterPopup, 3 and 4 from two tabs, and 5 and 6 alternate on the fourth tab. updateTabs marks
 * the selected tab and reports orders.get(sortIndex) to the listener. The span icon posts a
 * SPAN_CHANGE message through EventBusUtils, and onSpanChange, registered while attached, applies
 * the new list or grid mode. setOrders must be called before the first sort change once a listener
 * is set.
 */
package com.zenraria.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.store.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/** <pre>   
 * 类描述：列表筛选
 * </pre>   
 * */
public class FliterView extends FrameLayout implements View.OnClickListener {

	public int				sortIndex	= 0;
	// 1：列表 2：网格
	public int				spanMode	= 2;
	public FliterPopup		filterPopup;
	public ImageView		spanIcon;
	public TextView		tabDefault, tabSales, tabPrice, tabComprehensive;
	public LinearLayout	dropdownAnchor;

	public OnOrderChangedListener	orderChangedListener;

	/**
	 * Order values looked up by sortIndex, so it needs an entry at every index from 0 to 6 that
	 * can be reached.
	 */
	public List<Integer>	orders;

	public interface OnOrderChangedListener {
		void onOrderChanged(int order);
	}

	public FliterView(Context context) {
		this(context, null);
	}

	public FliterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FliterView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	public FliterView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		//初始化
		initialize();
	}

	//==================================================================================================================================================
	//                                                                        Initialize
	//==================================================================================================================================================

	//初始化方法
	private void initialize() {

		//初始化
		initComponents();

		//布局操作
		bindViews();

		//监听方法
		bindListeners();
	}

	//初始化
	private void initComponents() {

		// Created before bindListeners, which attaches the selection listener to it.
		filterPopup = new FliterPopup(getContext());
	}

	//布局操作
	private void bindViews() {

		LayoutInflater.from(getContext()).inflate(R.layout.view_fliter, this);

		tabDefault = findViewById(R.id.view_fliter_tv_1);
		tabSales = findViewById(R.id.view_fliter_tv_2);
		tabPrice = findViewById(R.id.view_fliter_tv_3);
		tabComprehensive = findViewById(R.id.view_fliter_tv_4);
		dropdownAnchor = findViewById(R.id.view_fliter_ll_1);
		spanIcon = findViewById(R.id.view_fliter_iv_span);
		// Starts with the up arrow to match sortIndex 5, the first state the fourth tab enters.
		tabComprehensive.setText(Res.getStr(R.string.quanhou) + "↑");
	}

	//监听方法
	private void bindListeners() {
		bindClick(R.id.view_fliter_ll_1, this);
		bindClick(R.id.view_fliter_ll_2, this);
		bindClick(R.id.view_fliter_ll_3, this);
		bindClick(R.id.view_fliter_ll_4, this);
		bindClick(R.id.view_fliter_iv_span, this);

		// A popup choice replaces sortIndex with 0, 1 or 2 and reruns updateTabs.
		filterPopup.setOnFilterSelectedListener(new FliterPopup.OnFilterSelectedListener() {
			@Override
			public void onFilterSelected(int checkedIndex) {
				sortIndex = checkedIndex;
				updateTabs();
			}
		});
	}

	private void bindClick(int resId, OnClickListener listener) {
		View view = findViewById(resId);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	private void updateTabs() {
		switch (sortIndex) {
			// All three popup choices mark only the default tab as selected.
			case 0:
			case 1:
			case 2:
				tabDefault.setSelected(true);
				tabSales.setSelected(false);
				tabPrice.setSelected(false);
				tabComprehensive.setSelected(false);
				break;
			case 3:
				// Leaving the popup choices clears its radio group, so a later reopen shows
				// nothing checked.
				filterPopup.reset();

				tabDefault.setSelected(false);
				tabSales.setSelected(true);
				tabPrice.setSelected(false);
				tabComprehensive.setSelected(false);

				break;
			case 4:
				filterPopup.reset();

				tabDefault.setSelected(false);
				tabSales.setSelected(false);
				tabPrice.setSelected(true);
				tabComprehensive.setSelected(false);

				break;
			case 5:
				filterPopup.reset();

				tabDefault.setSelected(false);
				tabSales.setSelected(false);
				tabPrice.setSelected(false);
				tabComprehensive.setSelected(true);
				tabComprehensive.setText(Res.getStr(R.string.quanhou) + "↑");

				break;
			// 6 is reached only from 5 by the fourth tab, so the selection from case 5 stays and
			// only the arrow flips to down.
			case 6:
				tabComprehensive.setText(Res.getStr(R.string.quanhou) + "↓");

				break;

		}

		if (null != this.orderChangedListener) {
			this.orderChangedListener.onOrderChanged(orders.get(sortIndex));
		}
	}

	/**
	 * spanMode 1 shows the list icon and 2 the grid icon; any other value leaves the icon as it
	 * was.
	 */
	public void updateSpanIcon() {
		//list para
		if (spanMode == 1) {
			spanIcon.setImageDrawable(Res.getDrawable(R.drawable.icon_span_list));
		}

		//glid para
		if (spanMode == 2) {
			spanIcon.setImageDrawable(Res.getDrawable(R.drawable.icon_span_glid));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.view_fliter_ll_1) {
			filterPopup.showAsDropDown(dropdownAnchor);

		} else if (id == R.id.view_fliter_ll_2) {
			sortIndex = 3;
			updateTabs();
		} else if (id == R.id.view_fliter_ll_3) {
			sortIndex = 4;
			updateTabs();
		} else if (id == R.id.view_fliter_ll_4) {

			// Alternates the fourth tab: from 5 it goes to 6, and from any other index to 5; e.g.
			// 3 → 5 → 6 → 5.
			if (sortIndex == 5) {
				sortIndex = 6;
			} else {
				sortIndex = 5;
			}

			updateTabs();

		} else if (id == R.id.view_fliter_iv_span) {

			EventMessage msg = new EventMessage();
			msg.type = "SPAN_CHANGE";
			// spanMode is not changed here; the message carries the opposite mode (2 → 1, 1 → 2),
			// and onSpanChange applies it on delivery.
			msg.data = spanMode == 1 ? 2 : 1;
			EventBusUtils.post(msg);
		}
	}

	@Override
	public void onAttachedToWindow() {
		// Registered only while attached, so a detached bar misses span changes.
		super.onAttachedToWindow();

		//注册eventbus
		EventBusUtils.register(this);
	}

	@Override
	public void onDetachedFromWindow() {

		//取消注册eventbus
		EventBusUtils.unregister(this);
		super.onDetachedFromWindow();
	}

	@Subscribe
	public void onSpanChange(EventMessage message) {
		if ("SPAN_CHANGE".equals(message.type)) {
			// data must be an Integer for SPAN_CHANGE messages, as posted in onClick.
			spanMode = (Integer) message.data;

			updateSpanIcon();

		}
	}

	//==========================================================================================================================================================================
	//                              setter
	//==========================================================================================================================================================================

	public void setOnOrderChangedListener(OnOrderChangedListener listener) {
		this.orderChangedListener = listener;
	}

	public void setSpanEnable(boolean enable) {
		spanIcon.setVisibility(enable ? VISIBLE : GONE);
	}

	/**
	 * Sets the mode directly without posting, so only this instance's icon changes.
	 */
	public void setSpan(int spanMode) {
		this.spanMode = spanMode;
		updateSpanIcon();
	}

	/**
	 * Shows or hides the container of the tab that selects sortIndex 4.
	 */
	public void setLaraeCouponEnable(boolean enable) {
		findViewById(R.id.view_fliter_ll_3).setVisibility(enable ? VISIBLE : GONE);
	}

	public void setOrders(List<Integer> orders) {
		this.orders = orders;
	}

}
