/*
 * Only inflates the reverse search layout; it reads no intent extras and overrides nothing beyond
 * onCreate.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;

public class ReverseActivity extends TranslucentActionBarActivity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse);
    }

}
