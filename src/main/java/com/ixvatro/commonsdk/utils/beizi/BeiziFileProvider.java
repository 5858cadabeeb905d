/*
 * Subclasses FileProvider without adding anything, so it behaves exactly like FileProvider.
 */
package com.ixvatro.commonsdk.utils.beizi;

import android.support.v4.content.FileProvider;

public class BeiziFileProvider extends FileProvider {
}
