/*
 * Forwards asset reads to the ZeusSDK singleton, which does the parsing, with file names relative
 * to the assets folder.
 */
package com.zeus.core.utils;

import com.zeus.core.ZeusSDK;

import java.util.Map;

public final class FileUtils {

    /**
     * 读取Assets文件解析成字符串对象
     *
     * @param fileName 文件名，例如：xxx.json，相对路径assets目录
     * @return 返回字符串对象
     */
    public static String readAssetsFile(String fileName) {
        return ZeusSDK.getInstance().parseAssetsFile(fileName);
    }

    public static Map<String, String> readAssetsKeyValueConfigFile(String file) {
        return ZeusSDK.getInstance().parseAssetsKeyValueConfigFile(file);
    }
}
