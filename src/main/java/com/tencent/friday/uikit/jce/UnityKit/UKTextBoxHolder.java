/*
 * Mutable wrapper exposing one UKTextBox reference through the public value field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTextBoxHolder
{

    public UKTextBoxHolder()
    {
    }

    public UKTextBoxHolder(UKTextBox uktextbox)
    {
        value = uktextbox;
    }

    public UKTextBox value;
}
