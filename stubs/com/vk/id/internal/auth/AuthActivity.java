// Stand-in for the VK ID SDK's sign-in activity (see com.vk.id.VKID): the app's manifest names it
// with the VK client meta-data.
package com.vk.id.internal.auth;

import android.app.Activity;

public class AuthActivity extends Activity {
}
