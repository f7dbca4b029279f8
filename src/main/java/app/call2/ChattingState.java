/*
 * Handles events while a video chat is on screen. It keeps the end-of-call countdown going by
 * rescheduling the service's time-up task on each warning, and forwards chat messages to the
 * screen. A hang-up, an idle request or an exhausted balance ends the call and returns the machine
 * to the idle handler. The machine reaches this state when the transition state switches to its
 * delegate, not directly from ringing.
 */
package app.call2;

import com.ov.network.biz.entity.CommonBean;

import java.util.UUID;

import tracking.Tracker;
import app.attribution.AppConfig;
import app.call.service.CallPeerResolver;
import app.call.service.CallRecordManager;
import app.call.service.VideoChatController;
import app.event.BlockedUsers;

public final class ChattingState implements CallState {
    /** When the last warning of the call's end came (event 7). */
    private long estimatedAt;

    /**
     * The in-call screen is there once the machine comes here from the transition: a warning of the
     * call's end that came while it was opening is shown on it, with the seconds left.
     */
    @Override
    public void onEnter() {
        VideoChatController service = AppConfig.getService();
        CommonBean.IyhEstimateTimeUp timeUp = service.timeUpTask.getEstimateUp();
        if (timeUp != null && service.isCurrentEstimate(timeUp) && service.view != null) {
            // Seconds left since the warning, clamped at zero: a 30-second warning stored 12,900
            // ms earlier shows 30 - 12 = 18.
            BlockedUsers.timeUpConsumer.accept(Math.max(0L, timeUp.getEstimateTime() - (System.currentTimeMillis() - estimatedAt) / 1000));
        }
    }

    @Override
    public void onExit() {
    }

    @Override
    public void handleEvent(CallStateMachine stateMachine, int op, Object data) {
        switch (op) {
            case 6:
                CommonBean.IyhVideoChatMessage message = (CommonBean.IyhVideoChatMessage) data;
                // Messages are dropped, not queued, while no video view exists.
                if (AppConfig.getService().view != null) {
                    BlockedUsers.messageConsumer.accept(message);
                }
                break;
            case 7: {
                VideoChatController service = AppConfig.getService();
                CommonBean.IyhEstimateTimeUp timeUp = (CommonBean.IyhEstimateTimeUp) data;
                // 重新安排到时任务
                if (timeUp != null && service.isCurrentEstimate(timeUp)) {
                    // Removing the pending task first keeps a single countdown alive; estimateTime
                    // is in seconds, so 20 schedules the task 20,000 ms out.
                    service.handler.removeCallbacks(service.timeUpTask);
                    service.timeUpTask.setEstimateUp(timeUp);
                    // Stored so onEnter can subtract the time already spent while the screen was
                    // opening.
                    estimatedAt = System.currentTimeMillis();
                    service.handler.postDelayed(service.timeUpTask, timeUp.getEstimateTime() * 1000L);
                    if (service.view != null) {
                        long estimateTime = timeUp.getEstimateTime();
                        BlockedUsers.timeUpConsumer.accept(estimateTime);
                    }
                }
                break;
            }
            case 1:
                // A second incoming call during a chat only resolves its peer id; the chat and the
                // state are untouched.
                if (data instanceof CommonBean.IyhVideoCall) {
                    CallPeerResolver.getPeerUserId((CommonBean.IyhVideoCall) data);
                }
                break;
            case 4:
                // Returns to idle without sending a hang-up or ending the call record.
                stateMachine.setState(CallEventHandler.CallEventHandlerHolder.instance);
                break;
            case 5:
                processOnHangUp(stateMachine, (CommonBean.IyhVideoCall) data);
                break;
            case 8:
                CommonBean.IyhVideoCall video = AppConfig.getService().currentCall;
                if (video != null) {
                    // Hang-up code 2 is sent here, where the ringing state sends 1 for a user
                    // hang-up.
                    AppConfig.getService().hangUp(2, video.getChannelName(), CallPeerResolver.getPeerUserId(video), video.getIsMatchType(), video.getIsGoddessMatch());
                }
                AppConfig.AppInfo notifier = AppConfig.Holder.instance.info;
                notifier.showMessage(androidx.media.b_2.a, notifier.getString("not_enough_coin"));// 余额耗尽
                // Computed null-safe so the record still ends when no current call is stored.
                boolean isMatchType = video != null && video.getIsMatchType();
                boolean isGoddessMatch = video != null && video.getIsGoddessMatch();
                if (AppConfig.getService().view != null) {
                    CallRecordManager.SingletonHolder.instance.endCall(true, false, isMatchType, isGoddessMatch);
                }
                AppConfig.getService().closeVideoCallScreen();
                stateMachine.setState(CallEventHandler.CallEventHandlerHolder.instance);
                break;
            default:
                break;
        }
    }

    /**
     * 处理通话挂断指令
     */
    private void processOnHangUp(CallStateMachine stateMachine, CommonBean.IyhVideoCall video) {

        // A hang-up belonging to another session is ignored, and the state stays unchanged. One
        // without call data ends the call, as in the other states.
        if (video != null && !AppConfig.getService().isSameSession(video)) {
            return;
        }

        if (video != null && video.getReason() != null) {
            video.getReason().intValue();
        }
        String channelId = video == null ? "" : video.getChannelName();
        boolean isMatchType = video != null && video.getIsMatchType();
        boolean isGoddessMatch = video != null && video.getIsGoddessMatch();
        // Tracked after the session check, so only hang-ups for the current session are counted.
        Tracker.Holder.instance.logEvent("client-user-on-hangup", channelId);

        // The record is closed only while the video view exists; the session reset and the switch
        // to idle happen either way, and the new session id no longer matches calls carrying the
        // old client session id, which PickupTask rejects.
        if (AppConfig.getService().view != null) {
            CallRecordManager.SingletonHolder.instance.endCall(true, false, isMatchType, isGoddessMatch);
        }

        // 重置会话ID
        AppConfig.getService().sessionId = UUID.randomUUID().toString();

        // 状态机
        stateMachine.setState(CallEventHandler.CallEventHandlerHolder.instance);
    }

    /**
     * One shared instance, so estimatedAt carries over from one chat to the next.
     */
    public static final class ChattingStateHolder {
        public static ChattingState instance = new ChattingState();
    }
}
