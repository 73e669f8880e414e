/*
 * Lists answer groups, one row per AnswerList entry, showing its date above a nested list of that
 * entry's solutions drawn by AllAnswerItemListAdapter. The row list is created only by
 * getAdapterData, and the caller fills it before items are counted.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.AnswerList;

import java.util.ArrayList;
import java.util.List;

public class AllAnswerAdapter extends RecyclerView.Adapter<AllAnswerAdapter.ViewHolder> {

    private List<AnswerList>list;
    private Context mContext;

    /**
     * Replaces the row list with a new empty list and returns it for the caller to fill, dropping
     * earlier contents. It must be called before the adapter is asked for its item count, since
     * list starts null.
     */
    public List getAdapterData(){
        list=new ArrayList<>();
        return list;
    }

    public AllAnswerAdapter(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public AllAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_answer,viewGroup,false);
        AllAnswerAdapter.ViewHolder viewHolder=new AllAnswerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AllAnswerAdapter.ViewHolder viewHolder, int position) {
        viewHolder.answer_date.setText(list.get(position).getDate());
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer one; a fresh inner adapter and layout manager are created on every bind.
        viewHolder.all_answer_recycler_view.setNestedScrollingEnabled(false);
        AllAnswerItemListAdapter allAnswerAdapter=new AllAnswerItemListAdapter(mContext,list.get(position).getSolutions());
        viewHolder.all_answer_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.all_answer_recycler_view.setAdapter(allAnswerAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
         private TextView answer_date;
         private RecyclerView all_answer_recycler_view;
        public ViewHolder(View view) {
            super(view);
            answer_date=(TextView)view.findViewById(R.id.answer_date);
            all_answer_recycler_view=(RecyclerView)view.findViewById(R.id.all_answer_recycler_view);
        }
    }
}
