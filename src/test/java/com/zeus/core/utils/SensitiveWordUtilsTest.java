/*
 * Robolectric test for SensitiveWordUtils, which loads its word list from an app asset in
 * initSensitiveWords and then finds, collects and masks those words in text. The min match type is
 * used for a yes-or-no check, the max match type for collecting and replacing, where the longest
 * listed word at a position is taken.
 */
package com.zeus.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordUtilsTest {

    @Test
    public void wordsFromTheAssetAreFoundAndMasked() {
        SensitiveWordUtils filter = new SensitiveWordUtils();
        filter.initSensitiveWords(RuntimeEnvironment.getApplication());
        String text = "有人卖外挂还找代练";
        // Finding any one word is enough, so the min match type serves here.
        assertTrue(filter.isContainsSensitiveWord(text, SensitiveWordUtils.minMatchTYpe));
        assertFalse(filter.isContainsSensitiveWord("今天下雪了", SensitiveWordUtils.minMatchTYpe));
        assertEquals(new HashSet<>(Arrays.asList("外挂", "代练")),
                filter.getSensitiveWord(text, SensitiveWordUtils.maxMatchType));
        // Each matched character becomes one mask character, so each two-character word turns into
        // "**".
        assertEquals("有人卖**还找**", filter.replaceSensitiveWord(text, SensitiveWordUtils.maxMatchType, "*"));
        // The longest word wins; a longer word begun but not finished masks only the shorter one.
        assertEquals("卖****", filter.replaceSensitiveWord("卖外挂软件", SensitiveWordUtils.maxMatchType, "*"));
        // Here the match of 外挂软件 breaks at its fourth character, so only the two-character 外挂 is
        // replaced, with one $ per character.
        assertEquals("$$软文", filter.replaceSensitiveWord("外挂软文", SensitiveWordUtils.maxMatchType, "$"));
    }
}
