package com.miritix.biz.widget.packa;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CutCornerImageView with only its top corners rounded, for an image that sits on top of a card.
 */
public class CutCornerImageView2 extends CutCornerImageView {

    public CutCornerImageView2(Context context) {
        this(context, null);
    }

    public CutCornerImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] cornerRadii() {
        return new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }
}
