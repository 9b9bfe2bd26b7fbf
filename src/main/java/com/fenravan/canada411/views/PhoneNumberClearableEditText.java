/*
 * Clearable field that adds a phone-number formatting watcher, and forwards the watcher's format
 * verdicts and the clear event to a Listener of its own.
 */
package com.fenravan.canada411.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenravan.canada411.adapters.PhoneNumberFormatTextWatcherAdapter;

/**
 * Clearable phone number field: formats the number as it is typed and tells its listener whether
 * the number is long enough to be searched.
 */
public class PhoneNumberClearableEditText extends ClearableEditText implements PhoneNumberFormatTextWatcherAdapter.TextWatcherListener {

	public interface Listener {
		void onCorrectPhoneFormat(boolean isCorrect);

		void didClearText();
	}

	/**
	 * Separate from the base class's listener; a base listener, if set, still gets
	 * afterTextChanged but not didClearText, because onTextCleared is overridden here.
	 */
	private Listener mListener;

	public PhoneNumberClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new PhoneNumberFormatTextWatcherAdapter(this, this));
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	@Override
	protected void onTextCleared() {
		if (mListener != null) {
			mListener.didClearText();
		}
	}

	@Override
	public void onTextChanged(EditText view, String text) {
		// ClearableEditText already shows or hides the clear icon on every change.
	}

	@Override
	public void onCorrectPhoneFormat(boolean isCorrect) {
		if (mListener != null) {
			mListener.onCorrectPhoneFormat(isCorrect);
		}
	}
}
