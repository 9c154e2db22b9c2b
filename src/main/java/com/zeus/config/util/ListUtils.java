/*
 * Null-tolerant emptiness test for lists: null and an empty list both count as empty.
 */
package com.zeus.config.util;

import java.util.List;

/**
 * 集合工具类
 *
 */

public final class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
