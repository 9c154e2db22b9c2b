/*
 * Banner-specific listener type that adds no callbacks beyond those it inherits from IAdListener.
 */
package com.zeus.ads.api.banner;

import com.zeus.ads.api.plugin.IAdListener;

public interface IBannerAdListener extends IAdListener {

}
