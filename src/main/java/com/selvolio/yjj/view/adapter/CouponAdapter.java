/*
 * Shows coupons in a RecyclerView, one coupon_item row per entry, all styled by one status fixed
 * at construction (0 normal, 1 used, 2 expired). The adapter has no list until getAdapterData is
 * called. The caller fills the list that call returns, and getItemCount and onBindViewHolder read
 * that same list, so getAdapterData must run before the adapter is attached. Each bind sets the
 * status artwork first and then fills the price, expiry date, name and description from the entry
 * at the row's position.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.CouponEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    private Context mContext;
    private List<CouponEntity.ListBean> list;
    //0 :正常 1.已使用 2已经过期
    private int type;

    /**
     * Creates a fresh empty list, makes it the adapter's data and returns it for the caller to
     * fill. Each call replaces the list the adapter reads, so entries added to an earlier list no
     * longer appear.
     */
    public List getAdapterData(){
        list = new ArrayList<>();
        return list;
    }
    public CouponAdapter(Context mContext,int type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_item,viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The status is the same for every row, so each branch sets all three status views in full
        // and overwrites whatever a recycled row showed before.
        if(type == 0){
            //0 未使用
            viewHolder.coupon_left.setBackgroundResource(R.drawable.coupon_left2);
            viewHolder.coupon_label.setVisibility(View.VISIBLE);
            viewHolder.coupon_isuse.setVisibility(View.GONE);

        }else if(type == 1){
            //1已使用
            viewHolder.coupon_left.setBackgroundResource(R.drawable.coupon_left1);
            viewHolder.coupon_label.setVisibility(View.INVISIBLE);
            viewHolder.coupon_isuse.setVisibility(View.VISIBLE);
            viewHolder.coupon_isuse.setBackgroundResource(R.drawable.coupon_isuse);

        }else if(type == 2){
            //2过期
            viewHolder.coupon_left.setBackgroundResource(R.drawable.coupon_left1);
            viewHolder.coupon_label.setVisibility(View.INVISIBLE);
            viewHolder.coupon_isuse.setVisibility(View.VISIBLE);
            viewHolder.coupon_isuse.setBackgroundResource(R.drawable.coupon_isdue);
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // Face value is stored in hundredths and printed with two decimals: 1550 becomes 15.50,
        // and 5 becomes 0.05 because of the 0.00 pattern.
        String s = df.format((double) (list.get(i).getFaceValue()) / 100);
        viewHolder.coupon_cost.setText(""+s);
        // Keeps only the first ten characters of the expiry time (the date part). The string must
        // be at least ten characters long, or substring throws.
        viewHolder.coupon_time.setText(""+list.get(i).getExpirationTime().substring(0,10));
        viewHolder.coupon_name.setText(""+list.get(i).getCouponName());
        // A null or empty description clears the text, so a recycled row does not keep the
        // previous coupon's description.
        if(TextUtils.isEmpty(list.get(i).getDescription())){
            viewHolder.coupon_content.setText("");
        }else{
            viewHolder.coupon_content.setText(""+list.get(i).getDescription());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private android.widget.LinearLayout coupon_left;
        private android.widget.LinearLayout coupon_right;
        private android.widget.TextView coupon_label;
        private android.widget.ImageView coupon_isuse;
        private android.widget.TextView coupon_cost;
        private android.widget.TextView coupon_time;
        private android.widget.TextView coupon_name;
        private android.widget.TextView coupon_content;

        public ViewHolder(View view) {
            super(view);
            // Each row view is looked up once here, so binding does not search the layout again.
            this.coupon_left = (LinearLayout) view.findViewById(R.id.coupon_left);
            this.coupon_right = (LinearLayout) view.findViewById(R.id.coupon_right);
            this.coupon_label = (TextView) view.findViewById(R.id.coupon_label);
            this.coupon_isuse = (ImageView) view.findViewById(R.id.coupon_isuse);
            this.coupon_cost = (TextView) view.findViewById(R.id.coupon_cost);
            this.coupon_time = (TextView) view.findViewById(R.id.coupon_time);
            this.coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            this.coupon_content = (TextView) view.findViewById(R.id.coupon_content);
        }
    }
}
