package app.call.video;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.c_2;

public final class StopCallTask extends c_2 {

    @NonNull
    public final VideoCallView call;

    public StopCallTask(@NonNull VideoCallView call) {
        this.call = call;
    }

    /**
     * When run, asks the call's presenter to open recharge.
     */
    @Override
    public void a() {
        call.presenter.openRecharge();
    }
}
