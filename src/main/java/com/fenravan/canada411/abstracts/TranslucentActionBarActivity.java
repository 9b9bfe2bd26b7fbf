/*
 * Base activity that waits for the framework's onCreate to finish, then hands the window's action
 * bar to ActionBarHelper for the common setup.
 */
package com.fenravan.canada411.abstracts;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenravan.canada411.helpers.ActionBarHelper;

/**
 * Base of the app's screens: the theme lays the translucent action bar over the content, and the
 * bar shows only the back logo.
 */
public abstract class TranslucentActionBarActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.initActionBar(getActionBar());
    }
}
