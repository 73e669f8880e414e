/*
 * Holds a list of strings that starts empty rather than null, and is Serializable so the whole
 * list can be written out and read back as one object.
 */
package com.selvolio.yjj.modle.entity.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：历史搜索
 */

public class HistoryIndexInfo implements Serializable {
    public List<String> content = new ArrayList<>();
}
