package com.prinodor.sdk.library;

public final class R {
    private R() {
    }
}
