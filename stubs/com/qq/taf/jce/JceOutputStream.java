// Stand-in for the JCE serialisation library (no reachable registry serves it): writes the tagged
// format. Each field is a head (tag in the high four bits, type in the low four; tags from 15 on
// take a second byte) and then its value, big-endian; integers take the smallest width that holds
// them and 0 takes none. Strings are UTF-8.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class JceOutputStream {
    static final int INT8 = 0, INT16 = 1, INT32 = 2, INT64 = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6,
            STRING4 = 7, MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO = 12, SIMPLE_LIST = 13;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void writeBigEndian(long v, int bytes) {
        for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8) {
            out.write((int) (v >> shift));
        }
    }

    private void writeNumber(long v, int tag) {
        if (v == 0) {
            writeHead(ZERO, tag);
        } else if (v == (byte) v) {
            writeHead(INT8, tag);
            writeBigEndian(v, 1);
        } else if (v == (short) v) {
            writeHead(INT16, tag);
            writeBigEndian(v, 2);
        } else if (v == (int) v) {
            writeHead(INT32, tag);
            writeBigEndian(v, 4);
        } else {
            writeHead(INT64, tag);
            writeBigEndian(v, 8);
        }
    }

    public void write(int v, int tag) {
        writeNumber(v, tag);
    }

    public void write(boolean v, int tag) {
        writeNumber(v ? 1 : 0, tag);
    }

    public void write(String s, int tag) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= 255) {
            writeHead(STRING1, tag);
            writeBigEndian(bytes.length, 1);
        } else {
            writeHead(STRING4, tag);
            writeBigEndian(bytes.length, 4);
        }
        out.write(bytes, 0, bytes.length);
    }

    public void write(byte[] bytes, int tag) {
        writeHead(SIMPLE_LIST, tag);
        writeHead(INT8, 0);
        writeNumber(bytes.length, 0);
        out.write(bytes, 0, bytes.length);
    }

    public void write(JceStruct s, int tag) {
        writeHead(STRUCT_BEGIN, tag);
        s.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    public <T> void write(Collection<T> list, int tag) {
        writeHead(LIST, tag);
        writeNumber(list.size(), 0);
        for (T element : list) {
            writeElement(element);
        }
    }

    /** A list element at tag 0, by its run-time type. */
    private void writeElement(Object o) {
        if (o instanceof JceStruct) {
            write((JceStruct) o, 0);
        } else if (o instanceof String) {
            write((String) o, 0);
        } else if (o instanceof byte[]) {
            write((byte[]) o, 0);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, 0);
        } else if (o instanceof Boolean) {
            write((Boolean) o, 0);
        } else if (o instanceof Number) {
            writeNumber(((Number) o).longValue(), 0);
        } else {
            throw new IllegalArgumentException("cannot encode " + o);
        }
    }
}
