/*
 * Binds a two-level answer list in which date header rows (AnswerList1, view type 0) are followed
 * by their answer rows (AnswerList2, view type 1). The constructor registers a layout for each
 * type, and the base adapter picks a layout by each item's type. convert then casts the item by
 * the holder's view type, so each entity must report the type that matches its class. A header
 * with sub items expands itself after it is bound, which puts its answer rows below it. Tapping an
 * answer row opens AnswerDetailsActivity with that solution's id.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.AnswerList1;
import com.selvolio.yjj.modle.entity.res.AnswerList2;
import com.selvolio.yjj.view.activity.AnswerDetailsActivity;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types the items report. The constructor maps 0 to the all_answer header layout and 1 to
     * the all_answer_item answer layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Only used to build and start the details intent from an answer row's click listener.
     */
    private Context mContext;

    public MultipleItemQuickAdapter(List<MultiItemEntity> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        addItemType(TYPE_LEVEL_0, R.layout.all_answer);
        addItemType(TYPE_LEVEL_1, R.layout.all_answer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // This cast holds only while items of type 0 are AnswerList1 instances.
                final AnswerList1 item1 = (AnswerList1) item;
                helper.setText(R.id.answer_date, item1.getDate());
                // True only when the sub item list is non-null and non-empty, so a header without
                // answers never triggers expansion.
                boolean isExpanded = false;
                if (item1.getSubItems() != null && item1.getSubItems().size() > 0) {
                    isExpanded = true;
                } else {
                    isExpanded = false;
                }

                if (isExpanded) {

                    // Expansion runs after each bind of the header, because RecyclerView refuses
                    // inserts while it lays out rows, so its children are inserted right after it
                    // as soon as it is displayed. It reads the holder's adapter position then
                    // rather than a position captured earlier.
                    helper.itemView.post(() -> expandAll(helper.getAdapterPosition(), true));

                }

                break;
            case TYPE_LEVEL_1:
                // Declared final so the click listener below can read the item bound in this call.
                final AnswerList2 item2 = (AnswerList2) item;
                // Uses the first image of the first question, so getQuestions and getImages each
                // need at least one entry or get(0) throws. A null or empty URL skips setting the
                // image.
                if (!TextUtils.isEmpty(item2.getSolutionsBean().getQuestions().get(0).getImages().get(0))) {
                    Uri uri = Uri.parse(item2.getSolutionsBean().getQuestions().get(0).getImages().get(0));
                    ImageView answer_item_image = helper.getView(R.id.answer_item_image);
                    answer_item_image.setImageURI(uri);
                }
                if (!TextUtils.isEmpty(item2.getSolutionsBean().getTeacherPic())) {
                    Uri uri = Uri.parse(item2.getSolutionsBean().getTeacherPic());
                    ImageView answer_item_teaImg = helper.getView(R.id.answer_item_teaImg);
                    answer_item_teaImg.setImageURI(uri);
                }
                helper.setText(R.id.answer_item_teaName, item2.getSolutionsBean().getTeacherName());
                // Grade and subject names are joined with no separator between them.
                helper.setText(R.id.answer_item_subject, item2.getSolutionsBean().getGradeName() + item2.getSolutionsBean().getSubjectName());
                helper.setText(R.id.answer_item_time, item2.getSolutionsBean().getCreateTime());

                //  flowStatus 为 0 或 4（发布的或精选的问题）时不显示讲解部分
                if (item2.getSolutionsBean().getFlowStatus() == 0 || item2.getSolutionsBean().getFlowStatus() == 4) {
                    helper.getView(R.id.answer_item_solves).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.answer_item_solves).setVisibility(View.VISIBLE);
                    // Here getSolves must hold at least one entry. Only the first knowledge
                    // point's name is shown, and its block is hidden when the list is null or
                    // empty.
                    if (item2.getSolutionsBean().getSolves().get(0).getKnowledge() != null && item2.getSolutionsBean().getSolves().get(0).getKnowledge().size() != 0) {
                        helper.setText(R.id.answer_item_knowledge, item2.getSolutionsBean().getSolves().get(0).getKnowledge().get(0).getKnowledgeName());
                        helper.getView(R.id.answer_item_knowledge_content).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.answer_item_knowledge_content).setVisibility(View.GONE);
                    }
                    // Shows the video length divided by 60, so 300 gives "时长5分钟".
                    helper.setText(R.id.answer_item_long, "时长" + item2.getSolutionsBean().getSolves().get(0).getVideoLength() / 60 + "分钟");
                }


                // The listener is set again on every bind, so a recycled row opens the details of
                // the item it now shows.
                helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent answerDetails = new Intent(mContext, AnswerDetailsActivity.class);
                        // The id is concatenated with "" so that it is passed as a String extra.
                        answerDetails.putExtra("KEY_ANSWER_DETAILS", item2.getSolutionsBean().getId() + "");
                        mContext.startActivity(answerDetails);

                    }
                });

                break;
            default:
                break;
        }
    }
}
