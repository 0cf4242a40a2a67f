/*
 * Named processor that turns a process input into a process result.
 */
package com.tds.bugly.proguard;

public interface ProcessorFactory {
    String getName();
    ProcessResult process(ProcessInput input);
}
