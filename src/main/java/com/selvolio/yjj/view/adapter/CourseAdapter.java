/*
 * Lists course names in a popup and records the choice. Tapping a row marks it selected, repaints
 * the list, copies the name into a TextView supplied by the caller and closes the supplied
 * PopupWindow. The selected index lives in select, which starts at 0, so the first row is
 * highlighted until another row is tapped or setSelect is called.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yjj.R;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;
    private PopupWindow mPopupWindow1;
    private TextView search_student_course;
    private int select;

    public CourseAdapter(Context mContext, List<String> list, TextView search_student_course, PopupWindow mPopupWindow1) {
        this.mContext = mContext;
        this.list = list;
        this.search_student_course = search_student_course;
        this.mPopupWindow1 = mPopupWindow1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(list.get(i));
        // The handler captures the bind-time position i. notifyDataSetChanged rebinds every row,
        // so the old selection loses its highlight and the new one gains it before the popup
        // closes.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(i);
                notifyDataSetChanged();
                search_student_course.setText(list.get(i));
                mPopupWindow1.dismiss();
            }
        });

        // Both branches set the text color and the tick visibility, so recycled rows never keep a
        // stale highlight. For example, with select 2 only row 2 gets the all_5c9df6 color and the
        // visible tick.
        if(getSelect() == i){
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.all_5c9df6));
            viewHolder.select.setVisibility(View.VISIBLE);
        }else{
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.all_1a1a1a));
            viewHolder.select.setVisibility(View.GONE);
        }
    }

    public int getSelect() {
        return select;
    }

    /**
     * Changes only the stored index. A caller must refresh the list itself to repaint the rows.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private android.widget.TextView name;
        private ImageView select;

        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.select = (ImageView) view.findViewById(R.id.select);
        }
    }
}
