/*
 * Marker interface for the conversation view; it declares no members.
 */
package com.miritix.biz.business.home.message.rong.mvp;

public interface ConversationView {}
