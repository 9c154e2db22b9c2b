/*
 * Carries the recommendation parameters and callback from the public gameRecommend call onto the
 * main thread. There, run passes both unchanged to the ExitAdManager singleton.
 */
package com.zeus.user;

import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.entity.RecommendParams;
import com.zeus.user.login.platform.ExitAdManager;

class GameRecommendTask implements Runnable {

    final ZeusUser user;
    final RecommendParams params;
    final OnGameRecommendCallback callback;

    GameRecommendTask(ZeusUser user, RecommendParams params, OnGameRecommendCallback callback) {
        this.user = user;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback is handed over exactly as given, including a null one.
        ExitAdManager.getInstance().gameRecommend(params, callback);
    }
}
