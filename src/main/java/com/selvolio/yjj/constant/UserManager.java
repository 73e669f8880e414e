/*
 * Keeps the logged-in user, the accounts used on this device, a parent's children and the selected
 * child in Hawk, each under its own key. A lazily created singleton is the access point. Reads
 * always go back to Hawk, so a value written by one screen is seen by the next call anywhere.
 * addUserToDB and delUser keep the account list unique by openId, and they clear child data when
 * the current user changes or is removed. getSelectedChildInfo repairs a selection that no longer
 * matches the child list.
 */
package com.selvolio.yjj.constant;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 用户管理：当前用户、本机登录过的账号列表、家长的学生列表与当前选中的学生，均存于 Hawk
 */
public class UserManager {
    private static final String KEY_USER = "courrent_user_info";
    private static final String KEY_USER_LIST = "USER_LIST";
    private static final String KEY_TOKEN = "courrent_user_token";
    private static final String KEY_CHILDREN = "CHILDREN_LIST";
    private static final String KEY_CHILD = "courrent_student_info";

    private static UserManager instance;
    /**
     * Reused by every getUserList call instead of creating a new list each time.
     */
    private List<UserInfoEntity> userList;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserInfoEntity getUserInfo() {
        return Hawk.get(KEY_USER);
    }

    public String getOpenId() {
        UserInfoEntity user = getUserInfo();
        // An empty string, never null, stands for "no user"; isUserLogin and the openId
        // comparisons below rely on this.
        return user == null || user.getOpenId() == null ? "" : user.getOpenId();
    }

    public boolean isUserLogin() {
        return !TextUtils.isEmpty(getOpenId());
    }

    public boolean userIsParents() {
        UserInfoEntity user = getUserInfo();
        // 2 is the parent registration type, the same number as Constant.REGISTER_TYPE_PARENT.
        return user != null && user.getRegisterType() == 2;
    }

    /** 年级：家长取当前学生的年级，否则取本人的 */
    public String getGradeCode() {
        if (userIsParents()) {
            ChildInfo child = getSelectedChildInfo();
            // A parent with no selected child gets an empty grade.
            return child == null ? "" : child.getGradeCode();
        }
        UserInfoEntity user = getUserInfo();
        return user == null ? "" : user.getGradeCode();
    }

    /** 设为当前用户，并加入（或替换）账号列表；换了用户时清除上一用户的学生列表（当前学生留给提示页，登录取列表时重设） */
    public void addUserToDB(UserInfoEntity user) {
        if (user == null) return;
        // Compared before KEY_USER is overwritten, because after the put it would always match.
        // getOpenId gives "" when nobody is logged in, so the first login after a logout also
        // clears the stored children.
        if (!user.getOpenId().equals(getOpenId())) {
            Hawk.delete(KEY_CHILDREN);
        }
        Hawk.put(KEY_USER, user);
        List<UserInfoEntity> list = getUserList();
        // An entry with the same openId is replaced in place and keeps its position, and a new one
        // goes to the end, so the list never holds one openId twice.
        int index = indexOf(list, user.getOpenId());
        if (index >= 0) {
            list.set(index, user);
        } else {
            list.add(user);
        }
        Hawk.put(KEY_USER_LIST, list);
    }

    /** 账号列表；始终返回同一个列表对象（内容取自 Hawk），删除账号后界面持有的列表随之更新 */
    public List<UserInfoEntity> getUserList() {
        if (userList == null) {
            userList = new ArrayList<>();
        }
        // Cleared and refilled on every call, so each call sees Hawk's current content, and lists
        // returned earlier change with it.
        userList.clear();
        userList.addAll(Hawk.get(KEY_USER_LIST, new ArrayList<UserInfoEntity>()));
        return userList;
    }

    /** 从账号列表删除；删除的是当前用户时一并清除登录状态 */
    public void delUser(UserInfoEntity user, Context context) {
        List<UserInfoEntity> list = getUserList();
        int index = indexOf(list, user.getOpenId());
        if (index >= 0) {
            list.remove(index);
            // Saved only when an entry was actually removed.
            Hawk.put(KEY_USER_LIST, list);
        }
        // Compared with the stored current user; deleting another account leaves the login state
        // untouched.
        if (user.getOpenId().equals(getOpenId())) {
            Hawk.delete(KEY_USER);
            Hawk.delete(KEY_TOKEN);
            Hawk.delete(KEY_CHILDREN);
            Hawk.delete(KEY_CHILD);
        }
    }

    /**
     * Linear search by openId; returns -1 when the openId is absent.
     */
    private static int indexOf(List<UserInfoEntity> list, String openId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOpenId().equals(openId)) return i;
        }
        return -1;
    }

    public List<ChildInfo> getChildren() {
        // May return null when nothing has been stored yet or the list was deleted on a user
        // change or removal.
        return Hawk.get(KEY_CHILDREN);
    }

    public void addChildToDB(ChildInfo child) {
        List<ChildInfo> list = getChildren();
        if (list == null) list = new ArrayList<>();
        list.add(child);
        Hawk.put(KEY_CHILDREN, list);
        // 新建的学生即为当前学生（创建后接着为它补全资料）
        Hawk.put(KEY_CHILD, child);
    }

    public void delChild(ChildInfo child) {
        List<ChildInfo> list = getChildren();
        if (list == null) return;
        // Removes only the first child with that openId.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOpenId().equals(child.getOpenId())) {
                list.remove(i);
                break;
            }
        }
        Hawk.put(KEY_CHILDREN, list);
        // Net effect: if the deleted child was selected, the selection moves to the first
        // remaining child, or is removed when none remain. getSelectedChildInfo, reached through
        // getSelectedChildOpenId, already moves it when children remain.
        if (child.getOpenId().equals(getSelectedChildOpenId())) {
            if (list.isEmpty()) Hawk.delete(KEY_CHILD);
            else Hawk.put(KEY_CHILD, list.get(0));
        }
    }

    public ChildInfo getChildInfoByOpenId(String openId) {
        List<ChildInfo> list = getChildren();
        if (list != null) {
            for (ChildInfo child : list) {
                if (child.getOpenId().equals(openId)) return child;
            }
        }
        return null;
    }

    /** 当前选中的学生；存的学生已不在列表中时取第一个 */
    public ChildInfo getSelectedChildInfo() {
        ChildInfo child = Hawk.get(KEY_CHILD);
        List<ChildInfo> list = getChildren();
        // With no list to check against, the stored child is returned as it is, possibly null.
        if (list == null || list.isEmpty()) return child;
        if (child != null) {
            // Returns the list's copy, so changes saved to the list show up in the selection.
            // Example: with list [A, B] and stored C, A is stored and returned.
            ChildInfo fresh = getChildInfoByOpenId(child.getOpenId());
            if (fresh != null) return fresh;
        }
        Hawk.put(KEY_CHILD, list.get(0));
        return list.get(0);
    }

    public String getSelectedChildOpenId() {
        ChildInfo child = getSelectedChildInfo();
        return child == null || child.getOpenId() == null ? "" : child.getOpenId();
    }

    public void setSelectedChildOpenId(String openId) {
        ChildInfo child = getChildInfoByOpenId(openId);
        // An openId that is not in the list leaves the selection unchanged.
        if (child != null) {
            Hawk.put(KEY_CHILD, child);
        }
    }

    /** 以 openId 作为极光推送别名 */
    public void registUserJPushAlias(Context context) {
        if (isUserLogin()) {
            // Does nothing while no user is logged in, so an empty alias is never set.
            JPushInterface.setAlias(context, 0, getOpenId());
        }
    }
}
