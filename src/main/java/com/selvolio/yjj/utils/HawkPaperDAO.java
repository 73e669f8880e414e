/*
 * Stores (openid, pid, time) entries as one list under a single Hawk key and returns the time
 * stored for an openid and pid pair.
 */
package com.selvolio.yjj.utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class HawkPaperDAO {

  private static String PaperFirstTimeList = "PaperFirstTimeList";

  /**
   * 插入
   */
  public static void save(Entity info) {
    List<Entity> infoList = Hawk.get(PaperFirstTimeList, new ArrayList<>());
    // No duplicate check is made, so when a pair is saved twice, queryTimeBy returns the time from
    // the first save.
    infoList.add(info);
    Hawk.put(PaperFirstTimeList, infoList);
  }

  /**
   * 查询
   */
  public static String queryTimeBy(String openid, String pid) {
    List<Entity> infoList = Hawk.get(PaperFirstTimeList, new ArrayList<>());
    if (infoList.size() > 0) {
      for (Entity info : infoList) {
        // Matching needs both fields to be equal, and it calls equals on the stored values.
        if (info.openid.equals(openid) && info.pid.equals(pid)) {
          return info.time;
        }
      }
    }
    // An empty string means no entry matched or nothing has been stored yet.
    return "";
  }

  public static class Entity {
    public Entity(String openid, String pid, String time) {
      this.openid = openid;
      this.pid = pid;
      this.time = time;
    }

    public String openid;
    public String pid;
    public String time;
  }
}
