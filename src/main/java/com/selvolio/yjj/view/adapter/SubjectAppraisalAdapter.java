/*
 * Lists assessment papers with a cover image, name, grade and subject, book type and a status
 * badge, and opens a page for a tapped paper in WebActivity. The page depends on two inputs:
 * whether UserManager reports the user as a parent, and whether the paper's status is true.
 * Parents can open only the results of finished papers and get a toast otherwise. Other users open
 * either the results of a finished paper or the paper itself to take it. Every link carries the
 * user's openId, and a parent's link adds the child openId that StudentAdapter stores in
 * UserManager.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;
import com.selvolio.yjj.view.activity.WebActivity;

import java.util.List;

public class SubjectAppraisalAdapter extends RecyclerView.Adapter<SubjectAppraisalAdapter.ViewHolder> {
    private Context mContext;
    private List<SubjectAppraisalListEntity> list;

    public SubjectAppraisalAdapter(Context mContext, List<SubjectAppraisalListEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.subject_appraisal_item, viewGroup, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Row 0 also hides view1 and view2; other rows set them visible again.
        if (position == 0) {
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
            // subject_appraisal_bg is hidden in both branches, so it is never shown for any row.
            viewHolder.subject_appraisal_bg.setVisibility(View.GONE);
        } else {
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            viewHolder.subject_appraisal_bg.setVisibility(View.GONE);
        }

        // The image string is parsed as a Uri and handed to the cover view's setImageURI, which
        // loads the picture from it.
        Uri uri = Uri.parse(list.get(position).getImg());
        viewHolder.subject_appraisal_cover.setImageURI(uri);
        viewHolder.subject_appraisal_name.setText(list.get(position).getName());
        // A true status gets the first badge text and my_course_item1, and a false status gets the
        // second text and my_course_item2; both branches set text and background, so recycled rows
        // are always overwritten.
        if (list.get(position).isStatus()) {
            viewHolder.subject_appraisal_status.setText("已测评");
            viewHolder.subject_appraisal_status.setBackgroundResource(R.drawable.my_course_item1);
        } else {
            viewHolder.subject_appraisal_status.setText("未测评");
            viewHolder.subject_appraisal_status.setBackgroundResource(R.drawable.my_course_item2);
        }
        // Grade and subject names are joined with no separator, e.g. gradeName "G7" and
        // subjectName "Math" show as "G7Math".
        viewHolder.subject_appraisal_type2.setText(list.get(position).getGradeName() + list.get(position).getSubjectName());
        // Concatenating with "" turns the book type into a string whatever its type; a null value
        // shows as the text null.
        viewHolder.subject_appraisal_type4.setText("" + list.get(position).getBookTypeName());


        // The listener captures this bind's position but reads the entity again at tap time, so it
        // sees any changes made to that list element after binding.
        viewHolder.content.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // WebActivity receives the page address in the bundle under the key web_url; each
                // branch that navigates builds its own address before putting it there.
                Intent web = new Intent(mContext, WebActivity.class);
                Bundle bundle = new Bundle();
                String url;
                // For parents, the result address also carries sopenId, the child last chosen
                // through StudentAdapter.
                if (UserManager.getInstance().userIsParents()) {
                    if (list.get(position).isStatus()) {
                        url = "http://h5.example/h5/paperResult?openId=" + UserManager.getInstance().getOpenId() + "&paperId=" +
                                list.get(position).getPaperId() + "&subjectCode=" + list.get(position).getSubjectCode() + "&gradeCode=" + list.get(position).getGradeCode()
                                +"&sopenId="+UserManager.getInstance().getSelectedChildOpenId();
                        bundle.putString("web_url", url);
                        web.putExtras(bundle);
                        mContext.startActivity(web);
                    } else {
                        // Parents cannot take an unfinished paper, so no activity starts and only
                        // a long toast appears.
                        Toast.makeText(mContext, "你不能去测评", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // For non-parents, a finished paper opens its result page, identified by
                    // paperId, subjectCode and gradeCode.
                    if (list.get(position).isStatus()) {
                        url = "http://h5.example/h5/paperResult?openId=" + UserManager.getInstance().getOpenId() + "&paperId=" +
                                list.get(position).getPaperId() + "&subjectCode=" + list.get(position).getSubjectCode() + "&gradeCode=" + list.get(position).getGradeCode();
                        bundle.putString("web_url", url);
                        web.putExtras(bundle);
                        mContext.startActivity(web);
                    } else {
                        // An unfinished paper opens the answering page, identified by paperCode as
                        // pid and paperId as answerid, with submitType fixed at 0.
                        url = "http://h5.example/h5/paper?openId=" + UserManager.getInstance().getOpenId() + "&pid=" + list.get(position).getPaperCode() +
                                "&submitType=0&answerid=" + list.get(position).getPaperId();
                        bundle.putString("web_url", url);
                        web.putExtras(bundle);
                        mContext.startActivity(web);
                    }
                }
            }
        });


    }

    /**
     * ViewHolder创建
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //声明控件
        private View view1;
        private View view2;
        private ImageView subject_appraisal_bg;
        private ImageView subject_appraisal_cover;
        private TextView subject_appraisal_name;
        private TextView subject_appraisal_status;
        private TextView subject_appraisal_type2;
        private TextView subject_appraisal_type4;
        private LinearLayout content;

        public ViewHolder(View v) {
            super(v);
            view1 = v.findViewById(R.id.view1);
            view2 = v.findViewById(R.id.view2);
            subject_appraisal_bg = (ImageView) v.findViewById(R.id.subject_appraisal_bg);
            subject_appraisal_cover = (ImageView) v.findViewById(R.id.subject_appraisal_cover);
            subject_appraisal_name = (TextView) v.findViewById(R.id.subject_appraisal_name);
            subject_appraisal_status = (TextView) v.findViewById(R.id.subject_appraisal_status);
            subject_appraisal_type2 = (TextView) v.findViewById(R.id.subject_appraisal_type2);
            subject_appraisal_type4 = (TextView) v.findViewById(R.id.subject_appraisal_type4);
            content = (LinearLayout) v.findViewById(R.id.content);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
