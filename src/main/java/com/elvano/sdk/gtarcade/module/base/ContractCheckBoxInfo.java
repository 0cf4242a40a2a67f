package com.elvano.sdk.gtarcade.module.base;

import java.io.Serializable;

/**
 * One treaty of the agreement page (its name and the address of its text), handed between
 * screens.
 */
public class ContractCheckBoxInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;

    public ContractCheckBoxInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
