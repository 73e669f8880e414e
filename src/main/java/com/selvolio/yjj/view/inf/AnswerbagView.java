/*
 * Callbacks reporting answer-bag fetches to a screen; only the user's own bag has a failure
 * callback declared.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;

public interface AnswerbagView {
    void onGetMyAnswerBagSuccess(AnswerBagEntity res);

    void onGetMyAnswerBagFailure(int statusCode, String message);

    void onGetAnswerBagSuccess(AnswerBagEntity user);
}
