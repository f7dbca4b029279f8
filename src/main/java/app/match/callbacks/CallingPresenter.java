/*
 * Drives the outgoing-call screen. The constructor reads the callee id, session id and unit price
 * from the activity's intent bundle, starts loading the callee's profile and starts the call. It
 * then fills the view from cached popular-call parameters when present, plays the ringtone and
 * schedules delayed tasks on the main looper. In review-package mode no VideoCallManager is
 * created; instead a random 15 to 30 second task is scheduled and CallRecordManager records an
 * outgoing call. hangUp releases the call, stops the ringtone and closes the activity. release
 * cancels all three delayed tasks and, outside review mode, hangs up the call manager once.
 */
package app.match.callbacks;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.attribution.AppConfig;
import app.call.VideoCallManager;
import callcard.CallCardManager;
import app.params.ParamCache;
import app.call.popular.PopularCallParams;
import app.call.service.CallRecordManager;
import app.call.source.CallSourceState;
import app.config.StrategyManager;
import app.loader.ResourceManager;
import sound.SoundManager;
import app.startup.CallStateManager;
import app.url.BaseView2;
import app.user.UserInfoCache;

import com.miritix.biz.business.call.calling.IyhCallingAty;
import com.miritix.biz.business.call.calling.mvp.NewCallingView;

public final class CallingPresenter implements BaseView2 {
    public VideoCallManager callRecord;
    public Handler handler;
    /**
     * -1 means no price came from the intent, and UserInfoCallback then fills it from the profile.
     */
    public int unitPrice = -1;
    public IyhCallingAty activity;
    public String sessionId;
    public String toUserId;
    /**
     * Set by release so that, outside review mode, the call manager is hung up at most once.
     */
    public boolean ended;
    public int callSource;
    public NewCallingView view;
    public boolean pending;
    /**
     * All three tasks are built with this presenter and 0, and release removes every one of them
     * from the handler.
     */
    public MultiActionRunnable timeoutTask;
    public MissedGirlRunnable lowBalanceTask;
    public MatchTaskRunnable reviewTask;

    public CallingPresenter(IyhCallingAty activity, NewCallingView view) {
        // The handler uses the main looper, so the delayed tasks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        ended = false;
        timeoutTask = new MultiActionRunnable(this, 0);
        lowBalanceTask = new MissedGirlRunnable(this, 0);
        reviewTask = new MatchTaskRunnable(this, 0);
        this.activity = activity;
        this.view = view;
        CallStateManager.InstanceHolder.instance.activity = activity;

        Intent mIntent = activity.getIntent();
        if (mIntent != null) {
            // The values come from a nested bundle named "bundle", and UNIT_PRICE falls back to -1
            // when it is absent.
            BaseBundle bundleExtra = mIntent.getBundleExtra("bundle");
            this.toUserId = bundleExtra.getString("TO_USER_ID");
            this.sessionId = bundleExtra.getString("SESSION_ID");
            this.unitPrice = bundleExtra.getInt("UNIT_PRICE", -1);
        }

        // The call source falls back to 601 when there is no intent or the extra is missing.
        int intExtra = mIntent != null ? mIntent.getIntExtra("new_call_source_key", 601) : 601;
        this.callSource = intExtra;
        String mToUserId = toUserId;
        // Without a callee id the screen is finished and neither the call nor the profile load
        // starts, yet the steps after this if/else still run.
        if (TextUtils.isEmpty(mToUserId)) {
            this.activity.finish();
        } else {
            // The profile loads asynchronously, and UserInfoCallback fills the view and the unit
            // price when it arrives.
            UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(mToUserId, false, new UserInfoCallback(this));
            AppConfig.getService();

            VideoCallManager mCallRecord;
            if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
                // Math.random() is in [0,1), so this truncates 15 plus [0,16) to a whole number
                // from 15 to 30; for example, 0.5 gives 15 + 8 = 23.
                int random = (int) ((Math.random() * 16.0d) + 15.0d);
                Handler mHandler = handler;
                long delay = ((long) random) * 1000;
                mHandler.postDelayed(reviewTask, delay);

                // Review mode records the call through CallRecordManager and never sets
                // callRecord, which is why release has a separate branch for it.
                CallRecordManager.SingletonHolder.instance.startOutgoingCall(mToUserId);
            } else {
                mCallRecord = new VideoCallManager();
                this.callRecord = mCallRecord;
                try {
                    // With a call card, the first card's type goes with the call; otherwise the
                    // same fields are set without it.
                    if (CallCardManager.getInstance().hasCallCard()) {
                        VideoCallManager videoCallManager = this.callRecord;
                        videoCallManager.clientSessionId = sessionId;
                        videoCallManager.toUserId = mToUserId;
                        videoCallManager.callSource = callSource;
                        videoCallManager.callCardType = CallCardManager.getInstance().cards.get(0).getType();
                    } else {
                        VideoCallManager videoCallManager2 = this.callRecord;
                        videoCallManager2.clientSessionId = sessionId;
                        videoCallManager2.toUserId = mToUserId;
                        videoCallManager2.callSource = callSource;
                    }
                    VideoCallManager videoCallManager3 = this.callRecord;
                    videoCallManager3.startCall();
                } catch (Exception e) {
                    try {
                        VideoCallManager videoCallManager4 = this.callRecord;
                        videoCallManager4.clientSessionId = sessionId;
                        videoCallManager4.toUserId = mToUserId;
                        videoCallManager4.callSource = callSource;
                        videoCallManager4.startCall();
                    } catch (Exception e2) {
                        e.printStackTrace();
                    }
                }

                // The listener is attached after the start attempt, and EmptyCallback adds no
                // behaviour of its own.
                mCallRecord.listener = new EmptyCallback();
            }
        }

        // Popular-call parameters are used once: they are removed from the cache and the pending
        // key is cleared, so a later screen does not pick them up again.
        CallSourceState sourceState = CallSourceState.SourceHolder.instance;
        if (!TextUtils.isEmpty(sourceState.pendingKey)) {
            ParamCache cache = ParamCache.Holder.INSTANCE;
            String key = sourceState.pendingKey;
            PopularCallParams cachedParams;
            if (key == null) {
                cachedParams = null;
            } else {
                cachedParams = (PopularCallParams) cache.params.remove(key);
            }

            sourceState.pendingKey = "";

            // These fill the view straight away, before the profile request returns, and
            // UserInfoCallback may later overwrite them.
            if (cachedParams != null) {
                this.view.setAge(cachedParams.age);

                ResourceManager resourceManager;
                IyhCallingAty iyhCallingAty;
                String imgResFileName;
                // Gender 1 selects the male default image, and any other value selects the female
                // one.
                if (cachedParams.gender == 1) {
                    resourceManager = ResourceManager.INSTANCE;
                    iyhCallingAty = this.activity;
                    imgResFileName = "iyh_ic_head_male_default.png";
                } else {
                    resourceManager = ResourceManager.INSTANCE;
                    iyhCallingAty = this.activity;
                    imgResFileName = "iyh_ic_head_female_default.png";
                }
                this.view.loadAvatar(cachedParams.avatarUrl, resourceManager.loadImage(iyhCallingAty, imgResFileName));

                NewCallingView newCallingView = this.view;
                newCallingView.setCountry(cachedParams.country);
                newCallingView.setNickName(cachedParams.nickName);
            }
        }

        playRingtone(true);
        // The timeout task fires after 31 seconds and the low-balance task after 91 seconds,
        // unless release removes them first.
        handler.postDelayed(timeoutTask, 31000L);
        handler.postDelayed(lowBalanceTask, 91000L);
    }

    /**
     * true starts sound/call.mp3 through SoundManager, and false stops SoundManager's playback.
     */
    public final void playRingtone(boolean z) {
        if (z) {
            SoundManager.SoundHolder.instance.play(activity, "sound/call.mp3", true);
        } else {
            SoundManager.SoundHolder.instance.stop();
        }
    }

    /**
     * Ends the outgoing call from the calling screen (hang-up button, call timeout, low balance):
     * the call is released and the screen closes.
     */
    public final void hangUp() {
        release();
        playRingtone(false);
        activity.finish();
    }

    public final void release() {
        // The review branch returns before the ended check, so it can run more than once.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            CallRecordManager.SingletonHolder.instance.endCall(false, false, false, false);
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(lowBalanceTask);
            handler.removeCallbacks(reviewTask);

            return;
        }

        if (ended) {
            return;
        }

        // The flag is set before hanging up, so any later call returns at the check above.
        ended = true;
        VideoCallManager mVideoCallManager = callRecord;
        // callRecord stays null when the constructor stopped early for a missing callee id.
        if (mVideoCallManager != null) {
            mVideoCallManager.hangUp();
        }

        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(lowBalanceTask);
        handler.removeCallbacks(reviewTask);
    }
}
