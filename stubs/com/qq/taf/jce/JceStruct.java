// Stand-in for the JCE serialisation library (no reachable registry serves it): the base of every
// encoded struct. A struct writes and reads its own fields by tag; the streams do the coding.
package com.qq.taf.jce;

public abstract class JceStruct {
    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public abstract void display(StringBuilder sb, int level);

    public abstract void displaySimple(StringBuilder sb, int level);
}
