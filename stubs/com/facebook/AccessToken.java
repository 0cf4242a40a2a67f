// Stand-in for the Facebook access token (see FacebookSdk): none unless a test sets one.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String graphDomain;

    public AccessToken(String token) {
        this(token, "facebook");
    }

    public AccessToken(String token, String graphDomain) {
        this.token = token;
        this.graphDomain = graphDomain;
    }

    public String getGraphDomain() {
        return graphDomain;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Only kept in memory here; the SDK also caches and broadcasts the token.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }
}
