/*
 * Shows the login screen and, when the fast-login text is tapped, sends a device-based login
 * request. The init block inflates the layout, wires the click listeners, builds the terms and
 * privacy links, and loads the background image and button text from ResourceManager. setPresenter
 * must be called before any tap, because onClick reads the lateinit presenter and uses its view as
 * the Context for the loading dialog, the content resolver and the disposable container. The
 * request's info field holds encrypted JSON of device details, and the request is reduced to a
 * three-entry map posted as a JSON body.
 */
package com.miritix.biz.business.login.mvp

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import api.ColllogListConsumer
import api.ResultConsumer
import api.RpcServiceTwo
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import app.common.FlagUtil
import app.common.NetworkUtil
import app.attribution.AppConfig
import app.locale.DeviceInfo
import app.ui.LoadingDialog
import io.reactivex.disposables.Disposable
import app.http.JsonBody
import json.JsonMapper
import app.loader.ResourceManager
import app.login2.LoginPresenter
import app.login2.LoginResponseCallback
import app.login2.PrivacyClickableSpan
import app.login2.TermsClickableSpan
import app.thread.ThreadPool
import app.url.BaseView2
import network.ApiClientFactory
import network.EnvConfig
import remoteconfig.RemoteConfig
import app.schedulers.IoScheduler
import java.util.TimeZone

open class LoginView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), View.OnClickListener {

    /**
     * Bound in init from the inflated layout, so a missing id in activity_logn fails at the
     * assignment with a null error.
     */
    var loginFastText: TextView
    var privacyText: TextView
    var logoView: View

    init {
        // Passing this as the root attaches the layout directly under this FrameLayout, and the
        // returned rootView is this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.activity_logn, this)
        loginFastText = rootView.findViewById(R.id.tv_login_fast)
        privacyText = rootView.findViewById(R.id.tv_privacy)
        logoView = rootView.findViewById(R.id.iv_logo)

        logoView.setOnClickListener(this)
        loginFastText.setOnClickListener(this)
        privacyText.apply {

            // Each span covers its whole string, so the full phrase is tappable; the trailing and
            // leading spaces keep the two links apart from the word "and" placed between them.
            val clickableTerms = SpannableString("Terms & Conditions ")
            clickableTerms.setSpan(
                TermsClickableSpan(this@LoginView),
                0,
                clickableTerms.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val clickablePrivacy = SpannableString(" Privacy Policy.")
            clickablePrivacy.setSpan(
                PrivacyClickableSpan(this@LoginView),
                0,
                clickablePrivacy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val str1 = "By using our App you agree with our "
            val resStr2 = "and"
            append(str1)
            append(clickableTerms)
            append(resStr2)
            append(clickablePrivacy)
            // Without LinkMovementMethod the ClickableSpans would render but not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            isLongClickable = false
        }

        val bgView = findViewById<ImageView>(R.id.bg)
        bgView.setImageDrawable(
            ResourceManager.loadImage(
                context,
                "iyh_ic_launcher_bg_iyhh.png"
            )
        )

        loginFastText.text = ResourceManager.getString("login_fast")

    }

    /**
     * Set through setPresenter; a fast-login tap before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LoginPresenter

    /**
     * Only the fast-login id acts; taps on the logo, which init also registers, fall through the
     * when with no effect.
     */
    final override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login_fast -> {
                presenter.apply {
                    // The dialog is shown as non-cancelable before the request, and nothing in
                    // this method dismisses it.
                    LoadingDialog.init(this.view)
                    LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()

                    //获取设备id
                    val id = Settings.Secure.getString(
                        this.view.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val loginContext: Context = this.view
                    val model = CommonBean.LoginSecurityInfo()
                    // Read once before the request; a null id becomes an empty string when
                    // time_zone is set.
                    val zoneId = TimeZone.getDefault()?.id
                    val callback = LoginResponseCallback(this)
                    val envConfig = EnvConfig.Holder.instance
                    // The base URL is chosen as in the level model: production, then test,
                    // otherwise an empty string.
                    val disposable: Disposable =
                        ApiClientFactory.Holder.instance.getRetrofit(
                            if (envConfig.isProduction()) "https://app.host.example"
                            else if (envConfig.isTest()) "https://test-app.host.example"
                            else ""
                        )
                            .create(RpcServiceTwo::class.java)
                            .testLoginHttp(
                                CommonBean.IyhLoginRequest().apply {
                                    this.oauthType = "4"
                                    // The ANDROID_ID read above is sent as the token, separately
                                    // from the device_id filled in inside info.
                                    this.token = id
                                    // info is the Gson JSON of LoginSecurityInfo, encrypted with
                                    // the remote config k_factor; the key becomes an empty string
                                    // when riskConfig or k_factor is missing.
                                    this.info =
                                        NetworkUtil.encrypt(
                                            JsonMapper.gson.toJson(
                                                model.apply {
                                                    this.pkg =
                                                        AppConfig.Holder.instance.info.packageName
                                                    this.ver =
                                                        AppConfig.Holder.instance.info.versionName
                                                    this.platform = "Android"
                                                    // A failure reading the platform version or model is
                                                    // only printed and leaves that field unset here.
                                                    try {
                                                        this.platform_ver = NetworkUtil.getPlatformVersion()
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                    try {
                                                        this.model = Build.MODEL
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                    this.device_id = DeviceInfo.getAndroidId()
                                                    this.system_language =
                                                        DeviceInfo.getLocaleCode()
                                                    // Reads the automatic time zone setting. It falls back to
                                                    // 0 when the setting is absent, and any read failure
                                                    // counts as off.
                                                    this.is_auto_time_zone = FlagUtil.toFlag(
                                                        try {
                                                            Settings.Global.getInt(
                                                                loginContext.contentResolver,
                                                                Settings.Global.AUTO_TIME_ZONE,
                                                                0
                                                            ) > 0
                                                        } catch (e: Exception) {
                                                            false
                                                        }
                                                    )
                                                    this.time_zone = zoneId ?: ""
                                                    // VPN and proxy states go through FlagUtil.toFlag,
                                                    // as the automatic time zone setting does.
                                                    this.is_enable_vpn = FlagUtil.toFlag(
                                                            NetworkUtil.isVpnEnabled(
                                                                loginContext
                                                            )
                                                        )
                                                    this.is_enable_proxy = FlagUtil.toFlag(NetworkUtil.isProxyEnabled())

                                                    this.sim_country = NetworkUtil.getSimCountry(loginContext)

                                                    // input_language is first set to the subtype's
                                                    // string form and then overwritten by its locale, so
                                                    // only the locale remains; a failure in either step
                                                    // leaves an empty string.
                                                    try {
                                                        val subtype=
                                                        (loginContext.getSystemService(
                                                            Context.INPUT_METHOD_SERVICE
                                                        ) as InputMethodManager).currentInputMethodSubtype
                                                        this.input_language = subtype.toString()
                                                        this.input_language = subtype.locale
                                                    }catch (e:Exception){
                                                        this.input_language = ""
                                                    }

                                                }),
                                            RemoteConfig.RemoteConfigHolder.instance.data?.riskConfig?.k_factor
                                                ?: ""
                                        )
                                }.let { requestBody ->
                                    val map: Map<String, Any> =
                                        requestBody.oauthType?.let { Pair("oauthType", it) }?.let {
                                            requestBody.token?.let { token ->
                                                Pair(
                                                    "token",
                                                    token
                                                )
                                            }?.let { it1 ->
                                                requestBody.info?.let { it2 -> Pair("info", it2) }
                                                    ?.let { it3 -> mapOf(it, it1, it3) }
                                            }
                                        }!!
                                    // Reached only when oauthType, token and info are all
                                    // non-null; if any is null, the let chain yields null and the
                                    // !! above throws NullPointerException, for example when
                                    // ANDROID_ID returns null.
                                    JsonBody.create(
                                        JsonMapper.gson.toJson(map)
                                    )
                                }
                            )
                            .subscribeOn(IoScheduler.scheduler)
                            .observeOn(ThreadPool.mainThread())
                            .subscribe(
                                ResultConsumer(callback, 0),
                                ColllogListConsumer(callback, 0)
                            )
                    // The subscription is handed to the view's dipContainer rather than kept by
                    // this view.
                    this.view.dipContainer.add(disposable)

                }
            }

        }
    }

    /**
     * The cast throws ClassCastException for any BaseView2 that is not a LoginPresenter.
     */
    open fun setPresenter(basePresenter: BaseView2) {
        this.presenter = basePresenter as LoginPresenter
    }

}
