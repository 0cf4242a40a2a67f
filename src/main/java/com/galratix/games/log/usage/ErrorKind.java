/*
 * Error kinds a usage log may report; initialization is the only one.
 */
package com.galratix.games.log.usage;

/**
 * 利用動作ログのエラー種別
 */
public enum ErrorKind {
    INITIALIZE
}
