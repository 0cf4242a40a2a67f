// Stand-in for the Facebook SDK's audience setting (see com.facebook.FacebookSdk).
package com.facebook.login;

public enum DefaultAudience { NONE, ONLY_ME, FRIENDS, EVERYONE }
