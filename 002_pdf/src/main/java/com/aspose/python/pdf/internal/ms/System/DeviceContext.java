package com.aspose.python.pdf.internal.ms.System;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A native-sized pointer (the IntPtr of the code this was written from). Java has no raw
 * memory, so an address points into an array pinned here: pinning an array gives it a range of
 * addresses of its own, and an address inside that range (the start of a bitmap row, say) finds
 * the array and the offset in it again. Address 0 is the null pointer; a plain handle value (a
 * process or window handle) is kept as the address and points into no array.
 */
public final class DeviceContext {
    /**
     * The null pointer.
     */
    public static final DeviceContext ZERO = new DeviceContext(0L);

    /**
     * The null pointer, under the name the callers that pass "no callback data" use.
     */
    public static final DeviceContext DEFAULT = ZERO;

    /**
     * The pinned arrays by the first address of their range. They are held weakly: an array
     * nobody uses any more is no longer pinned.
     */
    private static final TreeMap<Long, WeakReference<Object>> PINNED = new TreeMap<Long, WeakReference<Object>>();

    /**
     * The first address the next pinned array gets. Ranges are 16-aligned and apart from each
     * other, so an address never lies in two of them.
     */
    private static long nextAddress = 0x10000L;

    private final long address;

    /**
     * A pointer to an address.
     */
    public DeviceContext(long address) {
        this.address = address;
    }

    /**
     * A pointer to the first element of the array, which is pinned for it.
     */
    public DeviceContext(Object array) {
        this(pin(array));
    }

    /**
     * Gets the address.
     */
    public long getAddress() {
        return address;
    }

    /**
     * Gets the address as a 64-bit value.
     */
    public long toInt64() {
        return address;
    }

    /**
     * Gets the pointer moved by the given number of bytes.
     */
    public DeviceContext add(long byteOffset) {
        return new DeviceContext(address + byteOffset);
    }

    /**
     * Gets the pinned array this pointer points into and the offset in it.
     *
     * @throws NullPointerException when the address is in no pinned array
     */
    public Pinned getBuffer() {
        synchronized (PINNED) {
            Map.Entry<Long, WeakReference<Object>> entry = PINNED.floorEntry(address);
            Object array = entry != null ? entry.getValue().get() : null;
            if (array == null || address - entry.getKey() > byteLength(array)) {
                throw new NullPointerException("The address " + address + " points into no pinned array.");
            }
            return new Pinned(array, (int) ((address - entry.getKey()) / elementSize(array)));
        }
    }

    /**
     * Gets the pinned array this pointer points into (the handle of the pinned object).
     */
    public Pinned getData() {
        return getBuffer();
    }

    /**
     * Gets the handle of the pinned object the pointer points into.
     */
    public static Pinned fromPointer(DeviceContext pointer) {
        return pointer.getBuffer();
    }

    /**
     * Pins the array, if it is not pinned yet, and gives the address of its first element.
     */
    public static long pin(Object array) {
        if (array == null) {
            return 0L;
        }
        synchronized (PINNED) {
            Iterator<Map.Entry<Long, WeakReference<Object>>> it = PINNED.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, WeakReference<Object>> entry = it.next();
                Object pinned = entry.getValue().get();
                if (pinned == array) {
                    return entry.getKey();
                }
                if (pinned == null) {
                    it.remove();
                }
            }
            long start = nextAddress;
            PINNED.put(start, new WeakReference<Object>(array));
            nextAddress = (start + byteLength(array) + 16 + 15) & ~15L;
            return start;
        }
    }

    private static long byteLength(Object array) {
        return (long) Array.getLength(array) * elementSize(array);
    }

    private static int elementSize(Object array) {
        Class<?> type = array.getClass().getComponentType();
        if (type == byte.class || type == boolean.class) {
            return 1;
        }
        if (type == short.class || type == char.class) {
            return 2;
        }
        if (type == long.class || type == double.class) {
            return 8;
        }
        return 4;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeviceContext && ((DeviceContext) obj).address == address;
    }

    @Override
    public int hashCode() {
        return (int) (address ^ (address >>> 32));
    }

    @Override
    public String toString() {
        return Long.toString(address);
    }

    /**
     * A pinned array and the element a pointer points at in it.
     */
    public static final class Pinned {
        private final Object array;
        private final int offset;

        Pinned(Object array, int offset) {
            this.array = array;
            this.offset = offset;
        }

        /**
         * Gets the pinned array.
         */
        public Object getArray() {
            return array;
        }

        /**
         * Gets the pinned array as bytes.
         */
        public byte[] getBytes() {
            return (byte[]) array;
        }

        /**
         * Gets the pinned array (the target of the handle).
         */
        public Object getTarget() {
            return array;
        }

        /**
         * Gets the index of the element the pointer points at.
         */
        public int getOffset() {
            return offset;
        }
    }
}
