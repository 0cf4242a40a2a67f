/*
 * Holds the game's SDK settings and the current player's role data as a mutable bean with
 * defaults: strings start empty, both grades start at -1, the currency starts as USD, and most
 * login-button flags start on. Six core setters (debug, app id, app key, game, channel,
 * orientation) return this so they can be chained. The other setters return void, so a chain has
 * to end before any of them is called. enterGame and levelUp both go through setRoleMsg, which
 * overwrites server id, role id, both grades, role name and server name together. No setter
 * validates its argument, so null or out-of-range values are stored as given.
 */
package com.elvano.sdk.gtarcade.config;

import com.elvano.sdk.gtarcade.callback.GuestUpgradeCallback;

/**
 * Declared final, so it cannot be subclassed. Every getter returns its field as stored, so reading
 * a value before its setter runs gives the default and does not fail.
 */
public final class GameConfig {

    /**
     * app id
     */
    private String appId = "";

    /**
     * app key
     */
    private String appKey = "";

    /**
     * game id
     */
    private String game = "";

    /**
     * 推广渠道id
     */
    private String channel = "";

    /**
     * 是否调试模式
     */
    private boolean isDebug;

    /**
     * 横竖屏
     */
    private int orientation;

    /**
     * 帐户升级回调
     */
    private GuestUpgradeCallback guestUpgradeCallback;

    /**
     * 区服名称
     */
    private String serverName = "";

    /**
     * 角色名称
     */
    private String roleName = "";

    /**
     * 应用名称
     */
    private String appName = "";

    /**
     * 是否强制登录(屏蔽游客)
     */
    private boolean isForceLogin = false;

    /**
     * H5字体
     */
    private String gtaFonts = "";

    /**
     * Unlike the other flags, this is a boxed Boolean. The setter accepts null and the getter
     * returns it unchanged, so a caller that unboxes the result has to handle null.
     */
    private Boolean facebook_user_friends_flag = true;

    /**
     * 调试模式 true:弹出dialog false:不弹出dialog
     */
    private boolean showDialogFlag = false;

    /**
     * eu open or close
     */
    private boolean isShowEUCompliance = false;

    /**
     * ja open or close
     */
    private boolean isShowJACompliance = false;

    /**
     * 是否展示分析日志
     */
    private boolean isOpenAnalysis = false;

    /***是否读取存储权限**/
    public boolean isReadStorage = true;

    /***申请权限dialog显示**/
    public boolean applyPermissionDialog = false;

    /**
     * 游客登录是否loading
     */
    private boolean isGuestLoginLoading = true;

    /**
     * 是否启动游客
     */
    private boolean enableGuest = true;


    /**
     * Defaults to false and is private, so within this class it changes only through setPlayGame.
     */
    private boolean isPlayGame = false;

    /**
     * 是否显示PGS登录按钮
     */
    private boolean isPGSVisibility = false;

    /**
     * 是否显示gtarcade登录按钮
     */
    private boolean isGtarcadeVisibility = true;

    /**
     * 是否显示Facebook登录按钮
     */
    private boolean isFacebokVisibility = true;

    /**
     * 是否显示Twitter登录按钮
     */
    private boolean isTwitterVisibility = true;

    /**
     * 是否显示Google登录按钮
     */
    private boolean isGoogleVisibility = true;


    /**
     * login model 0:the previous interface logic is not modified
     * 1:new login interface logic,simplified login
     * 2:social network login model and gtarcade login
     */
    private int isLoginModel = 0;

    /**
     * 支付币种
     */
    private String gamePayCurrency = "USD";

    /**
     * 游客未绑定账号是否 重启和切换账号删除原游客账号数据的限制
     */
    private boolean isdeleteGuest = true;

    /**
     * These role and server fields start empty. setRoleMsg writes them together, or each can be
     * set alone through its own setter. gameId is a separate field from the one that setGame
     * writes.
     */
    private String serverId = "";
    private String roleId = "";
    private String gameId = "";
    private String opId = "";
    private String opGameId = "";
    /**
     * -1 means no level has been reported yet. enterGame, levelUp or the matching setter replace
     * it, with no check that the new value is non-negative.
     */
    private int grade = -1;//角色等级
    private int vipGrade = -1;//vip等级

    /***DMM设置属性**/
    private String dmmAppId = "";
    private String dmmConsumerKey = "";
    private String dmmConsumerSecret = "";
    private String dmmAuthenticationClientId = "";
    private String dmmAuthenticationClientSecret = "";
    private String dmmAuthenticationSecretKey = "";
    private String dmmRedirectURL = "";

    /***NAVER设置属性**/
    private String naverClientId = "";
    private String naverClientSecret = "";
    private String naverClientName = "";

    private String appLinksValue = "";

    public String getAppLinksValue() {
        return appLinksValue;
    }

    public void setAppLinksValue(String appLinksValue) {
        this.appLinksValue = appLinksValue;
    }

    /**
     * A chaining setter. For example, new GameConfig().setAppId(id).setAppKey(key).setDebug(true)
     * works because each call returns this, but appending setServerName would end the chain, since
     * it returns void.
     */
    public GameConfig setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getAppId() {
        return appId;
    }

    public GameConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public GameConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getGame() {
        return game;
    }

    public GameConfig setGame(String game) {
        this.game = game;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GameConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Any int is stored without a range check, and its meaning is left to the code that reads it.
     */
    public GameConfig setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Returns null until setGuestUpgradeCallback runs, because the field has no initializer.
     */
    public GuestUpgradeCallback getGuestUpgradeCallback() {
        return guestUpgradeCallback;
    }

    public void setGuestUpgradeCallback(GuestUpgradeCallback guestUpgradeCallback) {
        this.guestUpgradeCallback = guestUpgradeCallback;
    }

    public boolean isForceLogin() {
        return isForceLogin;
    }

    public void setForceLogin(boolean forceLogin) {
        isForceLogin = forceLogin;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Independent of getGame. Neither setter touches the other field.
     */
    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOpGameId() {
        return opGameId;
    }

    public void setOpGameId(String opGameId) {
        this.opGameId = opGameId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * 进入游戏设置你的基本信息
     *
     * @param serverId
     * @param roleId
     * @param grade
     * @param vipGrade
     * @param roleName
     * @param srverName
     */
    public void enterGame(String serverId, String roleId, int grade, int vipGrade, String roleName, String srverName) {
        // Delegates to setRoleMsg, so entering the game replaces all six role fields at once. An
        // argument passed as null replaces the stored value with null.
        setRoleMsg(serverId, roleId, grade, vipGrade, roleName, srverName);
    }

    /**
     * 角色升级设置你的基本信息
     *
     * @param serverId
     * @param roleId
     * @param grade
     * @param vipGrade
     * @param roleName
     * @param srverName
     */
    public void levelUp(String serverId, String roleId, int grade, int vipGrade, String roleName, String srverName) {
        // Has exactly the same effect as enterGame. Because both share one writer, the stored role
        // data cannot show which of the two calls set it last.
        setRoleMsg(serverId, roleId, grade, vipGrade, roleName, srverName);
    }

    /**
     * Assigns all six fields in one step, and the last parameter goes into serverName. Arguments
     * must therefore follow the order server id, role id, grade, vip grade, role name, server
     * name. For example, enterGame("s1", "r9", 12, 3, "hero", "north") leaves getGrade() at 12,
     * getVipGrade() at 3 and getServerName() at "north".
     */
    private void setRoleMsg(String serverId, String roleId, int grade, int vipGrade, String roleName, String srverName) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.grade = grade;
        this.vipGrade = vipGrade;
        this.roleName = roleName;
        this.serverName = srverName;
    }

    public Boolean getFacebook_user_friends_flag() {
        return facebook_user_friends_flag;
    }

    public void setFacebook_user_friends_flag(Boolean facebook_user_friends_flag) {
        this.facebook_user_friends_flag = facebook_user_friends_flag;
    }

    public String getGtaFonts() {
        return gtaFonts;
    }

    public void setGtaFonts(String gtaFonts) {
        this.gtaFonts = gtaFonts;
    }

    /**
     * Returns a constant and reads no field, so no setter can change what it reports.
     */
    public String getSdkBody() {
        return "GTARCADE";
    }

    public boolean getShowDialogFlag() {
        return showDialogFlag;
    }

    public void setShowDialogFlag(boolean showDialogFlag) {
        this.showDialogFlag = showDialogFlag;
    }

    public boolean isShowEUCompliance() {
        return isShowEUCompliance;
    }

    public void setShowEUCompliance(boolean showEUCompliance) {
        isShowEUCompliance = showEUCompliance;
    }

    public boolean isShowJACompliance() {
        return isShowJACompliance;
    }

    public void setShowJACompliance(boolean showJACompliance) {
        isShowJACompliance = showJACompliance;
    }

    public boolean isGuestLoginLoading() {
        return isGuestLoginLoading;
    }

    public void setGuestLoginLoading(boolean guestLoginLoading) {
        isGuestLoginLoading = guestLoginLoading;

    }

    public boolean isOpenAnalysis() {
        return isOpenAnalysis;
    }

    public void setOpenAnalysis(boolean openAnalysis) {
        isOpenAnalysis = openAnalysis;
    }

    public boolean isEnableGuest() {
        return enableGuest;
    }

    public void setEnableGuest(boolean enableGuest) {
        this.enableGuest = enableGuest;
    }

    public boolean isPlayGame() {
        return isPlayGame;
    }

    public void setPlayGame(boolean playGame) {
        isPlayGame = playGame;
    }

    public boolean isPGSVisibility() {
        return isPGSVisibility;
    }

    public void setPGSVisibility(boolean PGSVisibility) {
        isPGSVisibility = PGSVisibility;
    }

    public boolean isGtarcadeVisibility() {
        return isGtarcadeVisibility;
    }

    public void setGtarcadeVisibility(boolean gtarcadeVisibility) {
        isGtarcadeVisibility = gtarcadeVisibility;
    }

    public boolean isFacebokVisibility() {
        return isFacebokVisibility;
    }

    public void setFacebokVisibility(boolean facebokVisibility) {
        isFacebokVisibility = facebokVisibility;
    }

    public boolean isTwitterVisibility() {
        return isTwitterVisibility;
    }

    public void setTwitterVisibility(boolean twitterVisibility) {
        isTwitterVisibility = twitterVisibility;
    }

    public boolean isGoogleVisibility() {
        return isGoogleVisibility;
    }

    public void setGoogleVisibility(boolean googleVisibility) {
        isGoogleVisibility = googleVisibility;
    }

    /**
     * Stored without a range check, so values other than those listed in the field's comment pass
     * through unchanged.
     */
    public int getIsLoginModel() {
        return isLoginModel;
    }

    public void setIsLoginModel(int isLoginModel) {
        this.isLoginModel = isLoginModel;
    }

    /**
     * Starts as USD and returns whatever was last set. If setGamePayCurrency is given null, this
     * returns null.
     */
    public String getGamePayCurrency() {
        return gamePayCurrency;
    }

    public void setGamePayCurrency(String gamePayCurrency) {
        this.gamePayCurrency = gamePayCurrency;
    }

    public boolean isIsdeleteGuest() {
        return isdeleteGuest;
    }

    public void setIsdeleteGuest(boolean isdeleteGuest) {
        this.isdeleteGuest = isdeleteGuest;
    }

    /**
     * Reads the public field isReadStorage. Callers can also assign that field directly without
     * going through the setter, and both paths change the same value.
     */
    public boolean isReadStorage() {
        return isReadStorage;
    }

    public void setReadStorage(boolean readStorage) {
        isReadStorage = readStorage;
    }

    /**
     * Like isReadStorage, this wraps a public field that can also be written directly, so the
     * setter is not the only way the value changes.
     */
    public boolean isApplyPermissionDialog() {
        return applyPermissionDialog;
    }

    public void setApplyPermissionDialog(boolean applyPermissionDialog) {
        this.applyPermissionDialog = applyPermissionDialog;
    }

    /**
     * The remaining accessors are plain get and set pairs over strings that start empty. An empty
     * result means the value was never set or was set empty, because nothing here fills them in.
     */
    public String getDmmAppId() {
        return dmmAppId;
    }

    public void setDmmAppId(String dmmAppId) {
        this.dmmAppId = dmmAppId;
    }

    public String getDmmConsumerKey() {
        return dmmConsumerKey;
    }

    public void setDmmConsumerKey(String dmmConsumerKey) {
        this.dmmConsumerKey = dmmConsumerKey;
    }

    public String getDmmConsumerSecret() {
        return dmmConsumerSecret;
    }

    public void setDmmConsumerSecret(String dmmConsumerSecret) {
        this.dmmConsumerSecret = dmmConsumerSecret;
    }

    public String getDmmAuthenticationClientId() {
        return dmmAuthenticationClientId;
    }

    public void setDmmAuthenticationClientId(String dmmAuthenticationClientId) {
        this.dmmAuthenticationClientId = dmmAuthenticationClientId;
    }

    public String getDmmAuthenticationClientSecret() {
        return dmmAuthenticationClientSecret;
    }

    public void setDmmAuthenticationClientSecret(String dmmAuthenticationClientSecret) {
        this.dmmAuthenticationClientSecret = dmmAuthenticationClientSecret;
    }

    public String getDmmAuthenticationSecretKey() {
        return dmmAuthenticationSecretKey;
    }

    public void setDmmAuthenticationSecretKey(String dmmAuthenticationSecretKey) {
        this.dmmAuthenticationSecretKey = dmmAuthenticationSecretKey;
    }

    public String getDmmRedirectURL() {
        return dmmRedirectURL;
    }

    public void setDmmRedirectURL(String dmmRedirectURL) {
        this.dmmRedirectURL = dmmRedirectURL;
    }

    public String getNaverClientId() {
        return naverClientId;
    }

    public void setNaverClientId(String naverClientId) {
        this.naverClientId = naverClientId;
    }

    public String getNaverClientSecret() {
        return naverClientSecret;
    }

    public void setNaverClientSecret(String naverClientSecret) {
        this.naverClientSecret = naverClientSecret;
    }

    public String getNaverClientName() {
        return naverClientName;
    }

    public void setNaverClientName(String naverClientName) {
        this.naverClientName = naverClientName;
    }
}
