/*
 * Declares two string keys whose values name a notification-permission cancel count and a show
 * time.
 */
package com.zeus.message.api;

public interface Constants {

    String KEY_CANCEL_NOTIFICATION_PERMISSION_COUNT = "message_cancel_notification_permission_count";

    String KEY_SHOW_NOTIFICATION_PERMISSION_TIME = "message_show_notification_permission_time";

}
