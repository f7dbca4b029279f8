package com.miritix.biz.widget.packa;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.call.video.NavClickListener;
import app.chat.CounterTextWatcher;

/**
 * The "about me" editor: a multi-line text field with a "length / maximum" counter below it.
 * Tapping anywhere on the view focuses the field and brings up the keyboard.
 */
public class IyhAboutContentView extends LinearLayout {
    public int maxLength = 200;
    public final EditText etContent;
    public final TextView countText;

    public IyhAboutContentView(Context context) {
        this(context, null);
    }

    public IyhAboutContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        etContent = new EditText(context);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        etContent.setMinLines(3);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(etContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countText = new TextView(context);
        countText.setTextColor(Color.parseColor("#757575"));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countText.setText("0 / " + maxLength);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countParams.gravity = Gravity.END;
        addView(countText, countParams);
        etContent.addTextChangedListener(new CounterTextWatcher(this));
        // Any kind from 6 up focuses this view's text field.
        setOnClickListener(new NavClickListener(this, 6));
    }
}
