/*
 * Contract for loading an ad and showing it in one call; the result goes to an optional
 * AdLoadAndShowListener, while the showInteractionListener keeps its caller's own type T.
 */
package com.xiaomi.ad.mediation.internal.loader.loadandshow;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public interface AdLoadAndShowable {

    public <T extends AdLoadAndShowInteractionListener> void loadAndShow(
            @NonNull AdInternalConfig adInternalConfig,
            @Nullable AdLoadAndShowListener adLoadAndShowListener, T showInteractionListener);
}
