/*
 * Checks that checkDependencies shows one toast naming each missing required library on its own
 * line after a header line, here appcompat-v7 and recyclerview-v7 at 27.1.1. The support-v4
 * library present in the build is not listed.
 */
package com.zeus.ads.impl.dependency;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DependencyCheckerTest {

    @Test
    public void missingAppcompatAndRecyclerViewAreToasted() {
        // This build carries support-v4 but no appcompat-v7, RecyclerView or androidx.
        DependencyChecker.checkDependencies(RuntimeEnvironment.getApplication());
        assertEquals("以下必要依赖库未集成，请检查："
                        + "\ncom.android.support:appcompat-v7:27.1.1"
                        + "\ncom.android.support:recyclerview-v7:27.1.1",
                ShadowToast.getTextOfLatestToast());
    }
}
