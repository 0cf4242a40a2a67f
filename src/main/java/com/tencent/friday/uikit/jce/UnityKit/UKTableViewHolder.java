/*
 * Mutable wrapper whose public value field holds one UKTableView reference, or null after the
 * no-argument constructor.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTableViewHolder
{

    public UKTableViewHolder()
    {
    }

    public UKTableViewHolder(UKTableView uktableview)
    {
        value = uktableview;
    }

    public UKTableView value;
}
