/*
 * Drop-down popup holding a three-choice radio group that reports the picked position to one
 * listener. The constructor sizes it to full width, inflates the layout and wires the group and a
 * spacer view. A check maps the button to index 0, 1 or 2, notifies the listener and closes the
 * popup, while reset clears the choice without any of that.
 */
package com.zenraria.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.zenraria.store.R;

public class FliterPopup extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

	/**
	 * -1 means no choice; onCheckedChanged notifies the listener only for values 0 to 2.
	 */
	public int checkedIndex = -1;
	public RadioGroup filterGroup;
	public View spaceView;
	public Context context;

	public interface OnFilterSelectedListener {
		void onFilterSelected(int checkedIndex);
	}

	public OnFilterSelectedListener checkedListener;

	public FliterPopup(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		this.context = context;
		this.initialize();
	}

	private void initialize() {
		this.bindViews();
		this.bindListeners();
	}

	private void bindViews() {
		View view = LayoutInflater.from(this.context).inflate(R.layout.popup_fliter, null);
		this.filterGroup = view.findViewById(R.id.popup_fliter_rg);
		this.spaceView = view.findViewById(R.id.popup_view_space);
		this.setContentView(view);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
	}

	private void bindListeners() {
		this.filterGroup.setOnCheckedChangeListener(this);
		this.spaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the spacer view closes the popup without changing the choice.
				FliterPopup.this.dismiss();
			}
		});
	}

	public void reset() {
		this.checkedIndex = -1;
		// clearCheck reports a change with id -1; unhooking the listener first stops that from
		// running onCheckedChanged, which would dismiss the popup.
		this.filterGroup.setOnCheckedChangeListener(null);
		this.filterGroup.clearCheck();
		this.filterGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		//选择当前的
		if (checkedId == R.id.popup_fliter_rb1) {
			this.checkedIndex = 0;
		} else if (checkedId == R.id.popup_fliter_rb2) {
			this.checkedIndex = 1;
		} else if (checkedId == R.id.popup_fliter_rb3) {
			this.checkedIndex = 2;
		}

		// An id other than the three buttons keeps checkedIndex as it was; at -1 the listener is
		// skipped.
		if (this.checkedListener != null && this.checkedIndex >= 0) {
			this.checkedListener.onFilterSelected(this.checkedIndex);
		}

		this.dismiss();
	}

	//==========================================================================================================================================================================
	//                              setter
	//==========================================================================================================================================================================

	public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
		this.checkedListener = listener;
	}
}
