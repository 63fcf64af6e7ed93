// Small replacement of outside code: buffer of samples of one track.
package source;

import java.util.ArrayList;
import java.util.List;

import drm.DrmSession;

public class SampleQueue {
    public final List<Object> samples = new ArrayList<>();
    public Object upstreamFormat;
    public Object downstreamFormat;
    public DrmSession drmSession;
    public Object eventDispatcher;

    /** Drops the buffered samples, and the upstream format too if asked. */
    public void reset(boolean resetUpstreamFormat) {
        samples.clear();
        if (resetUpstreamFormat) upstreamFormat = null;
    }
}
