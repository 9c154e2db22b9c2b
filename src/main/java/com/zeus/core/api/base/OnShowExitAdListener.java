/*
 * Declares one callback whose boolean answer decides whether an exit ad is shown.
 */
package com.zeus.core.api.base;

/**
 * 主要用于是否显示退出广告
 */
public interface OnShowExitAdListener {

    boolean onShowExitAd();
}
