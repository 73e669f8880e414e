/*
 * Renders one card per AnswerDateList entry: the first image of its first question, the teacher's
 * picture and name, grade plus subject, and creation time. Unless the flow status is 0, it also
 * shows a summary of the first solve with its first knowledge point and video length. Tapping a
 * card opens AnswerDetailsActivity with the entry's id. The list given to the constructor is
 * stored as given and read directly on every bind and count.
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
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.view.activity.AnswerDetailsActivity;

import java.util.List;

public class AllAnswerItemAdapter extends RecyclerView.Adapter<AllAnswerItemAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference, so changes the caller makes show up on the next bind or
     * count.
     */
    private List<AnswerDateList> list;
    private Context mContext;

    public AllAnswerItemAdapter(Context mContext, List<AnswerDateList> solutions) {
        this.mContext=mContext;
        this.list=solutions;
    }

    @Override
    public AllAnswerItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_answer_item_01, viewGroup, false);
        AllAnswerItemAdapter.ViewHolder viewHolder = new AllAnswerItemAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AllAnswerItemAdapter.ViewHolder viewHolder, int position) {
        // Assumes every entry has at least one question with at least one image; an empty
        // questions or images list makes get(0) throw.
        Uri uri = Uri.parse(list.get(position).getQuestions().get(0).getImages().get(0));
        viewHolder.answer_item_image.setImageURI(uri);
        // The teacher image is set when a URL exists and cleared otherwise.
        if(!TextUtils.isEmpty(list.get(position).getTeacherPic())) {
            Uri uri2 = Uri.parse(list.get(position).getTeacherPic());
            viewHolder.answer_item_teaImg.setImageURI(uri2);
        }else{
            viewHolder.answer_item_teaImg.setImageURI(null);
        }
        viewHolder.answer_item_name.setText(list.get(position).getTeacherName());
        // Grade and subject names are joined with no separator between them.
        viewHolder.answer_item_subject.setText(list.get(position).getGradeName()+list.get(position).getSubjectName());
        viewHolder.answer_item_time.setText(list.get(position).getCreateTime());
        // A flow status of 0 hides the solve summary; any other value shows it and needs at least
        // one solve, since index 0 of getSolves is read without a check.
        if(list.get(position).getFlowStatus()==0){
            viewHolder.answer_item_solves.setVisibility(View.GONE);
        }else{
            viewHolder.answer_item_solves.setVisibility(View.VISIBLE);
            // Only the first knowledge point is shown, and its row is hidden when the knowledge
            // list is null or empty.
            if(list.get(position).getSolves().get(0).getKnowledge() != null && list.get(position).getSolves().get(0).getKnowledge().size() !=0){
                viewHolder.answer_item_knowledge.setText(list.get(position).getSolves().get(0).getKnowledge().get(0).getKnowledgeName());
                viewHolder.answer_item_knowledge_content.setVisibility(View.VISIBLE);
            }else{
                viewHolder.answer_item_knowledge_content.setVisibility(View.GONE);
            }
            // Lengths over 60 are shown in whole minutes by integer division, so 150 gives 时长2分钟
            // and 119 gives 时长1分钟; 60 or less stays in seconds, so 45 gives 时长45秒.
            if(list.get(position).getSolves().get(0).getVideoLength()>60) {
                viewHolder.answer_item_long.setText("时长" + list.get(position).getSolves().get(0).getVideoLength() / 60 + "分钟");
            }else{
                viewHolder.answer_item_long.setText("时长" + list.get(position).getSolves().get(0).getVideoLength() + "秒");
            }
        }
        // The listener is replaced on each bind and reads the entry at the position captured at
        // bind time, passing its id as a string extra under KEY_ANSWER_DETAILS.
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
     * Looks up every child view once per inflated card, so binding only sets values on these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView answer_item_image;
        private TextView answer_item_name;
        private TextView answer_item_subject;
        private TextView answer_item_time;
        private TextView answer_item_knowledge;
        private TextView answer_item_long;
        private LinearLayout answer_item_solves;
        private ImageView answer_item_teaImg;
        private LinearLayout content;
        private LinearLayout answer_item_knowledge_content;
        public ViewHolder(View view) {
            super(view);
            answer_item_image=(ImageView) view.findViewById(R.id.answer_item_image);
            answer_item_name=(TextView)view.findViewById(R.id.answer_item_name);
            answer_item_subject=(TextView)view.findViewById(R.id.answer_item_subject);
            answer_item_time=(TextView)view.findViewById(R.id.answer_item_time);
            answer_item_knowledge=(TextView)view.findViewById(R.id.answer_item_knowledge);
            answer_item_long=(TextView)view.findViewById(R.id.answer_item_long);
            answer_item_solves=(LinearLayout)view.findViewById(R.id.answer_item_solves);
            answer_item_teaImg=(ImageView) view.findViewById(R.id.answer_item_teaImg);
            content=(LinearLayout) view.findViewById(R.id.content);
            answer_item_knowledge_content=(LinearLayout)view.findViewById(R.id.answer_item_knowledge_content);
        }
    }
}
