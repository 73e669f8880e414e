/*
 * Lets the user pick periods from a popup list, with at most maxNumber picked at once. Selection
 * is held in each Period's isshow field in the list passed in, so the caller reads the result from
 * its own list. number tracks how many are set, and each tap toggles one entry and rebinds every
 * row.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.activity.RowCourseActivity;

import java.util.List;

public class RowCoursePopupAdapter extends RecyclerView.Adapter<RowCoursePopupAdapter.ViewHolder>{
    private List<RowCourseActivity.Period> list;
    private Context mContext;
    /**
     * number counts the selected periods, including items already marked isshow when
     * passed in.
     */
    private int number = 0 ;
    /**
     * Upper bound on selections; a tap that would exceed it is ignored without feedback.
     */
    private int maxNumber = 0 ;

    public RowCoursePopupAdapter(Context mContext,  List<RowCourseActivity.Period> list,int maxNumber){
        this.mContext = mContext;
        this.list = list;
        this.maxNumber = maxNumber;
        // Starts the count from preselected entries; for example, two periods already marked leave
        // room for one more when maxNumber is 3.
        for (RowCourseActivity.Period period : list) {
            if (period.isshow) {
                number++;
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载视图并且创建视图holder
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_popup, parent, false);
        //获取holder里的视图
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int position) {
        viewHolder.name.setText(list.get(position).name);
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Only the tapped index changes. Deselecting always succeeds and lowers number,
                  // while selecting succeeds only while number is below maxNumber.
                  for (int j=0; j<list.size(); j++){
                      if (j == position){
                          if (list.get(j).isshow) {
                              list.get(j).isshow = false;
                              number--;
                          }else {
                              if (number < maxNumber) {
                                  list.get(j).isshow = true;
                                  number++;
                              }
                          }
                      }
                  }
                // Rebinds every row so the tapped row's look follows its new state.
                notifyDataSetChanged();
            }
        });
        // Selected rows get the filled background, white text and the pitch_on image. Unselected
        // rows reset all three, to transparent and the all_4d4d4d colour, so recycled views do not
        // keep a selected look.
        if (list.get(position).isshow){
          viewHolder.name.setBackgroundResource(R.drawable.row_course_pop_bg);
          viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.all_white));
          viewHolder.pitch_on.setBackgroundResource(R.drawable.row_course_pitch_on);
        }else {
            viewHolder.name.setBackgroundResource(R.color.transparen);
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.all_4d4d4d));
            viewHolder.pitch_on.setBackgroundResource(R.color.transparen);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private ImageView pitch_on;
        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            pitch_on = (ImageView) view.findViewById(R.id.pitch_on);
        }
    }
}
