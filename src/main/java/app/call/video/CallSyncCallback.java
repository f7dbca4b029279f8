/*
 * Pair callback that makes the target video call reload its fast gift list each time a pair of
 * gift lists arrives.
 */
package app.call.video;

import androidx.annotation.NonNull;


import java.util.List;

import com.ov.network.biz.entity.CommonBean;

import app.url.PairConsumer;

/**
 * accept expects a VideoCallView target.
 */
public final class CallSyncCallback implements PairConsumer<List<CommonBean.IyhGiftSend>, List<List<CommonBean.IyhGiftSend>>> {

    @NonNull
    public final Object target;

    public CallSyncCallback(@NonNull Object target) {
        this.target = target;
    }

    @Override
    public void accept(List<CommonBean.IyhGiftSend> o, List<List<CommonBean.IyhGiftSend>> o2) {
        // The target is stored as Object, so a target that is not a VideoCallView fails here with
        // a ClassCastException when the callback fires, not when it is built.
        VideoCallView call = (VideoCallView) target;
        List gift = (List) o;
        List gold = (List) o2;
        call.loadFastGiftList();
    }
}
