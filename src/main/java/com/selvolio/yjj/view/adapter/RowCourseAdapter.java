/*
 * Shows the scheduled lessons of a course as a numbered list, one row_course_item per Scheduling
 * entry in list order. Each row's number comes from its position, and its colours cycle through
 * five drawable pairs. A single isshow flag decides whether the selection mark and the date show
 * on all rows at once.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.RowCourseActivity;

import java.util.List;

public class RowCourseAdapter extends RecyclerView.Adapter<RowCourseAdapter.ViewHolder>{
    private List<RowCourseActivity.Scheduling> list;
    private Context mContext;
    /**
     * Shared by all rows; it starts false, so marks and dates are hidden at first.
     */
    private Boolean isshow = false;
    public RowCourseAdapter(Context mContext, List<RowCourseActivity.Scheduling> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Only stores the flag, and rows change when they are next bound. Callers must notify the
     * adapter for rows already on screen to update.
     */
    public void setIsshow(Boolean isshow) {
        this.isshow = isshow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_item, parent, false);
        //获取holder里的视图
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.row_course_content.setText(list.get(position).name);
        viewHolder.row_course_time_tv.setText(list.get(position).scheduleDate);
        // Lesson numbers are 1-based: position 0 passes "1" to NumberToWord.transfer, and the
        // result is wrapped as 第…讲.
        viewHolder.row_course_number.setText("第" + NumberToWord.transfer("" + (position+1)) + "讲");
        // Five colour schemes repeat by position modulo 5; for example, position 7 gives 7 % 5 = 2
        // and uses circle3 and bg3. Every position falls into one branch, so a recycled row always
        // gets its own background.
        if (position % 5 == 0) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle1);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg1);
        }else if (position % 5 == 1) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle2);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg2);
        }else if (position % 5 == 2) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle3);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg3);
        }else if (position % 5 == 3) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle4);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg4);
        }else if (position %5 == 4) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle5);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg5);
        }
        // Logs the flag on every bind.
        TLog.e("eeeeeeeeeeeeeee",""+isshow);
    // Shows or hides the mark, the date text and the time icon together, in both directions, so
    // recycled rows follow the current flag.
    if (isshow ){
        viewHolder.row_course_pitch_on.setVisibility(View.VISIBLE);
        viewHolder.row_course_time_tv.setVisibility(View.VISIBLE);
        viewHolder.row_course_time.setVisibility(View.VISIBLE);
    }else {
        viewHolder.row_course_pitch_on.setVisibility(View.GONE);
        viewHolder.row_course_time_tv.setVisibility(View.GONE);
        viewHolder.row_course_time.setVisibility(View.GONE);
    }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the views found once when the row is inflated.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder{
        private TextView row_course_number;
        private ImageView  row_course_circle;
        private LinearLayout row_course_bg;
        private TextView row_course_content,row_course_time_tv;
        private ImageView row_course_time;
        private ImageView row_course_pitch_on;
        public ViewHolder(View view) {
            super(view);
            row_course_number = (TextView) view.findViewById(R.id.row_course_number);
            row_course_circle = (ImageView) view.findViewById(R.id.row_course_circle);
            row_course_content = (TextView) view.findViewById(R.id.row_course_content);
            row_course_bg = (LinearLayout) view.findViewById(R.id.row_course_bg);
            row_course_pitch_on = (ImageView) view.findViewById(R.id.row_course_pitch_on);
            row_course_time_tv = (TextView) view.findViewById(R.id.row_course_time_tv);
            row_course_time = (ImageView) view.findViewById(R.id.row_course_time);
        }
    }
}
