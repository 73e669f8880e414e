/*
 * Download task records are kept as one list of TaskFileInfo under a single Hawk key, and each
 * record is found by its URL. save appends a record, update replaces the first record with the
 * same URL, and delete removes the first record with the same URL. queryBy returns the first
 * match, queryAll returns the whole list and queryAllDowing returns only the records whose state
 * is DOWNING. The read methods do not take the class lock.
 */
package com.selvolio.yjj.retrofit_rx_down.download;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskState;

import java.util.ArrayList;
import java.util.List;

/**
 * Task records live as one list under a single Hawk key, and every write reads the whole list,
 * changes it and puts it back; save, update and delete hold the class lock while doing so.
 */
public class HawkTaskDAO {

    /**
     * Every method reads and writes under this one key, so renaming it leaves records stored under
     * the old key unreachable.
     */
    private static String TaskFileList = "TaskFileList";

    /**
     * 插入
     */
    static synchronized void save(TaskFileInfo info) {
        List<TaskFileInfo> infoList = Hawk.get(TaskFileList, new ArrayList<>());
        // No duplicate check is made here, so saving the same URL twice stores two entries, and
        // update, delete and queryBy only ever touch the first of them.
        infoList.add(info);
        Hawk.put(TaskFileList, infoList);
    }

    /**
     * 修改
     */
    static synchronized void update(TaskFileInfo info) {
        List<TaskFileInfo> infoList = Hawk.get(TaskFileList, new ArrayList<TaskFileInfo>());
        if (infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                // When no stored URL matches, the list is written back unchanged, so update never
                // inserts a missing record.
                if (infoList.get(i).getUrl().equals(info.getUrl())) {
                    infoList.set(i, info);
                    break;
                }
            }
        }
        Hawk.put(TaskFileList, infoList);
    }

    /**
     * 删除
     */
    static synchronized void delete(String url) {
        List<TaskFileInfo> infoList = Hawk.get(TaskFileList, new ArrayList<>());
        if (infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).getUrl().equals(url)) {
                    // The loop stops after the first removal, so later entries with the same URL
                    // stay in the list.
                    infoList.remove(i);
                    break;
                }
            }
        }
        Hawk.put(TaskFileList, infoList);
    }

    /**
     * 查询
     */
    static TaskFileInfo queryBy(String url) {
        TaskFileInfo result = null;
        List<TaskFileInfo> infoList = Hawk.get(TaskFileList, new ArrayList<>());
        if (infoList.size() > 0) {
            for (TaskFileInfo info : infoList) {
                if (info.getUrl().equals(url)) {
                    result = info;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 查询所有任务
     */
    static List<TaskFileInfo> queryAll() {
        return Hawk.get(TaskFileList, new ArrayList<>());
    }

    /**
     * 查询所有正在执行的任务
     */
    static List<TaskFileInfo> queryAllDowing() {
        List<TaskFileInfo> taskFileInfoList = Hawk.get(TaskFileList, new ArrayList<>());
        // The DOWNING records go into a new list, which is empty when no task is in that state.
        List<TaskFileInfo> taskFileInfos = new ArrayList<>();
        for (TaskFileInfo task : taskFileInfoList) {
            if (task.getState() == TaskState.DOWNING) {
                taskFileInfos.add(task);
            }
        }

        return taskFileInfos;
    }
}
