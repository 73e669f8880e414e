/*
 * Feeds an animated expandable list of lessons: each group is one ModuleSection and each child is
 * one of its videos. For every lesson, SyllabusUtils.checkLockedStatus turns the start time (live)
 * or schedule date (recorded) into a status 0, 1 or 2. That status indexes the parallel color,
 * background and dot arrays and decides which side buttons show and which icons they carry. Taps
 * are passed to a single OnItemClickListener together with the lesson's first video and first
 * paper. The lambdas read the listener at click time, so it may be set after rows are bound.
 * Locked lessons answer a row tap with a toast.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.MSPapersBean;
import com.selvolio.yjj.modle.entity.res.MSVideoBean;
import com.selvolio.yjj.modle.entity.res.ModuleSection;
import com.selvolio.yjj.utils.DateUtils;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.utils.SyllabusUtils;
import com.selvolio.yjj.view.widgets.AnimatedExpandableListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;

public class CourseDetailAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private boolean isLive = false;//是否为直播课
    private Context context;
    private LayoutInflater inflater;
    private List<ModuleSection> datas;//显示的课节java类

    /**
     * Indexed by lesson status: 0 finished, 1 locked, 2 in progress, following the branches in
     * getGroupView. All three arrays must keep this order and length.
     */
    private int[] color_id = {
            R.color.item_cd_color_toplay, R.color.item_cd_color_locked, R.color.item_cd_color_playing};
    private int[] bg_id = {
            R.drawable.course_item_cut_toplay, R.drawable.course_item_cut_locked, R.drawable.course_item_cut_playing};
    private int[] dot_id = {
            R.drawable.course_detail_item_dot_toplay, R.drawable.course_detail_item_dot_locked, R.drawable.course_detail_item_dot_playing};
    /**
     * Built once in the constructor with explicit bounds, because setCompoundDrawables draws a
     * drawable at its bounds, and one with empty bounds would not appear.
     */
    private Drawable drawable_toplay;
    private Drawable drawable_locked;
    private Drawable drawable_playing;
    private Drawable drawable_homework_playing;
    private Drawable drawable_homework_toplay;
    private Drawable drawable_pric_toplay;


    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next refresh.
     */
    public CourseDetailAdapter(Context ontext, List<ModuleSection> datas, int js_courseType) {
        this.context = ontext;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        // Course type 0 means live; any other value is treated as recorded.
        if (js_courseType == 0) {
            isLive = true;
        } else {
            isLive = false;
        }

        drawable_toplay = ContextCompat.getDrawable(context, R.drawable.course_item_replay);
        // The three status icons are drawn 10 px smaller than their minimum size in each
        // direction, the practice icon 20 px smaller, and the two home icons at full size.
        drawable_toplay.setBounds(0, 0, drawable_toplay.getMinimumWidth() - 10, drawable_toplay.getMinimumHeight() - 10);

        drawable_locked = ContextCompat.getDrawable(context, R.drawable.course_item_lock);
        drawable_locked.setBounds(0, 0, drawable_locked.getMinimumWidth() - 10, drawable_locked.getMinimumHeight() - 10);

        drawable_playing = ContextCompat.getDrawable(context, R.drawable.course_item_play);
        drawable_playing.setBounds(0, 0, drawable_playing.getMinimumWidth() - 10, drawable_playing.getMinimumHeight() - 10);

        drawable_homework_toplay = ContextCompat.getDrawable(context, R.drawable.course_item_home_blue);
        drawable_homework_toplay.setBounds(0, 0, drawable_homework_toplay.getMinimumWidth(), drawable_homework_toplay.getMinimumHeight());

        drawable_homework_playing = ContextCompat.getDrawable(context, R.drawable.course_item_home_pink);
        drawable_homework_playing.setBounds(0, 0, drawable_homework_playing.getMinimumWidth(), drawable_homework_playing.getMinimumHeight());

        drawable_pric_toplay = ContextCompat.getDrawable(context, R.drawable.course_item_prac_blue);
        drawable_pric_toplay.setBounds(0, 0, drawable_pric_toplay.getMinimumWidth() - 20, drawable_pric_toplay.getMinimumHeight() - 20);

    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    /**
     * Counts one lesson's videos. getVideo() must not be null here, while getGroupView tolerates a
     * null list.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {

        return datas.get(groupPosition).getVideo().size();
    }


    @Override
    public ModuleSection getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public MSVideoBean getChild(int groupPosition, int childPosition) {

        // Returns a video by its index within the lesson; getRealChildView uses this to bind a
        // child row.
        return datas.get(groupPosition).getVideo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions: a group id is its group index and a child id is its index within
     * its group, so children of different groups share ids.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        int status_position = 0;
        // A new row is inflated, its views are looked up once and the holder is kept in the tag. A
        // recycled row reuses that holder, so every property set below must be set again on each
        // bind.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_course_detail, parent, false);

            holder.bg_view = convertView.findViewById(R.id.layout_root);
            holder.hide_line = convertView.findViewById(R.id.item_course_detail_hide_line);
            holder.day_tv = (TextView) convertView.findViewById(R.id.item_course_detail_day);
            holder.month_tv = (TextView) convertView.findViewById(R.id.item_course_detail_month);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_course_detail_title);
            holder.left_menu_tv = (TextView) convertView.findViewById(R.id.item_course_detail_left_menu);
            holder.right_menu_tv = (TextView) convertView.findViewById(R.id.item_course_detail_right_menu);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The connecting line under the header shows only when the lesson is expanded and has
        // children. getChildrenCount comes from the animated base class.
        if (isExpanded && getChildrenCount(groupPosition) > 0) {
            holder.hide_line.setVisibility(View.VISIBLE);
        } else {
            holder.hide_line.setVisibility(View.INVISIBLE);
        }
        ModuleSection sectionBean = getGroup(groupPosition);
        String start_data;
        // A recorded lesson has only a date, so midnight is appended to make it parse in the same
        // date-and-time form as a live start time.
        if (isLive) {//直播
            start_data = sectionBean.getStartTime();
            status_position = SyllabusUtils.checkLockedStatus(isLive, sectionBean.getStartTime());
        } else {//录播
            start_data = sectionBean.getScheduleDate() + " 00:00:00";
            status_position = SyllabusUtils.checkLockedStatus(isLive, sectionBean.getScheduleDate());
        }

        // status_position must be 0, 1 or 2, or these array lookups throw
        // ArrayIndexOutOfBoundsException.
        int color = ContextCompat.getColor(context, color_id[status_position]);
        holder.hide_line.setBackgroundColor(color);
        holder.bg_view.setBackgroundResource(bg_id[status_position]);
        holder.day_tv.setTextColor(color);

        // Both menus are reset to defaults before the status branches, because a recycled row may
        // carry another lesson's text, icon or visibility.
        holder.left_menu_tv.setVisibility(View.VISIBLE);
        holder.left_menu_tv.setCompoundDrawables(drawable_homework_toplay, null, null, null);

        holder.right_menu_tv.setText("");
        holder.right_menu_tv.setCompoundDrawables(null, null, null, null);
        long start_time = DateUtils.yMdHms_2_long(start_data);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start_time);
        // Calendar months are zero-based, so month + 1 is shown: a March start gives MONTH 2 and
        // the label 3月.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        holder.day_tv.setText(String.valueOf(day));
        holder.month_tv.setText(String.valueOf((month + 1)) + "月");
        // The title is 第, the section number converted by NumberToWord, 讲, a tab and the lesson
        // name.
        String sort = "第" + NumberToWord.transfer(String.valueOf(sectionBean.getSectionSort())) + "讲" + "\t";
        sort += sectionBean.getName();
        holder.title_tv.setText(sort);
        final List<MSPapersBean> papers = sectionBean.getPapers();

        MSPapersBean papersBean = null;
        // Only the first paper is passed on to listeners. The left button hides when the lesson
        // has no papers.
        if (papers != null && papers.size() > 0) {
            holder.left_menu_tv.setVisibility(View.VISIBLE);
            papersBean = papers.get(0);
        } else {
            holder.left_menu_tv.setVisibility(View.GONE);
        }
        // Locked lessons hide the left button even when papers exist and show only the lock icon
        // on the right. Finished lessons label the right button for replay (live) or play
        // (recorded). In-progress lessons switch both icons to their playing variants.
        if (status_position == 1) {//课程未开始（未解锁）
            holder.left_menu_tv.setVisibility(View.GONE);
            holder.right_menu_tv.setCompoundDrawables(drawable_locked, null, null, null);
        } else if (status_position == 0) {//课程已完结

            if (isLive) {//直播
                holder.right_menu_tv.setText("课程回放");
            } else {//录播
                holder.right_menu_tv.setText("课程播放");
            }

            holder.right_menu_tv.setCompoundDrawables(drawable_toplay, null, null, null);
        } else if (status_position == 2) {//课程进行中（已解锁）
            holder.right_menu_tv.setCompoundDrawables(drawable_playing, null, null, null);
            holder.left_menu_tv.setCompoundDrawables(drawable_homework_playing, null, null, null);
        }

        List<MSVideoBean> msVideoBeen = sectionBean.getVideo();
        MSVideoBean videoBean = null;
        // Falls back to null when the lesson has no videos, so listeners may receive a null video.
        if (msVideoBeen != null && msVideoBeen.size() > 0) {
            videoBean = msVideoBeen.get(0);
        }
        // Copied to final locals because the lambdas below capture them.
        final MSVideoBean msVideoBean = videoBean;
        final MSPapersBean msPapersBean = papersBean;
        final int status = status_position;
        // The left button is wired for every status. It is GONE when the lesson is locked or has
        // no papers, so it cannot be tapped then.
        holder.left_menu_tv.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onGroupChildViewClicked(v, groupPosition, msVideoBean, msPapersBean);
            }
        });
        // Only finished lessons set a right-menu listener; other lessons clear any listener left on
        // a recycled view.
        if (status_position == 0) {//课程结束
            holder.right_menu_tv.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onGroupChildViewClicked(v, groupPosition, msVideoBean, msPapersBean);
                }
            });
        } else {
            holder.right_menu_tv.setOnClickListener(null);
        }
        // Locked rows (status 1) show a toast instead of opening. The else branch is also taken
        // when no listener is set.
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null && status != 1) {
                itemClickListener.onGroupClicked(groupPosition, msVideoBean);
            } else {
                Toast.makeText(context, "课程未开始!", Toast.LENGTH_SHORT).show();
            }
        });
        // Applies AutoUtils sizing to the bound row before it is returned.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // Stays 0 for children, so every video row uses the first color and dot of each array
        // whatever its lesson's status.
        int status_position = 0;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_course_detail_second, parent, false);
            holder.hide_line = convertView.findViewById(R.id.item_course_detail_second_hide_line);
            holder.line = convertView.findViewById(R.id.item_course_detail_second_line);
            holder.dot = convertView.findViewById(R.id.item_course_detail_second_dot);
            holder.index_tv = (TextView) convertView.findViewById(R.id.item_course_detail_second_index);
            holder.content_tv = (TextView) convertView.findViewById(R.id.item_course_detail_second_content);
            holder.pric_tv = (TextView) convertView.findViewById(R.id.item_course_detail_second_pric);
            holder.bottom_view = convertView.findViewById(R.id.item_course_detail_second_buttom_view);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The last video hides the line that would run on to the next item and shows the bottom
        // spacer; other videos do the reverse. Both are set on every bind because rows are
        // recycled.
        if (isLastChild) {
            holder.hide_line.setVisibility(View.INVISIBLE);
            holder.bottom_view.setVisibility(View.VISIBLE);
        } else {
            holder.hide_line.setVisibility(View.VISIBLE);
            holder.bottom_view.setVisibility(View.GONE);
        }

        int color = ContextCompat.getColor(context, color_id[status_position]);

        holder.hide_line.setBackgroundColor(color);
        holder.line.setBackgroundColor(color);
        holder.index_tv.setTextColor(color);
        holder.dot.setBackgroundResource(dot_id[status_position]);
        holder.pric_tv.setCompoundDrawables(drawable_pric_toplay, null, null, null);

        final MSVideoBean videoBean = getChild(groupPosition, childPosition);
        // Videos are numbered from one: position 0 shows 第1小节.
        holder.index_tv.setText("第" + String.valueOf(childPosition + 1) + "小节");
        holder.content_tv.setText(videoBean.getVideoName());
        // The small button and the row tap both report the same video; the button callback also
        // receives the tapped view.
        holder.pric_tv.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onChildChildViewClicked(v, groupPosition, childPosition, videoBean);
            }
        });
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onChildClicked(groupPosition, childPosition, videoBean);
            }
        });
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        View bg_view;
        View hide_line;
        TextView day_tv;
        TextView month_tv;
        TextView title_tv;
        TextView left_menu_tv;
        TextView right_menu_tv;
    }

    private class ChildHolder {
        View hide_line;
        View line;
        View dot;
        TextView index_tv;
        TextView content_tv;
        TextView pric_tv;
        View bottom_view;
    }

    /**
     * Group callbacks get the lesson's first video, which may be null. The ChildView callbacks
     * also get the tapped view, and the group one also gets the first paper, which may be null.
     */
    public interface OnItemClickListener {
        void onChildClicked(int groupPosition, int childPosition, MSVideoBean msVideoBean);

        void onGroupClicked(int groupPosition, MSVideoBean msVideoBean);

        void onChildChildViewClicked(View v, int groupPosition, int childPosition, MSVideoBean msVideoBean);

        void onGroupChildViewClicked(View v, int groupPosition, MSVideoBean msVideoBean, MSPapersBean msPapersBean);
    }

    private OnItemClickListener itemClickListener;

    /**
     * May be set or replaced at any time, since the click lambdas read this field only when a tap
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
