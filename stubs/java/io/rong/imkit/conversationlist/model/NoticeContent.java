/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversationlist.model.NoticeContent (RongCloud IM is not served by any registry here): the notice the conversation list shows above its rows (e.g. that the IM connection is down).
 */
package io.rong.imkit.conversationlist.model;

public class NoticeContent {
    private final String content;
    private final boolean showNotice;

    public NoticeContent(String content, boolean showNotice) {
        this.content = content;
        this.showNotice = showNotice;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowNotice() {
        return showNotice;
    }
}
