/*
 * Shows the feedback screen under its title, applies the SetTTF font call to the submit button and
 * the content field, and closes the screen when the button is tapped.
 */
package com.md.aromatherapymachine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.md.base.BaseActivity;
import com.md.utils.SetTTF;

public class FeedbackActivity extends BaseActivity {
    Button bt;
    EditText et_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        changeTitle(getString(R.string.feedback));
        bt=findViewById(R.id.bt_subt);
        et_content=findViewById(R.id.et_content);
        // Both views have to be looked up first, since the font calls work on these fields.
        SetTTF.setmedu(baseContext,bt);
        SetTTF.setmedu(baseContext,et_content);

        bt.setOnClickListener(v -> finish());
    }
}
