/*
 * Shows the activity_expect layout with an optional title taken from the EXPECT_TITLE extra.
 * Without a title, the whole title bar is hidden. The back button closes the screen.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;

public class ExpectActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;

    private String titleStr;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expect;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // titleStr stays null when the extra is missing, which initViewsAndEvents treats the same
        // as an empty title.
        titleStr = extras.getString("EXPECT_TITLE");
    }

    @Override
    protected void initViewsAndEvents() {
        // When StringUtil reports the title empty, the whole bar is hidden, back button included.
        if (StringUtil.isEmpty(titleStr)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        }
    }

    @OnClick(R.id.ib_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
