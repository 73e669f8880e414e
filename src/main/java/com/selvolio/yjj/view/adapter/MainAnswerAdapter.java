/*
 * Shows answer-bag products in a RecyclerView. Each row shows the product name, optionally its
 * price, and a background picked by position. Tapping the content opens WebActivity on a detail
 * page for that product and the current user. The list is supplied at construction and read
 * directly for counts and binding, and the flag fixed at construction decides whether prices
 * appear.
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

import java.util.List;

public class MainAnswerAdapter extends RecyclerView.Adapter<MainAnswerAdapter.ViewHolder> {
    private Context mContext;
    private List<AnswerBagEntity.ListBean> list;
    //flag 为1时显示价格
    private int flag = 0;

    public MainAnswerAdapter(Context mContext, List<AnswerBagEntity.ListBean> list,int flag) {
        this.mContext = mContext;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_main, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(list.get(i).getWaresName());
        // With flag 1 the price comes from the first entry of getPrice(), prefixed with ¥, so that
        // list must be non-empty. Otherwise the cost view is hidden, and since flag never changes,
        // no row needs it made visible again.
        if(flag == 1){
            viewHolder.cost.setText(""+"¥"+list.get(i).getPrice().get(0).getPrice());
        }else{
            viewHolder.cost.setVisibility(View.GONE);
        }
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the detail URL from the signed-in user's openId and the item id, and
                // passes it to WebActivity under the web_url extra.
                String url = "http://h5.example/h5/questionPackage/detail?openId="+ UserManager.getInstance().getOpenId() +"&id="+list.get(i).getId();
                Intent web = new Intent(mContext, WebActivity.class);
                web.putExtra("web_url", url);
                mContext.startActivity(web);
            }
        });

        // Backgrounds cycle in threes by position: position 4 gives 4 % 3 = 1 and the second
        // drawable.
        if(i%3==0){
            viewHolder.answer_bag_bg.setBackgroundResource(R.drawable.answer_bag1);
        }else if(i%3==1){
            viewHolder.answer_bag_bg.setBackgroundResource(R.drawable.answer_bag2);
        }else if(i%3==2){
            viewHolder.answer_bag_bg.setBackgroundResource(R.drawable.answer_bag3);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout content;
        private TextView name;
        private TextView cost;
        private ImageView answer_bag_bg;

        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.main_answer_name);
            this.cost = (TextView) view.findViewById(R.id.main_answer_cost);
            this.content = (LinearLayout) view.findViewById(R.id.content);
            this.answer_bag_bg = (ImageView) view.findViewById(R.id.answer_bag_bg);
        }
    }
}
