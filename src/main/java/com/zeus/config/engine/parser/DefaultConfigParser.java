package com.zeus.config.engine.parser;

import android.text.TextUtils;

import com.zeus.config.engine.model.Condition;
import com.zeus.config.engine.model.ConditionGroup;
import com.zeus.config.engine.model.ConfigItem;
import com.zeus.config.engine.operator.Symbol;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.config.util.ListUtils;
import com.zeus.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses each condition's exp into a ConditionGroup. Grammar of exp:
 * <pre>
 * exp       = condition { "&amp;&amp;" condition }      all conditions must hold (AND)
 * condition = element op value
 * element   = [A-Za-z0-9_]+                    a ParamKey name, e.g. channel, app_version
 * op        = "==" | "!=" | "&gt;=" | "&lt;=" | "&gt;" | "&lt;"     spaces around them are optional
 *           | "contain" | "not contain" | "in" | "not in"   with white space on both sides
 * value     = the text up to the next "&amp;&amp;", trimmed, not empty; for in / not in a
 *             comma-separated list
 * </pre>
 * e.g. {@code channel==xiaomi && app_version>=120 && position in 3101,3102}. An OR is written as
 * separate conditions with the same value. An exp that does not parse drops only its group.
 */
public class DefaultConfigParser implements ConfigParser {
    private static final String TAG = DefaultConfigParser.class.getName();

    private static final String AND = "&&";
    private static final Pattern SYMBOL_CONDITION =
            Pattern.compile("^([A-Za-z0-9_]+)\\s*(==|!=|>=|<=|>|<)\\s*([^=\\s].*)$");
    private static final Pattern WORD_CONDITION =
            Pattern.compile("^([A-Za-z0-9_]+)\\s+(not\\s+contain|contain|not\\s+in|in)\\s+(.+)$");

    @Override
    public ConfigItem parse(ConfigInfo configInfo) {
        if (configInfo == null || TextUtils.isEmpty(configInfo.getKey())) {
            LogUtils.w(TAG, "[skip config] " + configInfo);
            return null;
        }
        List<ConditionGroup> groups = new ArrayList<>();
        if (!ListUtils.isEmpty(configInfo.getConditions())) {
            for (ConfigInfo.Condition condition : configInfo.getConditions()) {
                List<Condition> conditions = condition == null ? null : parseExp(condition.getExp());
                if (conditions == null) {
                    LogUtils.w(TAG, "[skip condition] " + configInfo.getKey() + "," + condition);
                    continue;
                }
                groups.add(new ConditionGroup(conditions, condition.getValue()));
            }
        }
        return new ConfigItem(configInfo.getKey(), configInfo.getValue(), groups);
    }

    /**
     * The ANDed conditions of one exp, or null when any part does not parse.
     */
    private List<Condition> parseExp(String exp) {
        if (TextUtils.isEmpty(exp)) {
            return null;
        }
        List<Condition> conditions = new ArrayList<>();
        for (String part : exp.split(Pattern.quote(AND), -1)) {
            Condition condition = parseCondition(part.trim());
            if (condition == null) {
                return null;
            }
            conditions.add(condition);
        }
        return conditions;
    }

    private Condition parseCondition(String text) {
        Matcher matcher = SYMBOL_CONDITION.matcher(text);
        if (!matcher.matches()) {
            matcher = WORD_CONDITION.matcher(text);
            if (!matcher.matches()) {
                return null;
            }
        }
        String op = matcher.group(2).replaceAll("\\s+", " ");
        for (Symbol symbol : Symbol.values()) {
            if (symbol.getText().equals(op)) {
                return new Condition(matcher.group(1),
                        new Condition.Operand(symbol, matcher.group(3).trim()));
            }
        }
        return null;
    }
}
