package com.zeus.core.cache.db.entity;

import android.content.ContentValues;

/**
 * A row of a cache table (_id, name, value, timestamp).
 */
public abstract class ConfigEntry {

    private int id;
    private String name;
    private String value;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The row's columns; _id only once a query has set it, so a new row gets its own. */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (id > 0) {
            values.put("_id", id);
        }
        values.put("name", name);
        values.put("value", value);
        values.put("timestamp", timestamp);
        return values;
    }
}
