/*
 * Overrides nothing, so every transport command reaches the empty base handlers.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {}
