/*
 * Lists five kinds of SDK action as plain constants that carry no data.
 */
package com.elvano.sdk.gtarcade.module.base;

public enum ActionType {
	LOGIN,
	BIND_VIEW,
	SINGLE_BIND,
	UPGRADE_VIEW,
	MYCENTER
}
