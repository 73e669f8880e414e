/*
 * Renders recommended products, each with a cover, name, price, tags and purchase badge, and opens
 * the matching web detail page on tap. The host fills the list from getAdapterData, and
 * onBindViewHolder reads the item at each position. The price is chosen from the item's price
 * entries by the user's province, with a fallback region. The header text, tag visibility and
 * click behavior depend on productType. The isShow flag from the constructor is checked last in
 * each bind, so it can hide the header that position 0 would otherwise show.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.view.activity.WebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class MoreCourseAdapter extends RecyclerView.Adapter<MoreCourseAdapter.ViewHolder> {
    /**
     * Assigned only by getAdapterData, which must run before getItemCount or any bind.
     */
    private List<RecommendAllEntity.ListBean> list;
    private Context mContext;
    /**
     * A value of 1 hides the header on every row; any other value leaves the header visible on the
     * first row.
     */
    private int isShow;

    /**
     * Replaces the backing list with a new empty ArrayList and returns it for the caller to fill.
     */
    public List getAdapterData() {
        list = new ArrayList<>();
        return list;
    }

    public MoreCourseAdapter(Context mContext, int isShow) {
        this.mContext = mContext;
        this.isShow = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_course_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The header is visible only on the first row, subject to the isShow check at the end of
        // the bind.
        if (position == 0) {
            viewHolder.more_course_head.setVisibility(View.VISIBLE);
        } else {
            viewHolder.more_course_head.setVisibility(View.GONE);
        }
        // Applied on every bind. setFlags replaces the paint's whole flag set, leaving
        // strike-through as its only flag.
        viewHolder.more_course_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The first cover supplies the image, so an item with an empty covers list makes get(0)
        // throw.
        Uri uri = Uri.parse(list.get(position).getCovers().get(0).getUrl());
        viewHolder.more_course_cover.setImageURI(uri);
        viewHolder.more_course_name.setText(list.get(position).getWaresName());
        // cost stays 0 unless an entry matches. A match needs channel id "0" and a region id equal
        // to the user's province code, and when several entries match, the last one in the list
        // wins.
        float cost = 0;
        for (int i = 0; i < list.get(position).getPrice().size(); i++) {
            if (list.get(position).getPrice().get(i).getChannelId().equals("0") && UserManager.getInstance().getUserInfo().getProvinceCode() == list.get(position).getPrice().get(i).getRegionId()) {
                cost = list.get(position).getPrice().get(i).getPrice();
            }
        }
        // The second pass accepts only channel "0" entries with region id 100000. A province match
        // whose price is itself 0 also reaches this pass, because 0 doubles as the not-found
        // marker.
        if (cost == 0.0f) {//用户没有选择省市，则搜索全国
            for (int i = 0; i < list.get(position).getPrice().size(); i++) {
                if (list.get(position).getPrice().get(i).getChannelId().equals("0") && 100000 == list.get(position).getPrice().get(i).getRegionId()) {
                    cost = list.get(position).getPrice().get(i).getPrice();
                }
            }
        }
        // Prices are stored in hundredths. For example, 1990 becomes 19.9, formats as "19.90" and
        // shows as "¥19.90". With no match at all, the row shows "¥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format((float) cost / 100);//直接返回的float是需要除以100的
        viewHolder.more_course_costs.setText("¥" + s);
        viewHolder.more_course_label.getChildAt(0).setVisibility(View.VISIBLE);
        // productType 1 sets the more-courses header and shows the live/recorded tag. Type 3 sets
        // the more-evaluations header and hides that tag.
        if (list.get(position).getProductType() == 1) {
            viewHolder.more_course_head.setText("更多课程");
            viewHolder.more_course_type.setVisibility(View.VISIBLE);
        } else if (list.get(position).getProductType() == 3) {

            viewHolder.more_course_head.setText("更多测评");
            viewHolder.more_course_type.setVisibility(View.GONE);
            // This hides the first child of the reused row layout on each type-3 bind; it is shown
            // again above for every other bind.
            viewHolder.more_course_label.getChildAt(0).setVisibility(View.GONE);
        }

        // Only productType 0 gets the live label; every other type, including 1, gets the recorded
        // label.
        if (list.get(position).getProductType() == 0) {
            viewHolder.more_course_type.setText("直播");
        } else viewHolder.more_course_type.setText("录播");
        // Both tags come from the first waresQueries entry, so that list must be non-empty. The
        // first tag joins the grade and subject names, and the second shows the book type name.
        viewHolder.more_course_type2.setText(list.get(position).getWaresQueries().get(0).getGradeName() + list.get(position).getWaresQueries().get(0).getSubjectName());
        viewHolder.more_course_type4.setText(list.get(position).getWaresQueries().get(0).getBookTypeName());
        viewHolder.content.setOnClickListener(new View.OnClickListener() {//设置监听
            @Override
            public void onClick(View view) {
                // The click handler reads productType at click time. Type 1 opens course details
                // and type 3 opens evaluation details; any other type does nothing.
                if (list.get(position).getProductType() == 1) {
                    String s;
                    // Parent users get the selected child's openId appended as sopenId; other
                    // users' URLs carry only id and isPurchase.
                    if (UserManager.getInstance().userIsParents()) {
                        s = "http://h5.example/h5/course/details?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag() + "&sopenId=" + UserManager.getInstance().getSelectedChildOpenId();
                    } else
                        s = "http://h5.example/h5/course/details?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag();

                    // The URL travels in a Bundle under "web_url", the key WebActivity is given by
                    // the other adapters too.
                    Intent web = new Intent(mContext, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", s);
                    web.putExtras(bundle);
                    mContext.startActivity(web);
                } else if (list.get(position).getProductType() == 3) {
                    // For type 3, a parent gets only a toast and no navigation.
                    if (UserManager.getInstance().userIsParents())//家长屏蔽 测试状态
                        Toast.makeText(mContext, "家长不能替学生答题！", Toast.LENGTH_SHORT).show();
                    else {
                        String s;
                        s = "http://h5.example/h5/evaluationDetail?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag();//跳转测评详情页
                        Intent web = new Intent(mContext, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", s);
                        web.putExtras(bundle);
                        mContext.startActivity(web);
                    }
                }
            }
        });
        // The badge is shown for buyFlag 1 and hidden for 0. Any other value leaves whatever
        // visibility the recycled holder had.
        if (list.get(position).getBuyFlag() == 1)
            viewHolder.more_course_isbuy_bg.setVisibility(View.VISIBLE);
        else if (list.get(position).getBuyFlag() == 0)
            viewHolder.more_course_isbuy_bg.setVisibility(View.GONE);

        // This check runs after the position-0 check, so with isShow 1 the header stays hidden
        // even on the first row.
        if (isShow == 1)//不显示头部的更多课程字样
            viewHolder.more_course_head.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every row view once per inflated layout. more_course_label is a container whose
     * first child is shown or hidden per product type during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView more_course_head;
        private ImageView more_course_cover;
        private TextView more_course_type;
        private TextView more_course_name;
        private TextView more_course_type1;
        private TextView more_course_type2;
        private TextView more_course_type3;
        private TextView more_course_type4;
        private TextView more_course_number;
        private TextView more_course_cost;
        private TextView more_course_costs;
        private LinearLayout content;
        private ImageView more_course_isbuy_bg;
        private LinearLayout more_course_label;

        public ViewHolder(View v) {
            super(v);

            more_course_head = v.findViewById(R.id.more_course_head);
            more_course_cover = v.findViewById(R.id.more_course_cover);
            more_course_type = v.findViewById(R.id.more_course_type);
            more_course_name = v.findViewById(R.id.more_course_name);
            more_course_type1 = v.findViewById(R.id.more_course_type1);
            more_course_type2 = v.findViewById(R.id.more_course_type2);
            more_course_type3 = v.findViewById(R.id.more_course_type3);
            more_course_type4 = v.findViewById(R.id.more_course_type4);
            more_course_number = v.findViewById(R.id.more_course_number);
            more_course_cost = v.findViewById(R.id.more_course_cost);
            more_course_costs = v.findViewById(R.id.more_course_costs);
            content = v.findViewById(R.id.content);
            more_course_isbuy_bg = v.findViewById(R.id.more_course_isbuy_bg);
            more_course_label = v.findViewById(R.id.more_course_label);
        }
    }
}
