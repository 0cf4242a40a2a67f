package com.elvano.sdk.gtarcade.module.base;

import java.io.Serializable;

/**
 * One check box of the treaty page, handed between screens.
 */
public class ContractCheckBoxInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
