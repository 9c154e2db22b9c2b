/*
 * Defines the contract a push plugin implements: init with an Activity, destroy, fetching a token,
 * enabling and disabling push, and setting, deleting and reading aliases and tags. Every request
 * method returns void. OnPushListener, registered through setPushListener, has one callback for
 * the token and one for each alias and tag operation, each carrying the token or a string list.
 */
package com.zeus.message.api.plugin;

import android.app.Activity;

import com.zeus.message.api.PushChannel;

import java.util.List;

public interface IPush {

    int PUSH_PLUGIN_TYPE = 5;

    void init(Activity activity);

    void destroy();

    PushChannel getPushChannel();

    void getToken();

    void enablePush();

    void disablePush();

    void setAlias(List<String> aliasList);

    void delAlias(List<String> aliasList);

    void getAlias();

    void setTags(List<String> tagList);

    void delTags(List<String> tagList);

    void getTags();

    void setPushListener(OnPushListener listener);

    interface OnPushListener {
        void onToken(String token);

        void onSetAlias(List<String> aliasList);

        void onDelAlias(List<String> aliasList);

        void onGetAlias(List<String> aliasList);

        void onSetTags(List<String> tagList);

        void onDelTags(List<String> tagList);

        void onGetTags(List<String> tagList);
    }

}
