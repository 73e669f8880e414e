/*
 * Shows the subjects as tappable tiles and keeps track of one selected tile, choosing each tile's
 * background drawable from the subject's name. Tapping a tile stores its position in select and
 * passes that subject's code to the owning SendAnswerActivity through setSelectSubjectCode. It
 * then redraws every row so that only the selected tile shows the answer_subject_dwon image. The
 * adapter keeps the selected position and the activity keeps the selected code.
 */
package com.selvolio.yjj.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.SubjectEntity;
import com.selvolio.yjj.view.activity.SendAnswerActivity;

import java.util.List;

public class SendAnswerAdapter extends RecyclerView.Adapter<SendAnswerAdapter.ViewHolder> {
    /**
     * Typed as SendAnswerActivity so the click handler can call setSelectSubjectCode on it.
     */
    private SendAnswerActivity mContext;
    private List<SubjectEntity> list;
    /**
     * Adapter position of the chosen tile; -1 matches no position, so no tile shows the marker
     * until the first tap.
     */
    private int select = -1;

    public SendAnswerAdapter(SendAnswerActivity mContext, List<SubjectEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.send_answer_item, viewGroup, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.content.setVisibility(View.GONE);
        // Each subject name picks one answer_subject_* drawable; matching uses equals, so it is
        // exact and case- and whitespace-sensitive.
        if (list.get(position).getName().equals("数学")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_shuxue);
            // Only this branch sets content visible; it is hidden above for every other subject,
            // so a recycled holder does not keep a stale content panel.
            viewHolder.content.setVisibility(View.VISIBLE);
        } else if (list.get(position).getName().equals("语文")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_yuwen);
        } else if (list.get(position).getName().equals("英语")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_yingyu);
        } else if (list.get(position).getName().equals("物理")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_wuli);
        } else if (list.get(position).getName().equals("化学")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_huaxue);
        } else if (list.get(position).getName().equals("地理")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_dili);
        } else if (list.get(position).getName().equals("生物")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_shengwu);
        } else if (list.get(position).getName().equals("政治")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_zhengzhi);
        } else if (list.get(position).getName().equals("历史")) {
            viewHolder.send_answer_item.setBackgroundResource(R.drawable.answer_subject_lisi);
        }

        // A new listener replaces the previous one on every bind; it captures this bind's
        // position, which stays current because each tap rebinds all rows.
        viewHolder.send_answer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: record the position, tell the activity the subject code, then
                // call notifyDataSetChanged so onBindViewHolder runs again for every visible row
                // and the marker moves from the old tile to the new one.
                setSelect(position);
                mContext.setSelectSubjectCode(list.get(position).getCode());
                notifyDataSetChanged();
            }
        });

        // Both branches set visibility so a recycled holder never carries over the marker; e.g.
        // with select at 2, rows 0, 1 and 3 hide it and only row 2 shows it.
        if (getSelect() == position) {
            viewHolder.answer_subject_dwon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.answer_subject_dwon.setVisibility(View.GONE);
        }
    }

    /**
     * ViewHolder创建
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //声明控件
        private TextView send_answer_name;
        private RelativeLayout send_answer_item;
        private ImageView answer_subject_dwon;
        private LinearLayout content;

        /**
         * Each child view is looked up once per holder, so binding a row does no findViewById
         * calls.
         */
        public ViewHolder(View v) {
            super(v);
            send_answer_name = (TextView) v
                    .findViewById(R.id.send_answer_name);
            send_answer_item = (RelativeLayout) v
                    .findViewById(R.id.send_answer_item);
            answer_subject_dwon = (ImageView) v
                    .findViewById(R.id.answer_subject_dwon);
            content = (LinearLayout) v
                    .findViewById(R.id.content);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public int getSelect() {
        return select;
    }

    /**
     * Only stores the value; callers must call notifyDataSetChanged themselves for the list to
     * show it, as the click handler does.
     */
    public void setSelect(int select) {
        this.select = select;
    }
}
