/*
 * Renders the solutions of one answer group as cards and serves as the nested list inside each
 * AllAnswerAdapter row. Each card shows the first image of the first question, the teacher's
 * picture and name, grade plus subject, and time. Unless the flow status is 0 or 4, it also shows
 * the first solve's first knowledge point and video length. Tapping a card opens
 * AnswerDetailsActivity with the solution's id. The solutions list is kept as the reference passed
 * in.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.view.activity.AnswerDetailsActivity;

import java.util.List;

public class AllAnswerItemListAdapter extends RecyclerView.Adapter<AllAnswerItemListAdapter.ViewHolder> {

    /**
     * Stored without copying, so the caller's later changes to the solutions appear on the next
     * bind or count.
     */
    private List<AnswerList.SolutionsBean> list;
    private Context mContext;

    public AllAnswerItemListAdapter(Context mContext, List<AnswerList.SolutionsBean> solutions) {
        this.mContext=mContext;
        this.list=solutions;
    }

    @Override
    public AllAnswerItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_answer_item, viewGroup, false);
        AllAnswerItemListAdapter.ViewHolder viewHolder = new AllAnswerItemListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AllAnswerItemListAdapter.ViewHolder viewHolder, int position) {
        // Requires a first question with a first image on every solution; an empty list at either
        // level makes get(0) throw.
        Uri uri = Uri.parse(list.get(position).getQuestions().get(0).getImages().get(0));
        viewHolder.answer_item_image.setImageURI(uri);
        // A row with no teacher picture shows no teacher image.
        if(!TextUtils.isEmpty(list.get(position).getTeacherPic())) {
            Uri uri2 = Uri.parse(list.get(position).getTeacherPic());
            viewHolder.answer_item_teaImg.setImageURI(uri2);
        }else{
            // Clearing with a null drawable removes whatever teacher image a recycled holder
            // showed before.
            viewHolder.answer_item_teaImg.setImageDrawable(null);
        }
        viewHolder.answer_item_teaName.setText(list.get(position).getTeacherName());
        // Grade and subject names are joined directly with no separator.
        viewHolder.answer_item_subject.setText(list.get(position).getGradeName() +list.get(position).getSubjectName());
        viewHolder.answer_item_time.setText(list.get(position).getCreateTime());
        // Status 0 or 4 hides the solve block; every other status reads getSolves().get(0) and so
        // needs at least one solve.
        if(list.get(position).getFlowStatus() == 0 || list.get(position).getFlowStatus() == 4){
            viewHolder.answer_item_solves.setVisibility(View.GONE);
        }else{
            viewHolder.answer_item_solves.setVisibility(View.VISIBLE);
            // Only the first knowledge point is shown, and a null or empty knowledge list hides
            // its row.
            if(list.get(position).getSolves().get(0).getKnowledge() != null && list.get(position).getSolves().get(0).getKnowledge().size() !=0){
                viewHolder.answer_item_knowledge.setText(list.get(position).getSolves().get(0).getKnowledge().get(0).getKnowledgeName());
                viewHolder.answer_item_knowledge_content.setVisibility(View.VISIBLE);
            }else{
                viewHolder.answer_item_knowledge_content.setVisibility(View.GONE);
            }
            // Over 60 the length is shown as whole minutes by integer division, so 130 becomes
            // 时长2分钟; 60 itself stays in seconds as 时长60秒.
            if(list.get(position).getSolves().get(0).getVideoLength()>60) {
                viewHolder.answer_item_long.setText("时长" + list.get(position).getSolves().get(0).getVideoLength() / 60 + "分钟");
            }else{
                viewHolder.answer_item_long.setText("时长" + list.get(position).getSolves().get(0).getVideoLength() + "秒");
            }
        }
        // Each bind sets a new listener tied to this position's solution, whose id is sent as a
        // string extra under KEY_ANSWER_DETAILS.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_answerDetails = new Intent(mContext, AnswerDetailsActivity.class);
                intent_answerDetails.putExtra("KEY_ANSWER_DETAILS",list.get(position).getId() + "");
                mContext.startActivity(intent_answerDetails);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each child view once when the card is inflated, so onBindViewHolder only fills in
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView answer_item_image;
        private ImageView answer_item_teaImg;
        private TextView answer_item_teaName;
        private TextView answer_item_subject;
        private TextView answer_item_time;
        private LinearLayout answer_item_solves;
        private TextView answer_item_knowledge;
        private TextView answer_item_long;
        private LinearLayout content;
        private LinearLayout answer_item_knowledge_content;
        public ViewHolder(View view) {
            super(view);
            answer_item_image=(ImageView) view.findViewById(R.id.answer_item_image);
            answer_item_teaImg=(ImageView) view.findViewById(R.id.answer_item_teaImg);
            answer_item_teaName=(TextView)view.findViewById(R.id.answer_item_teaName);
            answer_item_subject=(TextView)view.findViewById(R.id.answer_item_subject);
            answer_item_solves=(LinearLayout) view.findViewById(R.id.answer_item_solves);
            answer_item_knowledge=(TextView)view.findViewById(R.id.answer_item_knowledge);
            answer_item_long=(TextView)view.findViewById(R.id.answer_item_long);
            content=(LinearLayout)view.findViewById(R.id.content);
            answer_item_time=(TextView)view.findViewById(R.id.answer_item_time);
            answer_item_knowledge_content=(LinearLayout)view.findViewById(R.id.answer_item_knowledge_content);
        }
    }
}
