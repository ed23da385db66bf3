/*
 * Holds process-wide session state for the SDK as static fields: user id, access token, unique id,
 * role data, login timings and logout flags, next to fixed constants. Most members are plain
 * static getters and setters with no locking, so each value is shared by every caller in the
 * process. The ad id and the last non-empty unique id are also written through SpUtils under the
 * keys "adid" and "unique_id_last", and their getters read that stored copy whenever the in-memory
 * value is null or empty. Those persisting calls use SdkCoreData's app context.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.text.TextUtils;

import com.bytedance.ttgame.core.BuildConfig;
import com.bytedance.ttgame.framework.module.util.StringUtil;

import app.main.SpUtils;
import app.main.UniqueIdUtils;

import java.util.UUID;

public class GameSdkConfig {
    public static final int OVERSEA_AID = 1782;
    public static final int DOMESTIC_AID = 1781;
    public static final int DOMESTIC_SDK_APP_ID = 2292;
    public static final int OVERSEA_SDK_APP_ID = 2293;
    /**
     * Both version constants take the same VERSION_NAME from the core BuildConfig, so they always
     * match.
     */
    public static final String GLOBAL_SDK_VERSION = BuildConfig.VERSION_NAME;
    public static final String SDK_VERSION = BuildConfig.VERSION_NAME;
    public static final String LOGOUT_BROADCAST_ACTION = "com.bytedance.ttgame.module.account.LOGOUT";
    public static final String LOGOUT_BROADCAST_DATA_SDKOPENID = "gsdk_sdk_open_id";

    /**
     * Starts as the empty string, but setUniqueId(null) stores null here.
     */
    private static String uniqueId = "";
    private static long userId;
    private static String accessToken = "";
    private static String adid = "";
    private static String loginWay;
    private static String awemeName;
    /**
     * These public role fields are written directly, with no setter, and resetUserInfo leaves them
     * as they are.
     */
    public static String serverID = "";
    public static String roleId = "";
    public static String roleName = "";
    private static String userCreateTime = "";
    private static boolean isVerify = false;
    private static String gmPatchVersion = "";
    private static String loginId = "";
    private static int uiFlag;
    public static String boeHeader;
    /**
     * Both logout flags start false and change only through their setters.
     */
    private static boolean isSwitchLogout = false;
    private static boolean isExitLogout = false;

    public static boolean isIsSwitchLogout() {
        return isSwitchLogout;
    }

    public static void setIsSwitchLogout(boolean isSwitchLogout) {
        GameSdkConfig.isSwitchLogout = isSwitchLogout;
    }

    public static boolean isIsExitLogout() {
        return isExitLogout;
    }

    public static void setIsExitLogout(boolean isExitLogout) {
        GameSdkConfig.isExitLogout = isExitLogout;
    }

    /**
     * A non-empty id is stored, saved as the last id, announced to UniqueIdUtils, and the call
     * returns true. A null or empty id still replaces the current one but leaves the last id alone
     * and returns false. Example: after setUniqueId("u1") and then setUniqueId(""), getUniqueId
     * returns "" while getsUniqueIdLast still returns "u1".
     */
    public static boolean setUniqueId(String uniqueId) {
        if (!TextUtils.isEmpty(uniqueId)) {
            GameSdkConfig.uniqueId = uniqueId;
            // The last id is saved before UniqueIdUtils is told of the update.
            saveUniqueIdLast(uniqueId);
            UniqueIdUtils.onUniqueIdUpdated();
            return true;
        }
        GameSdkConfig.uniqueId = uniqueId;
        return false;
    }
    /**
     * Null until saveUniqueIdLast runs in this process; resetUserInfo does not clear it.
     */
    private static String uniqueIdLast;
    public static String sourceToActivation = "";

    private static boolean isCreateVisitor = false;

    public static String getUniqueId() {
        return uniqueId;
    }

    public static long getsUserId() {
        return userId;
    }

    public static void setsUserId(long userId) {
        GameSdkConfig.userId = userId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        GameSdkConfig.accessToken = accessToken;
    }

    /**
     * Memory wins when it holds text; otherwise the stored copy is read, with "" when nothing was
     * stored. setAdid("") keeps "" in both places, so this returns "".
     */
    public static String getAdid() {
        if (!StringUtil.isNullOrEmpty(adid)) {
            return adid;
        }
        // Fall back to the value persisted by setAdid
        return SpUtils.getString("adid", SdkCoreData.getInstance().getAppContext(), "");
    }

    public static void setAdid(String adid) {
        GameSdkConfig.adid = adid;
        // The in-memory copy and the stored copy are written together, so a later process can read
        // the value back through getAdid.
        SpUtils.putString("adid", adid, SdkCoreData.getInstance().getAppContext());
    }

    public static String getLoginWay() {
        return loginWay;
    }

    public static void setLoginWay(String loginWay) {
        GameSdkConfig.loginWay = loginWay;
    }

    public static String getAwemeName() {
        return awemeName;
    }

    public static void setAwemeName(String awemeName) {
        GameSdkConfig.awemeName = awemeName;
    }

    public static String getUserCreateTime() {
        return userCreateTime;
    }

    public static void setUserCreateTime(String userCreateTime) {
        GameSdkConfig.userCreateTime = userCreateTime;
    }

    public static boolean getsIsVerify() {
        return isVerify;
    }

    public static void setsIsVerify(boolean isVerify) {
        GameSdkConfig.isVerify = isVerify;
    }

    public static void setGMPatchVersion(String gmPatchVersion) {
        GameSdkConfig.gmPatchVersion = gmPatchVersion;
    }

    public static String getGMPatchVersion() {
        return gmPatchVersion;
    }

    /**
     * Same fallback as getAdid, here on the key written by saveUniqueIdLast.
     */
    public static String getsUniqueIdLast() {
        if (!StringUtil.isNullOrEmpty(uniqueIdLast)) {
            return uniqueIdLast;
        }
        // Fall back to the value persisted by saveUniqueIdLast
        return SpUtils.getString("unique_id_last", SdkCoreData.getInstance().getAppContext(), "");
    }

    private static void saveUniqueIdLast(String uniqueId) {
        uniqueIdLast = uniqueId;
        SpUtils.putString("unique_id_last", uniqueId, SdkCoreData.getInstance().getAppContext());
    }

    public static String getLoginId() {
        return loginId;
    }

    /**
     * Takes no argument: each call replaces the login id with a new random UUID, and getLoginId
     * returns "" until the first call.
     */
    public static void setLoginId() {
        GameSdkConfig.loginId = UUID.randomUUID().toString();
    }

    public static int getUiFlag() {
        return uiFlag;
    }

    public static void setUiFlag(int uiFlag) {
        GameSdkConfig.uiFlag = uiFlag;
    }

    public static boolean isIsCreateVisitor() {
        return isCreateVisitor;
    }

    public static void setIsCreateVisitor(boolean isCreateVisitor) {
        GameSdkConfig.isCreateVisitor = isCreateVisitor;
    }

    private static String loginType;

    public static void setLoginType(String loginType) {
        GameSdkConfig.loginType = loginType;
    }

    public static String getLoginType() {
        return loginType;
    }

    private static String phoneLoginType;

    public static String getPhoneLoginType() {
        return phoneLoginType;
    }

    public static void setPhoneLoginType(String phoneLoginType) {
        GameSdkConfig.phoneLoginType = phoneLoginType;
    }

    private static long startSendLoginCallTime;

    public static long getStartSendLoginCallTime() {
        return startSendLoginCallTime;
    }

    public static void setStartSendLoginCallTime(long startSendLoginCallTime) {
        GameSdkConfig.startSendLoginCallTime = startSendLoginCallTime;
    }

    private static long authPassportLoginResDuration;

    public static long getAuthPassportLoginResDuration() {
        return authPassportLoginResDuration;
    }

    public static void setAuthPassportLoginResDuration(long authPassportLoginResDuration) {
        GameSdkConfig.authPassportLoginResDuration = authPassportLoginResDuration;
    }

    private static long firstLoginShowTime;

    public static long getFirstLoginShowTime() {
        return firstLoginShowTime;
    }

    public static void setFirstLoginShowTime(long firstLoginShowTime) {
        GameSdkConfig.firstLoginShowTime = firstLoginShowTime;
    }
    /**
     * Clears only the unique id, user id, access token, login way and verify flag. The ad id, role
     * fields, last unique id, login type and timings stay. The unique id is cleared directly, so
     * UniqueIdUtils is not notified and the stored last id is kept.
     */
    public static void resetUserInfo() {
        uniqueId = "";
        userId = 0L;
        accessToken = "";
        loginWay = null;
        isVerify = false;
    }

}
