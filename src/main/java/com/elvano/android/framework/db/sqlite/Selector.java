/*
 * Collects the parts of a DbUtils query on one entity class through chained calls, each returning
 * the same mutable selector.
 */
package com.elvano.android.framework.db.sqlite;

/**
 * A query on one entity's table: where terms, order and limit.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Starts a new where builder and drops any earlier terms; further terms are added with or.
     */
    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        // Each call adds a quoted sort term, e.g. orderBy("time", true) then orderBy("id", false)
        // gives "time" DESC, "id" ASC.
        String term = "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
        orderBy = orderBy == null ? term : orderBy + ", " + term;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        // -1, the default, means no LIMIT clause; findFirst sets 1.
        return limit < 0 ? null : String.valueOf(limit);
    }
}
