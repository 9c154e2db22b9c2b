package com.zeus.user.api;

/**
 * 游戏推荐回调
 */
public interface OnGameRecommendCallback {
}
