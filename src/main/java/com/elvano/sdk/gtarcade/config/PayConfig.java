package com.elvano.sdk.gtarcade.config;

/**
 * What the game pays for on the web pay page.
 */
public class PayConfig {
    public String product_id;
    public String price;
    public String priceName;
    public String productDesc;
    public String orderId;
    public String extra;
}
