package com.elvano.sdk.refund.config;

/**
 * What the game gives the refund SDK: its game id and op id, and the host SDK's type (one of the
 * Constants *_SDK names). The account is stored by the refund check.
 */
public class RefundConfig {

    private final String gameId;
    private final String opId;
    private final String sdkType;
    private String account;

    public RefundConfig(String gameId, String opId, String sdkType) {
        this.gameId = gameId;
        this.opId = opId;
        this.sdkType = sdkType;
    }

    public String getGameId() {
        return gameId;
    }

    public String getOpId() {
        return opId;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
