/*
 * Receives the remaining play time, one value per onTick call.
 */
package com.zeus.user.api;

/**
 * 防沉迷剩余游戏时间回调
 */
public interface OnIndulgenceTimeListener {
    void onTick(long restTime);
}
