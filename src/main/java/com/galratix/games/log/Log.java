package com.galratix.games.log;

import java.io.PrintStream;

/**
 * Where the SDK writes its stack traces and debug lines.
 */
public class Log {

    private Log() {
    }

    public static PrintStream err() {
        return System.err;
    }

    public static PrintStream debug() {
        return System.out;
    }
}
