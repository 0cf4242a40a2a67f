package com.tencent.gcloud.gem;

import android.content.Context;

import java.util.Map;

/**
 * GemService passes every argument by position to GSDKPlatform, so position, not the names here,
 * decides what each value means. The fourth int of each init reaches GSDK as ibsType. In
 * setPayEvent the second int arrives as payResult, the boolean as stuck and the string as extra.
 * The channel argument is a bit mask, for example 6 = 2 | 4.
 */
public interface IGemService {

    /**
     * GEM 初始化
     *
     * @param context 上下文
     * @param appId 应用ID
     * @param closeSampleMode 调试开关
     * @param closeCache 环境
     */
    void init(Context context, String appId, boolean closeSampleMode, int closeCache);

    /**
     * GEM 初始化
     *
     * @param context 上下文
     * @param appId 应用ID
     * @param closeSampleMode 调试开关
     * @param closeCache 环境
     * @param channel 日志通道：1->Beacon, 2->TDM, 3->Beacon & TDM, 4->GCC, 5->Beacon & GCC, 6->TDM & GCC, 7->Beacon & TDM & GCC
     */
    void init(Context context, String appId, boolean closeSampleMode, int closeCache, int channel);

    /**
     * GEM 初始化 (Beacon)
     *
     * @param context 上下文
     * @param appId 应用ID
     * @param closeSampleMode 调试开关
     * @param closeCache 环境
     */
    void initWithBeacon(Context context, String appId, boolean closeSampleMode, int closeCache);

    /**
     * 设置用户信息
     *
     * @param userType 用户帐号类型
     * @param userId 用户openid
     */
    void setUserName(int userType, String userId);

    /**
     * 设置用户信息和质量参数
     *
     * @param userType 用户帐号类型
     * @param userId 用户openid
     * @param stqo 质量等级
     */
    void setUserNameWithQuality(int userType, String userId, String stqo);

    /**
     * GEM 开始小局统计
     */
    void start(String zoneName, String battleType, String battleName);

    /**
     * GEM 开始带有质量参数的小局统计
     */
    void startWithQuality(String zoneName, String battleType, String battleName, String codeType, String codeRes, String codeFps);

    /**
     * GEM 结束小局统计
     */
    void end();

    /**
     * GEM 打点
     */
    void setEvent(int ret, boolean stuck, String appExtend, boolean preConnect, boolean normal);

    /**
     * GEM 计费打点
     */
    void setPayEvent(int orderIdLength, int payScene, boolean payWay, String payResult);

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param params 事件参数
     */
    void reportEvent(String eventName, Map<String, String> params);

    /**
     * 获取电池电量
     *
     * @param context 上下文
     * @return 电池电量
     */
    int getBatteryLevel(Context context);

    /**
     * 超时检测
     */
    void detectInTimeout();

    /**
     * UDP 测速
     *
     * @return 测速结果
     */
    String detectUdpSpeed();

}
