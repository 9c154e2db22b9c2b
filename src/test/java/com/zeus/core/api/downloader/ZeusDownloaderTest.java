/*
 * Robolectric tests for ZeusDownloader, which fetches APKs from the test server's /files route.
 * FilesRoutes.content yields the same bytes the server sends for a name and size, so each test can
 * compute the expected MD5 before downloading. A RecordingListener keeps what the downloader
 * reports, and the tests poll its fields until completion or error. The second test has the server
 * fail the transfer, then replays the intent stored in the failure notification through
 * ZeusDownloaderReceiver to resume the download.
 */
package com.zeus.core.api.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.zeus.core.api.receiver.ZeusDownloaderReceiver;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.utils.HexUtils;
import com.zeus.stub.server.FilesRoutes;
import com.zeus.test.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZeusDownloaderTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        // Each test gets new app folders, but FileProvider keeps the roots it found per authority.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadsReportsProgressAndChecksMd5() throws Exception {
        // An activity is passed so that the installer intent is started from it and can be read
        // from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The digest of the exact bytes the server will send for game1.apk at 200000 bytes.
        String md5 = md5(FilesRoutes.content("game1.apk", 200000));
        RecordingListener listener = new RecordingListener();
        ZeusDownloader.download(activity, info("com.example.game1", "game1.apk?size=200000", md5), listener);

        TestEnv.waitFor(() -> listener.completed);
        assertEquals(200000, listener.soFar);
        assertEquals(200000, listener.total);
        assertTrue(ZeusDownloader.isDownloadFinish("com.example.game1", md5));
        // A different digest fails the check, so isDownloadFinish depends on the MD5 given and not
        // only on the package name.
        assertFalse(ZeusDownloader.isDownloadFinish("com.example.game1", md5(new byte[1])));
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer receives a content URI under this authority, which is why setUp clears
        // FileProvider's cached roots.
        assertEquals(activity.getPackageName() + ".zeus.fileprovider", installer.getData().getAuthority());
    }

    @Test
    public void failedDownloadContinuesFromItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String md5 = md5(FilesRoutes.content("game2.apk", 300000));
        RecordingListener listener = new RecordingListener();
        // No activity is given, and the query's fail parameter makes the server break the
        // transfer, which the listener sees as an error.
        ZeusDownloader.download(null, info("com.example.game2", "game2.apk?size=300000&fail=100000", md5), listener);

        TestEnv.waitFor(() -> listener.error != null);
        assertFalse(ZeusDownloader.isDownloadFinish("com.example.game2", md5));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the id the downloader reported in onStart.
        Notification notification = shadowOf(manager).getNotification(listener.id);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("continue_download_action", intent.getAction());

        // Delivering the saved intent straight to the receiver stands for tapping the
        // notification; completion then reaches the same listener, so the resumed download still
        // reports to its original caller.
        new ZeusDownloaderReceiver().onReceive(context, intent);
        TestEnv.waitFor(() -> listener.completed);
        assertTrue(ZeusDownloader.isDownloadFinish("com.example.game2", md5));
    }

    private static ApkDownloadInfo info(String packageName, String file, String md5) {
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setAppName("Game");
        info.setPackageName(packageName);
        // EnvironmentHelper.getHost gives the base of the server TestEnv started.
        info.setDownloadUrl(EnvironmentHelper.getHost() + "/files/" + file);
        info.setApkMd5(md5);
        return info;
    }

    private static String md5(byte[] bytes) throws Exception {
        // The digest is hex-encoded with HexUtils, the form passed to setApkMd5 and
        // isDownloadFinish.
        return HexUtils.byte2hex(MessageDigest.getInstance("MD5").digest(bytes));
    }

    /**
     * Fields are volatile because the callbacks may arrive on the downloader's threads while the
     * test thread polls them.
     */
    private static class RecordingListener implements OnDownloadListener {
        volatile int id;
        volatile int soFar;
        volatile int total;
        volatile Throwable error;
        volatile boolean completed;

        @Override
        public void onStart(ApkDownloadInfo info, int id) {
            this.id = id;
        }

        @Override
        public void onProgress(ApkDownloadInfo info, int id, int soFarBytes, int totalBytes) {
            soFar = soFarBytes;
            total = totalBytes;
        }

        @Override
        public void onPause(ApkDownloadInfo info, int id, int soFarBytes, int totalBytes) {
        }

        @Override
        public void onError(ApkDownloadInfo info, int id, Throwable throwable) {
            error = throwable;
        }

        @Override
        public void onFailed(ApkDownloadInfo info, String absolutePath) {
        }

        @Override
        public void onComplete(ApkDownloadInfo info, int id) {
            completed = true;
        }
    }
}
