/*
 * Builds the selection string and argument array that DbUtils passes to SQLite's query, update and
 * delete.
 */
package com.elvano.android.framework.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause of "column op ?" terms joined by AND / OR; the values are kept apart and bound as
 * SQL parameters.
 */
public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b(String columnName, String op, Object value) {
        // The first term needs no join, so null is passed.
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    private WhereBuilder append(String join, String columnName, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(' ').append(join).append(' ');
        }
        clause.append('"').append(columnName).append("\" ");
        if (value == null) {
            // A null value cannot be bound: = becomes IS NULL, and any other operator becomes IS
            // NOT NULL.
            clause.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
        } else {
            clause.append(op).append(" ?");
            // Booleans go as "1" or "0", the way DbUtils stores them; other values go as
            // String.valueOf.
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    public String getClause() {
        // Returns null when empty, which SQLite takes as matching every row.
        return clause.length() == 0 ? null : clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
