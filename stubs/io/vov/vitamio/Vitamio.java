// Stand-in for Vitamio's io.vov.vitamio.Vitamio (not served by Maven Central): playback uses Android's own player, which needs no native libraries.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
