/*
 * Shows one of two texts under a matching title. An intent extra "type" equal to 1 selects fuwu
 * with fuwu_content. Any other value, including a missing extra that reads as 0, selects xieyi
 * with yinsi_content. The body text then gets the setmedu font.
 */
package com.md.aromatherapymachine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.md.base.BaseActivity;
import com.md.utils.SetTTF;

public class AgreementActivity extends BaseActivity {
    @Bind(R.id.tv_xieyi)
    TextView tv_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        String ti = "";
        String content = "";
        if (getIntent().getIntExtra("type", 0) == 1) {
            ti = getString(R.string.fuwu);
            content = getString(R.string.fuwu_content);
        }else{
            ti = getString(R.string.xieyi);
            content = getString(R.string.yinsi_content);
        }
        changeTitle(ti);
        tv_xieyi.setText(content);
        SetTTF.setmedu(baseContext,tv_xieyi);
    }

}
