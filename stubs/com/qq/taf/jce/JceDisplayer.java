// Stand-in for the JCE serialisation library (no reachable registry serves it): the readable dump
// of a struct. display writes one "name: value" line per field, indented by level, with nested
// structs and lists in braces and brackets; displaySimple writes the values on one line, "|" after
// each field that asks for a separator. Byte arrays show as hex.
package com.qq.taf.jce;

import java.util.Collection;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void indent(int n) {
        for (int i = 0; i < n; i++) {
            sb.append('\t');
        }
    }

    public JceDisplayer display(Object value, String name) {
        indent(level);
        if (name != null) {
            sb.append(name).append(": ");
        }
        if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            indent(level);
            sb.append("}\n");
        } else if (value instanceof Collection) {
            Collection<?> list = (Collection<?>) value;
            sb.append(list.size()).append(", [\n");
            for (Object element : list) {
                new JceDisplayer(sb, level + 1).display(element, null);
            }
            indent(level);
            sb.append("]\n");
        } else {
            appendPlain(value);
            sb.append('\n');
        }
        return this;
    }

    public JceDisplayer displaySimple(Object value, boolean separator) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            String comma = "";
            for (Object element : (Collection<?>) value) {
                sb.append(comma);
                displaySimple(element, false);
                comma = ",";
            }
            sb.append(']');
        } else {
            appendPlain(value);
        }
        if (separator) {
            sb.append('|');
        }
        return this;
    }

    private void appendPlain(Object value) {
        if (value instanceof byte[]) {
            for (byte b : (byte[]) value) {
                sb.append(String.format("%02x", b));
            }
        } else {
            sb.append(value);
        }
    }
}
