package com.belmeno.tgpatask.transceivertool.command;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;

import java.util.Map;

/**
 * A command task: the host runs checkParamValid() and, when it passes, executeTask(), then reads
 * status (a TaskStatus key), errorCode (an ErrorCode key) and result.
 */
public abstract class TNetCommandTask {
    public String name;
    public String taskScene;
    public String type;
    public long taskID;
    public Map<String, String> data;
    public Map<String, String> result;
    public int status;
    public int errorCode;
    protected String tag = ConfigConsts.LOG_TAG;

    public abstract boolean checkParamValid();

    public abstract void executeTask();
}
