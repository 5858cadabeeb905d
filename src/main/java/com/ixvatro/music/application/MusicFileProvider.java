/*
 * Subclasses FileProvider unchanged, giving the music module its own provider class.
 */
package com.ixvatro.music.application;

import android.support.v4.content.FileProvider;

public class MusicFileProvider extends FileProvider {
}
