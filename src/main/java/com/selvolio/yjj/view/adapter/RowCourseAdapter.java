package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.RowCourseActivity;

import java.util.List;

/**
 * Lists scheduled lessons, numbered with Chinese numerals. Colours cycle through five drawable
 * sets.
 */
public class RowCourseAdapter extends RecyclerView.Adapter<RowCourseAdapter.ViewHolder>{
    private List<RowCourseActivity.Scheduling> list;
    private Context mContext;
    private Boolean isshow = false;
    public RowCourseAdapter(Context mContext, List<RowCourseActivity.Scheduling> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * The caller must call notifyDataSetChanged for rows already on screen to update.
     */
    public void setIsshow(Boolean isshow) {
        this.isshow = isshow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_item, parent, false);
        //获取holder里的视图
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.row_course_content.setText(list.get(position).name);
        viewHolder.row_course_time_tv.setText(list.get(position).scheduleDate);
        // The lesson number is the 1-based position, e.g. position 11 becomes "第十二讲".
        viewHolder.row_course_number.setText("第" + transfer("" + (position+1)) + "讲");
        // Colour set = position mod 5, so position 7 uses set 3.
        if (position % 5 == 0) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle1);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg1);
        }else if (position % 5 == 1) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle2);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg2);
        }else if (position % 5 == 2) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle3);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg3);
        }else if (position % 5 == 3) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle4);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg4);
        }else if (position %5 == 4) {
            viewHolder.row_course_circle.setBackgroundResource(R.drawable.row_course_circle5);
            viewHolder.row_course_bg.setBackgroundResource(R.drawable.row_course_bg5);
        }
        TLog.e("eeeeeeeeeeeeeee",""+isshow);
    // isshow is a Boolean object. If it is set to null, unboxing here throws.
    if (isshow ){
        viewHolder.row_course_pitch_on.setVisibility(View.VISIBLE);
        viewHolder.row_course_time_tv.setVisibility(View.VISIBLE);
        viewHolder.row_course_time.setVisibility(View.VISIBLE);
    }else {
        viewHolder.row_course_pitch_on.setVisibility(View.GONE);
        viewHolder.row_course_time_tv.setVisibility(View.GONE);
        viewHolder.row_course_time.setVisibility(View.GONE);
    }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{
        private TextView row_course_number;
        private ImageView  row_course_circle;
        private LinearLayout row_course_bg;
        private TextView row_course_content,row_course_time_tv;
        private ImageView row_course_time;
        private ImageView row_course_pitch_on;
        public ViewHolder(View view) {
            super(view);
            row_course_number = (TextView) view.findViewById(R.id.row_course_number);
            row_course_circle = (ImageView) view.findViewById(R.id.row_course_circle);
            row_course_content = (TextView) view.findViewById(R.id.row_course_content);
            row_course_bg = (LinearLayout) view.findViewById(R.id.row_course_bg);
            row_course_pitch_on = (ImageView) view.findViewById(R.id.row_course_pitch_on);
            row_course_time_tv = (TextView) view.findViewById(R.id.row_course_time_tv);
            row_course_time = (ImageView) view.findViewById(R.id.row_course_time);
        }
    }
    private static String[] num = {"零","一", "二", "三", "四", "五", "六", "七", "八", "九", "十",};
    private static String[] unit = {"","十", "百", "千", "万", "十", "百", "千", "亿"};
    /**
     * Turns a string of decimal digits (up to 9) into Chinese numerals. Each non-zero digit is
     * followed by its place unit, e.g. "12" gives "一十二" and "105" gives "一百零五". Non-digit
     * characters throw.
     */
    public static String transfer(String input) {
        String out = "";
        if ("0".equals(input)){
            out = "零";
        }else {
            String[] result = new String[input.length()];              //将输入的字符串转为字符串数组
            for (int i = 0; i < result.length; i++) {
                result[i] = String.valueOf(input.charAt(i));           //存入字符串数组
            }
            for (int i = 0; i < result.length; i++) {
                if (!result[i].equals("0")) {
                    int back = result.length - i - 1;
                    out += num[Integer.parseInt(result[i])];           //通过数字转汉字输出
                    out += unit[back];                            //得到的是自己的单位
                } else{
                    // A zero in the last place adds nothing. Zeros in other places may add the
                    // missing 万 or a single 零.
                    if (i != result.length - 1) {
                        if ((result.length == 9 && result[1].equals("0") && result[2].equals("0") && result[3].equals("0") && result[4].equals("0"))){
                            //2亿......这种情况需要特殊处理
                        } else if (result.length > 4 && i == result.length - 5){      //万位为零时
                            out += unit[4];              //补上"万"
                        }
                        // A zero before a non-zero digit adds one 零, except right after an
                        // appended 万, e.g. "2012" gives "二千零一十二".
                        if (!result[i + 1].equals("0") && (i != result.length - 5 || out.endsWith(unit[8]))){//下一位非零时补一个零
                            out += num[0];
                        }
                    }
                }
            }
        }
        return out;
    }
}
