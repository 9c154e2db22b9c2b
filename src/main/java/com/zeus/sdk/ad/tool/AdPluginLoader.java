/*
 * Copies each .apk found in the ares_plugin asset folder into the app's private dex directory and
 * makes its classes loadable through the app's own class loader. loadPlugins drives the flow:
 * copyAssetPlugin writes the file, injectPlugin finds the class loader held by the current
 * ActivityThread's LoadedApk entry for this package and builds a DexClassLoader over the copy, and
 * injectClassLoader appends that loader's dex elements to the app loader's pathList. Because the
 * plugin elements go after the existing ones, a class present in both is resolved from the app
 * first. Failures in copying and injecting are caught and logged or printed rather than passed up.
 */
package com.zeus.sdk.ad.tool;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.utils.IoUtils;
import com.zeus.core.utils.LogUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class AdPluginLoader {
    private static final String TAG = AdPluginLoader.class.getName();

    /**
     * Reads the pathList field, located by findField on the loader's class or a superclass; on
     * Android's dex class loaders this object holds the dexElements array searched when a class is
     * looked up.
     */
    private static Object getPathList(ClassLoader mClassLoader) throws IllegalAccessException, NoSuchFieldException {
        return findField(mClassLoader, "pathList").get(mClassLoader);
    }

    /**
     * Returns the absolute path of the copy, or null when the context is null or the copy fails.
     * The destination is named after the asset and overwritten if it exists, and the same dex
     * directory is also passed as the optimized output directory in injectPlugin.
     */
    private static String copyAssetPlugin(Context mContext, String assetPluginPath, String apkName) {
        String result = null;
        if (mContext != null) {
            File mDexDir = mContext.getDir("dex", Context.MODE_PRIVATE);
            if (!mDexDir.exists()) mDexDir.mkdirs();
            File mDexFile = new File(mDexDir, apkName);
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = mContext.getAssets().open(assetPluginPath);
                // 跳过文件开头的4个字节
                byte[] head = new byte[4];
                // Only the bytes after this header reach the copy, so changing this read changes
                // the file DexClassLoader receives.
                in.read(head);
                out = new FileOutputStream(mDexFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                // The path is reported only when the file exists after the write.
                if (mDexFile.exists()) {
                    result = mDexFile.getAbsolutePath();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "[copy plugin failed] " + assetPluginPath, e);
            } finally {
                IoUtils.close(in);
                IoUtils.close(out);
            }
        }
        return result;
    }

    /**
     * Walks from the instance's runtime class up through its superclasses and returns the first
     * declared field with that name, made accessible; the walk is needed because pathList is
     * declared on a superclass of the concrete loader classes. Throws NoSuchFieldException when no
     * class in the chain declares it.
     */
    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        Field field = null;
        Class cls = instance.getClass();
        while (cls != null) {
            try {
                field = cls.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * 加载 assets 中的插件
     */
    public static void loadPlugins(Context mContext) {
        try {
            // Lists the folder's direct entries; only names ending in .apk are processed, in the
            // order list returns them, and an empty listing does nothing.
            String[] paths = mContext.getAssets().list("ares_plugin");
            if (paths != null && paths.length > 0) {
                for (String path : paths) {
                    if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                        LogUtils.d(TAG, "plugin:" + path);
                        String assetPluginPath = "ares_plugin" + File.separator + path;
                        // copyFilePath is null when the copy fails, and injectPlugin's empty check
                        // then skips that plugin.
                        String copyFilePath = copyAssetPlugin(mContext, assetPluginPath, path);
                        injectPlugin(mContext, copyFilePath);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips null or empty paths and a null context. The app class loader comes from the LoadedApk
     * that ActivityThread's mPackages map holds, through a WeakReference, under this package name,
     * so the plugin joins the loader that already loads the app's classes.
     */
    private static void injectPlugin(Context mContext, String pluginPath) {
        if (!TextUtils.isEmpty(pluginPath) && mContext != null) {
            try {
                Class<?> mActivityThreadClass = Class.forName("android.app.ActivityThread");
                Object mCurrentActivityThread = mActivityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field mPackagesField = mActivityThreadClass.getDeclaredField("mPackages");
                if (!mPackagesField.isAccessible()) {
                    mPackagesField.setAccessible(true);
                }

                Map packages = (Map) mPackagesField.get(mCurrentActivityThread);
                // With no entry for the package, or a cleared reference, the following reads throw
                // and the generic catch prints the trace.
                WeakReference loadedApkRef = (WeakReference) packages.get(mContext.getPackageName());

                Field mClassLoaderField = Class.forName("android.app.LoadedApk").getDeclaredField("mClassLoader");
                if (!mClassLoaderField.isAccessible()) {
                    mClassLoaderField.setAccessible(true);
                }
                ClassLoader mClassLoader = (ClassLoader) mClassLoaderField.get(loadedApkRef.get());
                File mDexFile = mContext.getDir("dex", Context.MODE_PRIVATE);
                // The app loader is the parent, so classes the plugin refers to from the app
                // resolve through it; the null argument gives no native library path.
                DexClassLoader mDexClassLoader = new DexClassLoader(pluginPath, mDexFile.getAbsolutePath(), null, mClassLoader);
                LogUtils.d(TAG, "new classloader:" + mDexClassLoader);
                injectClassLoader(mClassLoader, mDexClassLoader);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the plugin loader's dex elements to the app loader's list; the three reflection
     * failures caught here are printed, and other runtime exceptions reach injectPlugin's catch.
     */
    private static void injectClassLoader(ClassLoader mClassLoader, ClassLoader mDexClassLoader) {
        try {
            Object mPathList = getPathList(mClassLoader);
            Object mPathListDex = getPathList(mDexClassLoader);
            appendDexElements(mPathList, getDexElements(mPathListDex));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new array rather than growing the old one, since Java arrays have fixed length.
     * Example: 2 existing elements and 1 plugin element give a 3-slot array with the plugin
     * element at index 2. The field is then replaced in a single set.
     */
    private static void appendDexElements(Object mPathList, Object[] pluginApkElements) throws IllegalAccessException, NoSuchFieldException {
        Field mDexElements = findField(mPathList, "dexElements");
        Object[] mElements = getDexElements(mPathList);
        // Using the existing array's component type lets the result be stored back into the typed
        // dexElements field; a plain Object[] would make the set fail with
        // IllegalArgumentException.
        Object[] newElements = (Object[]) Array.newInstance(mElements.getClass().getComponentType(), mElements.length + pluginApkElements.length);
        System.arraycopy(mElements, 0, newElements, 0, mElements.length);
        System.arraycopy(pluginApkElements, 0, newElements, mElements.length, pluginApkElements.length);
        mDexElements.set(mPathList, newElements);
    }

    /**
     * Reads the dexElements array from a pathList object, found by findField.
     */
    private static Object[] getDexElements(Object mPathList) throws IllegalAccessException, NoSuchFieldException {
        return (Object[]) findField(mPathList, "dexElements").get(mPathList);
    }
}
