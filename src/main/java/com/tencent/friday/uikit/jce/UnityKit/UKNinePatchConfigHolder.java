/*
 * Mutable box for one UKNinePatchConfig reference, null unless passed in or assigned later.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKNinePatchConfigHolder {
    public UKNinePatchConfig value = null;

    public UKNinePatchConfigHolder() {
    }

    public UKNinePatchConfigHolder(UKNinePatchConfig ukNinePatchConfig) {
        this.value = ukNinePatchConfig;
    }
}
