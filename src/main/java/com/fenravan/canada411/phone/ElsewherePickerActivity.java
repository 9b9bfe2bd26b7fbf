/*
 * Only inflates the elsewhere picker layout; it reads no intent extras and overrides nothing
 * beyond onCreate.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;

public class ElsewherePickerActivity extends TranslucentActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elsewhere_picker);
    }
}
