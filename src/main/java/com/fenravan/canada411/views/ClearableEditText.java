/*
 * Text field that shows a clear icon as its right compound drawable only while it holds text. It
 * watches its own touches and text, and reports clears and every change to an optional Listener.
 * Subclasses override onTextCleared to send the clear event elsewhere.
 */
package com.fenravan.canada411.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenravan.canada411.R;

/**
 * EditText with a clear icon at its right end while it holds text; a tap on the icon empties it.
 */
public class ClearableEditText extends EditText implements View.OnTouchListener, TextWatcher {

	public interface Listener {
		void didClearText();

		void afterTextChanged(String text);
	}

	private Drawable mClearIcon;
	private Listener mListener;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mClearIcon = getResources().getDrawable(R.drawable.ic_cancel);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set once to the
		// icon's natural size.
		mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnTouchListener(this);
		addTextChangedListener(this);
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Keeps the left, top and bottom drawables and replaces only the right one.
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
	}

	/**
	 * Called once the text was cleared by the icon.
	 */
	protected void onTextCleared() {
		if (mListener != null) {
			mListener.didClearText();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hits the icon when x falls in the rightmost strip as wide as the icon plus the right
		// padding: width 400, padding 16 and icon 48 give x above 336. Every such event is
		// consumed, and the text is cleared on release.
		if (getCompoundDrawables()[2] != null && event.getX() > getWidth() - getPaddingRight() - mClearIcon.getIntrinsicWidth()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Emptying the text runs onTextChanged, which hides the icon, and
				// afterTextChanged, which reports "".
				setText("");
				onTextCleared();
			}
			return true;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (mListener != null) {
			mListener.afterTextChanged(s.toString());
		}
	}
}
