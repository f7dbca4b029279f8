/*
 * Pairs one stored call log entity with a flag that the model sets when the entity's match value
 * is above zero, filling both through the setters after each database read.
 */
package com.miritix.biz.business.home.message.calllog;

import androidx.annotation.Keep;

import data.calllog.CallLogEntity;

@Keep
public class CallLogVo {

    private CallLogEntity data;
    private boolean isMatch;

    public CallLogVo() {
    }

    public CallLogVo(CallLogEntity data , boolean isMatch) {
        this.data = data;
        this.isMatch = isMatch;
    }

    public CallLogEntity getData() {
        return data;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setData(CallLogEntity data) {
        this.data = data;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }
}
