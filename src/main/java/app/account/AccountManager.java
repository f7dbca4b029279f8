/*
 * Keeps the current account in a static field that the login, refresh and logout callbacks all
 * read or replace. Its getters tolerate a missing account or missing user info by returning "", 0
 * or false, so callers skip null checks. logout2 tears down session state. saveAccountInfo stores
 * an account as JSON in user preferences. refreshUserInfo starts a request whose callback replaces
 * the stored user info. decrypt turns Base64 AES ciphertext into text with the static key.
 */
package app.account;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean.AccountInfo;

import api.UserRequests;

import io.rong.imkit.RongIM;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.upload.PreferencesHelper;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;

import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

import app.event.BlockedUsers;

/**
 * 当前账号信息的存取与相关工具方法
 */
public class AccountManager {
    /**
     * The signed-in account. AccountLoginCallback sets it and logout2 nulls it. No lock guards
     * reads or writes.
     */
    public static CommonBean.AccountInfo accountInfo;
    /**
     * decrypt builds its key from this string's bytes in the platform default charset. AES accepts
     * only 16, 24 or 32 key bytes; any other length makes init fail, and decrypt then returns "".
     */
    public static String aesKey = "AES_KEY_PLACEHOLDER";
    public static String signVersion = "HASH1";
    public static final AccountManager instance = new AccountManager();


    /**
     * Logs out of the IM session, drops the in-memory account, and wipes every key in user
     * preferences, including the saved pref_acc_info. It then resets promotion and special-offer
     * state and finally tells listeners with TRUE. Afterwards isLoggedIn returns false.
     */
    public static void logout2(Context context) {
        RongIM.getInstance().logout();
        accountInfo = null;
        PreferencesHelper.getUserPreferences(context).edit().clear().apply();
        com.miritix.biz.business.pay.purchase.promotion.PromotionManager.Holder.instance.reset();
        SpecialOfferManager.Holder.instance.reset();
        BlockedUsers.logoutListener.accept(Boolean.TRUE);
    }

    public static String getNickname2() {

        // Returns "" when there is no account or no user info. A null nickname inside existing
        // user info comes back as null.
        CommonBean.AccountInfo commonBean$AccountInfo = accountInfo;
        if (commonBean$AccountInfo == null)
            return "";
        if (commonBean$AccountInfo.getUserInfo() == null)
            return "";
        return accountInfo

                .getUserInfo().getNickname();
    }

    public static String getUserId2() {
        CommonBean.AccountInfo commonBean$AccountInfo = accountInfo;
        if (commonBean$AccountInfo == null)
            return "";
        if (commonBean$AccountInfo.getUserInfo() == null)
            return "";
        return accountInfo

                .getUserInfo().getUserId();
    }

    /**
     * A missing account gives 0, which callers cannot tell apart from a real balance of zero.
     */
    public static int getAvailableCoins2() {
        CommonBean.AccountInfo commonBean$AccountInfo = accountInfo;
        if (commonBean$AccountInfo == null)
            return 0;
        if (commonBean$AccountInfo.getUserInfo() == null)
            return 0;
        return accountInfo
                .getUserInfo().getAvailableCoins();
    }

    public static int getAge2() {
        CommonBean.AccountInfo commonBean$AccountInfo = accountInfo;

        if (commonBean$AccountInfo == null)
            return 0;
        if (commonBean$AccountInfo.getUserInfo() == null)
            return 0;
        return accountInfo
                .getUserInfo().getAge();
    }

    public static String getAvatarThumbUrl2() {
        CommonBean.AccountInfo commonBean$AccountInfo = accountInfo;
        if (commonBean$AccountInfo == null)
            return "";
        if (commonBean$AccountInfo.getUserInfo() == null)
            return "";
        return accountInfo.getUserInfo().getAvatarThumbUrl();
    }

    /**
     * Finds the Job element of the coroutine context and cancels it with no cause. A context
     * without a Job is left unchanged.
     */
    public static void cancelJob(CoroutineContext $this$cancelJob) {
        Job job = $this$cancelJob.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * All three must hold: an account exists, it reports itself valid, and it carries user info.
     */
    public static boolean isLoggedIn() {
        return (accountInfo != null && accountInfo.isValid() && accountInfo.getUserInfo() != null);
    }

    public static boolean isIndianUser() {
        if (accountInfo == null)
            return false;
        if (accountInfo.getUserInfo() == null)
            return false;
        if (accountInfo.getUserInfo().getRegisterCountry() == null)
            return false;

        // Compares case-insensitively with "in". For example, "IN", "In" and "in" all give true. A
        // null country has already returned false above.
        return TextUtils.equals("IN".toLowerCase(), accountInfo.getUserInfo().getRegisterCountry().toLowerCase());
    }

    public static boolean isGenderUnknown() {
        if (accountInfo != null && accountInfo.getUserInfo() != null && accountInfo.getUserInfo().getGender() != null) {
            int gender = accountInfo.getUserInfo().getGender().intValue();
            // Only codes 1 and 2 count as known. A null gender, a 0 or a 3 all give true, as does
            // a missing account.
            return !(gender == 1 || gender == 2);
        }
        return true;
    }

    public static boolean hasRecharged() {
        if (accountInfo == null)
            return false;
        if (accountInfo.getUserInfo() == null)
            return false;
        return accountInfo
                .getUserInfo().isRecharge();
    }

    public static boolean isVip2() {
        if (accountInfo == null)
            return false;

        if (accountInfo.getUserInfo() == null)
            return false;

       return  accountInfo
                .getUserInfo().isVip();
    }

    /**
     * Decodes the input as Base64 without line wrapping (flag 2, NO_WRAP). It then decrypts in
     * DECRYPT_MODE (2) with AES/ECB/PKCS5Padding and reads the bytes as UTF-8. Any exception, such
     * as bad Base64, a wrong key length or bad padding, is printed and gives "". A failure
     * therefore looks the same as empty plaintext.
     */
    public static String decrypt(String encryptedData) {
        try {
            byte[] data = Base64.decode(encryptedData, 2);
            SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), "AES");
            Cipher decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decryptCipher.init(2, key);
            byte[] decryptedData = decryptCipher.doFinal(data);
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Serialises the passed account, not the static field, with the shared Gson instance. The
     * write goes under pref_acc_info with apply, so it lands on disk asynchronously.
     */
    public static void saveAccountInfo(Context context, CommonBean.AccountInfo accountInfo2) {
        String value = json.JsonMapper.gson.toJson(accountInfo2);
        PreferencesHelper.getUserPreferences(context).edit().putString("pref_acc_info", value).apply();
    }

    /**
     * Needs a current account with user info; otherwise this throws before any request is sent.
     * MainProcessCheckCallback handles the reply, stores the returned user info and reports to
     * valueCallback.
     */
    public static void refreshUserInfo(ValueCallback valueCallback, boolean needCheckProcess) {
        UserRequests.fetchFollowStatus(accountInfo.getUserInfo().getUserId(), new MainProcessCheckCallback(valueCallback, needCheckProcess));
    }

    public void I() {

    }

    public void H() {

    }

    public void J() {

    }

    public void M() {

    }

    public void r() {

    }

    public void u() {

    }

    public void A() {

    }

    public void B() {

    }

    public void G() {

    }

    public void C() {

    }

    public void D() {

    }

    public void F() {

    }

    public void c() {

    }

    public void d() {

    }

    public void l() {

    }

    public void o() {

    }

    public void f(Object... objArr) {

    }

    public void i() {

    }

    public void g() {

    }

    public void m() {

    }

    public void p() {

    }
}
