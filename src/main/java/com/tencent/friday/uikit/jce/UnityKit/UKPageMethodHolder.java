/*
 * Mutable box holding one UKPageMethod reference, null until assigned.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKPageMethodHolder
{
	public UKPageMethod value;

	public UKPageMethodHolder()
	{
	}

	public UKPageMethodHolder(UKPageMethod value)
	{
		this.value = value;
	}
}
