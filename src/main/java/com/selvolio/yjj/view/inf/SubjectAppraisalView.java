/*
 * Single callback that hands a screen the list of subject appraisal entities.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;

import java.util.List;

public interface SubjectAppraisalView {
    void getSubjectAppraisalView(List<SubjectAppraisalListEntity> subjectAppraisalListEntity);
}
