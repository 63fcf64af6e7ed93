// Small replacement of outside code: a DRM session.
package drm;

public interface DrmSession {
    /** Drops one reference, reporting through the dispatcher. */
    void release(Object eventDispatcher);
}
