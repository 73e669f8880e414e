/*
 * Shows knowledge-point names as text tiles whose background cycles through three drawables by row
 * position.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;

import java.util.List;

public class TopicKnowledgeAdapter extends RecyclerView.Adapter<TopicKnowledgeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Each string is one tile's label, shown unchanged.
     */
    private List<String> list;

    public TopicKnowledgeAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_topic_knowledge, viewGroup, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.topic_knowledge_name.setText(list.get(position));

        // position % 3 picks the drawable: rows 0 and 3 use topic_knowledge1, rows 1 and 4 use
        // topic_knowledge2, and rows 2 and 5 use topic_knowledge3; e.g. position 7 gives 7 % 3 =
        // 1, so it uses topic_knowledge2. Positions are never negative, so one branch always runs
        // and a recycled holder's background is always replaced.
        if (position % 3 == 0) {
            viewHolder.topic_knowledge_content.setBackgroundResource(R.drawable.topic_knowledge1);
        } else if (position % 3 == 1) {
            viewHolder.topic_knowledge_content.setBackgroundResource(R.drawable.topic_knowledge2);
        } else if (position % 3 == 2) {
            viewHolder.topic_knowledge_content.setBackgroundResource(R.drawable.topic_knowledge3);
        }

    }


    /**
     * ViewHolder创建
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //声明控件
        private LinearLayout topic_knowledge_content;
        private TextView topic_knowledge_name;

        public ViewHolder(View v) {
            super(v);
            topic_knowledge_content = (LinearLayout) v.findViewById(R.id.topic_knowledge_content);
            topic_knowledge_name = (TextView) v.findViewById(R.id.topic_knowledge_name);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
