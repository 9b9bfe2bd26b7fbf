/*
 * Hosts the elsewhere fragment, configured by an integer search type taken from the launching
 * intent.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.fragments.ElsewhereFragment;
import com.fenravan.canada411.helpers.RequestManagerHelper;

public class ElsewhereActivity extends TranslucentActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elsewhere);
        // The search type falls back to business when the launching intent does not set it.
        ElsewhereFragment fragment = ElsewhereFragment.newInstance(getIntent().getIntExtra(RequestManagerHelper.SEARCH_TYPE, RequestManagerHelper.SEARCH_TYPE_BUSINESS));
        // No options handler is defined here, so the home button and menu items are left to the
        // inherited TranslucentActionBarActivity behaviour.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
