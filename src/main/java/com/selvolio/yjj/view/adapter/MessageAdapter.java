/*
 * Binds message entries into message_list_item rows and sends row actions back to the hosting
 * MessageListActivity. The host takes the backing list from getAdapterData and fills it.
 * onBindViewHolder then reads the entry at each position to set the texts, the unread marker and
 * which action controls show. Rows whose message type and content type are both 2 offer consent
 * and refuse buttons that call the activity's setConfirmbind. Other rows respond to a tap on the
 * whole item: an unread message is first marked read through setRead, and a read one opens
 * MessageDetailsActivity.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.MessageDetailsActivity;
import com.selvolio.yjj.view.activity.MessageListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * Backing data, assigned only by getAdapterData, so that method must run before getItemCount
     * or any bind, since both dereference it.
     */
    private List<MessageListNextEntity.ListBean> list;
    /**
     * Held as the concrete activity type because the click handlers call its setConfirmbind and
     * setRead methods and start activities from it.
     */
    private MessageListActivity mContext;
    /**
     * Shown as the heading text of every row, whatever the entry holds.
     */
    private String msgsType;

    /**
     * Replaces the backing list with a new empty ArrayList and returns it for the caller to fill;
     * a list handed out by an earlier call is no longer the one the adapter reads.
     */
    public List getAdapterData() {
        list = new ArrayList<>();
        return list;
    }

    public MessageAdapter(MessageListActivity mContext, String msgsType) {
        this.mContext = mContext;
        this.msgsType = msgsType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.item_msg_inform.setText(msgsType);
        viewHolder.item_msg_time.setText(list.get(position).getCreateTime());
        viewHolder.item_msg_content.setText(list.get(position).getMsgText());

        // Both type checks must equal 2 for the confirm-style row. Each visibility is set on both
        // branches because a recycled holder keeps the state of the row it showed before.
        if (list.get(position).getMsgType() == 2 && list.get(position).getMsgContentType() == 2) {
            if (list.get(position).getIsRead() == 1) {
                viewHolder.consent.setVisibility(View.GONE);
                viewHolder.refuse.setVisibility(View.GONE);
            } else {
                viewHolder.consent.setVisibility(View.VISIBLE);
                viewHolder.refuse.setVisibility(View.VISIBLE);
            }
            viewHolder.details.setVisibility(View.GONE);
        } else {
            viewHolder.consent.setVisibility(View.GONE);
            viewHolder.refuse.setVisibility(View.GONE);
            viewHolder.details.setVisibility(View.VISIBLE);
        }

        TLog.e("是否red ", list.get(position).getIsRead() + "");
        TLog.e("是否red ", list.get(position).getMsgId() + "");
        // Only isRead 1 hides the unread marker; 0 or any other value shows it.
        if (list.get(position).getIsRead() == 1) {
            viewHolder.recordround.setVisibility(View.GONE);
        } else {
            viewHolder.recordround.setVisibility(View.VISIBLE);
        }

        // Both button listeners are attached on every bind, even when the buttons are hidden. Each
        // passes msgCondition, the current user's openId, an action code (2 for consent, 3 for
        // refuse), the bound position, the message id and 1 to the activity.
        viewHolder.consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.setConfirmbind(list.get(position).getMsgCondition(), UserManager.getInstance().getOpenId(), 2, position, list.get(position).getMsgId(), 1);
            }
        });
        viewHolder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.setConfirmbind(list.get(position).getMsgCondition(), UserManager.getInstance().getOpenId(), 3, position, list.get(position).getMsgId(), 1);

            }
        });
        // This is the negation of the earlier check, so exactly the rows that show the details
        // link get a tappable item.
        if (list.get(position).getMsgType() != 2 || list.get(position).getMsgContentType() != 2) {
            //整个item 的监听
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a message with isRead 0 only asks the activity to mark it read. Any
                    // other isRead value opens the details screen.
                    if (list.get(position).getIsRead() == 0) {
                        mContext.setRead(list.get(position).getMsgId(), position);
                    } else {
                        //跳转消息详情
                        Intent messageDetails =
                                new Intent(mContext, MessageDetailsActivity.class);
                        Bundle mBundle = new Bundle();
                        // The whole entity is passed through the bundle under this key; the cast
                        // requires the bean to implement Serializable.
                        mBundle.putSerializable("KEY_MESSAGE_LIST_NEXT_ENTITY", (Serializable) list.get(position));
                        messageDetails.putExtras(mBundle);
                        mContext.startActivity(messageDetails);
                    }
                }
            });
        } else {
            // Clears any listener left on a recycled holder, so confirm-style rows ignore taps on
            // the item area.
            viewHolder.item.setOnClickListener(null);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each row view once per inflated layout so that binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_msg_inform;//消息通知
        private TextView item_msg_time;
        private TextView item_msg_content;
        private ImageView recordround;//未读标记
        private TextView details;
        private TextView consent;
        private TextView refuse;
        private LinearLayout item;

        public ViewHolder(View v) {
            super(v);
            item_msg_inform = v.findViewById(R.id.item_msg_inform);
            item_msg_time = v.findViewById(R.id.item_msg_time);
            item_msg_content = v.findViewById(R.id.item_msg_content);
            details = v.findViewById(R.id.details);
            consent = v.findViewById(R.id.consent);
            refuse = v.findViewById(R.id.refuse);
            item = v.findViewById(R.id.item);
            recordround = v.findViewById(R.id.recordround);
        }
    }
}
