package app.call.video;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.c_2;

public final class ResetTask extends c_2 {

    @NonNull
    public final VideoCallView call;

    public ResetTask(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public void a() {
        // Applies a utility action to the call's input view when run.
        com.blankj.utilcode.util.h.b(call.inputView);
    }
}
