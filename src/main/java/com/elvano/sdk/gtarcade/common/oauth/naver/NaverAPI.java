/*
 * Calls Naver's HTTP endpoints directly with HttpURLConnection. getProfile runs on a new thread
 * and sends the access token as a Bearer header to the profile endpoint through get. get opens the
 * connection with connect and reads the body with readBody. The profile's name and id become a
 * NaverUser passed to the callback. I/O failures inside the helpers are rethrown as
 * RuntimeException, which getProfile turns into a failure callback. refreshAccessToken posts a
 * refresh-token grant to the token endpoint and only prints the response.
 */
package com.elvano.sdk.gtarcade.common.oauth.naver;

import com.elvano.android.framework.HttpUtils;
import com.navercorp.nid.NaverIdLoginSDK;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NaverAPI {
    /**
     * Lazily created singleton behind the synchronized getInstance.
     */
    private static NaverAPI profileAPI = null;

    public static final synchronized NaverAPI getInstance() {
        if (profileAPI == null) {
            profileAPI = new NaverAPI();
        }
        return profileAPI;
    }

    /**
     * Runs on the calling thread and blocks on network I/O. The refreshed token is printed, not
     * stored or returned.
     */
    public void refreshAccessToken(String clientId, String clientSecret) {
        try {
            String refreshToken = NaverIdLoginSDK.INSTANCE.getRefreshToken();
            // Each value is URL-encoded so reserved characters in the ids or token cannot break
            // the form body.
            String parameters = "grant_type=refresh_token" +
                    "&client_id=" + URLEncoder.encode(clientId, "UTF-8") +
                    "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8") +
                    "&refresh_token=" + URLEncoder.encode(refreshToken, "UTF-8");

            URL url = new URL("https://nid.naver.com/oauth2.0/token");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setDoOutput(true);
                try (DataOutputStream wr = new DataOutputStream(connection.getOutputStream())) {
                    wr.writeBytes(parameters);
                    wr.flush();
                    wr.close();
                }
                // Only HTTP 200 reads the body; any other code just prints the status.
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuffer response = new StringBuffer();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        reader.close();
                        System.out.println(response.toString());
                    }
                } else {
                    System.out.println("API 请求失败，响应代码：" + responseCode);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once. The callback fires later on the new thread, never on the caller's thread,
     * so callers that touch UI must switch threads themselves.
     */
    public void getProfile(String accessToken, LoginThirdCallback callback) {
        new Thread() {
            @Override
            public void run() {
                String auth = "Bearer " + accessToken;
                String profileApiUrl = "https://openapi.naver.com/v1/nid/me";

                Map<String, String> requestHeaders = new HashMap<>();
                requestHeaders.put("Authorization", auth);
                String responseBody;
                try {
                    responseBody = get(profileApiUrl, requestHeaders);
                } catch (RuntimeException e) {
                    // Connection and read failures come out of get as RuntimeException and become
                    // a failure callback.
                    callback.onFilure("onFailure" + e);
                    return;
                }
                GtaLog.i("responseBody:" + responseBody);
                try {
                    // The user fields sit inside the "response" object. A missing name or id, or a
                    // non-JSON body such as the empty string from get, throws JSONException and
                    // becomes a failure.
                    JSONObject jsonObject2 = new JSONObject(responseBody);
                    JSONObject jsonObject = new JSONObject(jsonObject2.getString("response"));
                    GtaLog.i("getProfile response:" + jsonObject.toString());
                    String userName = jsonObject.getString("name");
                    String userId = jsonObject.getString("id");
                    NaverUser profileUser = new NaverUser();
                    profileUser.setShowName(userName);
                    profileUser.setUserId(userId);
                    // The token is handed on in the same one-key JSON form the Facebook path uses.
                    profileUser.setToken(new JSONObject().put("token", accessToken).toString());
                    callback.onSuccess(profileUser);
                } catch (JSONException e) {
                    callback.onFilure("onFailure" + e);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns the body for 200. For other codes it returns the error stream's body, or the empty
     * string when there is none, so the caller must handle non-success bodies itself.
     */
    private static String get(
            String apiUrl,
            Map<String, String> requestHeaders) {
        HttpURLConnection con = connect(apiUrl);
        try {
            con.setRequestMethod("GET");
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                con.setRequestProperty(header.getKey(), header.getValue());
            }

            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return readBody(con.getInputStream());
            } else { // 에러 발생
                InputStream errorStream = con.getErrorStream();
                return errorStream != null ? readBody(errorStream) : "";
            }
        } catch (IOException e) {
            // Checked I/O failures are wrapped so that getProfile catches a single
            // RuntimeException type.
            throw new RuntimeException("API 请求和响应失败", e);
        } finally {
            // Runs on every path, including the early returns, once the body has been read into a
            // string.
            con.disconnect();
        }
    }

    /**
     * The URL passes through HttpUtils.serverUrl before it is opened; errors in either step become
     * RuntimeException with the original URL in the message.
     */
    private static HttpURLConnection connect(String apiUrl) {
        try {
            URL url = new URL(HttpUtils.serverUrl(apiUrl));
            return (HttpURLConnection) url.openConnection();
        } catch (MalformedURLException e) {
            throw new RuntimeException("API URL 格式错误。:" + apiUrl, e);
        } catch (IOException e) {
            throw new RuntimeException("连接失败。:" + apiUrl, e);
        }
    }

    /**
     * Joins lines without separators, so line breaks in the body are dropped; JSON parsing does
     * not depend on them.
     */
    private static String readBody(InputStream body) {
        InputStreamReader streamReader = new InputStreamReader(body);
        try (BufferedReader lineReader = new BufferedReader(streamReader)) {
            StringBuilder responseBody = new StringBuilder();
            String line;
            while ((line = lineReader.readLine()) != null) {
                responseBody.append(line);
            }
            return responseBody.toString();
        } catch (IOException e) {
            throw new RuntimeException("无法读取 API 响应。", e);
        }
    }
}
