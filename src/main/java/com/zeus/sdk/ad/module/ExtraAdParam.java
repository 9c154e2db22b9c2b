/*
 * Deprecated holder that pairs a channel string with a list of AdParam.Param entries, using plain
 * getters and setters.
 */
package com.zeus.sdk.ad.module;

import com.zeus.ads.api.entity.AdParam;

import java.util.List;

/**
 * <pre class="prettyprint">
 *     <br><b>标题：</b>ExtraAdParam
 *     <br><b>描述：</b>额外的广告参数
 * </pre>
 */
@Deprecated
public class ExtraAdParam {

    private String channel;
    private List<AdParam.Param> params;

    public String getChannel() {
        return channel;
    }

    public List<AdParam.Param> getParams() {
        return params;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Keeps the given list itself, so later changes made by the caller show through getParams.
     */
    public void setParams(List<AdParam.Param> params) {
        this.params = params;
    }
}
