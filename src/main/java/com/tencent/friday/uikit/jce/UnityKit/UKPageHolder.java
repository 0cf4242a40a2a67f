/*
 * Mutable box holding one UKPage reference, null until assigned.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKPageHolder
{
	public UKPage value;
	
	public UKPageHolder()
	{
	}

	public UKPageHolder(UKPage value)
	{
		this.value = value;
	}
}
