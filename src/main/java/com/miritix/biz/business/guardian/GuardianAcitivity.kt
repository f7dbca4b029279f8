/*
 * Shows the weekly guardian ranking. The IyhGuardians object comes from the intent extra
 * "mIyhGuardians". Its first entry fills a header avatar and name, and the remaining entries feed
 * a vertical RecyclerView through GuardianAdapter. All setup happens once in onCreate, and the
 * back button finishes the activity. The header must be read before the first entry is removed
 * from the list.
 */
package com.miritix.biz.business.guardian

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.miritix.base.App
import com.miritix.base.view.BaseAty
import com.bumptech.glide.Glide
import com.google.common.eventbus.Subscribe
import com.ov.network.biz.entity.CommonBean2.IyhGuardians
import com.ixrorex.chat.R
import app.usercenter.SpaceItemDecoration
import app.guardian.GuardianAdapter
import image.ImageOptions
import app.loader.ResourceManager
import app.ui.StatusBarUtils
import app.url.OssUrl

open class GuardianAcitivity : BaseAty() {

    lateinit var guardians: IyhGuardians
    lateinit var backButton: ImageView

    lateinit var no1Avatar: AppCompatImageView
    lateinit var no1Name: AppCompatTextView
    lateinit var guardianList: RecyclerView

    @Subscribe
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guardian_layout)
        StatusBarUtils.setLightStatusBar(window, true)
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(App.instance, R.color.color_5CA4FF));

        findViewById<TextView>(R.id.toolbar_title).setText(ResourceManager.getString("guardian_knight_this_week"))

        backButton = findViewById(R.id.iv_back)
        no1Avatar = findViewById(R.id.guardian_no1_avatar)
        no1Name = findViewById(R.id.guardian_no1_name)
        guardianList = findViewById(R.id.guardian_rc)

        backButton.setImageDrawable(ResourceManager.loadImage(this, "iyh_ic_back_3.png"))
        backButton.drawable.setAutoMirrored(true)
        backButton.setOnClickListener { finish() }

        // The extra must be present and must be an IyhGuardians, and guardianData must be non-null
        // with at least one entry; otherwise the cast, the !! or the [0] reads below throw.
        guardians = intent.getSerializableExtra("mIyhGuardians") as IyhGuardians
        val avatar = guardians.guardianData!![0].avatar
        // A null or empty avatar becomes an empty-string model instead of being wrapped in OssUrl,
        // and the female default head drawable is set as the placeholder.
        val avatarModel: Any = if (TextUtils.isEmpty(avatar)) "" else OssUrl(avatar!!)
        Glide.with(this).load(avatarModel).apply(ImageOptions.avatarOptions())
                .placeholder(R.drawable.iyh_ic_head_female_default).into(no1Avatar)

        no1Name.setText(guardians.guardianData!![0].nickname)

        // the top guardian is shown separately; the rest go into the list
        val datas = guardians.guardianData!!

        // This must run after the header reads above, which use index 0. For example, entries [A,
        // B, C] put A in the header and leave [B, C] for the adapter.
        datas.removeAt(0)

        val activity = App.getTopActivity()
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        guardianList.setLayoutManager(layoutManager)
        guardianList.addItemDecoration(SpaceItemDecoration())
        guardianList.adapter = GuardianAdapter(this, datas)

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
