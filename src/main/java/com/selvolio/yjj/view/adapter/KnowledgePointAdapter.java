/*
 * Shows a RecyclerView list of knowledge entries by name using the item_topic_knowledge row.
 * Tapping a row opens KnowledgeDetailsActivity with the entry's subject, book type and knowledge
 * codes. Data enters only through the list returned by getAdapterData, and the adapter never
 * notifies on its own.
 */
package com.selvolio.yjj.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;
import com.selvolio.yjj.view.activity.KnowledgeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 薄弱知识点列表；点击一项打开该知识点的讲解视频（KnowledgeDetailsActivity）。
 */
public class KnowledgePointAdapter extends RecyclerView.Adapter<KnowledgePointAdapter.ViewHolder> {
    private Activity mActivity;
    /**
     * Read directly by getItemCount and onBindViewHolder, so whichever list object is current at
     * notify time is what gets shown.
     */
    private List<KnowledgesEntity.ListBean> list = new ArrayList<>();

    public KnowledgePointAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Replaces the backing list with a new empty one and hands it out; callers fill the returned
     * list and then call notifyDataSetChanged.
     */
    public List getAdapterData() {
        list = new ArrayList<>();
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic_knowledge, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The bean is read on each bind and captured by the click lambda, so a recycled row always
        // opens the entry it currently shows.
        KnowledgesEntity.ListBean bean = list.get(position);
        viewHolder.topic_knowledge_name.setText(bean.getKnowledgeName());
        // Setting the listener on the content layout replaces the one left by any earlier bind of
        // this holder.
        viewHolder.topic_knowledge_content.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, KnowledgeDetailsActivity.class);
            // Extras are keyed by these string constants, and the receiving screen must read the
            // same keys.
            intent.putExtra("KEY_SUBJECT_CODE", bean.getSubjectCode());
            intent.putExtra("KEY_BOOKTYPE_CODE", bean.getBookTypeCode());
            intent.putExtra("KEY_KNOWLEDGE_CODE", bean.getKnowledgeCode());
            mActivity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout topic_knowledge_content;
        private TextView topic_knowledge_name;

        public ViewHolder(View v) {
            super(v);
            // Looked up once per holder, so later binds cost no further searches.
            topic_knowledge_content = (LinearLayout) v.findViewById(R.id.topic_knowledge_content);
            topic_knowledge_name = (TextView) v.findViewById(R.id.topic_knowledge_name);
        }
    }
}
