package com.galratix.android.lib.auth

/**
 * SDK settings handed to DMMAuthSDK.init(config). serverUrl is the OAuth/session server
 * (authorize page, token, revoke and session endpoints).
 */
public class Config @JvmOverloads constructor(
    public val clientId: String,
    public val clientSecret: String,
    public val redirectUri: String?,
    public val appPackageName: String,
    public val resumeLoginClassName: String,
    public val sessionSharing: Boolean = true,
    public val colorStyle: ColorStyle? = null,
    public val serverUrl: String = "https://accounts.authvendor.example",
)

/**
 * Toolbar colours (and navigation icon tints) for day and night mode.
 */
public data class ColorStyle(
    public val day: Int? = null,
    public val night: Int? = null,
    public val dayIcon: Int? = null,
    public val nightIcon: Int? = null,
)
