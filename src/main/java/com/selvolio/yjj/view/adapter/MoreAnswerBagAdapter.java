/*
 * Shows answer bag products as a list of named rows and opens each product's detail page in
 * WebActivity. The host fills the list returned by getAdapterData. onBindViewHolder sets the name
 * and picks one of four label backgrounds by position. It also attaches a click handler that
 * builds the page URL from the current user's openId and the item's id.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;
import com.selvolio.yjj.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多答题包
 */
public class MoreAnswerBagAdapter extends RecyclerView.Adapter<MoreAnswerBagAdapter.ViewHolder> {
    /**
     * Assigned only by getAdapterData, so that method must run before getItemCount or any bind.
     */
    private List<AnswerBagEntity.ListBean> list;
    private Context mContext;
    /**
     * Replaces the backing list with a new empty ArrayList and returns it for the caller to fill;
     * lists returned by earlier calls are dropped.
     */
    public List getAdapterData() {
        list = new ArrayList<>();
        return list;
    }

    /**
     * The context is used only to build and start the WebActivity intent on click.
     */
    public MoreAnswerBagAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_answer_bag, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.name.setText(""+list.get(position).getWaresName());
        // Backgrounds cycle every four rows. For example, position 0 uses the first drawable, and
        // position 5 gives 5 % 4 = 1, so it uses the second. Positions are non-negative, so one
        // branch always applies.
        if (position % 4 == 0) {
            viewHolder.label.setBackgroundResource(R.drawable.more_answer_bag01);
        } else if (position % 4 == 1) {
            viewHolder.label.setBackgroundResource(R.drawable.more_answer_bag02);
        } else if (position % 4 == 2) {
            viewHolder.label.setBackgroundResource(R.drawable.more_answer_bag03);
        } else if (position % 4 == 3) {
            viewHolder.label.setBackgroundResource(R.drawable.more_answer_bag04);
        }

        // The URL is built at click time from the item at the bound position, with openId and id
        // as query parameters. It is handed to WebActivity as the "web_url" string extra.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://h5.example/h5/questionPackage/detail?openId=" + UserManager.getInstance().getOpenId() + "&id=" + list.get(position).getId();
                Intent web = new Intent(mContext, WebActivity.class);
                web.putExtra("web_url",url);
                mContext.startActivity(web);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the label image, the name text and the clickable container, each looked up once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView label;//标识
        private TextView name;//名字
        private LinearLayout content;//点击区域

        public ViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.label);
            name = v.findViewById(R.id.name);
            content = v.findViewById(R.id.content);
        }
    }
}
