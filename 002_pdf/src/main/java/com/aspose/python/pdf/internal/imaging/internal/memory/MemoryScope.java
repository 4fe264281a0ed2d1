/*
 * Organizes memory into a tree of scopes, each with an optional limit in megabytes, and hands out
 * buffers that are registered in their scope. Every change to the tree or its buffer tables locks
 * on the static root and then calls root.rebalance(), which solves for per-buffer byte limits that
 * keep each scope within its effective limit and pushes those limits down to the children. Plain
 * arrays are created on the heap when no limit applies. When a limit applies, or the heap runs
 * out, they fall back to stream-backed collections appended to a temp-file store that each scope
 * creates lazily. Weakly held listeners are told the new effective limit when a limit changes, and
 * disposing a non-root scope detaches it from its parent and disposes what it owns.
 */
package com.aspose.python.pdf.internal.imaging.internal.memory;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.DoubleBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays.FloatArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays.MemoryBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ShortPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayAccess;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BufferBase;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ProcessorBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FixedSizeStreamList;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteStreamList;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatStreamList;
import com.aspose.python.pdf.internal.imaging.internal.buffer.Int32Sequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.Int16Sequence;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Logger2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.doublearrays.DoubleStreamArray;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.ObjectArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.primitivearrays.ShortArrayBuffer;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.imaging.internal.runtime.WeakListenerReference;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.solver.RootSolver;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.sizing.SizeOf;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.storage.StreamProvider;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class can be considered as Memory Scope Manager, which makes possible to specify memory limit for overall data processing.
 */
public class MemoryScope extends DisposableBase {
    /**
     * Top of the tree. It has no parent, so its own limit is its effective limit, and every scope
     * uses it as the shared lock. releaseUnmanagedResources returns early for it, so it is never
     * detached.
     */
    public static final MemoryScope root = new MemoryScope(null);
    private static final int ZERO = 0;
    private static final int ONE = 1;
    /**
     * Used as a megabyte count: megabytesToBytes(65536) = 65536 * 1048576 = 68,719,476,736 bytes,
     * which rebalanceFor passes to the solver and also uses as its fallback frame.
     */
    private static final int CHUNK_SIZE = 65536;
    private final MemoryScope parent;
    /**
     * Children keyed by their own key, so removeChild can drop a child by scope.key.
     */
    private final ObjectMap<Guid, MemoryScope> childScopes;
    /**
     * Identity of the scope; releaseUnmanagedResources compares it with root.key to recognize the
     * root.
     */
    private final Guid key = Guid.newGuid();
    /**
     * Buffers made by createBuffer, keyed by the buffer's own key, which is the key releaseOwned
     * searches for.
     */
    private final ObjectMap<Guid, BufferBase> buffers;
    /**
     * One ProcessorBuffer per caller-supplied memory manager object, added by getProcessorMemory
     * and removed by releaseProcessorBuffer or releaseOwned.
     */
    private final Dictionary<Object, BufferBase> processorBuffers;
    /**
     * Goes from 0 to 1 through getAndSet in releaseUnmanagedResources, so detaching from the
     * parent and clearing run at most once.
     */
    private final AtomicInteger disposeState = new AtomicInteger(0);
    private static final String NULL_SOURCE_MESSAGE = "Source collection is null.";
    private static final String COLLECTION_PARAM = "collection";
    private static final String OFFSET_RANGE_MESSAGE = "offset is less than the lower bound of specified collection.";
    private static final String OFFSET_PARAM = "offset";
    private static final String COUNT_PARAM = "count";
    private static final String COUNT_NEGATIVE_MESSAGE = "count is less than zero.";

    /**
     * Private, so root is the only scope with a null parent and every other scope comes from
     * createChild. The listeners field initializer runs before this body, so the broadcaster is
     * built around the live list.
     */
    private MemoryScope(MemoryScope scope) {
        Guid.newGuid().copyTo(key);
        parent = scope;
        childScopes = new ObjectMap<Guid, MemoryScope>();
        buffers = new ObjectMap<Guid, BufferBase>();
        processorBuffers = new Dictionary<Object, BufferBase>();
        memoryListener = new ListenerBroadcaster(listeners);
    }

    /**
     * Multiplying by long literals promotes the product to long before overflow can occur; 2048 MB
     * gives 2,147,483,648, which is one past Integer.MAX_VALUE.
     */
    public static long megabytesToBytes(int mb) {
        return mb * 1024L * 1024L;
    }

    /**
     * Null-tolerant helper, so callers can pass a buffer field that may never have been assigned.
     */
    public static void disposeBuffer(BufferBase buffer) {
        if (buffer != null) {
            buffer.dispose();
        }
    }

    /**
     * Combines two limits where a non-positive value means "no limit": (0, 100) gives 100, (200,
     * 100) gives 100, (50, 0) gives 50, and (-1, -5) gives 0, so the result is the tighter
     * positive limit or 0.
     */
    public static int clampInt(int value, int bound) {
        if (value <= 0) {
            return MathUtils.max(bound, 0);
        }
        return bound <= 0 ? value : MathUtils.min(value, bound);
    }

    /**
     * Long version of clampInt with the same rules; redistribute uses it to narrow a byte frame by
     * a scope's own limit.
     */
    public static long clampLong(long value, long bound) {
        if (value <= 0) {
            return MathUtils.max(bound, 0L);
        }
        return bound <= 0 ? value : MathUtils.min(value, bound);
    }


    /**
     * Adds Memory Listener, held by a weak reference.
     *
     * @param listener Listener of the memory events.
     */
    public synchronized void addListener(EventHandler<MemoryEvent> listener) {
        // Takes the list lock as well as this scope's lock, because ListenerBroadcaster iterates
        // the same list under the list lock. A listener added twice gets two entries and is
        // invoked twice.
        synchronized (listeners) {
            listeners.add(new WeakListenerReference<EventHandler<MemoryEvent>>(listener, listeners));
        }
    }

    /**
     * Matches by reference identity and removes only the first matching entry, so a listener added
     * twice needs two calls. An unknown listener is a no-op, and entries whose referent was
     * collected are not pruned here.
     */
    public synchronized void removeListener(EventHandler<MemoryEvent> listener) {
        synchronized (listeners) {
            WeakReference<EventHandler<MemoryEvent>> r = null;
            for (WeakReference<EventHandler<MemoryEvent>> weakRef : listeners) {
                if (weakRef.get() == listener) {
                    r = weakRef;
                    break;
                }
            }
            if (r != null) {
                listeners.remove(r);
            }
        }
    }

    /**
     * With an effective limit the bytes always go to the temp-file stream. Otherwise a heap array
     * is tried first, and an OutOfMemoryError also falls back to the stream.
     */
    public PixelBuffer allocateBytes(int count) {
        if (isLimited()) return allocateByteStream(count);
        try {
            return new ByteArrayBuffer(new byte[count]);
        } catch (OutOfMemoryError e) {
            return allocateByteStream(count);
        }
    }

    /**
     * Every stream allocator follows this pattern: create the temp-file store on first use, then
     * start the new collection at the current end of its base stream. Example: if the stream is
     * 4096 bytes long, the new list starts at offset 4096. Synchronized so two allocations cannot
     * read the same end offset.
     */
    private synchronized PixelBuffer allocateByteStream(int count) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
        }
        ByteStream collection = backingStore.getBaseStream();
        long idx = collection.getLength();
        collection.setPosition(idx);
        return new ByteStreamList(count, collection, idx);
    }

    public int getListenerCount() {
        // The count includes weak entries whose listener has already been collected.
        // memoryListener is always assigned in the constructor, so the zero branch is not reached.
        return memoryListener != null?listeners.size() : 0;
    }

    /**
     * Megabytes for this scope alone; 0 or negative means it adds no limit of its own.
     * getEffectiveLimit combines it with the ancestors' limits.
     */
    private int memoryLimit;
    /**
     * Temp-file container shared by all stream-backed collections of this scope. It is created on
     * demand and disposed in releaseManagedResources.
     */
    private OffsetStream backingStore;
    /**
     * Fan-out handler over listeners, used by notifyLimitChanged.
     */
    private final EventHandler<MemoryEvent> memoryListener;
    private final List<WeakReference<EventHandler<MemoryEvent>>> listeners = new ArrayList<WeakReference<EventHandler<MemoryEvent>>>();

    /**
     * Holds the scope's own list rather than a snapshot, so listeners added later are reached too.
     */
    static class ListenerBroadcaster extends EventHandler<MemoryEvent> {
        final List<WeakReference<EventHandler<MemoryEvent>>> listeners;

        ListenerBroadcaster(List<WeakReference<EventHandler<MemoryEvent>>> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void invoke(Object sender, MemoryEvent e) {
            // Iterates under the same lock used by addListener and removeListener. Entries whose
            // listener was collected are skipped, not removed.
            synchronized (listeners) {
                for (WeakReference<EventHandler<MemoryEvent>> listenerRef : listeners) {
                    EventHandler<MemoryEvent> listener = listenerRef.get();
                    if (listener != null) {
                        listener.invoke(sender, e);
                    }
                }
            }
        }
    }


    /**
     * Return current memory limit.
     */
    public final int getMemoryLimit() {
        // The scope's own setting, not the combined value that allocations and isLimited use.
        return memoryLimit;
    }
    /**
     * Sets new memory limit.
     */
    public final void setMemoryLimit(int value) {
        // Locks root because the whole tree is rebalanced. Switching between two non-positive
        // values, such as 0 and -1, stores nothing and does nothing, since both mean unlimited.
        // Otherwise the whole tree is rebalanced from root, because children's effective limits
        // depend on this value, and then this scope and its descendants are notified.
        synchronized (root) {
            if (value != memoryLimit && (value > 0 || memoryLimit > 0)) {
                memoryLimit = value;
                root.rebalance();
                notifyLimitChanged();
            }

        }
    }

    /**
     * Checks is memory scope limited.
     */
    public final boolean isLimited() {
        // Checks the combined limit, so a scope with limit 0 is still limited when any ancestor
        // has a positive limit.
        return getEffectiveLimit() > 0;
    }

    /**
     * Returns all child scopes registered within the current scope.
     */
    public final ObjectList<MemoryScope> getChildren() {
        // Returns a snapshot built under the root lock; scopes added or removed later do not
        // appear in it.
        synchronized (root) {
            ObjectList<MemoryScope> objectList = new ObjectList<MemoryScope>();
            for (MemoryScope scope : childScopes.values()) {
                objectList.add(scope);
            }
            return objectList;
        }
    }

    public final int getBufferCount() {
        synchronized (root) {
            // Counts both allocated buffers and processor buffers; rebalanceFor and
            // computeRequiredMemory treat a scope with zero as needing no memory share.
            return buffers.size() + processorBuffers.size();
        }
    }

    /**
     * Creates free child scope.
     */
    public final MemoryScope createChild() {
        // The new child starts with limit 0, so it follows this scope's effective limit until
        // setMemoryLimit is called on it. Registration happens under the root lock like every
        // other change to the tree.
        synchronized (root) {
            MemoryScope scope = new MemoryScope(this);
            childScopes.put(scope.key, scope);
            return scope;
        }
    }

    /**
     * Allocates array.
     */
    public final <T> PixelBuffer2<T> allocateArray(Class<T> type, int length) {
        // Non-reusing array filled with the type's default value from DefaultValue.forType.
        return allocateArray(type, length, false);
    }

    /**
     * Allocates array.
     */
    public final <T> PixelBuffer2<T> allocateArray(Class<T> type, int length, boolean reuse) {
        // The default value is the one DefaultValue.forType gives for the requested type.
        return allocateArray(type, length, reuse, (T) DefaultValue.forType(type));
    }

    /**
     * Allocates array.
     */
    public final <T> PixelBuffer2<T> allocateArray(final Class<T> type, final int length, final boolean reuse, final T defaultValue) {
        // The element type is resolved once, outside the factory. createBuffer runs the factory
        // under the root lock, registers the buffer and rebalances before returning it.
        final Class<T> elementClass = TypeChecks.resolveType(type);
        return createBuffer(new Factory<T>() {
            @Override
            public PixelBuffer2<T> create() {
                return new PixelBuffer2<T>(elementClass, Guid.newGuid(), MemoryScope.this, length, reuse, defaultValue);
            }
        });
    }


    /**
     * Allocates byte collection.
     */
    public final ByteBuffer2 allocateByteCollection(long length) {
        // Non-reusing byte collection with zero as the default value.
        return allocateByteCollection(length, false, (byte) 0);
    }

    public final ByteBuffer2 allocateByteCollection(long length, boolean reuse) {
        return allocateByteCollection(length, reuse, (byte) 0);
    }

    /**
     * Allocates byte collection.
     */
    public final ByteBuffer2 allocateByteCollection(final long len, final boolean reuse, final Byte defaultValue) {
        // The factory returns a ByteBuffer2 through the PixelBuffer2 result of createBuffer, so
        // the cast back is to the type just constructed.
        return (ByteBuffer2) createBuffer(new Factory<Byte>() {
            @Override
            public ByteBuffer2 create() {
                return new ByteBuffer2(Guid.newGuid(), MemoryScope.this, len, reuse, defaultValue);
            }
        });
    }

    /**
     * Rectangle-shaped variant: the buffer's extent comes from bounds rather than a length, and it
     * is registered and rebalanced in the same way.
     */
    public final ByteBuffer2 allocateByteCollection(final Rectangle2 bounds, final boolean reuse, final byte defaultValue) {
        return (ByteBuffer2) createBuffer(new Factory<Byte>() {
            @Override
            public ByteBuffer2 create() {
                return new ByteBuffer2(Guid.newGuid(), MemoryScope.this, bounds, reuse, defaultValue);
            }
        });
    }


    /**
     * Allocates byte collection.
     */
    public final ByteBuffer2 allocateByteCollection(Rectangle2 bounds) {
        // Non-reusing rectangle byte collection with zero default.
        return allocateByteCollection(bounds, false);
    }

    public final ByteBuffer2 allocateByteCollection(Rectangle2 bounds, boolean reuse) {
        return allocateByteCollection(bounds, reuse, (byte) 0);
    }

    /**
     * Allocates int collection.
     */
    public final BlockUtil allocateIntCollection(long length) {
        // Non-reusing int collection with zero default.
        return allocateIntCollection(length, false);
    }

    public final BlockUtil allocateIntCollection(long length, boolean reuse) {
        return allocateIntCollection(length, reuse, 0);
    }

    public final BlockUtil allocateIntCollection(final Rectangle2 bounds) {
        return allocateIntCollection(bounds, false, 0);
    }

    public BlockUtil allocateIntCollection(Rectangle2 bounds, boolean reuse) {
        return allocateIntCollection(bounds, reuse, 0);
    }

    /**
     * Int collection shaped by a rectangle, built inside createBuffer so it is registered and
     * given a limit before it is returned.
     */
    public BlockUtil allocateIntCollection(final Rectangle2 bounds, final boolean reuse, final Integer defaultValue) {
        return (BlockUtil) createBuffer(new Factory<Integer>() {
            @Override
            public BlockUtil create() {
                return new BlockUtil(Guid.newGuid(), MemoryScope.this, bounds, reuse, defaultValue);
            }
        });
    }

    /**
     * Length-based int collection, registered and rebalanced through createBuffer like the other
     * buffer factories.
     */
    public final BlockUtil allocateIntCollection(final long length, final boolean reuse, final Integer defaultValue) {
        return (BlockUtil) createBuffer(new Factory<Integer>() {
            @Override
            public BlockUtil create() {
                return new BlockUtil(Guid.newGuid(), MemoryScope.this, length, reuse, defaultValue);
            }
        });
    }

    /**
     * Allocates array.
     */
    public final <T> PixelBuffer2<T> allocateArray(Class<T> type, Rectangle2 bounds) {
        // Non-reusing rectangle array with the type's default value.
        return allocateArray(type, bounds, false);
    }

    public final <T> PixelBuffer2<T> allocateArray(Class<T> type, Rectangle2 bounds, boolean reuse) {
        return allocateArray(type, bounds, reuse, (T) DefaultValue.forType(type));
    }

    /**
     * Unlike the length-based overload, the element type is resolved inside the factory, that is,
     * while the root lock is held.
     */
    public final <T> PixelBuffer2<T> allocateArray(final Class<T> type, final Rectangle2 bounds, final boolean reuse, final T defaultValue) {
        return createBuffer(new Factory<T>() {
            @Override
            public PixelBuffer2<T> create() {
                return new PixelBuffer2<T>(TypeChecks.resolveType(type), Guid.newGuid(), MemoryScope.this, bounds, reuse, defaultValue);
            }
        });
    }

    public final <T> ArrayLike<T> allocateValueStream(Class<T> arrayElementType, int length) {
        // Widens the int length and supplies the type's default value.
        return allocateValueStream(arrayElementType, (long) length, (T) DefaultValue.forType(arrayElementType));
    }

    public final <T> ArrayLike<T> allocateValueStream(Class<T> arrayElementType, long length, T defaultValue) {
        Class<T> elementType = TypeChecks.resolveType(arrayElementType);
        // Only primitive element types are accepted; other types raise NotSupportedException
        // before anything is allocated.
        if (TypeChecks.typeOf(elementType).isPrimitive() == false)
            throw new NotSupportedException("Only value types are supported.");

        // Casting length to int selects the private (Class, int, T) overload, which creates a
        // stream-backed list.
        if (isLimited()) return allocateValueStream(elementType, (int) length, defaultValue);
        try {
            return MemoryBuffer.create(arrayElementType, (int) length, defaultValue);
        } catch (OutOfMemoryError e) {
            // On heap exhaustion the fallback is logged and the same stream path used in limited
            // scopes is taken.
            Logger2.warn(StringHelper.format("Allocated stream collection of {0} with {1} elements", elementType.getName(), length));
            return allocateValueStream(elementType, (int) length, defaultValue);
        }
    }

    /**
     * With an effective limit the ints always go to a stream. Otherwise the allocator is asked
     * first for length * 4 bytes, computed as a long (1,000,000 ints gives 4,000,000 bytes). A
     * refusal or an OutOfMemoryError falls through to the stream.
     */
    public final ISequence allocateIntArray(int length) {
        if (isLimited()) return allocateIntStream(length);
        if (ArrayAllocator.getInstance(0).canAllocate(length * 4L)) {
            try {
                return new ObjectArrayBuffer(new int[length]);
            } catch (OutOfMemoryError e) {
                Logger2.warn(StringHelper.format("Allocated stream collection of integer with {0} elements", length));
            }
        }
        return allocateIntStream(length);
    }

    /**
     * Int32Sequence stored in the scope's temp-file store, starting at the current end of its base
     * stream.
     */
    private synchronized ISequence allocateIntStream(long length) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
        }
        ByteStream collection = backingStore.getBaseStream();
        long idx = collection.getLength();
        collection.setPosition(idx);
        return new Int32Sequence((int) length, collection, idx);
    }


    /**
     * Allocates float collection.
     */
    public final FloatBuffer allocateFloatCollection(long length) {
        // Non-reusing float collection with zero default.
        return allocateFloatCollection(length, false);
    }

    public final FloatBuffer allocateFloatCollection(long length, boolean reuse) {
        return allocateFloatCollection(length, reuse, 0);
    }


    /**
     * Float collection built through createBuffer, so it is registered in this scope and its limit
     * is set by the rebalance.
     */
    public final FloatBuffer allocateFloatCollection(final long len, final boolean reuse, final float defaultValue) {
        return (FloatBuffer) createBuffer(new Factory<Float>() {
            @Override
            public FloatBuffer create() {
                return new FloatBuffer(Guid.newGuid(), MemoryScope.this, len, reuse, defaultValue);
            }
        });
    }


    /**
     * Allocates  float collection.
     */
    public final FloatBuffer allocateFloatCollection(Rectangle2 bounds) {
        // Non-reusing rectangle float collection with zero default.
        return allocateFloatCollection(bounds, false);
    }

    public final FloatBuffer allocateFloatCollection(Rectangle2 bounds, boolean reuse) {
        return allocateFloatCollection(bounds, reuse, 0.0F);
    }


    /**
     * Allocates  float collection.
     */
    public final FloatBuffer allocateFloatCollection(final Rectangle2 bounds, final boolean reuse, final Float defaultValue) {
        return (FloatBuffer) createBuffer(new Factory<Float>() {
            @Override
            public FloatBuffer create() {
                return new FloatBuffer(Guid.newGuid(), MemoryScope.this, bounds, reuse, defaultValue);
            }
        });
    }

    /**
     * Same decision path as allocateIntArray, with 4 bytes per float used for the allocator check.
     */
    public final FloatArrayAccess allocateFloatArray(int length) {
        if (isLimited()) return allocateFloatStream(length);
        if (ArrayAllocator.getInstance(0).canAllocate(length * 4L)) {
            try {
                return new FloatArrayBuffer(new float[length]);
            } catch (OutOfMemoryError e) {
                Logger2.warn(StringHelper.format("Allocated stream collection of float with {0} elements", length));
            }
        }
        return allocateFloatStream(length);
    }

    /**
     * Float version of the stream allocators: the new FloatStreamList is placed at the current end
     * of the base stream.
     */
    private synchronized FloatArrayAccess allocateFloatStream(long length) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
            backingStore.setLength(length);
        }
        ByteStream collection = backingStore.getBaseStream();
        long idx = collection.getLength();
        collection.setPosition(idx);
        return new FloatStreamList((int) length, collection, idx);
    }

    public final PixelBuffer copyBytes(PixelBuffer source) {
        // Copies the whole source from index 0.
        return copyBytes(source, 0, source.getLength());
    }

    /**
     * Copies byte collection from outer collection.
     */
    public final PixelBuffer copyBytes(PixelBuffer longByteBuffer, long index, long count) {
        // Validation happens first, so a null source or negative index or count fails before any
        // allocation.
        if (longByteBuffer == null)
            throw new ArgumentNullException(COLLECTION_PARAM, NULL_SOURCE_MESSAGE);
        if (index < 0) throw new ArgumentOutOfRangeException(OFFSET_PARAM, OFFSET_RANGE_MESSAGE);
        if (count < 0) throw new ArgumentOutOfRangeException(COUNT_PARAM, COUNT_NEGATIVE_MESSAGE);

        // Java arrays hold at most Integer.MAX_VALUE elements, so larger copies go straight to a
        // stream. Example: a count of 3,000,000,000 bytes is streamed even when the scope is
        // unlimited.
        if (isLimited() || count > Integer.MAX_VALUE) return copyBytesToStream(longByteBuffer, index, count);
        try {
            ByteArrayBuffer byteBuffer = new ByteArrayBuffer(new byte[(int) count]);
            // Copies count bytes from index in the source into the new array, starting at 0.
            ByteBuffer2.copyRange(longByteBuffer, index, byteBuffer, 0, count);
            return byteBuffer;
        } catch (NegativeArraySizeException e) {
            Logger2.warn(StringHelper.format("Allocated stream collection of byte with {0} elements (copying)", longByteBuffer.getLength()));
            return copyBytesToStream(longByteBuffer, index, count);
        } catch (OutOfMemoryError e) {
            Logger2.warn(StringHelper.format("Allocated stream collection of byte with {0} elements (copying)", longByteBuffer.getLength()));
            return copyBytesToStream(longByteBuffer, index, count);
        }
    }

    /**
     * Builds a ByteStreamList from the given source range, appended at the end of the scope's
     * temp-file store.
     */
    private synchronized PixelBuffer copyBytesToStream(PixelBuffer bytes, long idx, long length) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
        }
        ByteStream collection = backingStore.getBaseStream();
        long index = collection.getLength();
        collection.setPosition(index);
        return new ByteStreamList(bytes, idx, length, collection, index);
    }

    /**
     * Copies value stream collection from outer collection.
     */
    public final <T> ArrayLike<T> copyValueStream(Class arrayElementType, ArrayLike<T> valueStream, int index, int count) {
        // The element type is checked before the source, so an unsupported type is reported even
        // when valueStream is null.
        Class<T> elementType = TypeChecks.resolveType(arrayElementType);
        if (TypeChecks.typeOf(elementType).isPrimitive() == false)
            throw new NotSupportedException("Only value types are supported.");
        if (valueStream == null)
            throw new ArgumentNullException(COLLECTION_PARAM, NULL_SOURCE_MESSAGE);
        if (index < 0) throw new ArgumentOutOfRangeException(OFFSET_PARAM, OFFSET_RANGE_MESSAGE);
        if (count < 0) throw new ArgumentOutOfRangeException(COUNT_PARAM, COUNT_NEGATIVE_MESSAGE);
        // With an effective limit the copy always goes to a stream; otherwise it goes to a heap
        // buffer, falling back to a stream on OutOfMemoryError.
        if (isLimited()) return copyValueStreamToStream(elementType, valueStream, index, count);
        try {
            MemoryBuffer buffer = MemoryBuffer.create(elementType, count);
            BufferUtils.copy(valueStream, index, buffer, 0, count);
            return buffer;
        } catch (OutOfMemoryError e) {
            Logger2.warn(
                    StringHelper.format("Allocated stream collection of {0} with {1} elements (copying)", elementType.getName(),
                            valueStream.getCount()));
            return copyValueStreamToStream(elementType, valueStream, index, count);
        }
    }
    /**
     * Non-reusing short collection with zero default.
     */
    public final ShortPixelBuffer allocateShortCollection(long length) {
        return allocateShortCollection(length, false);
    }

    public final ShortPixelBuffer allocateShortCollection(long len, boolean reuse) {
        return allocateShortCollection(len, reuse, (short) 0);
    }

    /**
     * Allocates short collection.
     */
    public final ShortPixelBuffer allocateShortCollection(final long len, final boolean reuse, final short defaultValue) {
        // Short collection built through createBuffer and therefore registered and rebalanced
        // before it is returned.
        return (ShortPixelBuffer) createBuffer(new Factory<Short>() {
            @Override
            public ShortPixelBuffer create() {
                return new ShortPixelBuffer(Guid.newGuid(), MemoryScope.this, len, reuse, defaultValue);
            }
        });
    }

    /**
     * Allocates short collection.
     */
    public final ShortPixelBuffer allocateShortCollection(Rectangle2 bounds) {
        // Non-reusing rectangle short collection with zero default, built from bounds.Clone().
        return allocateShortCollection(bounds.Clone(), false);
    }

    public final ShortPixelBuffer allocateShortCollection(Rectangle2 bounds, boolean reuse) {
        return allocateShortCollection(bounds.Clone(), reuse, (short) 0);
    }

    /**
     * Allocates short collection.
     */
    public final ShortPixelBuffer allocateShortCollection(final Rectangle2 bounds, final boolean reuse, final short defaultValue) {
        // Rectangle-shaped short collection, registered and rebalanced through createBuffer.
        return (ShortPixelBuffer) createBuffer(new Factory<Short>() {
            @Override
            public ShortPixelBuffer create() {
                return new ShortPixelBuffer(Guid.newGuid(), MemoryScope.this, bounds, reuse, defaultValue);
            }
        });
    }

    /**
     * Copies short collection from outer collection.
     */
    public final IShortSequence copyShorts(IShortSequence source) {
        // Copies the whole source from index 0.
        return copyShorts(source, 0, source.getCount());
    }

    /**
     * Copies short collection from outer collection.
     */
    public final IShortSequence copyShorts(IShortSequence shortBuffer, int index, int count) {
        // Same validation and fallback rules as copyBytes, applied to short sequences.
        if (shortBuffer == null)
            throw new ArgumentNullException(COLLECTION_PARAM, NULL_SOURCE_MESSAGE);
        if (index < 0) throw new ArgumentOutOfRangeException(OFFSET_PARAM, OFFSET_RANGE_MESSAGE);
        if (count < 0) throw new ArgumentOutOfRangeException(COUNT_PARAM, COUNT_NEGATIVE_MESSAGE);
        if (isLimited()) return copyShortsToStream(shortBuffer, index, count);
        try {
            // Heap path: a new short array receives count elements copied from the source starting
            // at index.
            ShortArrayBuffer shortArrayBuffer = new ShortArrayBuffer(new short[count]);
            ShortPixelBuffer.copy(shortBuffer, index, shortArrayBuffer, 0, count);
            return shortArrayBuffer;
        } catch (OutOfMemoryError e) {
            Logger2.warn(StringHelper.format("Allocated stream collection of short with {0} elements (copying)", shortBuffer.getCount()));
            return copyShortsToStream(shortBuffer, index, count);
        }
    }

    /**
     * Int16Sequence built from the source range and appended at the end of the scope's temp-file
     * store.
     */
    private synchronized IShortSequence copyShortsToStream(IShortSequence shorts, int idx, int length) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
        }
        ByteStream collection = backingStore.getBaseStream();
        long index = collection.getLength();
        collection.setPosition(index);
        return new Int16Sequence(shorts, idx, length, collection, index);
    }

    /**
     * Static, so the array belongs to no scope, is never registered and is never limited by a
     * rebalance. Only heap exhaustion switches it to a DoubleStreamArray, which is marked
     * temporary.
     */
    public static FloatArrayWritable allocateDoubleArray(long length) {
        try {
            return new DoubleBuffer(new double[(int) length]);
        } catch (OutOfMemoryError e) {
            DoubleStreamArray da = new DoubleStreamArray(length);
            da.setTemporary(true);
            return da;
        }
    }

    public static FloatArrayWritable allocateDoubleArray(long length, double def) {
        try {
            double[] d = new double[(int) length];
            // New Java arrays are already zero-filled, so the fill is skipped for a zero default;
            // -0.0 compares equal to 0, so it also leaves +0.0 values.
            if (def != 0) Arrays.fill(d, def);
            return new DoubleBuffer(d);
        } catch (OutOfMemoryError e) {
            DoubleStreamArray da = new DoubleStreamArray(length, def);
            da.setTemporary(true);
            return da;
        }
    }

    /**
     * Fits count to free memory.
     *
     * @param <T>           The type parameter.
     * @param type          Type of the element in collection.
     * @param count         Desired count of elements.
     * @param memoryManager Memoery manager.
     * @return Max possible count of elements which can be allocated within free memory.
     */
    public final <T> long fitCount(Class<T> type, long count, Object memoryManager) {
        // Calling getProcessorMemory also registers memoryManager on first use. A return of 0
        // means no effective limit, so count is returned unchanged. Otherwise count is halved
        // until it fits: 1000 memory bytes, 4-byte elements and count 1000 go 4000 → 2000 → 1000
        // bytes and return 250. If even one element does not fit, the manager is released and 0 is
        // returned.
        long totalMemory = getProcessorMemory(memoryManager);
        if (totalMemory == 0) return count;
        int elementSize = SizeOf.sizeOf(type);
        while (count * elementSize > totalMemory) {
            if (count <= 1) {
                releaseProcessorBuffer(memoryManager);
                return 0;
            }
            count /= 2;
        }
        return count;
    }

    /**
     * Fits rectangle size to free memory.
     *
     * @param type          Element type to allocate.
     * @param size          Desired rectangle size.
     * @param memoryManager Memory manager.
     * @return Max possible rectangle size, which can be allocated within free memory.
     */
    public Rectangle2 fitRectangle(Class<?> type, Rectangle2 size, Object memoryManager) {
        return fitRectangle(SizeOf.sizeOf(type), size, memoryManager);
    }

    /**
     * Fits rectangle size to free memory.
     *
     * @param elementSize   Bytesize of one element.
     * @param size          Desired rectangle size.
     * @param memoryManager Memory manager.
     * @return Max possible rectangle size, which can be allocated within free memory.
     */
    public Rectangle2 fitRectangle(int elementSize, Rectangle2 size, Object memoryManager) {
        // Halves the height until it reaches 1 and only then the width; the long cast keeps width
        // * height * elementSize from overflowing. Example: 100x100 of 4-byte elements with 10,000
        // bytes goes 40,000 → 20,000 → 10,000 and returns 100x25. Left and top are kept, and an
        // empty rectangle means nothing fits and the manager has been released.
        long totalMemory = getProcessorMemory(memoryManager);
        if (totalMemory == 0) return size;
        int width = size.getWidth();
        int height = size.getHeight();
        while ((long) width * height * elementSize > totalMemory) {
            if (height > 1) height /= 2;
            else {
                if (width <= 1) {
                    releaseProcessorBuffer(memoryManager);
                    return Rectangle2.getEmpty();
                }
                width /= 2;
            }

        }

        return new Rectangle2(size.getLeft(), size.getTop(), width, height);
    }


    /**
     * Registered new or returns existed one Memory Processor which holds desired (fits) size
     * of desired buffer within limits.
     *
     * @param memoryManager Memory manager.
     * @return Memory allocated within memory processor, limits.
     */
    public final long getProcessorMemory(Object memoryManager) {
        // Throws on null even when the scope is unlimited. In an unlimited scope it returns 0
        // without registering anything. A known manager gets the limit its buffer received in the
        // last rebalance. A new one gets a ProcessorBuffer, and the root rebalance sets that
        // buffer's share before it is read.
        if (memoryManager == null)
            throw new ArgumentNullException("memoryProcessor");
        if (getEffectiveLimit() <= 0) return 0;

        synchronized (root) {
            BufferBase buffer = processorBuffers.get(memoryManager);
            if (buffer != null) {
                return buffer.getLimit();
            }

            BufferBase newBuffer = new ProcessorBuffer(Guid.newGuid(), this);
            processorBuffers.put(memoryManager, newBuffer);
            try {
                root.rebalance();
                return newBuffer.getLimit();
            } catch (OutOfMemoryException e) {
                // An OutOfMemoryException from the rebalance disposes the new buffer and is
                // rethrown to the caller.
                newBuffer.dispose();
                throw e;
            }
        }
    }

    /**
     * Unregister memory processor and release all buffer within memory processor limits, if release is succesfull.
     *
     * @param memoryManager Memory manager.
     */
    public final void releaseProcessorBuffer(Object memoryManager) {
        // Unknown managers are ignored. Removing a known one is followed by a rebalance of the
        // whole tree.
        if (memoryManager == null)
            throw new ArgumentNullException("memoryProcessor");
        synchronized (root) {
            if (!processorBuffers.containsKey(memoryManager)) return;
            processorBuffers.remove(memoryManager);
            synchronized (root) {
                root.rebalance();
            }
        }

    }


    /**
     * Returns effective memory limit.
     */
    public final int getEffectiveLimit() {
        // Walks up to the root, combining limits with clampInt. Example: root 0, parent 512, child
        // 256 gives 256; child 0 under parent 512 gives 512; 0 all the way up gives 0, meaning
        // unlimited.
        return parent == null ? memoryLimit : clampInt(parent.getEffectiveLimit(), memoryLimit);
    }

    @Override
    public String toString() {
        // Prints the effective limit and the number of allocated buffers (processor buffers are
        // not counted), then appends each live child recursively on a new tab-indented line. The
        // finally block repeats the pattern used throughout this class of disposing the iterator
        // when it implements Disposable.
        StringBuilder sb = new StringBuilder();
        sb.append(
                StringHelper.format("Scope memory limit: {0} Mb, number of own buffers: {1}", getEffectiveLimit(), buffers.size()));

        Iterator<MemoryScope> iterator = childScopes.values().iterator();
        try {
            while (iterator.hasNext()) {
                MemoryScope scope = iterator.next();
                if (scope.getDisposed()) continue;
                sb.append("\n\t").append(scope);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * Releases the buffer with the given key within current memory scope or its child scopes.
     */
    public final boolean releaseOwned(Guid owner) {
        // Searched in order: this scope's buffers (followed by a root rebalance), then its
        // processor buffers by the buffer's own key, then each child recursively, depth-first. It
        // stops at the first match, so at most one entry is released per call.
        synchronized (root) {
            if (buffers.remove(owner)) {
                root.rebalance();
                return true;
            }

            Object processorKey = null;
            for (Map.Entry<Object, BufferBase> processorBuffer : processorBuffers.entrySet()) {
                if (processorBuffer.getValue().getKey().equals(owner)) {
                    processorKey = processorBuffer.getKey();
                    break;
                }
            }
            if (processorKey != null) {
                // Removes the processor entry and returns true when the removal yields its value.
                return processorBuffers.remove(processorKey) != null;
            }

            for (MemoryScope scope : childScopes.values()) {
                if (scope.releaseOwned(owner)) {
                    root.rebalance();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Trims unused data when less than 30% of the maximum heap is free and the scope is limited.
     */
    public final void trimOnLowMemory() {
        // The free share is the unused part of the maximum heap: (max - total + free) / max.
        // Example: max 1000 MB, total 800 MB and free 100 MB give 0.3, which is not below 0.3, so
        // no collection runs. A collection is requested only when the scope also has an effective
        // limit.
        Runtime runtime = Runtime.getRuntime();
        double percent = (1.0d * runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / runtime.maxMemory();
        if (percent < 0.3 && getEffectiveLimit() > 0) {
            GC.collect();
        }


    }

    /**
     * Call Dispose method for managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // The temp-file store goes first, discarding the data of all stream-backed collections of
        // this scope. Child scopes are disposed next, then this scope's buffers.
        if (backingStore != null) {
            backingStore.dispose();
        }
        Iterator<MemoryScope> iterator = childScopes.values().iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().dispose();
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Iterator<BufferBase> bufferIterator = buffers.values().iterator();
        try {
            while (bufferIterator.hasNext()) {
                bufferIterator.next().dispose();
            }
        } finally {
            if (TypeChecks.isInstanceOf(bufferIterator, Disposable.class)) {
                ((Disposable) bufferIterator).dispose();
            }
        }
        super.releaseManagedResources();
    }

    /**
     * Release unmanaged resources.
     */
    @Override
    protected void releaseUnmanagedResources() {
        // The static root is recognized by key and never detached or cleared.
        if (key.equals(root.key)) return; //cannot dispose static root

        // getAndSet makes only the first call detach from the parent and clear the tables, even if
        // dispose is called again or on several threads. parent is non-null here because only root
        // has no parent and root returned above.
        if (disposeState.getAndSet(ONE) == ZERO) {
            parent.removeChild(this);
            clearAll();
        }
        super.releaseUnmanagedResources();
    }


    /**
     * Create, register and rebalance are done as one step under the root lock, so the rebalance
     * already counts the new buffer and the caller receives it with its limit set. If the
     * rebalance throws OutOfMemoryError, the buffer is disposed and the error is rethrown.
     */
    private <T> PixelBuffer2<T> createBuffer(Factory<T> factory) {
        synchronized (root) {
            PixelBuffer2<T> newBuffer = factory.create();
            buffers.put(newBuffer.getKey(), newBuffer);
            try {
                root.rebalance();
            }
            catch (OutOfMemoryError e) {
                newBuffer.dispose();
                throw e;
            }
            return newBuffer;
        }
    }

    /**
     * The rebalance after removal lets the remaining scopes share the memory the child was using.
     */
    private void removeChild(MemoryScope scope) {
        synchronized (root) {
            childScopes.remove(scope.key);
            root.rebalance();
        }
    }

    /**
     * Disposes the buffers of this scope and of every descendant, then empties both tables, all
     * under the root lock.
     */
    private void clearAll() {
        synchronized (root) {
            for (BufferBase buffer : buffers.values()) {
                buffers.remove(buffer.getKey());
                buffer.dispose();
            }
            buffers.clear();

            for (MemoryScope scope : childScopes.values()) {
                scope.clearAll();
            }
            childScopes.clear();
        }
    }

    /**
     * Objective for rebalanceFor: the bytes the tree needs if each scope that has buffers takes
     * min(f megabytes, r). Example: with f = 50 and r = 100 MB a scope contributes 52,428,800
     * bytes. Children are summed with f narrowed by their own limits, and a scope without buffers
     * adds 0 but still counts its children. The result never decreases as r grows.
     */
    private double computeRequiredMemory(double r, int f) {
        double result = 0;
        if (getBufferCount() > 0) {
            result = MathUtils.min(megabytesToBytes(f), r);
        }
        Iterator<MemoryScope> iterator = childScopes.values().iterator();
        try {
            while (iterator.hasNext()) {
                MemoryScope child = iterator.next();
                result += child.computeRequiredMemory(r, clampInt(f, child.memoryLimit));
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Objective for solveLimit: the sum over this scope's allocated buffers of min(required size,
     * r), where a negative size counts as the full r. Example: sizes 10, 50 and -1 with r = 30
     * give 10 + 30 + 30 = 70. Processor buffers are not included.
     */
    private double computeBufferCost(double r) {
        double result = 0;
        Iterator<BufferBase> iterator = buffers.values().iterator();
        try {
            while (iterator.hasNext()) {
                long memory = iterator.next().getRequiredSize();
                if (memory < 0)
                    result += r;
                else
                    result += MathUtils.min(memory, r);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Narrows the incoming frame by this scope's own limit in bytes, so a child with a tighter
     * limit gets a smaller frame. When the scope has buffers, it solves for a per-buffer limit
     * whose total cost fits the frame and applies it. Each child then receives the narrowed frame.
     */
    private void redistribute(long f) {
        long frame = clampLong(f, megabytesToBytes(memoryLimit));
        if (getBufferCount() > 0) {
            double limit = solveLimit(frame);
            applyLimit(TypeChecks.toLong(limit));
        }
        Iterator<MemoryScope> iterator = childScopes.values().iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().redistribute(frame);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Asks RootSolver for a per-buffer limit whose computeBufferCost fits the frame. If the solver
     * returns NaN, the frame itself becomes the limit, and an exception with this scope's dump is
     * thrown if even that costs more than the frame.
     */
    private double solveLimit(final long frame) {
        double limit = RootSolver.solve(new RootSolver.Objective() {
            @Override
            public double evaluate(double x) {
                return computeBufferCost(x);
            }
        }, 10, frame, frame, 10);
        if (DoubleHelper.isNaN(limit)) {
            limit = frame;
            if (computeBufferCost(limit) > frame)
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper
                        .format("Error in the redistribution of memory between buffers.\nDesired limit value: {0} Mb;\n" +
                                                                                           "MemMgr scope:\n{1}", frame, this));
        }
        return limit;
    }

    /**
     * Always called on root, starting from 0, so no outer limit narrows the root's own.
     */
    private void rebalance() {
        rebalanceFor(0);
    }

    /**
     * fSum is the tighter of this scope's limit and the inherited one, in megabytes. It is kept in
     * a one-element array that the anonymous objective reads. When nothing is limited or this
     * scope has no buffers, its buffers get limit 0 and each child is rebalanced separately with
     * fSum as the inherited limit.
     */
    private void rebalanceFor(final int f) {
        final int[] fSum ={clampInt(memoryLimit, f)};
        if (fSum[0] <= 0 || getBufferCount() == 0) {
            applyLimit(0);
            Iterator<MemoryScope> iterator = childScopes.values().iterator();
            try {
                while (iterator.hasNext()) {
                    iterator.next().rebalanceFor(fSum[0]);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return;
        }
        // The byte budget that the tree's total requirement must fit into.
        final long required = megabytesToBytes(fSum[0]);
        // Solves for the per-buffer limit at which all scopes together fit into the required memory.
        double frameLimit = RootSolver.solve(new RootSolver.Objective() {
            @Override
            public double evaluate(double x) {
                return computeRequiredMemory(x, fSum[0]);
            }
        }, 10, megabytesToBytes(CHUNK_SIZE), required, 10);
        // If the solver returns NaN, the CHUNK_SIZE-based frame is used instead, and an exception
        // with the scope dump is thrown if the tree needs more than the budget at that frame.
        if (DoubleHelper.isNaN(frameLimit)) {
            frameLimit = megabytesToBytes(CHUNK_SIZE);
            if (computeRequiredMemory(frameLimit, fSum[0]) > required)
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper
                        .format("Error in the redistribution of memory.\nDesired limit value: {0} Mb;\n" +
                                                                                           "MemMgr scope:\n{1}", fSum[0], this));
        }
        // The solved frame is distributed down through this scope and its descendants.
        redistribute(TypeChecks.toLong(frameLimit));
        clearTables();
    }

    /**
     * Disposed buffers are skipped. rebalanceFor passes 0 for scopes with no effective limit or no
     * buffers; otherwise the value comes from solveLimit in bytes.
     */
    private void applyLimit(long limit) {
        for (BufferBase buffer : buffers.values()) {
            if (buffer.getDisposed() == false)
                buffer.setLimit(limit);
        }

        for (BufferBase buffer : processorBuffers.values()) {
            if (buffer.getDisposed() == false)
                buffer.setLimit(limit);
        }
    }

    private void clearTables() {
        buffers.clearAll();
        childScopes.clearAll();
    }

    /**
     * Reached from the public allocateValueStream when the scope is limited or the heap runs out.
     * It creates a FixedSizeStreamList of length elements filled with defaultValue at the end of
     * the temp-file store.
     */
    private synchronized <T> ArrayLike<T> allocateValueStream(Class<T> type, int length, T defaultValue) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
        }
        ByteStream collection = backingStore.getBaseStream();
        long idx = collection.getLength();
        collection.setPosition(idx);
        return new FixedSizeStreamList<T>(type, length, defaultValue, collection, idx);
    }


    /**
     * Stream fallback for copyValueStream: the list is filled with count elements taken from
     * valueStream starting at idx.
     */
    private synchronized <T> ArrayLike<T> copyValueStreamToStream(Class<T> type, ArrayLike<T> valueStream, int idx, int count) {
        verifyNotDisposed();
        if (backingStore == null) {
            backingStore = new StreamProvider(Path2.getTempPath(), true).getStreamContainer();
        }
        ByteStream collection = backingStore.getBaseStream();
        long index = collection.getLength();
        collection.setPosition(index);
        return new FixedSizeStreamList<T>(type, valueStream, idx, count, collection, index);
    }

    /**
     * Reports the effective limit in megabytes to this scope's listeners and then, recursively, to
     * every descendant, because their effective limits are derived from this one.
     */
    private void notifyLimitChanged() {
        if(memoryListener != null) {
            memoryListener.invoke(this, new MemoryEvent(getEffectiveLimit()));
        }
        Iterator<MemoryScope> iterator = childScopes.values().iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().notifyLimitChanged();
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Lets createBuffer build the buffer inside its root lock, so construction, registration and
     * rebalancing happen together.
     */
    private interface Factory<T> {
        PixelBuffer2<T> create();
    }
}
