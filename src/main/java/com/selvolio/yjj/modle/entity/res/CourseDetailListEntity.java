/*
 * Builds one row of a sectioned list: the constructor forwards isHeader and the header text to
 * SectionEntity, which records whether the row is a header.
 */
package com.selvolio.yjj.modle.entity.res;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * description：课程详情列表
 * <br>
 */

public class CourseDetailListEntity<T> extends SectionEntity {


    public CourseDetailListEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
