/*
 * Watches log lines as a Logger observer and forwards every line that starts with "[Rsp]" and has
 * three underscore-separated parts. Each such line goes to the platform as a "GSDKLogCallback"
 * message with the prefix removed.
 */
package com.jalnovel.gcloud.gem.rsp;

import com.jalnovel.gcloud.gem.platform.Message;
import com.jalnovel.gcloud.gem.platform.Platform;
import com.jalnovel.gem.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RspInfoPublisher implements Logger.ILogObserver {

    private static final String RSP_INFO_REGEX = "\\[Rsp\\](.*)_(.*)_(.*)";
    private static final int RSP_INFO_GROUP_COUNT = 3;
    private static final Pattern RSP_INFO_PATTERN = Pattern.compile(RSP_INFO_REGEX);
    private static final int RSP_INFO_PREFIX_LENGTH = "[Rsp]".length();

    @Override
    public void onLog(String text) {
        if (null == text) {
            return;
        }

        Matcher matcher = RSP_INFO_PATTERN.matcher(text);
        // The pattern always has three groups, so matches() alone decides. Groups are greedy, so
        // "[Rsp]a_b_c_d" matches with the groups "a_b", "c" and "d".
        if (!matcher.matches() || RSP_INFO_GROUP_COUNT != matcher.groupCount()) {
            return;
        }

        // 去掉日志头标记（"[Rsp]"）
        text = text.substring(RSP_INFO_PREFIX_LENGTH);
        // The rest of the line is sent whole. For example, "[Rsp]x_y_z" is sent as "x_y_z".
        Platform.get().sendMessage(new Message("GSDKLogCallback",
                text,
                false));
    }
}
