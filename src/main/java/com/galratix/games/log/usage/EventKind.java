/*
 * Event kinds for a usage log; only successful login exists.
 */
package com.galratix.games.log.usage;

/**
 * 利用動作ログのイベント種別
 */
public enum EventKind {
    LOGIN_SUCCESS
}
