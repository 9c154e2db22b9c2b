package com.zeus.config.engine.parser;

import com.zeus.config.engine.model.ConfigItem;
import com.zeus.config.entity.ConfigInfo;

/**
 * 配置解析: turns a server ConfigInfo into a ConfigItem.
 */
public interface ConfigParser {

    /**
     * @return null for an unusable item (null, or no key)
     */
    ConfigItem parse(ConfigInfo configInfo);
}
