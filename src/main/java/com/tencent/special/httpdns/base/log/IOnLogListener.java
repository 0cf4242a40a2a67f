package com.tencent.special.httpdns.base.log;

/**
 * 类说明：日志记录回调接口。
 *
 */
public interface IOnLogListener {

    /**
     * 记录日志
     * @param priority 日志优先级
     * @param tag 日志标签
     * @param msg 日志内容
     * @param tr 需要记录的异常信息
     */
    public void onLog(int priority, String tag, String msg, Throwable tr);
}
