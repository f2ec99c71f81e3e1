package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hq.hepatitis.R;

/**
 * Bottom picker that writes the chosen label into aimTextView. It defaults to the yes_no labels,
 * and its centre button uses the uncheck string.
 */
public class SelectDialog extends Dialog {

	private String[] labels;
	private OnSelectListener mOnSelect;
	private TextView aimTextView;
	private String DN;

	public SelectDialog(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		labels = context.getResources().getStringArray(R.array.yes_no);
		DN = context.getResources().getString(R.string.uncheck);
	}

	public SelectDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	/**
	 * This constructor sets aimTextView. onCreate reads it, so dialogs built with the other
	 * constructors need setAimTextView before the first show.
	 */
	public SelectDialog(Context context, TextView aimTextView, OnSelectListener mOnSelect) {
		this(context);
		this.aimTextView = aimTextView;
		this.mOnSelect = mOnSelect;
	}

	/**
	 * Takes effect only before the first show. The array must be non-empty, since the maximum
	 * becomes length - 1.
	 */
	public SelectDialog setLabels(String[] labels) {
		this.labels = labels;
		return this;
	}

	public SelectDialog setAimTextView(TextView aimTextView) {
		this.aimTextView = aimTextView;
		return this;
	}

	public SelectDialog setCenterText(String txt) {
		this.DN = txt;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.dialog_select);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		setCanceledOnTouchOutside(false);
		getWindow().setGravity(Gravity.BOTTOM);

		final NumberPicker valuepicker = (NumberPicker) findViewById(R.id.np);
		// Preselect the label currently shown in the target view, else the middle one
		int index = labels.length / 2;
		for (int i = 0; i < labels.length; i++) {
			if (aimTextView.getText().toString().equals(labels[i])) {
				index = i;
				break;
			}
		}
		valuepicker.setDisplayedValues(labels);
		valuepicker.setMinValue(0);
		valuepicker.setMaxValue(labels.length - 1);
		valuepicker.setValue(index);
		valuepicker.getChildAt(0).setFocusable(false);
		((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				dismiss();
			}
		});
		final TextView tv_dn = (TextView) findViewById(R.id.tv_dn);
		// A null or empty centre text hides that button.
		if (TextUtils.isEmpty(DN)) {
			tv_dn.setVisibility(View.GONE);
		} else {
			tv_dn.setVisibility(View.VISIBLE);
			tv_dn.setText(DN);
			tv_dn.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					aimTextView.setText(DN);
					if (mOnSelect != null) {
						// The listener always receives null, so callers must not use the argument.
						mOnSelect.onSelect(null);
					}
					dismiss();
				}
			});
		}
		((TextView) findViewById(R.id.tv_confim)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// Writes the label at the picker's current value. For example, three labels with
				// no match start on index 1.
				aimTextView.setText(labels[valuepicker.getValue()]);
				if (mOnSelect != null) {
					mOnSelect.onSelect(null);
				}
				dismiss();
			}
		});

	}



}
