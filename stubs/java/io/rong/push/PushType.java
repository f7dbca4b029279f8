/*
 * Stands in for RongCloud Push's io.rong.push.PushType (RongCloud IM is not served by any registry here):
 * the channel a push came through. Here every push comes from the IM server's own channel.
 */
package io.rong.push;

public enum PushType {
    RONG
}
