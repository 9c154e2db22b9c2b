package com.zeus.core.cache.db.entity;

/**
 * A row of the default_config table.
 */
public class DefaultConfigEntry extends ConfigEntry {
}
