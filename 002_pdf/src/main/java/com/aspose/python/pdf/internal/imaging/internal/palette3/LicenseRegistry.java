package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Registry of the synchronized wrappers of the streams images read from and write to: one
 * wrapper per base stream, shared by everyone who acquires it and counted by references. A
 * wrapper is disposed (and with it an owned base stream) when its last reference is released,
 * and it leaves the registry then.
 */
public final class LicenseRegistry {
    private static final LicenseRegistry instance = new LicenseRegistry();

    private final Map<ByteStream, SynchronizedStream> wrappers = new IdentityHashMap<ByteStream, SynchronizedStream>();

    private LicenseRegistry() {
    }

    public static LicenseRegistry getInstance() {
        return instance;
    }

    /**
     * The wrapper of the stream (a wrapper itself is returned as it is), with one more reference.
     */
    public SynchronizedStream acquire(ByteStream stream) {
        return acquireWithFlags(stream, true, false);
    }

    /**
     * The wrapper of the stream. addReference counts the caller as a holder; owner makes a new
     * wrapper dispose the base stream when it is released.
     */
    public SynchronizedStream acquireWithFlags(ByteStream stream, boolean addReference, boolean owner) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        SynchronizedStream wrapper;
        if (stream instanceof SynchronizedStream) {
            wrapper = (SynchronizedStream) stream;
            if (addReference) {
                wrapper.addRef();
            }
        } else {
            synchronized (wrappers) {
                wrapper = wrappers.get(stream);
                if (wrapper == null || wrapper.isDisposed()) {
                    wrapper = new SynchronizedStream(stream, owner);
                    wrappers.put(stream, wrapper);
                }
                if (addReference) {
                    wrapper.addRef();
                }
            }
        }
        return wrapper;
    }

    /**
     * The registered wrapper of the stream, made when there is none; no reference is added.
     */
    public SynchronizedStream wrap(ByteStream stream) {
        return acquireWithFlags(stream, false, false);
    }

    /**
     * A new registered wrapper of the stream that disposes it on release when disposeOnClose is set.
     * Every wrapper serializes access, so threadSafe needs nothing more.
     */
    public ByteStream wrapStream(ByteStream stream, boolean threadSafe, boolean disposeOnClose) {
        return acquireWithFlags(stream, false, disposeOnClose);
    }

    /**
     * Drops one reference; a wrapper this registry made is disposed when none remain (a wrapper
     * the caller handed in stays the caller's to dispose).
     */
    public void release(SynchronizedStream wrapper) {
        if (wrapper != null && wrapper.release() <= 0) {
            disposeIfRegistered(wrapper);
        }
    }

    /**
     * Release of a wrapper whose holder is done with it: a wrapper this registry made is disposed
     * once no other reference remains.
     */
    public void releaseLater(SynchronizedStream wrapper) {
        if (wrapper == null) {
            return;
        }
        if (wrapper.getRefCount() > 0) {
            release(wrapper);
        } else {
            disposeIfRegistered(wrapper);
        }
    }

    private void disposeIfRegistered(SynchronizedStream wrapper) {
        boolean registered;
        synchronized (wrappers) {
            ByteStream base = wrapper.getBaseStream();
            registered = base != null && wrappers.get(base) == wrapper && wrapper.getRefCount() <= 0;
            if (registered) {
                wrappers.remove(base);
            }
        }
        if (registered && !wrapper.isDisposed()) {
            wrapper.dispose();
        }
    }

    /**
     * Removes the wrapper from the registry (called when it releases its resources).
     */
    public void unregister(SynchronizedStream wrapper) {
        synchronized (wrappers) {
            ByteStream base = wrapper.getBaseStream();
            if (base != null && wrappers.get(base) == wrapper) {
                wrappers.remove(base);
            }
        }
    }

    /**
     * True while wrappers are still registered, that is, streams not yet released.
     */
    public boolean isValid() {
        synchronized (wrappers) {
            return !wrappers.isEmpty();
        }
    }

    /**
     * Disposes a stream, profile or container the caller is done with; null is ignored.
     */
    public static void release(Disposable resource) {
        if (resource != null) {
            resource.dispose();
        }
    }

    public static void releaseStream(Disposable stream) {
        release(stream);
    }

    public static void releaseContainer(Disposable container) {
        release(container);
    }
}
