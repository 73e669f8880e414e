/*
 * Edits a nickname and returns it to the calling activity as a result. The title bar's action
 * button validates and sends the trimmed text back with result code 101; the back arrow just
 * closes the screen.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class UpdateUserNicknameActivity extends BaseActivity {

    @BindView(R.id.app_title_back)
    ImageView app_back;
    @BindView(R.id.app_title_text)
    TextView app_title;
    @BindView(R.id.app_title_action)
    TextView app_action;
    @BindView(R.id.up_user_nickname)
    ClearEditText up_user_nickname;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_update_user_nickname;
    }

    @Override
    protected void initViewsAndEvents() {
        // Finishing here sets no result, so the caller receives the default cancelled result and
        // no nickname extra.
        app_back.setOnClickListener(v -> finish());
        app_title.setText("昵称");
        app_action.setText("完成");
        app_action.setTextColor(ContextCompat.getColor(mContext, R.color.royalblue));
        app_action.setOnClickListener(v -> {
            // Hides the soft keyboard first, so it does not linger over the previous screen after
            // finish.
            hideSoftKeyboard();
            // Trimming means a nickname made only of spaces counts as empty and triggers the
            // prompt instead of being returned.
            String nickname = up_user_nickname.getText().toString().trim();
            if (!TextUtils.isEmpty(nickname)) {
                Intent intent = new Intent();
                intent.putExtra("nickname", nickname);
                // The caller must check for code 101 and read the "nickname" extra to pick up the
                // new value.
                setResult(101, intent);
                finish();
            } else {
                showToast("请输入昵称");
            }
        });

    }
}
