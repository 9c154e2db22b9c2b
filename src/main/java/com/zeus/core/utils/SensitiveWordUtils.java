/*
 * Finds and masks words from a word list stored as an app asset. initSensitiveWords must run
 * first: it reads the asset line by line and builds a character trie of nested HashMaps. Each node
 * maps Character keys to child nodes and holds an "isEnd" entry of "1" or "0". The query methods
 * start a walk at text indexes through checkSensitiveWord, which returns the matched length or 0.
 * A matchType equal to minMatchTYpe stops at the shortest word; any other value keeps the longest.
 * Before initialization the trie is null, and every query finds nothing.
 */
package com.zeus.core.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordUtils {
    public static int maxMatchType = 2;
    public static int minMatchTYpe = 1;
    private static final String SENSITIVE_FILE = "zeus_sensitive_words";

    /**
     * Root of the trie, held per instance; null until a word list has been read.
     */
    private HashMap<String, Object> sensitiveWordMap;

    /**
     * 使用HashMap存储，构建一个DFA算法模型
     */
    private void addSensitiveWordToHashMap(Set<String> wordSet) {
        // Built from scratch on each call, replacing any earlier trie.
        sensitiveWordMap = new HashMap<>(wordSet.size());
        String key;
        Map subMap;

        for (String word : wordSet) {
            key = word;
            subMap = sensitiveWordMap;

            for (int i = 0; i < key.length(); i++) {
                char keyChar = key.charAt(i);
                // Keys are boxed Character values, the same type that txt.charAt boxes to in
                // checkSensitiveWord, so lookups match. The "isEnd" String key can never collide
                // with them.
                Object wordMap = subMap.get(keyChar);

                if (wordMap != null) {
                    subMap = (Map) wordMap;
                } else {
                    // New nodes start at "0". An existing node is reused without being reset, so a
                    // "1" set by a shorter word survives when a longer word is inserted: with "ab"
                    // and "abc", the b node stays "1" in either insertion order.
                    wordMap = new HashMap<>();
                    ((Map) wordMap).put("isEnd", "0");
                    subMap.put(keyChar, wordMap);
                    subMap = (Map) wordMap;
                }

                if (i == key.length() - 1) {
                    subMap.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * 从指定位置开始查找敏感词，返回匹配到的敏感词长度，未匹配返回0
     */
    private int checkSensitiveWord(String txt, int beginIndex, int matchType){
        boolean endFound = false;
        int matchLength = 0;
        int endLength = 0;
        char word = 0;
        Map nowMap = sensitiveWordMap;

        if (nowMap != null) {
            // Example with words "ab" and "abc" and text "abcd" from index 0: a, then b (end,
            // length 2), then c (end, length 3), then d has no child and the walk stops. The max
            // type returns 3; the min type breaks at 2.
            for (int i = beginIndex; i < txt.length(); i++) {
                word = txt.charAt(i);
                nowMap = (Map) nowMap.get(word);
                if (nowMap != null) {
                    matchLength++;

                    if ("1".equals(nowMap.get("isEnd"))) {
                        endFound = true;
                        endLength = matchLength;
                        if (minMatchTYpe == matchType) {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // A walk that never reached a node marked "1" counts as no match, even if some characters
        // were consumed. Otherwise the match ends at the last node marked "1".
        if (matchLength < 1 || !endFound) {
            matchLength = 0;
        } else {
            matchLength = endLength;
        }

        return matchLength;
    }

    private String getReplaceChars(String replaceChar, int length) {
        String resultReplace = replaceChar;

        // Repeats replaceChar length times, so a length of 0 or 1 still yields one copy.
        for (int i = 1; i < length; i++) {
            resultReplace += replaceChar;
        }

        return resultReplace;
    }

    private Set<String> readSensitiveWordFile(Context context, String fileName) {
        Set<String> words = null;

        if (!TextUtils.isEmpty(fileName)) {
            InputStreamReader read = null;
            BufferedReader bufferedReader = null;

            try {
                // Decoded with the platform default charset. Each non-empty line becomes one word,
                // taken as is without trimming.
                read = new InputStreamReader(context.getAssets().open(fileName));
                bufferedReader = new BufferedReader(read);
                String txt;
                words = new HashSet<>();

                while ((txt = bufferedReader.readLine()) != null) {// 读取文件，将文件内容放入到set中
                    if (!TextUtils.isEmpty(txt)) {
                        words.add(txt);
                    }
                }
            } catch (IOException e) {
                // If the asset cannot be opened, words stays null and no trie is built. An error
                // partway through returns the words read so far.
                e.printStackTrace();
            } finally {
                IoUtils.close(read);
                IoUtils.close(bufferedReader);
            }
        }

        return words;
    }

    /**
     * 获取语句中的敏感词
     */
    public Set<String> getSensitiveWord(String text, int matchType) {
        Set<String> sensitiveWordList = new HashSet<>();

        for (int i = 0; i < text.length(); i++) {
            int length = checkSensitiveWord(text, i, matchType);

            if (length > 0) {
                sensitiveWordList.add(text.substring(i, i + length));
                // Jumps to the end of the match so that matches starting inside it are not
                // reported; the loop's i++ supplies the last step. A match at i=2 of length 3
                // continues at i=5.
                i = i + length - 1;
            }
        }

        return sensitiveWordList;
    }

    public void initSensitiveWords(Context context) {
        Set<String> wordSet = readSensitiveWordFile(context, SENSITIVE_FILE);

        if (wordSet != null) {
            addSensitiveWordToHashMap(wordSet);
        }
    }

    public boolean isContainsSensitiveWord(String txt, int matchType) {
        boolean contains = false;

        // Every start index is tried, including indexes inside an earlier match.
        for (int i = 0; i < txt.length(); i++) {
            int matchLength = this.checkSensitiveWord(txt, i, matchType);

            if (matchLength > 0) {
                contains = true;
            }
        }

        return contains;
    }

    /**
     * 替换敏感字字符
     */
    public String replaceSensitiveWord(String text, int matchType, String replaceChar) {
        String resultTxt = text;
        Set<String> set = getSensitiveWord(text, matchType);
        Iterator<String> iterator = set.iterator();
        String word;
        String replaceString;

        while (iterator.hasNext()) {
            word = iterator.next();
            replaceString = getReplaceChars(replaceChar, word.length());
            // String.replace swaps every occurrence of the word anywhere in the text, not only the
            // positions found. Words are applied in the set's iteration order.
            resultTxt = resultTxt.replace(word, replaceString);
        }

        return resultTxt;
    }
}
