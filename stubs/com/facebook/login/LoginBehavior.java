// Stand-in for the Facebook SDK's login behaviour setting (see com.facebook.FacebookSdk).
package com.facebook.login;

public enum LoginBehavior { NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY }
