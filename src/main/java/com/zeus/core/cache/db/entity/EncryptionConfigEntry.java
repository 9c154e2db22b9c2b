package com.zeus.core.cache.db.entity;

/**
 * A row of the encryption_config table.
 */
public class EncryptionConfigEntry extends ConfigEntry {
}
