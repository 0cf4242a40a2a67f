package com.tencent.gcloud.msdk.friend;

import com.facebook.GraphRequest;

/**
 * The answer to a gaming media upload.
 */
interface MediaUploadCallback extends GraphRequest.Callback {
}
