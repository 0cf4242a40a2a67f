package com.belmeno.tgpatask.transceivertool.model;

/**
 * One UDP probe: whether a reply came, its round trip in ms, and the reply's text.
 */
public class NetworkData {
    public boolean mResult;
    public int mRTT;
    public String mRawContent;
}
