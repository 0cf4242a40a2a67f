package com.syrotro.gcloud.msdk.api.login;

/** A login channel's account, handed to the core to finish the login. */
public class MSDKLoginPluginInfo {
    public int methodNameID;
    public String channel;
    public int channelID;
    public String channelOpenID;
    public String pluginData;

    public MSDKLoginPluginInfo(int methodID) {
        this.methodNameID = methodID;
    }
}
