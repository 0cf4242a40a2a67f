/*
 * Holds a request's form parameters and headers for HttpUtils, which encodes the parameters
 * itself.
 */
package com.elvano.android.framework.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Body parameters (kept in the order they are added) and headers of one request.
 */
public class RequestParams {
    /**
     * A list, so the same name may appear several times and insertion order is kept.
     */
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    /**
     * setHeader with an existing name replaces its value and keeps its original position.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * prefix + "k1=v1&k2=v2", values as they were added (callers encode them).
     */
    public String toString(String prefix) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        for (int i = 0; i < bodyParams.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            // E.g. a=1 and b=x y with prefix "?" give "?a=1&b=x y"; a null value prints as null.
            sb.append(bodyParams.get(i).getName()).append('=').append(bodyParams.get(i).getValue());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Query-string form with a leading question mark.
        return toString("?");
    }
}
