/*
 * Binds recommended courses and assessments into a RecyclerView of more_course_item cards. Each
 * bind works out a display price from the item's price list and fills the cover, name, grade,
 * subject and book type. It also sets the header and type labels by productType and wires a tap
 * that opens the matching page in WebActivity. The backing list comes from getAdapterData, which
 * the caller fills, and the constructor does not create it.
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
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.view.activity.WebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder>  {
    private List<RecommendEntity> list ;
    private Context mContext;
    /**
     * When 1, the header label is hidden on every row, including the first.
     */
    private int isShow;

    /**
     * Swaps in a new empty ArrayList and returns it for the caller to fill. It must therefore be
     * called before the adapter is bound or counted, and each call drops items added earlier; the
     * adapter is not notified here.
     */
    public List getAdapterData() {
        list = new ArrayList<>();
        return list;
    }

     public  RecommendAdapter(Context mContext, int isShow){
         this.mContext = mContext;
         this.isShow = isShow;
    }






    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载视图并且创建视图holder
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_course_item, parent, false);
        //获取holder里的视图
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int position) {
        // Only the first row carries the section header; visibility is set both ways because
        // holders are reused.
        if (position == 0){
            viewHolder.more_course_head.setVisibility(View.VISIBLE);
        }else {
            viewHolder.more_course_head.setVisibility(View.GONE);
        }
        // ORs in the strike-through flag so the cost text keeps its other paint flags.
        viewHolder.more_course_cost.setPaintFlags(viewHolder.more_course_cost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Uses the first cover's URL, so each item needs at least one cover.
        Uri uri = Uri.parse(list.get(position).getCovers().get(0).getUrl());
        viewHolder.more_course_cover.setImageURI(uri);
        // Stays 0 when no price entry matches, and that 0 is what triggers the fallback search
        // below.
        float cost = 0;




        viewHolder.more_course_name.setText(list.get(position).getWaresName());



                // First pass: among entries with channel id "0", takes the price whose region id
                // equals the user's province code; if several match, the last one wins.
                for (int j = 0; j < list.get(position).getPrice().size() ; j++) {
                   if (list.get(position).getPrice().get(j).getChannelId().equals("0")){
                       if (UserManager.getInstance().getUserInfo().getProvinceCode()== list.get(position).getPrice().get(j).getRegionId()){
                           cost = list.get(position).getPrice().get(j).getPrice();
                       }
                   }

                }

        // A cost of 0, from either no province match or a matching price of 0, falls back to the
        // channel "0" entry for region 100000, again keeping the last match.
        if (cost == 0){
        for (int j = 0; j < list.get(position).getPrice().size() ; j++) {
            if (list.get(position).getPrice().get(j).getChannelId().equals("0")){
                if (100000== list.get(position).getPrice().get(j).getRegionId()){
                    cost = list.get(position).getPrice().get(j).getPrice();
                }
            }

        }
        }



        // Divides by 100 and keeps two decimals; for example, a cost of 12990 shows as ¥129.90 and
        // 0 shows as ¥0.00.
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(cost/100F);
        viewHolder.more_course_costs.setText("¥" + s);
        // The live/recorded tag is reset to visible on every bind because the type-3 branch below
        // hides it on a reused holder.
        viewHolder.more_course_type.setVisibility(View.VISIBLE);
        viewHolder.more_course_label.getChildAt(0).setVisibility(View.VISIBLE);
        // Type 1 titles the header "more courses". Type 3 titles it "more assessments" and also
        // hides the live/recorded tag.
        if (list.get(position).getProductType()==1){
            viewHolder.more_course_head.setText("更多课程");
            viewHolder.more_course_type.setVisibility(View.VISIBLE);
        }else if (list.get(position).getProductType()==3){
            viewHolder.more_course_head.setText("更多测评");
            viewHolder.more_course_type.setVisibility(View.GONE);
            // This hides the first child of the label row when a type-3 item binds.
            // Other types show it again.
            viewHolder.more_course_label.getChildAt(0).setVisibility(View.GONE);

        }
        // Only type 0 is labelled live; every other type, 1 and 3 included, is labelled recorded.
        if (list.get(position).getProductType()==0){
            viewHolder.more_course_type.setText("直播");
        }else {
            viewHolder.more_course_type.setText("录播");
        }
        // Grade, subject and book type come only from the first waresQueries entry.
        viewHolder.more_course_type2.setText(list.get(position).getWaresQueries().get( 0).getGradeName()+list.get(position).getWaresQueries().get( 0).getSubjectName() );
        viewHolder.more_course_type4.setText(list.get(position).getWaresQueries().get( 0).getBookTypeName());


        // Only types 1 and 3 respond to a tap; any other type does nothing.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ( list.get(position).getProductType() == 1) {
                String url;
                // For a parent account the course URL also carries the selected child's open id;
                // other accounts send only the id and purchase flag.
                if (UserManager.getInstance().userIsParents()) {
                    url = "http://h5.example/h5/course/details?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag() + "&sopenId=" + UserManager.getInstance().getSelectedChildOpenId();
                } else {
                    url = "http://h5.example/h5/course/details?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag();
                }
                // WebActivity reads the address from the web_url extra.
                Intent web = new Intent(mContext, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", url);
                web.putExtras(bundle);
                mContext.startActivity(web);
            }
            else if ( list.get(position).getProductType() == 3) {
                // Parents cannot open an assessment; they get a toast instead of the page.
                if (UserManager.getInstance().userIsParents()) {
                    Toast.makeText(mContext, "家长不能替学生答题！", Toast.LENGTH_SHORT).show();
                } else {
                    String url;
                    url = "http://h5.example/h5/evaluationDetail?id=" + list.get(position).getId() + "&isPurchase=" + list.get(position).getBuyFlag();
                    Intent web = new Intent(mContext, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", url);
                    web.putExtras(bundle);
                    mContext.startActivity(web);
                }
            }
            }
        });

        // buyFlag 1 shows the purchased overlay and 0 hides it.
        if (list.get(position).getBuyFlag() == 1) {
             viewHolder.more_course_isbuy_bg.setVisibility(View.VISIBLE);
        } else if (list.get(position).getBuyFlag() == 0) {
          viewHolder.more_course_isbuy_bg.setVisibility(View.GONE);
        }

        // Checked last so it overrides the position-0 header shown at the top of this method.
        if ( isShow == 1){
            viewHolder.more_course_head.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
    return list.size();
    }



    /**
     * Holds the card's views, looked up once when the card is inflated.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView more_course_cover, more_course_isbuy_bg;
        private TextView more_course_head, more_course_name, more_course_type, more_course_type1,  more_course_type2, more_course_type3, more_course_type4, more_course_cost, more_course_costs, more_course_number;
        private LinearLayout content, more_course_label;


        public ViewHolder(View view) {
           super(view);
            more_course_head = (TextView) view.findViewById(R.id.more_course_head);
            more_course_cover = (ImageView) view.findViewById(R.id.more_course_cover);
            more_course_type = (TextView) view.findViewById(R.id.more_course_type);

            more_course_name = (TextView) view.findViewById(R.id.more_course_name);
            more_course_type1 = (TextView) view.findViewById(R.id.more_course_type1);
            more_course_type2 = (TextView) view.findViewById(R.id.more_course_type2);
            more_course_type3 = (TextView) view.findViewById(R.id.more_course_type3);
            more_course_type4 = (TextView) view.findViewById(R.id.more_course_type4);
            more_course_number = (TextView) view.findViewById(R.id.more_course_number);

            more_course_cost = (TextView) view.findViewById(R.id.more_course_cost);
            more_course_costs = (TextView) view.findViewById(R.id.more_course_costs);
            content = (LinearLayout) view.findViewById(R.id.content);
            more_course_isbuy_bg = (ImageView) view.findViewById(R.id.more_course_isbuy_bg);
            more_course_label = (LinearLayout) view.findViewById(R.id.more_course_label);
        }
    }
}
