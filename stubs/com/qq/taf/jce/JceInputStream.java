// Stand-in for the JCE serialisation library (no reachable registry serves it): reads the tagged
// format that JceOutputStream writes. Fields are looked up in ascending tag order: lower and
// unknown tags are skipped, and a struct's end or a higher tag means the field is absent. An absent
// required field or a wrong type is an IllegalArgumentException, short input a
// BufferUnderflowException; an absent optional field gives back the default passed in (null for
// objects).
package com.qq.taf.jce;

import static com.qq.taf.jce.JceOutputStream.*;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JceInputStream {
    private final ByteBuffer in;
    private int headType, headTag;

    public JceInputStream(byte[] bytes) {
        in = ByteBuffer.wrap(bytes);
    }

    /** Reads a head into headType and headTag; returns its length in bytes. */
    private int readHead() {
        int b = in.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = in.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** Moves to the field with this tag and reads its head; false (nothing read) when it is absent. */
    private boolean findField(int tag, boolean required) {
        while (in.hasRemaining()) {
            int length = readHead();
            if (headType == STRUCT_END || headTag > tag) {
                in.position(in.position() - length);
                break;
            }
            if (headTag == tag) {
                return true;
            }
            skipValue(headType);
        }
        if (required) {
            throw new IllegalArgumentException("required field missing, tag " + tag);
        }
        return false;
    }

    private void skipValue(int type) {
        switch (type) {
            case INT8: in.get(); break;
            case INT16: in.getShort(); break;
            case INT32: case FLOAT: in.getInt(); break;
            case INT64: case DOUBLE: in.getLong(); break;
            case STRING1: skip(in.get() & 0xFF); break;
            case STRING4: skip(in.getInt()); break;
            case MAP: skipValues(2 * readSize()); break;
            case LIST: skipValues(readSize()); break;
            case STRUCT_BEGIN: skipToStructEnd(); break;
            case STRUCT_END: case ZERO: break;
            case SIMPLE_LIST: readHead(); skip(readSize()); break;
            default: throw new IllegalArgumentException("unknown type " + type);
        }
    }

    private void skip(int n) {
        in.position(in.position() + n);
    }

    private void skipValues(int n) {
        for (int i = 0; i < n; i++) {
            readHead();
            skipValue(headType);
        }
    }

    private void skipToStructEnd() {
        int type;
        do {
            readHead();
            type = headType;
            skipValue(type);
        } while (type != STRUCT_END);
    }

    private long readNumberValue() {
        switch (headType) {
            case ZERO: return 0;
            case INT8: return in.get();
            case INT16: return in.getShort();
            case INT32: return in.getInt();
            case INT64: return in.getLong();
            default: throw new IllegalArgumentException("not a number at tag " + headTag + ": type " + headType);
        }
    }

    private int readSize() {
        findField(0, true);
        int size = (int) readNumberValue();
        if (size < 0 || size > in.remaining()) {
            throw new IllegalArgumentException("bad size " + size);
        }
        return size;
    }

    private void expect(int type) {
        if (headType != type) {
            throw new IllegalArgumentException("type " + headType + " at tag " + headTag + ", expected " + type);
        }
    }

    public int read(int defaultValue, int tag, boolean required) {
        return findField(tag, required) ? (int) readNumberValue() : defaultValue;
    }

    public boolean read(boolean defaultValue, int tag, boolean required) {
        return findField(tag, required) ? readNumberValue() != 0 : defaultValue;
    }

    public String readString(int tag, boolean required) {
        if (!findField(tag, required)) {
            return null;
        }
        int length;
        if (headType == STRING1) {
            length = in.get() & 0xFF;
        } else {
            expect(STRING4);
            length = in.getInt();
        }
        if (length < 0 || length > in.remaining()) {
            throw new IllegalArgumentException("bad string length " + length);
        }
        byte[] bytes = new byte[length];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] read(byte[] template, int tag, boolean required) {
        if (!findField(tag, required)) {
            return null;
        }
        expect(SIMPLE_LIST);
        readHead();
        expect(INT8);
        byte[] bytes = new byte[readSize()];
        in.get(bytes);
        return bytes;
    }

    /** Reads a struct into a new instance of the template's class. */
    public JceStruct read(JceStruct template, int tag, boolean required) {
        if (!findField(tag, required)) {
            return null;
        }
        expect(STRUCT_BEGIN);
        JceStruct s;
        try {
            s = template.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + template.getClass().getName(), e);
        }
        s.readFrom(this);
        skipToStructEnd();
        return s;
    }

    /** Reads a list whose elements have the type of the template's first element. */
    public <T> List<T> read(List<T> template, int tag, boolean required) {
        if (!findField(tag, required)) {
            return null;
        }
        expect(LIST);
        int size = readSize();
        ArrayList<T> list = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            list.add(readElement(template.get(0)));
        }
        return list;
    }

    /** A list element at tag 0, of the sample's type. */
    @SuppressWarnings("unchecked")
    private <T> T readElement(T sample) {
        Object o;
        if (sample instanceof JceStruct) {
            o = read((JceStruct) sample, 0, true);
        } else if (sample instanceof String) {
            o = readString(0, true);
        } else if (sample instanceof byte[]) {
            o = read((byte[]) sample, 0, true);
        } else if (sample instanceof List) {
            o = read((List<?>) sample, 0, true);
        } else if (sample instanceof Boolean) {
            o = read(false, 0, true);
        } else if (sample instanceof Integer) {
            o = read(0, 0, true);
        } else {
            throw new IllegalArgumentException("cannot decode " + sample);
        }
        return (T) o;
    }
}
