// Stand-in for the Naver login state (see com.navercorp.nid.NaverIdLoginSDK).
package com.navercorp.nid.oauth;

public enum NidOAuthLoginState { OK, NEED_LOGIN }
