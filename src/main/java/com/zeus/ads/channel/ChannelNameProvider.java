/*
 * Static shortcut returning the channel name held by the ZeusSDK singleton.
 */
package com.zeus.ads.channel;

import com.zeus.core.ZeusSDK;

public class ChannelNameProvider {

  public static String getChannelName() {
    return ZeusSDK.getInstance().getChannelName();
  }
}
