/*
 * Builds the gift panel from an inflated layout inside the given Dialog: a coin row, a tab layout,
 * a horizontal ViewPager2 of gift pages, four count radio buttons and a send button, each wired to
 * a listener that receives this object. Selection state lives in the shared pagerAdapter. Its
 * callback wraps this panel in a NoticeContentObserver, which GiftItemClickListener casts back to
 * call applyCountOptions after a gift is picked. applyCountOptions relabels the count buttons by
 * price tier, checks the first one and, when asked, pushes that count into the selected gift.
 */
package app.gift.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.chat.evaluation.DialogClickListener
import app.chat.evaluation.EvaluationClickListener
import io.reactivex.disposables.CompositeDisposable
import app.support.NoticeContentObserver
import app.ui.UiUtils
import com.miritix.biz.manager.gift.GiftViewTabLayout
import com.ixrorex.chat.R

class GiftDialog2 @JvmOverloads constructor(dialog: Dialog) :
    GiftDialogView {
    @JvmField var dialog: Dialog
    @JvmField var rootView: View

    @JvmField
    var context: Context
    @JvmField var coinText: TextView
    var coinLayout: LinearLayout
    var tabLayout: GiftViewTabLayout
    var giftPager: ViewPager2
    @JvmField var topView: View
    @JvmField var animationView: AppCompatImageView
    var sendButton: TextView
    @JvmField var countGroup: RadioGroup
    @JvmField var countButton1: RadioButton
    @JvmField var countButton2: RadioButton
    @JvmField var countButton3: RadioButton
    @JvmField var countButton4: RadioButton
    var countOptions: ArrayList<Any>? = null
    @JvmField var countSelector: CompositeDisposable = CompositeDisposable()

    /**
     * One pager adapter for the life of the panel; it holds the selected position, the GiftAdapter
     * that contains it and the current give count.
     */
    @JvmField
    val pagerAdapter: GiftPagerAdapter = GiftPagerAdapter()

    @JvmField
    var callback: GiftPanelView? = null

    init {
        this.dialog = dialog
        this.context = dialog.getContext()
        // Inflated with no parent and not attached to one here.
        this.rootView =
            LayoutInflater.from(this.context).inflate(R.layout.view_gt_lt_diog, null, false)
        this.coinText = rootView.findViewById(R.id.tv_glod)
        this.coinLayout = rootView.findViewById(R.id.ll_coin_layout)
        this.tabLayout = rootView.findViewById(R.id.tab)
        this.giftPager = rootView.findViewById(R.id.vp2_gift)
        this.topView = rootView.findViewById(R.id.top_view)
        this.animationView = rootView.findViewById<AppCompatImageView>(R.id.gift_animation)
        this.sendButton = rootView.findViewById<TextView>(R.id.btn_send_gift)
        val bottomView = rootView.findViewById<View>(R.id.bottom_view)

        val background: Drawable? = UiUtils.createTopRoundedDrawable(
            this.context,
            Color.parseColor("#D7000000"),
            15
        )
        bottomView.setBackground(background)


        giftPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        giftPager.setAdapter(pagerAdapter)
        // Keeps up to 8 pages on each side bound. GiftPagerAdapter.convert creates a new
        // GiftAdapter on every bind, so fewer rebinds keep pagerAdapter.giftAdapter pointing at
        // the list that is actually shown.
        giftPager.setOffscreenPageLimit(8)
        val arrowDrawable = rootView.findViewById<ImageView>(R.id.iv_arrow_coin).getDrawable()
        if (arrowDrawable != null) {
            // Auto-mirroring flips the arrow in right-to-left layouts.
            arrowDrawable.setAutoMirrored(true)
        }

        this.sendButton.setText("Send")

        this.countGroup = rootView.findViewById<RadioGroup>(R.id.rg_layout)
        this.countButton1 = rootView.findViewById<RadioButton>(R.id.rb_1)
        this.countButton2 = rootView.findViewById<RadioButton>(R.id.rb_2)
        this.countButton3 = rootView.findViewById<RadioButton>(R.id.rb_3)
        this.countButton4 = rootView.findViewById<RadioButton>(R.id.rb_4)

        coinLayout.setOnClickListener(DialogClickListener(this,4))
        topView.setOnClickListener(EvaluationClickListener(this, 3))
        countGroup.setOnCheckedChangeListener(AmountCheckListener(this))
        // GiftItemClickListener casts this callback back to NoticeContentObserver, and its owner
        // to GiftDialog2.
        pagerAdapter.callback = NoticeContentObserver(this)

        this.sendButton.setOnClickListener(SendGiftTask(this))
    }

    /**
     * Price tiers: 0–999 gives 1, 3, 9, 99; 1000–4999 gives 1, 3, 9, 19; 5000–19999 and every
     * other price, including negative ones, gives 1, 2, 3, 9. select is 0 in every tier, so the
     * first value, 1, is checked and returned. For example, price 2500 labels the buttons 1, 3, 9,
     * 19, checks rb_1 and returns 1.
     */
    fun applyCountOptions(price: Int, safeToUpdate: Boolean): Int {
        var select: Int
        val values: List<Int?>
        if (price >= 0 && price < 1000) {
            select = 0
            values = listOf<Int?>(1, 3, 9, 99)
        } else if (price >= 1000 && price < 5000) {
            select = 0
            values = listOf<Int?>(1, 3, 9, 19)
        } else if (price >= 5000 && price < 20000) {
            select = 0
            values = listOf<Int?>(1, 2, 3, 9)
        } else {
            select = 0
            values = listOf<Int?>(1, 2, 3, 9)
        }

        val selectedValue = values[select]!!
        var amount = selectedValue

        var buttonId = 0

        // values always holds four entries, mapped in order onto countButton1 to countButton4.
        for (index in 0..<values.size) {
            val value = values[index].toString()
            when (index) {
                0 -> {
                    this.countButton1.setText(value)
                    if (select == index) {
                        buttonId = this.countButton1.getId()
                        amount = selectedValue
                    }
                }

                1 -> {
                    this.countButton2.setText(value)
                    if (select == index) {
                        buttonId = this.countButton2.getId()
                        amount = selectedValue
                    }
                }

                2 -> {
                    this.countButton3.setText(value)
                    if (select == index) {
                        buttonId = this.countButton3.getId()
                        amount = selectedValue
                    }
                }

                3 -> {
                    this.countButton4.setText(value)
                    if (select == index) {
                        buttonId = this.countButton4.getId()
                        amount = selectedValue
                    }
                }
            }
        }
        // Checking a different button fires the AmountCheckListener set in init.
        this.countGroup.check(buttonId)
        // GiftItemClickListener passes false, so every new selection has its count reset to its
        // tier's first value and redrawn via payload "11".
        if (!safeToUpdate) {
            this.pagerAdapter.giveCount = amount
            this.pagerAdapter.applyGiveCount()
        }
        return amount
    }
}
