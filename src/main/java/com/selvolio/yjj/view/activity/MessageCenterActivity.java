/*
 * Shows a message center with three category rows, each giving one message's text and time and a
 * dot driven by a per-category count. On creation it asks MessageListPresenter for the message
 * list. Results arrive in getMessageList, which fills the rows, and in onGetMsgCount, which shows
 * or hides the dots. Counts are fetched again on every resume and after mark-all-read. Tapping a
 * category opens MessageListActivity with that category's type.
 */
package com.selvolio.yjj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.presenter.impl.MessageListPresenterImpl;
import com.selvolio.yjj.presenter.inf.MessageListPresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.MessageListView;

import java.util.List;

public class MessageCenterActivity extends BaseActivity implements MessageListView {

    /**
     * Dot views, one per category; each is shown when its category's count is at least 1.
     */
    @BindView(R.id.recordround1)
    ImageView recordround1;
    @BindView(R.id.item1_msg_time)
    TextView item1_msg_time;
    @BindView(R.id.recordround2)
    ImageView recordround2;
    @BindView(R.id.item2_msg_time)
    TextView item2_msg_time;
    @BindView(R.id.recordround3)
    ImageView recordround3;
    @BindView(R.id.item3_msg_time)
    TextView item3_msg_time;
    @BindView(R.id.item3_msg_content)
    TextView item3_msg_content;
    @BindView(R.id.item2_msg_content)
    TextView item2_msg_content;
    @BindView(R.id.item1_msg_content)
    TextView item1_msg_content;

    private MessageListPresenter messageListPresenter;

    private List<Integer> drawables;
    private BaseQuickAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_center;

    }

    @Override
    protected void initViewsAndEvents() {
        messageListPresenter = new MessageListPresenterImpl(this, this);
        // The open id identifies the current user; the "1" argument is passed unchanged here and
        // in the count and read-all calls.
        messageListPresenter.getMessageList(UserManager.getInstance().getOpenId(), "1");

    }

    @Override
    public void getMessageList(List<MessageListEntity> messageList) {
        TLog.e(TAG, messageList.size() + "      aaaaaaaaaaaaaaaaaaaaaa");
        // Entries are routed by msgType: 1, 2 or 3 fill the matching row, and any other type is
        // ignored. When several entries share a type the later one overwrites, so types [1, 2, 1]
        // leave row 1 showing the third entry.
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getMsgType() == 1) {
                item1_msg_content.setText(messageList.get(i).getMsgText());
                item1_msg_time.setText(messageList.get(i).getCreateTime());
            } else if (messageList.get(i).getMsgType() == 2) {
                item2_msg_content.setText(messageList.get(i).getMsgText());
                item2_msg_time.setText(messageList.get(i).getCreateTime());
            } else if (messageList.get(i).getMsgType() == 3) {
                item3_msg_content.setText(messageList.get(i).getMsgText());
                item3_msg_time.setText(messageList.get(i).getCreateTime());
            }
        }

    }

    @Override
    public void getMessageListNext(MessageListNextEntity messageList) {
    }

    @Override
    public void setReadAll(String response) {
        TLog.e(TAG, response + "    aaaaaaaaaaaaaaaaaaa");

        // After everything is marked read, the counts are fetched again so the dots reflect the
        // change.
        messageListPresenter.getMsgCount(UserManager.getInstance().getOpenId(), "1");


    }

    @Override
    public void setSetRead(String response) {

    }

    @Override
    public void setConfirmbind(int response) {


    }

    @Override
    public void onGetMessageListFailure(int code, String message) {

    }

    @Override
    public void onGetMsgCount(List<Integer> response) {
        TLog.e(TAG, response.size() + "    aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // Indexes 0, 1 and 2 map to rows 1 to 3, so the list must hold at least three counts; for
        // example [0, 3, 1] hides dot 1 and shows dots 2 and 3.
        if (response.get(0) >= 1) {
            recordround1.setVisibility(View.VISIBLE);
        } else {
            recordround1.setVisibility(View.GONE);
        }

        if (response.get(1) >= 1) {
            recordround2.setVisibility(View.VISIBLE);
        } else {
            recordround2.setVisibility(View.GONE);
        }

        if (response.get(2) >= 1) {
            recordround3.setVisibility(View.VISIBLE);
        } else {
            recordround3.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.message_course, R.id.back, R.id.all_read,
            R.id.message_system, R.id.message_instation})
    public void onClick(View view) {
        // The intent is built on every click but started only for the three category views, each
        // of which passes its type as a string under KEY_MSGS_TYPE.
        Intent intent = new Intent(this, MessageListActivity.class);
        switch (view.getId()) {
            case R.id.all_read:
                // The read-all result comes back through setReadAll.
                messageListPresenter.getSetReadall(UserManager.getInstance().getOpenId(), "1");
                break;
            case R.id.message_course:
                intent.putExtra("KEY_MSGS_TYPE", "1");
                startActivity(intent);

                break;
            case R.id.message_system:
                intent.putExtra("KEY_MSGS_TYPE", "2");
                startActivity(intent);
                break;
            case R.id.message_instation:
                intent.putExtra("KEY_MSGS_TYPE", "3");
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume updates the dots after returning from MessageListActivity.
        messageListPresenter.getMsgCount(UserManager.getInstance().getOpenId(), "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the presenter release.
        if (messageListPresenter != null) {
            messageListPresenter.onViewDestory();
        }
    }

    ViewPager head_message_viewpager;

    /**
     * Pager adapter that makes one page per drawable resource id in its list, each page inflated
     * from banner_imageview and showing that image.
     */
    class MyVpAdater extends PagerAdapter {

        private Context context;
        private List<Integer> list;

        public MyVpAdater(Context context, List<Integer> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its inflated view, so a page matches by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each call inflates a fresh view, adds it to the container and returns it as the
            // page's key.
            View v = View.inflate(context, R.layout.banner_imageview, null);
            ImageView iv = (ImageView) v.findViewById(R.id.banner_iv);
            iv.setImageResource(list.get(position));
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
