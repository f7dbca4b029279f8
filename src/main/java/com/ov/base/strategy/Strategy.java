/*
 * Mutable configuration object holding feature flags, default numbers, id lists and four nested
 * value classes behind plain accessors. Every setter of the outer class stores its argument
 * unchanged. Every outer getter returns the stored value, except getBroadcasterWallTagList, which
 * ignores the stored list and builds a fixed three-entry list while isReviewPkg is true. Fields
 * that are never set keep the defaults written beside them, so lists, strings and nested objects
 * start null. No method checks ranges or copies collections, so this object and its callers share
 * any list passed in.
 */
package com.ov.base.strategy;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class Strategy {

    /**
     * Interface fields are implicitly public static final, so these three codes are compile-time
     * constants. Compare them with equals, not ==.
     */
    @Keep
    public interface PAY_CHANNEL_TYPE {
        String LOCAL_PAYMENT = "LP";
        String GOOGLE_PAY = "GP";
        String CREDIT_CARD = "CC";
    }

    /**
     * Not final, so any code can reassign this shared value. Each Strategy created after the
     * change picks it up through initTab's initialiser.
     */
    public static int ANCHOR_WALL_TAB = 2;//tab直接显示私播墙
    /**
     * tabType and initTab are separate fields that both start at 2. Setting one never changes the
     * other.
     */
    private int tabType = 2;
    private boolean isMatchCallFree = false;
    private boolean isShowRookieGuide;
    /**
     * This is the one flag that another method here reads: while it is true,
     * getBroadcasterWallTagList returns its fixed list.
     */
    private boolean isReviewPkg = false;
    /**
     * 30 and 10 are only starting values. Nothing here bounds or combines the two discounts, so
     * their setters store any int, including negatives.
     */
    private int lpDiscount = 30;
    private int lpPromotionDiscount = 10;
    /**
     * 付费渠道列表，取值见 PAY_CHANNEL_TYPE
     */
    private List<String> payChannels;
    /**
     * These three flags are public fields that also have accessors, so code can write them
     * directly and skip the setters. Their setters also drop the Is prefix the other boolean
     * setters use: setCloseCamera, not setIsCloseCamera.
     */
    public boolean isCloseCamera = false;
    public boolean isCallCameraClose = false;
    public boolean isEnableGuardian = false;
    /**
     * Each list field starts null and stays null until its setter runs. The setter keeps the
     * caller's own list, so later changes to that list show through the getter.
     */
    private List<String> broadcasterWallTags;
    private List<String> topOfficialUserIds;
    private List<String> broadcasterFollowOfficialUserIds;
    private List<String> officialBlacklistUserIds;
    /**
     * Kept apart from officialBlacklistUserIds. No getter chooses between the two by isReviewPkg,
     * so callers must pick the list themselves.
     */
    private List<String> reviewOfficialBlacklistUserIds;
    private List<String> videoStreamCategory;
    /**
     * getBroadcasterWallTagList returns this stored list only while isReviewPkg is false.
     */
    private List<BroadcasterWallTagListDTO> broadcasterWallTagList;
    /**
     * Copied once per instance at construction, so a later change to ANCHOR_WALL_TAB leaves
     * existing instances untouched. setInitTab replaces the copy on one instance.
     */
    private int initTab = ANCHOR_WALL_TAB;

    private boolean isRearCamera;
    private boolean isAutoAccept;
    private boolean isMaskOpen;
    private boolean isSwitchClub;
    /**
     * Starts at 9, the same as GenderMatchCoinDTO's femaleCoins. The two are separate fields, and
     * setting one never updates the other.
     */
    private int femaleCoins = 9;
    private boolean isShowDeletedButton;
    private boolean isRandomUploadPaidEvents;
    /**
     * Default id held as a String. setUserServiceAccountId can replace it, even with null, which
     * the getter then returns.
     */
    private String userServiceAccountId = "1295279702818291712";

    /**
     * The only flag here that defaults to true. isShowBroadcasterRank is written as false, the
     * same as the Java default.
     */
    private boolean isShowMatchGender = true;
    private boolean isShowBroadcasterRank = false;
    private boolean isSwitchInstruct;
    private boolean isForceEvaluationInstruct;
    private boolean isNewTppUsable;
    private boolean isSwitchIMIncentive;
    private boolean isDisplayNotDisturbIm;
    private boolean isDisplayNotDisturbCall;

    /**
     * The flag and the config object are independent. isOpenFlashChat can be true while
     * flashChatConfig is still null, so null-check the config before reading it.
     */
    private boolean isOpenFlashChat;
    private FlashChatConfigDTO flashChatConfig;
    private boolean isSwitchStrongGuide;
    private boolean isSwitchExtraCategory;

    public List<String> getBroadcasterFollowOfficialUserIds() {
        return broadcasterFollowOfficialUserIds;
    }

    /**
     * While isReviewPkg is true, each call builds a new ArrayList with three entries:
     * Popular/Here, Popular/New and Followed/Followed, each with the single sub tag All. The
     * stored list is neither read nor changed. The sub tag lists come from
     * Collections.singletonList and throw on add or remove. The outer list can be edited without
     * affecting later calls. When the flag is false the stored list is returned as is, possibly
     * null.
     */
    public List<BroadcasterWallTagListDTO> getBroadcasterWallTagList() {
        if (isReviewPkg) {
            List<BroadcasterWallTagListDTO> list = new ArrayList<>();
            // The title is given explicitly, so getShowTitle returns Here rather than falling back
            // to the tag name Popular.
            list.add(new BroadcasterWallTagListDTO("Popular", "Here", Collections.singletonList("All")));
            list.add(new BroadcasterWallTagListDTO("Popular", "New", Collections.singletonList("All")));
            list.add(new BroadcasterWallTagListDTO("Followed", "Followed", Collections.singletonList("All")));
            return list;
        }
        return broadcasterWallTagList;
    }

    public List<String> getBroadcasterWallTags() {
        return broadcasterWallTags;
    }

    public int getFemaleCoins() {
        return femaleCoins;
    }

    public FlashChatConfigDTO getFlashChatConfig() {
        return flashChatConfig;
    }

    /**
     * Stay times are kept as Strings, not numbers, so callers must parse them and handle null or
     * non-numeric text.
     */
    public String getFreeUserCallStaySecond() {
        return freeUserCallStaySecond;
    }

    public String getFreeUserImStaySecond() {
        return freeUserImStaySecond;
    }

    public GenderMatchCoinDTO getGenderMatchCoin() {
        return genderMatchCoin;
    }

    public List<String> getImIncentiveBlacklistUserIds() {
        return imIncentiveBlacklistUserIds;
    }

    public int getImSessionBalance() {
        return imSessionBalance;
    }

    public List<String> getImSessionBroadcasterIds() {
        return imSessionBroadcasterIds;
    }

    /**
     * These fields are declared after the getters that read them. In Java, the order of instance
     * fields affects only initialiser order, not which methods can see them.
     */
    private List<String> imIncentiveBlacklistUserIds;
    private int imSessionBalance;
    private List<String> imSessionBroadcasterIds;

    private String rechargeUserCallStaySecond;
    private String rechargeUserImStaySecond;

    public int getInitTab() {
        return initTab;
    }

    public int getLpDiscount() {
        return lpDiscount;
    }

    public int getLpPromotionDiscount() {
        return lpPromotionDiscount;
    }

    public List<String> getOfficialBlacklistUserIds() {
        return officialBlacklistUserIds;
    }

    public List<String> getPayChannels() {
        return payChannels;
    }

    public String getRechargeUserCallStaySecond() {
        return rechargeUserCallStaySecond;
    }

    public String getRechargeUserImStaySecond() {
        return rechargeUserImStaySecond;
    }

    public List<String> getReviewOfficialBlacklistUserIds() {
        return reviewOfficialBlacklistUserIds;
    }

    public int getTabType() {
        return tabType;
    }

    public List<String> getTopOfficialUserIds() {
        return topOfficialUserIds;
    }

    public UserInvitationDTO getUserInvitation() {
        return userInvitation;
    }

    public String getUserServiceAccountId() {
        return userServiceAccountId;
    }

    public List<String> getVideoStreamCategory() {
        return videoStreamCategory;
    }

    public boolean isCallCameraClose() {
        return isCallCameraClose;
    }

    public boolean isCloseCamera() {
        return isCloseCamera;
    }

    public boolean isEnableGuardian() {
        return isEnableGuardian;
    }

    /**
     * Boolean getters use an isIs prefix and setters a setIs prefix, as in isIsAutoAccept with
     * setIsAutoAccept. Renaming one side breaks that name pairing for anything that matches
     * getters to setters by name.
     */
    public boolean isIsAutoAccept() {
        return isAutoAccept;
    }

    /**
     * Reads isCallRearCamera, a different flag from the isRearCamera that isIsRearCamera returns.
     */
    public boolean isIsCallRearCamera() {
        return isCallRearCamera;
    }

    public boolean isIsDisplayNotDisturbCall() {
        return isDisplayNotDisturbCall;
    }

    public boolean isIsDisplayNotDisturbIm() {
        return isDisplayNotDisturbIm;
    }

    public boolean isIsForceEvaluationInstruct() {
        return isForceEvaluationInstruct;
    }

    public boolean isIsMaskOpen() {
        return isMaskOpen;
    }

    public boolean isIsMatchCallFree() {
        return isMatchCallFree;
    }

    public boolean isIsNewTppUsable() {
        return isNewTppUsable;
    }

    public boolean isIsOpenFlashChat() {
        return isOpenFlashChat;
    }

    public boolean isIsRandomUploadPaidEvents() {
        return isRandomUploadPaidEvents;
    }

    public boolean isIsRearCamera() {
        return isRearCamera;
    }

    /**
     * Returns the same flag that switches getBroadcasterWallTagList to its fixed list.
     */
    public boolean isIsReviewPkg() {
        return isReviewPkg;
    }

    public boolean isIsShowAutoTranslate() {
        return isShowAutoTranslate;
    }

    public boolean isIsShowBroadcasterRank() {
        return isShowBroadcasterRank;
    }

    public boolean isIsShowDeletedButton() {
        return isShowDeletedButton;
    }

    public boolean isIsShowFlowInfo() {
        return isShowFlowInfo;
    }

    public boolean isIsShowLP() {
        return isShowLP;
    }

    public boolean isIsShowMatch() {
        return isShowMatch;
    }

    public boolean isIsShowMatchGender() {
        return isShowMatchGender;
    }

    public boolean isIsShowRookieGuide() {
        return isShowRookieGuide;
    }

    public boolean isIsSilence() {
        return isSilence;
    }

    public boolean isIsSwitchClub() {
        return isSwitchClub;
    }

    public boolean isIsSwitchExtraCategory() {
        return isSwitchExtraCategory;
    }

    public boolean isIsSwitchIMIncentive() {
        return isSwitchIMIncentive;
    }

    public boolean isIsSwitchIMLimit() {
        return isSwitchIMLimit;
    }

    public boolean isIsSwitchInstruct() {
        return isSwitchInstruct;
    }

    public boolean isIsSwitchMultipleCall() {
        return isSwitchMultipleCall;
    }

    public boolean isIsSwitchOneKeyFollow() {
        return isSwitchOneKeyFollow;
    }

    public boolean isIsSwitchStrongGuide() {
        return isSwitchStrongGuide;
    }

    /**
     * Like the fields above, these start false or null until their setters run; being declared
     * late changes nothing.
     */
    private boolean isCallRearCamera;
    private boolean isShowAutoTranslate;
    private boolean isShowFlowInfo;
    private boolean isShowLP;
    private boolean isShowMatch;

    private boolean isSilence;
    private boolean isSwitchIMLimit;
    private boolean isSwitchMultipleCall;
    private boolean isSwitchOneKeyFollow;
    private String freeUserCallStaySecond;
    private String freeUserImStaySecond;
    private GenderMatchCoinDTO genderMatchCoin;

    public void setBroadcasterFollowOfficialUserIds(List<String> broadcasterFollowOfficialUserIds) {
        this.broadcasterFollowOfficialUserIds = broadcasterFollowOfficialUserIds;
    }

    /**
     * The list is stored even while isReviewPkg is true, but getBroadcasterWallTagList returns it
     * only after the flag is cleared.
     */
    public void setBroadcasterWallTagList(List<BroadcasterWallTagListDTO> broadcasterWallTagList) {
        this.broadcasterWallTagList = broadcasterWallTagList;
    }

    public void setBroadcasterWallTags(List<String> broadcasterWallTags) {
        this.broadcasterWallTags = broadcasterWallTags;
    }

    public void setCallCameraClose(boolean callCameraClose) {
        isCallCameraClose = callCameraClose;
    }

    public void setCloseCamera(boolean closeCamera) {
        isCloseCamera = closeCamera;
    }

    public void setEnableGuardian(boolean enableGuardian) {
        isEnableGuardian = enableGuardian;
    }

    /**
     * Accepts any int with no range check, and leaves genderMatchCoin's own femaleCoins untouched.
     */
    public void setFemaleCoins(int femaleCoins) {
        this.femaleCoins = femaleCoins;
    }

    public void setFlashChatConfig(FlashChatConfigDTO flashChatConfig) {
        this.flashChatConfig = flashChatConfig;
    }

    public void setFreeUserCallStaySecond(String freeUserCallStaySecond) {
        this.freeUserCallStaySecond = freeUserCallStaySecond;
    }

    public void setFreeUserImStaySecond(String freeUserImStaySecond) {
        this.freeUserImStaySecond = freeUserImStaySecond;
    }

    /**
     * Replaces the whole nested object. Passing null makes getGenderMatchCoin return null, not an
     * object with the default coin amounts.
     */
    public void setGenderMatchCoin(GenderMatchCoinDTO genderMatchCoin) {
        this.genderMatchCoin = genderMatchCoin;
    }

    public void setImIncentiveBlacklistUserIds(List<String> imIncentiveBlacklistUserIds) {
        this.imIncentiveBlacklistUserIds = imIncentiveBlacklistUserIds;
    }

    public void setImSessionBalance(int imSessionBalance) {
        this.imSessionBalance = imSessionBalance;
    }

    public void setImSessionBroadcasterIds(List<String> imSessionBroadcasterIds) {
        this.imSessionBroadcasterIds = imSessionBroadcasterIds;
    }

    public void setInitTab(int initTab) {
        this.initTab = initTab;
    }

    public void setIsAutoAccept(boolean autoAccept) {
        isAutoAccept = autoAccept;
    }

    public void setIsCallRearCamera(boolean callRearCamera) {
        isCallRearCamera = callRearCamera;
    }

    public void setIsDisplayNotDisturbCall(boolean displayNotDisturbCall) {
        isDisplayNotDisturbCall = displayNotDisturbCall;
    }

    public void setIsDisplayNotDisturbIm(boolean displayNotDisturbIm) {
        isDisplayNotDisturbIm = displayNotDisturbIm;
    }

    public void setIsForceEvaluationInstruct(boolean forceEvaluationInstruct) {
        isForceEvaluationInstruct = forceEvaluationInstruct;
    }

    public void setIsMaskOpen(boolean maskOpen) {
        isMaskOpen = maskOpen;
    }

    public void setIsMatchCallFree(boolean matchCallFree) {
        isMatchCallFree = matchCallFree;
    }

    public void setIsNewTppUsable(boolean newTppUsable) {
        isNewTppUsable = newTppUsable;
    }

    public void setIsOpenFlashChat(boolean openFlashChat) {
        isOpenFlashChat = openFlashChat;
    }

    public void setIsRandomUploadPaidEvents(boolean randomUploadPaidEvents) {
        isRandomUploadPaidEvents = randomUploadPaidEvents;
    }

    public void setIsRearCamera(boolean rearCamera) {
        isRearCamera = rearCamera;
    }

    /**
     * Changes what getBroadcasterWallTagList returns on its next call, without touching the stored
     * list.
     */
    public void setIsReviewPkg(boolean reviewPkg) {
        isReviewPkg = reviewPkg;
    }

    public void setIsShowAutoTranslate(boolean showAutoTranslate) {
        isShowAutoTranslate = showAutoTranslate;
    }

    public void setIsShowBroadcasterRank(boolean showBroadcasterRank) {
        isShowBroadcasterRank = showBroadcasterRank;
    }

    public void setIsShowDeletedButton(boolean showDeletedButton) {
        isShowDeletedButton = showDeletedButton;
    }

    public void setIsShowFlowInfo(boolean showFlowInfo) {
        isShowFlowInfo = showFlowInfo;
    }

    public void setIsShowLP(boolean showLP) {
        isShowLP = showLP;
    }

    public void setIsShowMatch(boolean showMatch) {
        isShowMatch = showMatch;
    }

    public void setIsShowMatchGender(boolean showMatchGender) {
        isShowMatchGender = showMatchGender;
    }

    public void setIsShowRookieGuide(boolean isShowRookieGuide) {
        this.isShowRookieGuide = isShowRookieGuide;
    }

    public void setIsSilence(boolean silence) {
        isSilence = silence;
    }

    public void setIsSwitchClub(boolean switchClub) {
        isSwitchClub = switchClub;
    }

    public void setIsSwitchExtraCategory(boolean isSwitchExtraCategory) {
        this.isSwitchExtraCategory = isSwitchExtraCategory;
    }

    public void setIsSwitchIMIncentive(boolean switchIMIncentive) {
        isSwitchIMIncentive = switchIMIncentive;
    }

    public void setIsSwitchIMLimit(boolean switchIMLimit) {
        isSwitchIMLimit = switchIMLimit;
    }

    public void setIsSwitchInstruct(boolean switchInstruct) {
        isSwitchInstruct = switchInstruct;
    }

    public void setIsSwitchMultipleCall(boolean switchMultipleCall) {
        isSwitchMultipleCall = switchMultipleCall;
    }

    public void setIsSwitchOneKeyFollow(boolean switchOneKeyFollow) {
        isSwitchOneKeyFollow = switchOneKeyFollow;
    }

    public void setIsSwitchStrongGuide(boolean switchStrongGuide) {
        isSwitchStrongGuide = switchStrongGuide;
    }

    public void setLpDiscount(int lpDiscount) {
        this.lpDiscount = lpDiscount;
    }

    public void setLpPromotionDiscount(int lpPromotionDiscount) {
        this.lpPromotionDiscount = lpPromotionDiscount;
    }

    public void setOfficialBlacklistUserIds(List<String> officialBlacklistUserIds) {
        this.officialBlacklistUserIds = officialBlacklistUserIds;
    }

    public void setPayChannels(List<String> payChannels) {
        this.payChannels = payChannels;
    }

    public void setRechargeUserCallStaySecond(String rechargeUserCallStaySecond) {
        this.rechargeUserCallStaySecond = rechargeUserCallStaySecond;
    }

    public void setRechargeUserImStaySecond(String rechargeUserImStaySecond) {
        this.rechargeUserImStaySecond = rechargeUserImStaySecond;
    }

    public void setReviewOfficialBlacklistUserIds(List<String> reviewOfficialBlacklistUserIds) {
        this.reviewOfficialBlacklistUserIds = reviewOfficialBlacklistUserIds;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTopOfficialUserIds(List<String> topOfficialUserIds) {
        this.topOfficialUserIds = topOfficialUserIds;
    }

    /**
     * Stores the reference as given. The nested object is not copied, so later edits through the
     * caller's reference show here.
     */
    public void setUserInvitation(UserInvitationDTO userInvitation) {
        this.userInvitation = userInvitation;
    }

    public void setUserServiceAccountId(String userServiceAccountId) {
        this.userServiceAccountId = userServiceAccountId;
    }

    public void setVideoStreamCategory(List<String> videoStreamCategory) {
        this.videoStreamCategory = videoStreamCategory;
    }

    /**
     * Declared last but, like every field, it exists from construction and is null until
     * setUserInvitation runs.
     */
    private UserInvitationDTO userInvitation;

    /**
     * One wall tag: a tag name, an optional display title and its sub tags. The no-arg constructor
     * leaves all three null for the setters to fill. The three-argument constructor sets them at
     * once.
     */
    @Keep
    public static class BroadcasterWallTagListDTO {
        public BroadcasterWallTagListDTO(){

        }

        public BroadcasterWallTagListDTO(String tagName, String showTitle, List<String> subTagList){
            this.tagName = tagName;
            this.showTitle = showTitle;
            this.subTagList = subTagList;
        }
        /**
         * Falls back to tagName only when showTitle is null. With tag Popular and no title it
         * returns Popular, but an empty title is returned as the empty string. If both are null,
         * it returns null.
         */
        public String getShowTitle() {
            return showTitle == null ? tagName : showTitle;
        }

        /**
         * Returns the stored list itself. For the fixed review entries this is a singletonList
         * that throws on add or remove.
         */
        public List<String> getSubTagList() {
            return subTagList;
        }

        public String getTagName() {
            return tagName;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public void setSubTagList(List<String> subTagList) {
            this.subTagList = subTagList;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        private String showTitle;
        private List<String> subTagList;
        private String tagName;
    }

    /**
     * Six independent text fields for pop-up, share and tips text. All start null, and nothing
     * here formats, joins or checks them.
     */
    @Keep
    public static class UserInvitationDTO {
        public String getPopUpBottom() {
            return popUpBottom;
        }

        public String getPopUpContent() {
            return popUpContent;
        }

        public String getPopUpTitle() {
            return popUpTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getTipsContent() {
            return tipsContent;
        }

        public String getTipsTitle() {
            return tipsTitle;
        }

        public void setPopUpBottom(String popUpBottom) {
            this.popUpBottom = popUpBottom;
        }

        public void setPopUpContent(String popUpContent) {
            this.popUpContent = popUpContent;
        }

        public void setPopUpTitle(String popUpTitle) {
            this.popUpTitle = popUpTitle;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }

        public void setTipsTitle(String tipsTitle) {
            this.tipsTitle = tipsTitle;
        }

        private String popUpBottom;
        private String popUpContent;
        private String popUpTitle;
        private String shareContent;
        private String tipsContent;
        private String tipsTitle;
    }

    /**
     * Coin amounts in which maleCoins and femaleCoins start at 9 and the other three start at 0.
     * Getters and setters pass ints through with no range check.
     */
    @Keep
    public static class GenderMatchCoinDTO {
        public int getBothCoins() {
            return bothCoins;
        }

        public int getFemaleCoins() {
            return femaleCoins;
        }

        public int getGoddessCoins() {
            return goddessCoins;
        }

        public int getMaleCoins() {
            return maleCoins;
        }

        public int getVipGoddessCoins() {
            return vipGoddessCoins;
        }

        public void setBothCoins(int bothCoins) {
            this.bothCoins = bothCoins;
        }

        public void setFemaleCoins(int femaleCoins) {
            this.femaleCoins = femaleCoins;
        }

        public void setGoddessCoins(int goddessCoins) {
            this.goddessCoins = goddessCoins;
        }

        public void setMaleCoins(int maleCoins) {
            this.maleCoins = maleCoins;
        }

        public void setVipGoddessCoins(int vipGoddessCoins) {
            this.vipGoddessCoins = vipGoddessCoins;
        }

        private int bothCoins = 0;
        private int femaleCoins = 9;
        private int goddessCoins = 0;
        private int maleCoins = 9;
        private int vipGoddessCoins = 0;
    }

    /**
     * Flash chat settings whose fields stay at the Java defaults (false, false, 0) until set.
     * isSwitch here is separate from Strategy's isOpenFlashChat.
     */
    @Keep
    public static class FlashChatConfigDTO {
        public int getResidueFreeCallTimes() {
            return residueFreeCallTimes;
        }

        public boolean isIsFreeCall() {
            return isFreeCall;
        }

        public boolean isIsSwitch() {
            return isSwitch;
        }

        public void setIsFreeCall(boolean isFreeCall) {
            this.isFreeCall = isFreeCall;
        }

        public void setIsSwitch(boolean isSwitch) {
            this.isSwitch = isSwitch;
        }

        /**
         * Accepts any int, so nothing stops a negative remaining count.
         */
        public void setResidueFreeCallTimes(int residueFreeCallTimes) {
            this.residueFreeCallTimes = residueFreeCallTimes;
        }

        private boolean isFreeCall;
        private boolean isSwitch;
        private int residueFreeCallTimes;
    }
}
