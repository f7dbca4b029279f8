package com.google.android.exoplayer2.source;

import org.json.JSONObject;

import message.GlobalMessageHandler;

/**
 * The app's own task (the shrinker left it in this package): kind 1 hands a server command, its
 * data and its id to the registered handler.
 */
public final class f_2 implements Runnable {
    public final Object handler;
    public final Object command;
    public final Object data;
    public final Object commandId;
    public final int kind;

    public f_2(Object handler, Object command, Object data, Object commandId, int kind) {
        this.handler = handler;
        this.command = command;
        this.data = data;
        this.commandId = commandId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((GlobalMessageHandler) handler).handle((String) command, (JSONObject) data, (String) commandId);
        }
    }
}
