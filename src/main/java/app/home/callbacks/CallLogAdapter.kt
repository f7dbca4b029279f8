/*
 * Binds each call-log row to an avatar, a nickname and a call-type label that may carry a
 * formatted duration. The avatar URL comes from the shared avatarUrls map, keyed by user id. On a
 * miss, the row first shows the gender placeholder with an empty URL. It then starts a background
 * user-status request, whose result goes to AvatarUpdateCallback along with the holder and the row
 * position.
 */
package app.home.callbacks

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import image.ImageOptions
import app.recycler.BaseListAdapter
import app.thread.ThreadPool
import app.url.OssUrl
import api.UserRequests
import com.miritix.biz.business.home.message.calllog.CallLogVo
import com.bumptech.glide.Glide
import com.ixrorex.chat.R

class CallLogAdapter(context: Context, list: ArrayList<CallLogVo>) :
  BaseListAdapter<CallLogVo, BaseListAdapter.ItemViewHolder<CallLogVo>>(context, list) {
  /**
   * Read on every bind; a row whose user id has no entry here starts a new request each time it is
   * bound.
   */
  @JvmField
  val avatarUrls: HashMap<String, String> = HashMap<String, String>()
  public override fun getItemLayoutId(): Int {
    return R.layout.iyh_item_call_log
  }

  public override fun createViewHolder(parent: ViewGroup): ItemViewHolder<CallLogVo> {
    return CallLogViewHolder(inflateItemView(parent))
  }

  inner class CallLogViewHolder(itemView: View) :
    ItemViewHolder<CallLogVo>(itemView) {
    lateinit var avatarView: AppCompatImageView

    lateinit var nicknameView: AppCompatTextView

    lateinit var callTypeView: AppCompatTextView

    fun getAdapter(): CallLogAdapter = this@CallLogAdapter
    public override fun initView(itemView: View) {
      avatarView = itemView.findViewById<AppCompatImageView>(R.id.avatar)
      nicknameView = itemView.findViewById<AppCompatTextView>(R.id.nickname)
      callTypeView = itemView.findViewById<AppCompatTextView>(R.id.call_type)
    }

    public override fun bind(context: Context, position: Int, type: Int, data: CallLogVo?) {
      super.bind(context, position, type, data)
      val userInfo = data!!.data
      val isMale: Boolean = (userInfo.gender == 1)
      val isFemale: Boolean = (userInfo.gender == 2)
      // Stays 0 for any gender value other than 1 or 2, and that 0 is passed to Glide as the
      // placeholder.
      var resId: Int = 0
      if (isMale) {
        resId = R.drawable.iyh_ic_head_male_default
      }
      if (isFemale) {
        resId = R.drawable.iyh_ic_head_female_default
      }
      if (avatarUrls.containsKey(userInfo.userId)) {
        loadAvatar(context, avatarUrls.get(userInfo.userId), resId)
      } else {
        loadAvatar(context, "", resId)
        // fetch the avatar url for this row in the background
        UserRequests.observeUserStatus(userInfo.userId)
            .observeOn(ThreadPool.scheduler())
            .subscribe(AvatarUpdateCallback(this, position), androidx.fragment.app.a_2())
      }
      nicknameView.setText(userInfo.userName)
      val callType: String? = userInfo.callType
      // callDuration is divided by 1000 with integer division, so 125400 becomes 125 seconds and
      // the label reads "2m 5s"; 45000 gives just "45s", because the minute part is left out when
      // it is zero.
      val duration: Long = userInfo.callDuration / 1000
      val isMatch: Boolean = data.isMatch
      val builder: StringBuilder = StringBuilder()
      builder.append(callType)
      // Only these four labels get a duration suffix; any other label, such as "Missed call", is
      // shown as the bare label text.
      if (TextUtils.equals("Incoming call", callType) || TextUtils.equals("Outgoing call",
              callType) || TextUtils.equals("Random match", callType) || TextUtils.equals(
              "Goddess match", callType)) {
        builder.append(": ")
        val minute: Long = duration / 60
        if (minute != 0L) {
          builder.append(minute).append("m ")
        }
        builder.append(duration % 60).append("s")
      }
      // Red for missed calls and gray for every other label; both branches set a colour, so a
      // recycled view never keeps the previous row's colour.
      if (TextUtils.equals("Missed call", callType)) {
        callTypeView.setTextColor(Color.parseColor("#FF2B2B"))
      } else {
        callTypeView.setTextColor(Color.parseColor("#666666"))
      }
      callTypeView.setText(builder.toString())
    }

    fun loadAvatar(context: Context, avatar: String?, id: Int) {
      val url: Any
      // A null or empty avatar loads an empty string, which leaves the placeholder on screen;
      // anything else is wrapped in OssUrl before Glide loads it.
      if (TextUtils.isEmpty(avatar)) {
        url = ""
      } else {
        url = OssUrl(avatar!!)
      }
      Glide.with(context.getApplicationContext()).load(url)
          .apply(ImageOptions.avatarOptions()).placeholder(id).into(avatarView)
    }
  }

  companion object {
    private val DEFAULT_FLAG: Int = 0
  }
}
