/*
 * Shows the oil-type layout and sets its title, passing the caller's "back" intent extra as
 * changeTitle's second argument.
 */
package com.md.aromatherapymachine;

import android.os.Bundle;

import com.md.base.BaseActivity;

public class OilTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_ilt_ype);
        changeTitle(getString(R.string.oil_title),getIntent().getStringExtra("back"));
    }
}
