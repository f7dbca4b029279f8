/*
 * Rotates one centered line of text inside a padded FrameLayout, changing it every mInterval
 * milliseconds through a main-looper Handler. Text comes from mSloganData whenever that list is
 * non-empty. That list is filled from CallCardManager slogans at construction or by setData(keys).
 * Otherwise the text comes from the string resource ids in mTextArray. start shows the current
 * entry and schedules mUpdateRunnable, which advances mIndex, redraws and reposts itself;
 * onDetachedFromWindow cancels it, so a reattached view needs start again. setData and setInterval
 * only store values and redraw nothing, so their effect shows on the next start or tick.
 */
package com.miritix.biz.business.home.match.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.loader.ResourceManager
import app.ui.UiUtils
import com.ixrorex.chat.R
import callcard.CallCardManager
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import androidx.annotation.Keep

@Keep
class CarouselBanner : FrameLayout {
    private var mTextView: TextView? = null
    /**
     * mTextArray starts as this same array object, so shuffling mTextArray also reorders this one.
     */
    private var SLOGAN_DATA: IntArray = intArrayOf(
        R.string.call_slogan_1,
        R.string.call_slogan_2,
        R.string.call_slogan_3,
        R.string.call_slogan_4,
        R.string.call_slogan_5,
        R.string.call_slogan_6,
        R.string.call_slogan_7,
        R.string.call_slogan_8,
        R.string.call_slogan_9,
        R.string.call_slogan_10
    )
    private var mTextArray = SLOGAN_DATA
    private var mInterval: Long = 5000
    private var mIndex: Int = 0
    private val mHandler = Handler(Looper.getMainLooper())
    private var rand: Random = Random()
    /**
     * Takes priority over mTextArray in setText and mUpdateRunnable, so setData(resArray) changes
     * nothing visible while this list is non-empty.
     */
    private var mSloganData: ArrayList<String>? = null

    private val mUpdateRunnable: Runnable = object : Runnable {
        override fun run() {
            // Wraps within the source setText will read; for example, with 10 resource strings and
            // no slogans, mIndex 9 becomes 0. That source must be non-empty, as its size is the
            // divisor.
            mIndex = if (mSloganData.isNullOrEmpty()) {
                (mIndex + 1) % mTextArray.size
            } else {
                (mIndex + 1) % mSloganData!!.size
            }

            setText(mTextArray, mIndex)

            mHandler.postDelayed(this, mInterval)
        }
    }

    private fun setText(textArray: IntArray, index: Int) {
        // Out-of-range indexes are skipped and any exception, such as a missing string resource,
        // is swallowed, so the previous text stays.
        try {
            if (!mSloganData.isNullOrEmpty()) {
                if (index >= 0 && index < mSloganData!!.size) {
                    mTextView!!.text = mSloganData!![index]
                }
            } else if (index >= 0 && index < textArray.size) {
                mTextView!!.text = resources.getString(textArray[index])
            }
        } catch (e: Exception) {
        }
    }

    private fun init() {
        mSloganData = CallCardManager.getInstance().slogans as ArrayList<String>
        mTextView = TextView(context).apply { gravity = Gravity.CENTER }
        val padding = UiUtils.dpToPx(context, 10.0f)
        setPadding(padding, 0, padding, 0)
        addView(mTextView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    // Fisher–Yates shuffle
    private fun shuffle(array: IntArray) {
        var i = array.size
        while (i > 0) {
            // nextInt reads i before the decrement, so for size 3 the passes draw from 0..2, then
            // 0..1, then only 0, each swapped into the last unsettled slot.
            val randomIndex = rand.nextInt(i--)
            swap(array, randomIndex, i)
        }
    }

    // Swap function
    private fun swap(array: IntArray, i: Int, j: Int) {
        val temp = array[i]
        array[i] = array[j]
        array[j] = temp
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mHandler.removeCallbacks(mUpdateRunnable)
    }

    fun setData(resArray: IntArray) {
        // Keeps the caller's array itself, so a later start(true) shuffles that array in place.
        mTextArray = resArray
        mIndex = 0
    }

    /**
     * Shows the texts of these ResourceManager keys, in place of the resource array and the server
     * slogans.
     */
    fun setData(keys: Array<String>) {
        mSloganData = keys.mapTo(ArrayList()) { ResourceManager.getString(it) }
        mIndex = 0
    }

    fun setInterval(interval: Long) {
        mInterval = interval
    }

    fun setTextColor(color: Int) {
        mTextView!!.setTextColor(color)
    }

    fun setTextSize(px: Int) {
        mTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
    }

    fun start(onlyShuffle: Boolean) {
        if (onlyShuffle) {
            shuffle(mTextArray)
            if (!mSloganData.isNullOrEmpty()) {
                Collections.shuffle(mSloganData!!)
            }
        }
        setText(mTextArray, mIndex)
        // Removing first keeps repeated start calls from running several update loops at once.
        mHandler.removeCallbacks(mUpdateRunnable)
        mHandler.postDelayed(mUpdateRunnable, mInterval)
    }
}
