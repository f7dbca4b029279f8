/*
 * Handles events while a call is ringing, before it is answered. A pickup for the current session
 * hands the call to PickupTask, which opens the video screen and moves the machine into the
 * transition state with chatting as its delegate and idle as its fallback; in player mode that
 * handoff waits three seconds on the main-thread handler. Hang-ups and failed connections close
 * the calling screen and go back to idle.
 */
package app.call2;

import android.os.Handler;
import android.os.Looper;

import com.ov.base.log.LivCallEvent;
import com.ov.network.biz.entity.CommonBean;

import tracking.Tracker;
import com.facebook.appevents.h;
import app.attribution.AppConfig;
import app.call.service.CallPeerResolver;
import app.call.service.CallRecordManager;
import app.net.KeepAliveStrategy;
import app.net.EventType;

/**
 * 响铃状态
 */
public final class RingingState implements CallState {

    /**
     * One reusable task; each pickup overwrites its call and machine before it runs.
     */
    public PickupTask pickupTask = new PickupTask();
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
        // Without this, a delayed player-mode pickup could still fire after a hang-up has moved
        // the machine on. Other posts on this handler, such as the one in case 5, are not removed.
        handler.removeCallbacks(pickupTask);
    }

    @Override
    public void handleEvent(CallStateMachine stateMachine, int type, Object msg) {
        switch (type) {
            case 3:// 接听电话
                processOnCall(stateMachine, (CommonBean.IyhVideoCall) msg);
                break;
            case 4:// 挂断电话
                processOnHangUp(stateMachine, (CommonBean.IyhVideoCall) msg);
                break;
            case 5: // 接通失败
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.Holder.instance.info.showMessage(androidx.media.b_2.a, "The callee is not available now, please try again later");
                    }
                });
                CommonBean.IyhVideoCall call2 = (CommonBean.IyhVideoCall) msg;
                boolean isMatchType2 = call2 != null && call2.getIsMatchType();
                boolean isGoddessMatch2 = call2 != null && call2.getIsGoddessMatch();
                // The record is ended and the hang-up tracked before the session check, so a
                // failure from an old session is still recorded but leaves the screen and state
                // alone.
                CallRecordManager.SingletonHolder.instance.endCall(false, false, isMatchType2, isGoddessMatch2);
                String channel2 = call2 == null ? "" : call2.getChannelName();
                Tracker.Holder.instance.logEvent("client-user-on-hangup", channel2);
                if (call2 != null && !AppConfig.getService().isSameSession(call2)) {
                    return;
                }
                KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channel2, "hang", "calling", "on hangup"));
                AppConfig.getService().closeCallingScreen();
                // setState runs onExit before the post below, so that delayed post is not
                // cancelled by it.
                stateMachine.setState(CallEventHandler.CallEventHandlerHolder.instance);
                // A refused or busy call ends with the recommended anchors, a moment later as a timed-out
                // one does (VideoCallManager), when those asked for at the call's start have come.
                handler.postDelayed(new h(this, 1), 300L);
                break;
            case 9:
                CallPeerResolver.getPeerUserId((CommonBean.IyhVideoCall) msg);
                break;
            case 1://收到来电信号
                if (msg instanceof CommonBean.IyhVideoCall) {
                    CommonBean.IyhVideoCall call = (CommonBean.IyhVideoCall) msg;
                    boolean isMatchType = call != null ? call.getIsMatchType() : false;
                    boolean isGoddessMatch = call == null ? false : call.getIsGoddessMatch();
                    String videoPeerId = CallPeerResolver.getPeerUserId(call);
                    // Another call arriving while this one rings is logged as missed; the ringing
                    // call is unaffected.
                    CallRecordManager.recordMissedCall(videoPeerId, isMatchType, isGoddessMatch);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交接听业务
     */
    private void processOnCall(CallStateMachine stateMachine, CommonBean.IyhVideoCall video) {

        String channel1 = video == null ? "" : video.getChannelName();
        // Tracked before the session check, so every pickup is counted, even ignored ones.
        Tracker.Holder.instance.logEvent("client-user-on-pickup", channel1);

        if (!AppConfig.getService().isSameSession(video)) {
            KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channel1, "ignore_on_pickup", "s1", ""));
            return;
        }
        // Cancels any earlier delayed pickup before the shared task is given the new call.
        handler.removeCallbacks(pickupTask);
        pickupTask.call = video;
        pickupTask.machine = stateMachine;

        CallPeerResolver.getPeerUserId(video);

        // 记录当前通话频道
        CallRecordManager.SingletonHolder.instance.channelName = video.getChannelName();

        // player 模式下延迟3秒接听
        if ("player".equals(video.getVideoPlayMode())) {
            handler.postDelayed(pickupTask, 3 * 1000L);
            return;
        }
        // Otherwise the pickup runs at once, on this thread, before processOnCall returns.
        pickupTask.run();
    }

    public final class PickupTask implements Runnable {

        public CallStateMachine machine;
        public CommonBean.IyhVideoCall call;

        @Override
        public void run() {
            CommonBean.IyhVideoCall videoCall = call;
            String channel = videoCall == null ? "" : videoCall.getChannelName();

            // Checked again at run time because a delayed pickup may run after the service's
            // session id has been replaced, as the chatting state does on hang-up; such a call is
            // then dropped.
            if (videoCall.getClientSessionId() == null || !videoCall.getClientSessionId().equals(AppConfig.getService().sessionId)) {
                KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channel, "ignore_on_pickup", "s2", ""));
                return;
            }
            int reason = AppConfig.getService().getCallSource();
            KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channel, "on_pickup", reason + "", ""));

            // currentCall is set before the screens change, so later events such as the chatting
            // state's balance handling find this call.
            AppConfig.getService().currentCall = videoCall;
            AppConfig.getService().closeCallingScreen();
            AppConfig.getService().openVideoCallScreen(videoCall);
            TransitionState ts = TransitionState.TransitionStateHolder.instance;
            // start must precede setState so the start time and both targets are set when the
            // transition becomes current; it forwards events to chatting, and after 5100 ms falls
            // back to idle and re-dispatches.
            ts.start(machine, CallEventHandler.CallEventHandlerHolder.instance, ChattingState.ChattingStateHolder.instance);
            machine.setState(ts);
        }
    }

    /**
     * 提交挂断业务
     */
    private void processOnHangUp(CallStateMachine stateMachine, CommonBean.IyhVideoCall video) {
        // Hang-up code 1 is sent only when call data is present; the screen closes and the state
        // returns to idle regardless.
        if (video != null) {
            // 发送挂断请求
            AppConfig.getService().hangUp(1, video.getChannelName(), CallPeerResolver.getPeerUserId(video), video.getIsMatchType(), video.getIsGoddessMatch());
        }
        AppConfig.getService().closeCallingScreen();
        stateMachine.setState(CallEventHandler.CallEventHandlerHolder.instance);
    }

    public static final class RingingStateHolder {
        public static RingingState instance = new RingingState();
    }
}
