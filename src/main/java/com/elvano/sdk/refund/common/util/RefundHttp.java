package com.elvano.sdk.refund.common.util;

import com.elvano.android.framework.HttpUtils;

/**
 * The refund SDK's HTTP client: HttpUtils sends (and honours sdk.server.base).
 */
public class RefundHttp extends HttpUtils {
}
