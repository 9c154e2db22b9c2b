package com.zeus.user.api.activities.entity;

/**
 * 金币查询结果
 */
public class GoldInfo {
}
