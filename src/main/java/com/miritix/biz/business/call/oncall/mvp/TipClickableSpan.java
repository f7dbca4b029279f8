/*
 * Styles a span of text in a fixed orange colour. Clicking it does nothing.
 */
package com.miritix.biz.business.call.oncall.mvp;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class TipClickableSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View widget) {

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {

        // Super is not called, so the default link colour and underline are not applied; only this
        // colour is set.
        ds.setColor(Color.parseColor("#FF9F39"));

    }
}
