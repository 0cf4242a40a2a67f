/*
 * Keeps an in-memory log of the 100 most recent lines in one lazily created instance, dropping the
 * oldest line once full, and renders them as numbered lines under a header line. UploadException
 * only prints a stack trace that wraps the given description.
 */
package com.tencent.tmgp;

public class MsdkLog {

    private static MsdkLog mInstance = null;

    /**
     * Created and initialised on first use. Init must run before AddLog because logList is
     * allocated there.
     */
    public static MsdkLog GetInstance()
    {
        if(mInstance == null)
        {
            mInstance = new MsdkLog();
            mInstance.Init();
        }

        return mInstance;
    }

    private int mLogCount = 0;

    private String[] logList;
    private int MAX_LOG_COUNT = 100;
    private String topLog;

    private void Init(){
        logList = new String[MAX_LOG_COUNT];
    }

    public void SetTopLog(String str){
        topLog = str;
    }

    /**
     * When full, PollLog shifts the entries left by one slot and sets the count to 99, so the new
     * line goes into the last slot; the 101st call drops the first line.
     */
    public void AddLog(String str){

        try {
            if(mLogCount >= MAX_LOG_COUNT){
                PollLog();
            }
            logList[mLogCount] = str;
            ++mLogCount;
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void PollLog(){
        try {
            for(int i=1; i< mLogCount && i< logList.length; ++i){
                logList[i-1] = logList[i];
            }
            mLogCount = MAX_LOG_COUNT-1;
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only resets the count; old strings stay in the array until they are overwritten.
     */
    public void ClearLog(){
        mLogCount = 0;
    }

    public String GetLog(){
        StringBuilder sb = new StringBuilder();

        // The header is appended even when it was never set, which makes the first line "null".
        sb.append(topLog);
        sb.append("\r\n");

        for(int i=0; i< mLogCount; ++i){
            sb.append(i+1);
            sb.append(": ");
            sb.append(logList[i]);
            sb.append("\r\n");
        }

        return sb.toString();
    }

    public void UploadException(String errorDescription)
    {
        try
        {
            throw new RuntimeException(errorDescription);
        }
        catch (Throwable e) {
            new RuntimeException(errorDescription, e).printStackTrace();
        }
    }

}
