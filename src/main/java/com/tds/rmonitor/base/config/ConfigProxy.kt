/*
 * Holds one process-wide, replaceable RMonitorConfig that any caller can read or swap.
 */
package com.tds.rmonitor.base.config

object ConfigProxy {
    var config = RMonitorConfig()
}
