/*
 * Declares portrait upload by file name; does not extend BaseInteractor.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface PersonalDataInteractor {
    /**
     * 头像上传到又拍云
     * */
    void uploadPortraitToUpyun(String fileName);
}
