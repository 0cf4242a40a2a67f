/*
 * Mutable wrapper holding one UKTextBoxMethod in value; it stays null unless the one-argument
 * constructor sets it.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTextBoxMethodHolder
{

    public UKTextBoxMethodHolder()
    {
    }

    public UKTextBoxMethodHolder(UKTextBoxMethod uktextboxmethod)
    {
        value = uktextboxmethod;
    }

    public UKTextBoxMethod value;
}
