/*
 * Watches log lines for a "[Rsp]" prefix followed by three underscore-separated fields, and
 * forwards the text after the prefix to the platform as a "GSDKLogCallback" message.
 */
package com.tencent.gcloud.gem.rsp;

import com.tencent.gcloud.gem.platform.Message;
import com.tencent.gcloud.gem.platform.Platform;
import com.tencent.gsdk.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 请求信息日志埋点
 *
 */
public final class RspInfoPublisher implements Logger.ILogObserver {

    /**
     * Greedy groups split on the last two underscores: "[Rsp]a_b_c_d" matches with groups "a_b",
     * "c" and "d", and a line without two underscores after the prefix does not match.
     */
    private static final String RSP_INFO_REGEX = "\\[Rsp\\](.*)_(.*)_(.*)";
    private static final Pattern RSP_INFO_PATTERN = Pattern.compile(RSP_INFO_REGEX);
    private static final int RSP_INFO_GROUP_COUNT = 3;
    private static final int RSP_INFO_PREFIX_LENGTH = "[Rsp]".length();

    @Override
    public void onLog(String message) {
        if (message != null) {
            final Matcher rspInfoMatcher = RSP_INFO_PATTERN.matcher(message);
            if (rspInfoMatcher.matches() && RSP_INFO_GROUP_COUNT == rspInfoMatcher.groupCount()) {
                // Drops only the five-character prefix, so "[Rsp]a_b_c" is published as "a_b_c".
                final String rspInfo = message.substring(RSP_INFO_PREFIX_LENGTH);
                Logger.d("rspInfo: " + rspInfo);

                Platform.get().sendMessage(new Message("GSDKLogCallback", rspInfo, false));
            }
        }
    }
}
