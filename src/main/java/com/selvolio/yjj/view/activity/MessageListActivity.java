/*
 * Lists messages of one type, chosen by the KEY_MSGS_TYPE extra, page by page, and receives
 * presenter results through the MessageListView callbacks. A pull to refresh sets pageNo to 1, and
 * load-more asks for the current pageNo. getMessageListNext then rebuilds the adapter on page 1,
 * appends the items and advances pageNo. Marking a message read is a round trip: setRead or
 * setConfirmbind stores pos, msgId and isDetails, and the matching callback later reads those
 * fields. A second request started before the first answers overwrites them.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.ConfirmbindBody;
import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.modle.interactor.impl.MessageListInteractorImpl;
import com.selvolio.yjj.presenter.impl.MessageListPresenterImpl;
import com.selvolio.yjj.presenter.inf.MessageListPresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.MessageAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.MessageListView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageListView{

    @BindView(R.id.message_list_recycler_view)
    RecyclerView message_list_recycler_view;
    @BindView(R.id.message_list_title)
    TextView message_list_title;
    @BindView(R.id.msg_refresh)
    SmartRefreshLayout msg_refresh;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.layout_noData)
    View layout_noData;

    private MessageListPresenter messageListPresenter;
    private MessageAdapter messageAdapter;
    private String msgsTile;
    /**
     * Next page to request. It stays 0 until the first refresh sets it to 1, and each delivered
     * page increments it.
     */
    private int pageNo;
    /**
     * Index into list of the message being marked read. It is set before the request and read in
     * setSetRead.
     */
    private int pos;
    /**
     * 0 means open the detail screen after marking read. Only setConfirmbind changes it, so a
     * later setRead keeps whatever value the last confirm stored.
     */
    private int isDetails = 0;
    private static final String TAG = MessageListInteractorImpl.class.getName();
    /**
     * The adapter's own data list, captured on page 1, so adding to it changes what the adapter
     * shows.
     */
    private List list;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_list;
    }


    @Override
    protected void initViewsAndEvents() {
        // The same string is parsed to int for every request, so it must be numeric; "1", "2" and
        // "3" also pick the header title.
        String msgsType = getIntent().getStringExtra("KEY_MSGS_TYPE");
        if(msgsType.equals("1")){
            msgsTile = "课程提醒";
        }else if(msgsType.equals("2")) {
            msgsTile = "系统通知";
        }else if(msgsType.equals("3")) {
            msgsTile = "站内消息";
        }
        message_list_title.setText(msgsTile);
        messageListPresenter = new MessageListPresenterImpl(this, this);
        msg_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                // The third argument is always 1 here and the page size is always 10.
                messageListPresenter.getMessageList(UserManager.getInstance().getOpenId(),Integer.parseInt(msgsType),1,pageNo,10);
            }
        });
        msg_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Reuses pageNo, which getMessageListNext has already advanced. After page 1
                // loads, pageNo is 2, so load-more asks for page 2.
                messageListPresenter.getMessageList(UserManager.getInstance().getOpenId(),Integer.parseInt(msgsType),1,pageNo,10);
            }
        });
        // Fires the refresh listener, so the first page loads through the same path as a manual
        // pull.
        msg_refresh.autoRefresh();
    }


    public void setRead(int msgId,int pos) {
        this.pos = pos;
        Msgsetread msgsetread = new Msgsetread();
        // The request body carries a list, here holding the single clicked id.
        msgsetread.ids.add(msgId);
        messageListPresenter.getSetRead(msgsetread);
    }

    /**
     * Stores msgId, pos and isDetails for the setConfirmbind(int) callback, which then marks the
     * same message read.
     */
    public void setConfirmbind(String parentsId,String studentId,int studentStatus,int pos,int msgId,int isDetails) {
        this.isDetails = isDetails;
        this.msgId = msgId;
        this.pos = pos;
        TLog.e("aaaaa",parentsId + "             " + studentId +"          " + studentStatus);
        ConfirmbindBody confirmbindBody = new ConfirmbindBody(parentsId,studentId,studentStatus);
        messageListPresenter.getConfirmbind(confirmbindBody);
    }

    int msgId;

    /**
     * Request body for marking messages read, with ids as the message id list.
     */
    public class Msgsetread{
        public List<Integer> ids = new ArrayList<>();
    }


    @Override
    public void onGetMessageListFailure(int code, String message) {
        // Both are called because the failure may end either a refresh or a load-more.
        msg_refresh.finishRefresh();
        msg_refresh.finishLoadmore();
    }

    @Override
    public void onGetMsgCount(List<Integer> response) {
    }

    @Override
    public void getMessageList(List<MessageListEntity> messageList) {
    }

    @Override
    public void getMessageListNext(MessageListNextEntity messageList) {

        TLog.e(TAG,messageList.getList().size()+"             aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");

        // An empty page after the first load shows an all-loaded toast; on refresh pageNo is 1, so
        // an empty first page does not.
        if(pageNo != 1 && messageList.getList().size() == 0){
            showToast("已经加载全部~");
        }

        // Page 1 builds a fresh adapter and clears its data, so a refresh replaces the list
        // instead of appending to it.
        if(pageNo == 1){
            messageAdapter = new MessageAdapter(this, msgsTile);
            list = messageAdapter.getAdapterData();
            list.clear();
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            message_list_recycler_view.setLayoutManager(manager);
            message_list_recycler_view.setAdapter(messageAdapter);
        }

        // For example, a first page of 10 gives a list of 10 and pageNo 2. A following page of 3
        // gives 13 and pageNo 3.
        list.addAll(messageList.getList());
        messageAdapter.notifyDataSetChanged();
        msg_refresh.finishRefresh();
        msg_refresh.finishLoadmore();
        pageNo++;
        // The list only grows between refreshes, so this is reached when a refresh returns
        // nothing. The refresh layout is hidden in favour of the no-data panel, and nothing in
        // this class makes it visible again.
        if (list.size() == 0) {
            msg_refresh.setVisibility(View.GONE);
            layout_noData.setVisibility(View.VISIBLE);
            tvNodata.setText("主人，没有消息");
            ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_msg));
        }
    }

    @Override
    public void setReadAll(String response) {
    }

    @Override
    public void setSetRead(String response) {
        TLog.e(TAG,response + "aaaaaaaaaaaaaaaaaaaaaa");
        ((MessageListNextEntity.ListBean) list.get(pos)).setIsRead(1);
        messageAdapter.notifyDataSetChanged();
        // With isDetails 0, the now-read item is passed to MessageDetailsActivity.
        if(isDetails == 0){
            MessageListNextEntity.ListBean mBundle = (MessageListNextEntity.ListBean) list.get(pos);
            Intent messageDetails = new Intent(mContext,MessageDetailsActivity.class);
            Bundle msgBundle = new Bundle();
            // MessageDetailsActivity reads this same key from its extras.
            msgBundle.putSerializable("KEY_MESSAGE_LIST_NEXT_ENTITY",mBundle);
            messageDetails.putExtras(msgBundle);
            startActivity(messageDetails);
        }
    }

    @Override
    public void setConfirmbind(int response) {
        // The response value is ignored. msgId and pos come from the earlier setConfirmbind call.
        setRead(msgId,pos);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created only in initViewsAndEvents, hence the null check.
        if (messageListPresenter != null) {
            messageListPresenter.onViewDestory();
        }
    }

}
