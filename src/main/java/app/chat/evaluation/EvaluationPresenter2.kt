/*
 * Runs the evaluation screen shown after a call. The constructor reads the peer's nickname,
 * avatar, gender and channel from the activity intent, shows the avatar and nickname, fills fixed
 * negative and positive tag lists, and requests the call result for the channel.
 * setEvaluateEnabled turns the user's choice into a score and hands the view a tag list.
 * showRecommends then posts the channel, the score and the chosen tags' serverTag values. Both
 * requests run on an io thread and report on the main thread to callbacks that hold this
 * presenter.
 */
package app.chat.evaluation

import api.BodyAlwaysDispatcher
import api.ErrorAlwaysDispatcher
import api.GiftAskDispatcher
import api.HomeCallbackConsumer
import api.RpcServiceTwo
import image.ImageOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonMapper
import app.loader.ResourceManager
import network.ApiClientFactory
import network.EnvConfig
import app.payresult.DetailHelper
import app.ui.LoadingDialog
import app.url.OssUrl
import com.miritix.base.view.BaseAty
import com.ov.network.biz.entity.CommonBean.IyhCallResult
import com.ov.network.biz.entity.CommonBean.IyhRecommend
import com.ov.network.biz.entity.CommonBean2.IyhCallResultArgs
import com.ov.network.biz.entity.CommonBean2.IyhEvaluationSubmitArgs
import com.ov.network.biz.entity.CommonBean2.IyhEvaluationTag
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Random

class EvaluationPresenter2(@JvmField val activity: BaseAty, @JvmField val view: EvaluationViewImpl) :
    EvaluationPresenter {

    @JvmField val tags = ArrayList<IyhRecommend>()
    /**
     * Filled only by setEvaluateEnabled(true), which appends six tags per call and never clears
     * the list.
     */
    val selectedTags = ArrayList<IyhEvaluationTag>()
    /**
     * Both tag lists are filled once in the constructor, 10 negative and 12 positive, and are not
     * changed afterwards.
     */
    val negativeTags = ArrayList<IyhEvaluationTag>()
    val positiveTags = ArrayList<IyhEvaluationTag>()
    var nickName: String? = null
    var avatarUrl: String? = null
    /**
     * While true, showRecommends returns at once and sends nothing; this class only reads the
     * flag.
     */
    @JvmField var submitted = false
    @JvmField var callResult: IyhCallResult? = null
    var channelName: String? = null
    /**
     * Set to 1 after a positive choice and 0 after a negative one; it is sent as the submission's
     * score.
     */
    var score = 0

    init {
        activity.intent.getStringExtra("user_id")
        nickName = activity.intent.getStringExtra("nick_name")
        avatarUrl = activity.intent.getStringExtra("avatar_url")
        channelName = activity.intent.getStringExtra("channel_name")
        val gender = activity.intent.getIntExtra("gender", 0)
        val avatarUrl = avatarUrl
        // Gender 1 picks the male default avatar; any other value, including the default 0 when
        // the extra is absent, picks the female one.
        val defaultRes = when (gender) {
            1 -> "iyh_ic_head_male_default.png"
            else -> "iyh_ic_head_female_default.png"
        }
        val placeHolder = ResourceManager.loadImage(activity, defaultRes)
        // A null or empty URL is passed to Glide unwrapped; any other URL is wrapped in OssUrl
        // first.
        val dataUrl: Any = if (android.text.TextUtils.isEmpty(avatarUrl)) {
            ""
        } else {
            OssUrl(avatarUrl!!)
        }
        com.bumptech.glide.Glide.with(view.activity)
            .load(dataUrl)
            .placeholder(placeHolder)
            .apply(ImageOptions.avatarOptions())
            .into(view.avatarView)

        view.nicknameView.text = nickName

        // Each tag pairs a label looked up by key in ResourceManager with fixed English text, and
        // list order is the order the view receives.
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("bad_connection"), "Bad connection"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("fake_pics"), "Fake pics"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("dim_light"), "Dim light"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("bad_attitude"), "Bad attitude"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("communication_problem"), "Communication problem"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("ugly"), "Ugly"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("fat"), "Fat"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("old"), "Old"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("others"), "Others"))
        negativeTags.add(IyhEvaluationTag(ResourceManager.getString("not_sexy"), "Not sexy"))

        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("dancing_queen"), "Dancing Queen"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("graceful"), "Graceful"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("long_leg"), "Long leg"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("a_born_beauty"), "A Born Beauty"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("elegant"), "Elegant"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("sweet_voice"), "Sweet Voice"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("beautiful_eyes"), "Beautiful Eyes"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("young"), "Young"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("charming_lips"), "Charming lips"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("sexy_lady"), "Sexy Lady"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("shy"), "Shy"))
        positiveTags.add(IyhEvaluationTag(ResourceManager.getString("girl_next_door"), "Girl Next Door"))

        val callback = EvaluationDetailCallback(this)
        // channelName!! throws NullPointerException when the intent had no channel_name extra, so
        // the request is never sent.
        val args = IyhCallResultArgs(channelName!!)
        val body = JsonMapper.gson.toJson(args).toRequestBody()
        val env = EnvConfig.Holder.instance
        // Production wins when both flags are set; other environments fall to the last branch.
        val baseUrl = when {
            env.isProduction() -> "https://api.example"
            env.isTest() -> "https://test-api.example"
            else -> ""
        }
        val api = ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)
        // Success goes to HomeCallbackConsumer and failure to GiftAskDispatcher, both with kind 2
        // and the EvaluationDetailCallback.
        api.patchActivityCallResult(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomeCallbackConsumer(callback, 2), GiftAskDispatcher(callback, 2))
    }

    override fun showRecommends(list: java.util.ArrayList<IyhEvaluationTag>) {
        // A tap after submitted is set does nothing; otherwise a non-cancelable loading dialog is
        // shown before the request starts.
        if (submitted) return
        LoadingDialog.init(activity)
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
        val args = IyhEvaluationSubmitArgs()
        args.channelName = channelName
        args.score = score
        // Only each tag's serverTag is sent, and an empty selection sends an empty tags list.
        args.tags = list.map { it.serverTag }
        val callback = EvaluationLoadCallback(this)
        val body = JsonMapper.gson.toJson(args).toRequestBody()
        val env = EnvConfig.Holder.instance
        val baseUrl = when {
            env.isProduction() -> "https://api.example"
            env.isTest() -> "https://test-api.example"
            else -> ""
        }
        val api = ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)
        // Results reach EvaluationLoadCallback through BodyAlwaysDispatcher and
        // ErrorAlwaysDispatcher, both with kind 3.
        api.uploadDocumentGroupFlag(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BodyAlwaysDispatcher(3, callback), ErrorAlwaysDispatcher(3, callback))
    }

    override fun setEvaluateEnabled(enable: Boolean) {
        score = if (enable) 1 else 0
        if (!enable) {
            // A negative choice shows all ten negative tags and leaves selectedTags untouched.
            view.showRecommendList(negativeTags)
            return
        }
        val totalSize = positiveTags.size
        // nextInt throws if positiveTags is empty; with the 12 tags added in the constructor, the
        // start is 0 to 11.
        val startIndex = Random().nextInt(totalSize)
        var index = startIndex
        // Six consecutive positive tags from a random start, wrapping around.
        for (i in 0 until 6) {
            // Wrap trace: a start of 9 of 12 adds tags 9, 10 and 11. Index 12 then adds tag 0 and
            // jumps to 1, which adds tags 1 and 2.
            if (index < positiveTags.size) {
                selectedTags.add(positiveTags[index])
                index++
            } else {
                selectedTags.add(positiveTags[0])
                index = 1
            }
        }
        view.showRecommendList(selectedTags)
    }

    override fun showRecommendDetail(recommend: IyhRecommend) {
        // Opens the recommended broadcaster's detail by broadcasterId through DetailHelper.
        DetailHelper.openDetail(606, recommend.broadcasterId)
    }
}
