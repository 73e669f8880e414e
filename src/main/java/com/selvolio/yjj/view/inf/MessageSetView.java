/*
 * Message-settings callbacks: the loaded MessageSetEntity and a result code delivered to
 * initSetSend.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.MessageSetEntity;

public interface MessageSetView {
    void initMessage(MessageSetEntity res);

    void initSetSend(String code);
}
