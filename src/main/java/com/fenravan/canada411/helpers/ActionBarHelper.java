/*
 * Sets up an action bar with no title and a back drawable as its up-enabled logo; a null bar is
 * ignored.
 */
package com.fenravan.canada411.helpers;

import android.app.ActionBar;

import com.fenravan.canada411.R;

public class ActionBarHelper {

	public static void initActionBar(ActionBar actionBar) {
		if(actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setLogo(R.drawable.back_expand);
			actionBar.setDisplayUseLogoEnabled(true);
		}
	}
}
