/*
 * Shows the user's collected products in a RecyclerView. Each row shows a cover, a live or
 * recorded tag, the name, a price picked from the item's price list, the grade, subject and book
 * type, and a purchased marker. getAdapterData creates the backing list, which the owner fills. A
 * tap builds a details URL for product types 1 and 3 and opens it in WebActivity. A long press
 * hands the item's id and position to MyCollectActivity.showCancel.
 */
package com.selvolio.yjj.view.adapter;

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
import com.selvolio.yjj.modle.entity.res.CollectEntity;
import com.selvolio.yjj.view.activity.MyCollectActivity;
import com.selvolio.yjj.view.activity.WebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.ViewHolder> {

    private MyCollectActivity mContext;
    private List<CollectEntity.ListBean> list;

    /**
     * Replaces the backing list with a new empty ArrayList and returns it for the caller to fill.
     * list stays null until this is called, and getItemCount and onBindViewHolder both read it.
     */
    public List getAdapterData() {
        return list = new ArrayList<>();
    }

    public MyCollectAdapter(MyCollectActivity mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyCollectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_collect_item, viewGroup, false);
        MyCollectAdapter.ViewHolder viewHolder = new MyCollectAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyCollectAdapter.ViewHolder viewHolder, final int position) {
        // Takes the first cover, so getCovers needs at least one entry.
        Uri uri = Uri.parse(list.get(position).getCovers().get(0).getUrl());
        viewHolder.my_collect_cover.setImageURI(uri);
        // Type 0 is labelled "直播", and every other type, 3 included, is labelled "录播".
        if (list.get(position).getProductType() == 0) {
            viewHolder.my_collect_type.setText("直播");
            viewHolder.my_collect_type.setVisibility(View.VISIBLE);
        } else {
            viewHolder.my_collect_type.setText("录播");
            viewHolder.my_collect_type.setVisibility(View.VISIBLE);
        }
        // The chosen price stays 0 when no entry matches.
        float c = 0;
        viewHolder.my_collect_name.setText(list.get(position).getWaresName());
        // Looks for an entry with channel id "0" whose region id equals the user's province code.
        // The loop does not stop at a match, so with several matches the last one wins.
        for (int i = 0; i < list.get(position).getPrice().size(); i++) {
            if (list.get(position).getPrice().get(i).getChannelId().equals("0") && UserManager.getInstance().getUserInfo().getProvinceCode() == list.get(position).getPrice().get(i).getRegionId()) {
                c = list.get(position).getPrice().get(i).getPrice();
            }
        }
        // 没有本省价格时取全国价格
        if (c == 0) {
            for (int i = 0; i < list.get(position).getPrice().size(); i++) {
                // A province price that matched but equals 0 also falls through to this lookup,
                // because only c is tested.
                if (list.get(position).getPrice().get(i).getChannelId().equals("0") && 100000 == list.get(position).getPrice().get(i).getRegionId()) {
                    c = list.get(position).getPrice().get(i).getPrice();
                }
            }
        }
        // The chosen value is divided by 100 and shown with two decimals, so 1990 shows as
        // "¥19.90" and no match shows as "¥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String p = df.format(((float) c) / 100);
        viewHolder.my_collect_costs.setText("¥" + p);
        // Uses the first waresQueries entry for both text fields.
        viewHolder.my_collect_type2.setText(list.get(position).getWaresQueries().get(0).getGradeName() + list.get(position).getWaresQueries().get(0).getSubjectName());
        viewHolder.my_collect_type4.setText(list.get(position).getWaresQueries().get(0).getBookTypeName());
        // buyFlag 1 shows the purchased marker and 0 hides it. Any other value leaves the view's
        // visibility as it was.
        if (list.get(position).getBuyFlag() == 1) {
            viewHolder.my_collect_isbuy_bg.setVisibility(View.VISIBLE);
        } else if (list.get(position).getBuyFlag() == 0) {
            viewHolder.my_collect_isbuy_bg.setVisibility(View.GONE);
        }


        // The listeners look up list at the position captured when the row was bound, so they act
        // on whatever item sits at that index at the time of the tap.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 opens the course details page. For a parent account the selected child's
                // openId is appended to the query.
                if (list.get(position).getProductType() == 1) {

                    String url;

                    if (UserManager.getInstance().userIsParents()) {
                        url = "http://h5.example/h5/course/details?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag() + "&sopenId=" + UserManager.getInstance().getSelectedChildOpenId();

                    } else {
                        url = "http://h5.example/h5/course/details?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag();

                    }
                    // WebActivity receives the URL in a Bundle under the key "web_url".
                    Intent web = new Intent(MyCollectAdapter.this.mContext, WebActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", url);

                    web.putExtras(bundle);

                    MyCollectAdapter.this.mContext.startActivity(web);

                } else if (list.get(position).getProductType() == 3) {

                    if (UserManager.getInstance().userIsParents()) {
                        //点击专项练习 家长不能做哦

                        Toast.makeText(MyCollectAdapter.this.mContext, "家长不能替学生答题！", Toast.LENGTH_SHORT).show();
                    } else {
                        String url = "http://h5.example/h5/evaluationDetail?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag();


                        Intent web = new Intent(MyCollectAdapter.this.mContext, WebActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", url);

                        web.putExtras(bundle);

                        MyCollectAdapter.this.mContext.startActivity(web);
                    }
                }
            }
        });

        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the id as a String together with the row position. Returning true
                // consumes the long press, so no click is delivered after it.
                MyCollectAdapter.this.mContext.showCancel("" + list.get(position).getId(), position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView my_collect_cover;
        private TextView my_collect_type;
        private TextView my_collect_name;
        private TextView my_collect_costs;
        private TextView my_collect_type2;
        private TextView my_collect_type4;
        private ImageView my_collect_isbuy_bg;
        private LinearLayout content;

        public ViewHolder(View view) {
            super(view);
            my_collect_cover = (ImageView) view.findViewById(R.id.my_collect_cover);
            my_collect_type = (TextView) view.findViewById(R.id.my_collect_type);
            my_collect_name = (TextView) view.findViewById(R.id.my_collect_name);
            my_collect_costs = (TextView) view.findViewById(R.id.my_collect_costs);
            my_collect_type2 = (TextView) view.findViewById(R.id.my_collect_type2);
            my_collect_type4 = (TextView) view.findViewById(R.id.my_collect_type4);
            my_collect_isbuy_bg = view.findViewById(R.id.my_collect_isbuy_bg);
            content = (LinearLayout) view.findViewById(R.id.content);
        }
    }
}
