/*
 * Book type results arrive as one BookTypeEntity or as a list, through overloads an implementer
 * must both provide.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.BookTypeEntity;

import java.util.List;

public interface BookTypeView {
    void onGetBookTypeFailure(int statusCode, String message);

    void onGetBookTypeSuccess(BookTypeEntity bookTypeEntities);

    void onGetBookTypeSuccess(List<BookTypeEntity> bookTypeEntities);
}
