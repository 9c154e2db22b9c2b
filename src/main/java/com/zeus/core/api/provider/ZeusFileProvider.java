/*
 * An empty subclass of the support library FileProvider that adds no behaviour of its own.
 */
package com.zeus.core.api.provider;

import android.support.v4.content.FileProvider;

public class ZeusFileProvider extends FileProvider {
}
