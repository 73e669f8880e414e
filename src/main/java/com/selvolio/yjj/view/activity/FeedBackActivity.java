/*
 * Shows a feedback form with a phone field and a message field, each of whose hint disappears
 * while the field has focus and comes back when focus leaves. The layout id comes from
 * getContentViewLayoutID, the views arrive through the BindView fields, and initViewsAndEvents
 * attaches the focus listeners. The annotated onClick closes the screen when back is pressed.
 */
package com.selvolio.yjj.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.feed_back_submit)
    TextView feed_back_submit;

    @BindView(R.id.feed_back_phone)
    EditText feed_back_phone;

    @BindView(R.id.feed_back_input)
    EditText feed_back_input;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViewsAndEvents() {
        feed_back_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clearing the hint on focus and restoring it from the string resource on blur
                // means the hint is only visible while the field is unfocused and empty.
                if (hasFocus == true) {
                    feed_back_phone.setHint("");
                } else {
                    feed_back_phone.setHint(R.string.feed_back_phone);
                }
            }
        });

        feed_back_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    feed_back_input.setHint("");
                } else {
                    feed_back_input.setHint(R.string.feed_back_input);
                }
            }
        });
    }


    /**
     * Both ids share this handler, and the switch on the clicked view's id picks the branch.
     */
    @OnClick({R.id.back, R.id.feed_back_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feed_back_submit:
                break;
        }
    }
}
