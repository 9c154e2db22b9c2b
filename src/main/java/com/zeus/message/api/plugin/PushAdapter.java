/*
 * Gives IPush an abstract base in which every operation except getPushChannel has an empty body,
 * so a subclass overrides only what its channel supports and must still supply getPushChannel.
 * setPushListener stores the listener in the protected mOnPushListener for subclasses to call.
 * That field stays null until a listener is set, so any call through it needs a null check.
 */
package com.zeus.message.api.plugin;

import android.app.Activity;

import java.util.List;

public abstract class PushAdapter implements IPush {

    protected OnPushListener mOnPushListener;

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getToken() {

    }

    @Override
    public void enablePush() {

    }

    @Override
    public void disablePush() {

    }

    @Override
    public void setAlias(List<String> aliasList) {

    }

    @Override
    public void delAlias(List<String> aliasList) {

    }

    @Override
    public void getAlias() {

    }

    @Override
    public void setTags(List<String> tagList) {

    }

    @Override
    public void delTags(List<String> tagList) {

    }

    @Override
    public void getTags() {

    }

    @Override
    public void setPushListener(OnPushListener listener) {
        this.mOnPushListener = listener;
    }

}
