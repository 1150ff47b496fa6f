/*
 * Manifest with no content data: every getter returns zero, false or null, and prepare and
 * onRefresh do nothing.
 */
package com.obmelia.drmagent.internal.streaming.mp4;

import com.obmelia.drmagent.internal.media.AbstractMediaManifest;
import com.obmelia.drmagent.internal.media.ManifestLoader;

public final class EmptyManifest
extends AbstractMediaManifest
implements ManifestLoader
{
    public EmptyManifest() {
        super();
    }

    @Override
    public final long getStartTimestamp()
    {
        return 0;
    }

    @Override
    public final long getDuration()
    {
        return 0;
    }

    @Override
    public final long getDVRWindowSize()
    {
        return 0;
    }

    @Override
    public final boolean isLive()
    {
        return false;
    }

    @Override
    public final int getTimeScale()
    {
        return 0;
    }

    @Override
    public final Object getSelf()
    {
        // No underlying manifest object exists, so callers of getSelf get null.
        return null;
    }

    @Override
    public final void prepare()
    {
    }

    @Override
    public final void onRefresh()
    {
    }
}
