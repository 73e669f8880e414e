/*
 * Builds plain grey text cards in code, without inflating a layout, and labels each with its list
 * string or a placeholder.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 答疑详情里横向的推荐课程位；条目为空字符串时显示占位卡片。
 */
public class RecommendCourseAdapter extends RecyclerView.Adapter<RecommendCourseAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, and the caller's list is read at each bind and count, so changes show
     * after a notify call.
     */
    private List<String> list;

    public RecommendCourseAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView card = new TextView(mContext);
        // Sizes are in dp converted to pixels by density: at density 2.0 a card is 240 by 160 px,
        // with 12 px margins left and right.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (120 * density), (int) (80 * density));
        lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
        card.setLayoutParams(lp);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        card.setTextColor(Color.DKGRAY);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String item = list.get(position);
        // Null and empty strings both show the placeholder text.
        viewHolder.card.setText(TextUtils.isEmpty(item) ? "推荐课程" : item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView card;

        public ViewHolder(TextView v) {
            super(v);
            card = v;
        }
    }
}
