/*
 * Wraps the platform phone number formatting watcher so an EditText also reports each edit to a
 * listener and caps the number's length. On each edit, onTextChanged hands the raw text and a
 * length check to the listener before the superclass runs. afterTextChanged then trims an overlong
 * number before the superclass formats it.
 */
package com.fenravan.canada411.adapters;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenravan.canada411.helpers.AppHelper;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class PhoneNumberFormatTextWatcherAdapter extends PhoneNumberFormattingTextWatcher implements TextWatcher {

	private final EditText view;

	private final TextWatcherListener listener;

	public PhoneNumberFormatTextWatcherAdapter(EditText view, TextWatcherListener listener) {
		// Sets the JVM-wide default locale to the app locale, which changes default-locale
		// behaviour for all code in the process, not just this watcher.
		Locale.setDefault(AppHelper.getLocale());
		this.view = view;
		this.listener = listener;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count){
		// The listener gets the raw text and the isNumberLongEnough result before the superclass
		// formats it.
		listener.onTextChanged(view, s.toString());
		listener.onCorrectPhoneFormat(AppHelper.isNumberLongEnough(s.toString()));
		super.onTextChanged(s, start, before, count);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		super.beforeTextChanged(s, start, count, after);
	}

	public void afterTextChanged(Editable s) {
		// Limits apply after stripping separators: 10 digits, 11 with a leading 1, 12 characters
		// with a leading +1. For example (416) 555-1234 strips to 4165551234, length 10, and is
		// kept.
		int maxNumber = 10;
		String clear = PhoneNumberUtils.stripSeparators(s.toString().trim());
		if (!TextUtils.isEmpty(clear)) {
			if (clear.charAt(0) == '1') {
				maxNumber = 11;
			}
			
			if (clear.length() >= 2 && clear.charAt(0) == '+' && clear.charAt(1) == '1') {
				maxNumber = 12;
			}
		}

		// Each call removes only the last character of the field, wherever the cursor is.
		if (clear.length() > maxNumber) {
			s.delete(s.length() - 1, s.length());
		}
		super.afterTextChanged(s);
	}

	public interface TextWatcherListener {

		void onTextChanged(EditText view, String text);

		void onCorrectPhoneFormat(boolean isCorrect);
	}
}
