/*
 * Maps plain entity classes to SQLite rows by reflection. Selector and WhereBuilder describe a
 * query, and each read or write first runs CREATE TABLE IF NOT EXISTS for the entity, builds its
 * column list from its fields, then converts values to and from cursor columns. Instances are
 * cached by database path in a static map, so every create call for one file shares a single open
 * SQLiteDatabase. Errors from SQLite and reflection are mostly rethrown as DbException.
 */
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small object store over SQLite. An entity's table is its @Table name (or its simple class
 * name), one column a field (column name = field name, in any case, as SQLite's names are), the @Id
 * field its INTEGER key. Tables are created on first use; values always go in as SQL parameters.
 */
public class DbUtils {
    /**
     * Keyed by the full database path, so two names that resolve to the same file share one
     * instance; guarded by create's class lock.
     */
    private static final Map<String, DbUtils> sInstances = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * One instance a database file. An existing database of a lower version is handed to the
     * listener once, then takes the new version.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils dao = sInstances.get(path);
        if (dao == null) {
            // The databases folder is made first so that opening a new file does not fail on a
            // missing directory.
            context.getDatabasePath(dbName).getParentFile().mkdirs();
            dao = new DbUtils(SQLiteDatabase.openOrCreateDatabase(path, null));
            sInstances.put(path, dao);
        }
        int oldVersion = dao.database.getVersion();
        if (oldVersion != dbVersion) {
            // A stored version of 0 means a freshly created file, so the listener runs only for an
            // existing database; e.g. stored 1 and requested 2 calls onUpgrade(dao, 1, 2), then 2
            // is stored.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(dao, oldVersion, dbVersion);
            }
            // Stored even without a listener, so the same change is not offered again on the next
            // create.
            dao.database.setVersion(dbVersion);
        }
        return dao;
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // limit(1) changes the passed selector itself, so reusing that selector later keeps the
        // one-row limit.
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        WhereBuilder where = selector.getWhereBuilder();
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // Creating the table first lets a query on a never-saved entity return an empty list
            // instead of failing.
            createTableIfNotExist(type);
            cursor = database.query(quote(tableName(type)), null, where == null ? null : where.getClause(),
                    where == null ? null : where.getArgs(), null, null, selector.getOrderBy(), selector.getLimit());
            while (cursor.moveToNext()) {
                // Entities need a no-argument constructor that reflection can call; otherwise the
                // error comes back as DbException.
                Object entity = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    for (int index = 0; index < cursor.getColumnCount(); index++) {
                        // Columns are matched to fields by name ignoring case; a NULL column
                        // leaves the field at whatever the constructor set.
                        if (cursor.getColumnName(index).equalsIgnoreCase(field.getName()) && !cursor.isNull(index)) {
                            field.set(entity, read(cursor, index, field.getType()));
                        }
                    }
                }
                result.add((T) entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public long count(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        WhereBuilder where = selector.getWhereBuilder();
        Cursor cursor = null;
        try {
            createTableIfNotExist(type);
            cursor = database.query(quote(tableName(type)), new String[]{"count(*)"}, where == null ? null : where.getClause(),
                    where == null ? null : where.getArgs(), null, null, null);
            // count(*) yields one row; the 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts an entity whose key is 0 (and sets the new key), else replaces the row of its key.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            createTableIfNotExist(type);
            Field id = idField(type);
            ContentValues values = values(entity);
            // An id of 0 means not yet stored: e.g. a new entity with id 0 is inserted, SQLite
            // returns rowid 5 and the field becomes 5. Any other id goes through REPLACE, which
            // rewrites the row with that key or inserts it if absent.
            if (((Number) id.get(entity)).longValue() == 0) {
                // The key column is left out so AUTOINCREMENT picks it.
                values.remove(id.getName());
                long rowId = database.insertOrThrow(quote(tableName(type)), null, values);
                // The rowid is narrowed to int unless the key field is long or Long.
                id.set(entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
            } else {
                database.replaceOrThrow(quote(tableName(type)), null, values);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            createTableIfNotExist(type);
            Field id = idField(type);
            // Rewrites every column of the row whose key equals the entity's; when no row matches,
            // nothing changes and no error is raised.
            database.update(quote(tableName(type)), values(entity), quote(id.getName()) + " = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            Field id = idField(entity.getClass());
            // Deletes by key through the WhereBuilder overload, so the key value is bound as a
            // parameter.
            delete(entity.getClass(), WhereBuilder.b(id.getName(), "=", id.get(entity)));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            createTableIfNotExist(entityType);
            // A null builder deletes every row of the table.
            database.delete(quote(tableName(entityType)), whereBuilder == null ? null : whereBuilder.getClause(),
                    whereBuilder == null ? null : whereBuilder.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> type) {
        // Runs before each operation; IF NOT EXISTS makes repeats do nothing, and an existing
        // table keeps the columns it was created with.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
        Field id = idField(type);
        // The key column is declared first, then the other columns in field order, the class's own
        // fields before those of its superclasses.
        sql.append(quote(id.getName())).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            // Skips the key field, which is already declared above.
            if (!field.getName().equals(id.getName())) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
        }
        database.execSQL(sql.append(')').toString());
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only non-static, non-transient fields of a type that sqlType knows become
                // columns; other fields (e.g. a List or a byte) are ignored by every operation.
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && sqlType(field.getType()) != null) {
                    // setAccessible lets private fields be read and set.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        for (Field field : columns(type)) {
            if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                return field;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no id field");
    }

    /**
     * Returns null for unsupported types, which columns uses to leave them out.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object v = field.get(entity);
            String name = field.getName();
            // Null wrapper values become SQL NULL, which findAll reads back by leaving the field
            // at its default.
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Number && !(v instanceof Double || v instanceof Float)) {
                values.put(name, ((Number) v).longValue());
            } else if (v instanceof Number) {
                values.put(name, ((Number) v).doubleValue());
            } else {
                // With the types that columns allows, only String values reach this branch.
                values.put(name, v.toString());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == String.class) {
            return cursor.getString(index);
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class) {
            return cursor.getShort(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        // Reached only for float and Float, the one column type not handled above.
        return cursor.getFloat(index);
    }
}
