/*
 * Shows one message handed over from the message list: the serialized ListBean in the intent
 * extras supplies the time and text. The numeric message type chooses both the header image and
 * the title. The back button only closes the screen.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.view.base.BaseActivity;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.message_details_time)
    TextView message_details_time;
    @BindView(R.id.message_details_content)
    TextView message_details_content;
    @BindView(R.id.msgs_details_title)
    TextView msgs_details_title;
    @BindView(R.id.message_details_img)
    ImageView message_details_img;



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initViewsAndEvents() {


        Intent mBundle = this.getIntent();
        // The key must match the one MessageListActivity.setSetRead uses with putSerializable, and
        // the cast assumes the stored object is a ListBean.
        MessageListNextEntity.ListBean messageListNextEntity = (MessageListNextEntity.ListBean) mBundle.getExtras().get("KEY_MESSAGE_LIST_NEXT_ENTITY");

        message_details_time.setText(messageListNextEntity.getCreateTime());
        message_details_content.setText(messageListNextEntity.getMsgText());
        // Types 1, 2 and 3 map to course reminder, system notice and in-site message, the same
        // titles MessageListActivity shows in its header for that type. Any other type leaves the
        // image and title as the layout defines them.
        if(messageListNextEntity.getMsgType() == 1){
            message_details_img.setBackgroundResource(R.drawable.message_details_tv1);
            msgs_details_title.setText("课程提醒");
        }else if(messageListNextEntity.getMsgType() == 2){
            message_details_img.setBackgroundResource(R.drawable.message_details_tv2);
            msgs_details_title.setText("系统通知");
        }else if(messageListNextEntity.getMsgType() == 3){
            message_details_img.setBackgroundResource(R.drawable.message_details_tv3);
            msgs_details_title.setText("站内消息");
        }
    }


    /**
     * Reached through the generated binding class, which wraps this handler in a debouncing
     * listener.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
