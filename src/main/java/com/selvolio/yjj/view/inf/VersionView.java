/*
 * Receives a fetched version entity, or a failure status code with its content.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.VersionEntity;

public interface VersionView {

  void onGetVersionSucceed(VersionEntity versionEntity);

  void onGetMessageListFailure(int statusCode, String content);
}
