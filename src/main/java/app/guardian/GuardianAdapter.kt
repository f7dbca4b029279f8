/*
 * Fills each guardian list row with a rank number, an avatar and a nickname. BaseListAdapter asks
 * for the row layout and a view holder. Each GuardianViewHolder looks up its three views once in
 * initView, then fills them for each item in bind.
 */
package app.guardian

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import image.ImageOptions
import app.recycler.BaseListAdapter
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean2.BroadcasterGuardianModel
import com.ixrorex.chat.R
import java.util.ArrayList

class GuardianAdapter(context: Context, list: ArrayList<BroadcasterGuardianModel>) : BaseListAdapter<BroadcasterGuardianModel, BaseListAdapter.ItemViewHolder<BroadcasterGuardianModel>>(context,list) {
    override fun getItemLayoutId(): Int {
        return R.layout.rc_guardian_layout
    }

    override fun createViewHolder(parent: ViewGroup): BaseListAdapter.ItemViewHolder<BroadcasterGuardianModel> {
        return GuardianViewHolder(inflateItemView(parent))
    }

    class GuardianViewHolder(itemView: View) : BaseListAdapter.ItemViewHolder<BroadcasterGuardianModel>(itemView)  {

        lateinit var mTvRank : AppCompatTextView
        lateinit var mIvAvatar : AppCompatImageView
        lateinit var mTvName : AppCompatTextView

        override fun initView(view: View) {
            mTvRank = view.findViewById(R.id.rc_guardian_tv);
            mIvAvatar =  view.findViewById(R.id.rc_guardian_iv);
            mTvName= view.findViewById(R.id.rc_guardian_name_tv);

        }

        override fun bind(context: Context?, position: Int, count: Int, item: BroadcasterGuardianModel) {
            super.bind(context, position, count, item)
            // Ranks are offset by two, so position 0 shows 2 and position 3 shows 5.
            val pos = position + 2
            mTvRank.text = "${pos}"
            // An empty or null avatar loads an empty string, so no avatar URL is requested. Any
            // other avatar is wrapped in OssUrl first. The context must not be null, or the !!
            // throws before anything loads.
            Glide.with(context!!).load(if (TextUtils.isEmpty(item.avatar)) "" else OssUrl(item.avatar!!)).apply(ImageOptions.avatarOptions()).placeholder(R.drawable.iyh_ic_head_female_default).into(mIvAvatar)
            mTvName.text = item.nickname
        }

    }

}
