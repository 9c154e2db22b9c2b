package com.zeus.core.api.base;

/**
 * 事件回调
 */
public interface OnZeusEventListener {

    /**
     * Event ids passed as the id argument of onEvent. The values 1 to 7 must stay distinct.
     */
    int EVENT_GAME_EXIT = 1;
    int EVENT_AUTH_SUCCESS = 2;
    int EVENT_CALL_PAY = 3;
    int EVENT_PAY_CANCEL = 4;
    int EVENT_PAY_FAILED = 5;
    int EVENT_PAY_SUCCESS = 6;
    int EVENT_GOTO_MARKET = 7;

    /**
     * 接收事件
     *
     * @param id 事件id
     * @param data 相关数据
     */
    void onEvent(int id, String data);

}
