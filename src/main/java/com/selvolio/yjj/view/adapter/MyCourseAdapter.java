/*
 * Lists the user's courses in a RecyclerView from a list supplied at construction. Each row shows
 * a cover, a scheduled or unscheduled badge, a live or recorded label, the name, a cleaned-up
 * description and a progress percentage. Tapping either the row layout or the cover starts
 * RowCourseActivity for a result with request code 0. The intent carries the course id, tier,
 * scheduled flag and row position, so MyCourseActivity can tell which row the result belongs to.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.MyCourseActivity;
import com.selvolio.yjj.view.activity.RowCourseActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {

    private MyCourseActivity mContext;
    private List<MyCourseEntity> list;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it need the usual notify
     * calls before rows update.
     */
    public MyCourseAdapter(MyCourseActivity mContext,List<MyCourseEntity> list) {
        this.mContext = mContext;
        this.list=list;
    }

    @Override
    public MyCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_course_item, viewGroup, false);
        MyCourseAdapter.ViewHolder viewHolder = new MyCourseAdapter.ViewHolder(view);
        // Applies the autolayout library's sizing to the row once, when the row is created, not on
        // each bind.
        AutoUtils.autoSize(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyCourseAdapter.ViewHolder viewHolder, final int position) {
        // view1 and view2 are hidden only for the first row and shown for every other row.
        if(position==0){
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
            // my_course_bg is hidden in both branches.
            viewHolder.my_course_bg.setVisibility(View.GONE);
        }else {
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            viewHolder.my_course_bg.setVisibility(View.GONE);
        }
        Uri uri = Uri.parse(list.get(position).getImg());
        viewHolder.my_course_cover.setImageURI(uri);
        // Only the exact string "true" counts as scheduled, and that also shows the progress text
        // and bar. Any other value takes the unscheduled branch, and a null value throws.
        if (list.get(position).getIsScheduled().equals("true")){
            viewHolder.my_course_status.setBackgroundResource(R.drawable.my_course_item1);
            viewHolder.my_course_status.setText("已排课");
            viewHolder.my_course_progress_number.setVisibility(View.VISIBLE);
            viewHolder.my_course_progress.setVisibility(View.VISIBLE);
        }else {
            viewHolder.my_course_status.setBackgroundResource(R.drawable.my_course_item2);
            viewHolder.my_course_status.setText("未排课");
            viewHolder.my_course_progress_number.setVisibility(View.GONE);
            viewHolder.my_course_progress.setVisibility(View.GONE);
        }
        TLog.e("aaa",list.get(position).getType()+"");
        // Type 0 is labelled live, and types 1 and 7 are labelled recorded. Any other type keeps
        // the label text the recycled row already had.
        if(list.get(position).getType()==0){
            viewHolder.my_course_isplay.setText("直播");
        }else if(list.get(position).getType()==1){
            viewHolder.my_course_isplay.setText("录播");
        }else if(list.get(position).getType()==7){
            viewHolder.my_course_isplay.setText("录播");
        }
        viewHolder.my_course_name.setText(list.get(position).getName());
        // The description is converted to half-width characters, then line breaks, "&nbsp" and
        // "<p>" are stripped. "\r\n" pairs are removed before single "\n" characters.
        viewHolder.my_course_content.setText(StringUtil.ToDBC(list.get(position).getDescription()).replace("\r\n","").replace("\n","").replace("&nbsp","").replace("<p>",""));
        // The progress fraction is scaled to percent and truncated by the int cast, so 0.456 shows
        // as "45%".
        viewHolder.my_course_progress_number.setText((int) (list.get(position).getProgress() * 100)+"%");
        // This listener and the cover's listener build the same intent, so both tap targets behave
        // the same.
        viewHolder.my_course_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rowCoure = new Intent(MyCourseAdapter.this.mContext, RowCourseActivity.class);
                rowCoure.putExtra("KEY_COURSE_ID",list.get(position).getId()+"");
                rowCoure.putExtra("KEY_COURSE_TIER",list.get(position).getTier()+"");
                rowCoure.putExtra("KEY_IS_SCHEDULED",list.get(position).getIsScheduled()+"");
                // The position is passed as an int extra, while the other three values are passed
                // as Strings.
                rowCoure.putExtra("KEY_POS",position);

                // Request code 0 routes the result back to MyCourseActivity's onActivityResult.
                MyCourseAdapter.this.mContext.startActivityForResult(rowCoure,0);
            }
        });
        viewHolder.my_course_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rowCoure = new Intent(MyCourseAdapter.this.mContext, RowCourseActivity.class);
                rowCoure.putExtra("KEY_COURSE_ID",list.get(position).getId()+"");
                rowCoure.putExtra("KEY_COURSE_TIER",list.get(position).getTier()+"");
                rowCoure.putExtra("KEY_IS_SCHEDULED",list.get(position).getIsScheduled()+"");
                rowCoure.putExtra("KEY_POS",position);
                MyCourseAdapter.this.mContext.startActivityForResult(rowCoure,0);
            }
        });
        // Uses the same truncated percent as the label, so the bar and its text agree.
        int progress= (int) (list.get(position).getProgress() * 100);
        viewHolder.my_course_progress.setProgress(progress);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row views once when the holder is created. Binding then only sets their content
     * and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView my_course_cover;
        private TextView my_course_status;
        private TextView my_course_name;
        private TextView my_course_content;
        private TextView my_course_progress_number;
        private ProgressBar my_course_progress;
        private TextView my_course_head;
        private TextView my_course_isplay;
        private LinearLayout my_course_layout;
        private LinearLayout my_course_layout_parent;
        private View view1;
        private View view2;
        private ImageView my_course_bg;
        public ViewHolder(View view) {
            super(view);
            my_course_cover = (ImageView) view.findViewById(R.id.my_course_cover);
            my_course_status = (TextView) view.findViewById(R.id.my_course_status);
            my_course_name = (TextView) view.findViewById(R.id.my_course_name);
            my_course_content = (TextView) view.findViewById(R.id.my_course_content);
            my_course_progress_number = (TextView) view.findViewById(R.id.my_course_progress_number);
            my_course_progress = (ProgressBar) view.findViewById(R.id.my_course_progress);
            my_course_head = (TextView) view.findViewById(R.id.my_course_head);
            my_course_isplay = (TextView) view.findViewById(R.id.my_course_isplay);
            my_course_layout = (LinearLayout) view.findViewById(R.id.my_course_layout);
            my_course_layout_parent = (LinearLayout) view.findViewById(R.id.my_course_layout_parent);
            view1=view.findViewById(R.id.view1);
            view2=view.findViewById(R.id.view2);
            my_course_bg=view.findViewById(R.id.my_course_bg);
        }
    }
}
