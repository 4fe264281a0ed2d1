package com.aspose.python.barcode.internal.buffer;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.AccessViolationException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.cachekeys.CacheKey;
import com.aspose.python.barcode.internal.cachekeys.PrimitiveArrayKey;
import com.aspose.python.barcode.internal.runtime.RuntimeInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads and writes primitive values through Int64Wrapper pointers backed by managed arrays.
 */
public class MemoryAccessor {

	/**
	 * Returns the byte size reported by the key, not a numeric address. Anything other than an
	 * Int64Wrapper or a CacheKey, including null, ends in NotImplementedException.
	 */
	public static long addressOf(Object o) {
		if (o instanceof Int64Wrapper)
			return ((Int64Wrapper) o).getValue().byteSize();
		else if (o instanceof CacheKey)
			return ((CacheKey) o).byteSize();
		throw new NotImplementedException("");
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeBytes(byte[] src, int srcOffset, Int64Wrapper destination, int count) {
		// A null pointer, or a pointer with no key, is rejected here, before getOffset is
		// dereferenced. Writing starts at the pointer's own current offset.
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		// count is in elements, so the bytes moved are count times the element size. For example,
		// 5 shorts move 10 bytes.
		copyFromArray(src, Byte.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeShorts(short[] src, int srcOffset, Int64Wrapper destination, int count) {
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		copyFromArray(src, Short.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeInts(int[] src, int srcOffset, Int64Wrapper destination, int count) {
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		copyFromArray(src, Integer.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeLongs(long[] src, int srcOffset, Int64Wrapper destination, int count) {
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		copyFromArray(src, Long.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeFloats(float[] src, int srcOffset, Int64Wrapper destination, int count) {
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		copyFromArray(src, Float.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeChars(char[] src, int srcOffset, Int64Wrapper destination, int count) {
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		copyFromArray(src, Character.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the source to the specified buffer of characters
	 */
	public static void readChars(Int64Wrapper source, char[] destination, int destOffset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), destination, Character.BYTES, destOffset, count);
	}

	/**
	 * Copies the values from the buffer to the specified destination
	 */
	public static void writeDoubles(double[] src, int srcOffset, Int64Wrapper destination, int count) {
		if (destination == null || destination.getValue() == null)
			throw new ArgumentNullException();
		copyFromArray(src, Double.BYTES, srcOffset, destination, destination.getValue().getOffset(), count);
	}

	/**
	 * Copies the values from the source to the specified buffer of doubles
	 */
	public static void readDoubles(Int64Wrapper source, double[] destination, int destOffset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), destination, Double.BYTES, destOffset, count);
	}

	/**
	 * Copies the values from the source to the specified buffer of floats
	 */
	public static void readFloats(Int64Wrapper source, float[] data, int offset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), data, Float.BYTES, offset, count);
	}

	/**
	 * Copies the values from the source to the specified buffer of bytes
	 */
	public static void readBytes(Int64Wrapper source, byte[] data, int offset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), data, Byte.BYTES, offset, count);
	}

	/**
	 * Copies the values from the source to the specified buffer of shorts
	 */
	public static void readShorts(Int64Wrapper source, short[] data, int offset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), data, Short.BYTES, offset, count);
	}

	/**
	 * Copies the values from the source to the specified buffer of ints
	 */
	public static void readInts(Int64Wrapper source, int[] data, int offset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), data, Integer.BYTES, offset, count);
	}

	/**
	 * Copies the values from the source to the specified buffer of longs
	 */
	public static void readLongs(Int64Wrapper source, long[] data, int offset, int count) {
		if (source == null || source.getValue() == null)
			throw new ArgumentNullException();
		copyToArray(source, source.getValue().getOffset(), data, Long.BYTES, offset, count);
	}

	/**
	 * Allocates an empty memory block of specified size
	 */
	public static Int64Wrapper allocate(int cb)
    {    if (cb <= 0)
        	throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");
        // Only sizes above zero pass. The block is a fresh byte array, so allocate(16) yields 16
        // zero bytes.
        return new Int64Wrapper(CacheKey.of(new byte[cb]));
    }

	/**
	 * Allocates an empty memory block of the same size in bytes as the source
	 */
	 public static Int64Wrapper allocateLike(Int64Wrapper cb)
     {
  
         // The new block is always byte-backed and sized in bytes from the owner's element width.
         // An int[10] owner gives 40 bytes. char, float and double owners fall through to
         // NotSupportedException.
         if (cb == null || cb.getValue() == null || cb.getValue().getOwner() == null)
         {
        	 throw new ArgumentNullException("cb cannot be null");
         }
         else if (cb.getValue().getOwner() instanceof byte[])
             return allocate(((byte[])cb.getValue().getOwner()).length);
         else if (cb.getValue().getOwner() instanceof short[])
             return allocate(((short[])cb.getValue().getOwner()).length * 2);
         else if (cb.getValue().getOwner() instanceof int[])
             return allocate(((int[])cb.getValue().getOwner()).length * 4);
         else if (cb.getValue().getOwner() instanceof long[])
             return allocate(((long[])cb.getValue().getOwner()).length * 8);
         else
             throw new NotSupportedException();
     }

	/**
	 * Releases the memory block behind the pointer
	 */
	public static void free(Int64Wrapper ptr) {
		// There is no null check, so a null pointer or a pointer with no key throws
		// NullPointerException.
		ptr.getValue().release();
	}

	/**
	 * Reads the byte at the specified address
	 */
	public static byte readByte(Int64Wrapper cb)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        // A one-element scratch array is the copy target, so the shared bounds-checked path also
        // serves single reads.
        byte[] raw = new byte[1];
        copyToArray(cb, cb.getValue().getOffset(), raw, 1, 0, 1);
        return raw[0];
    }

	/**
	 * Reads the byte at the specified offset from the address
	 */
	public static byte readByteAt(Int64Wrapper cb, int offset)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        byte[] raw = new byte[1];
        // The offset is added to the pointer's own offset, and the bounds checks see only that
        // sum.
        copyToArray(cb, cb.getValue().getOffset() + offset, raw, 1, 0, 1);
        return raw[0];
    }

	/**
	 * Writes the byte to the specified address
	 */
	public static void writeByte(Int64Wrapper cb, byte value)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        // sizeOf(byte.class) is 1, so exactly one byte is written.
        copyFromArray(new byte[]{ value }, sizeOf(byte.class), 0, cb, cb.getValue().getOffset(), 1);
    }

	/**
	 * Writes byte to specified address
	 */
	public static void writeByteAt(Int64Wrapper cb, int offset, byte value)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        copyFromArray(new byte[]{ value }, sizeOf(byte.class), 0, cb, cb.getValue().getOffset() + offset, 1);
    }

	/**
	 * Not supported: only Int64Wrapper addresses can be accessed
	 */
	public static byte readByteRaw(Object nativeHandle, int offset) {
		// The raw variants always throw, because only Int64Wrapper pointers can be reached.
		throw new NotSupportedException("Only IntPtr supported");
	}

	public static void writeRawByte(Object cb, int offset, byte value)
	{
		throw new NotSupportedException("Only IntPtr supported");
	}

	/**
	 * Reads the short at the specified address
	 */
	public static short readShort(Int64Wrapper cb) {
		if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        short[] raw = new short[1];
        // Only int values travelling to or from a byte-backed block get a fixed little-endian
        // order. Shorts, longs and the other types go through ArrayCopier.
        copyToArray(cb, cb.getValue().getOffset(), raw, Short.BYTES, 0, 1);
        return raw[0];
	}

	/**
	 * Reads the short at the specified offset from the address
	 */
	public static short readShortAt(Int64Wrapper cb, int offset) {
		if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        short[] raw = new short[1];
        copyToArray(cb, cb.getValue().getOffset() + offset, raw, Short.BYTES, 0, 1);
        return raw[0];
	}

	/**
	 * Not supported: only Int64Wrapper addresses can be accessed
	 */
	public static short readShortRaw(Object nativeHandleCall, int offsetCall) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	public static void writeShort(Int64Wrapper cb, short value)
    {
        if (cb == null || cb.getValue() == null)
            throw new ArgumentNullException();
        copyFromArray(new short[]{ value }, Short.BYTES, 0, cb, cb.getValue().getOffset(), 1);
    }

	/**
	 * Writes the short at the specified offset from the address
	 */
	public static void writeShortAt(Int64Wrapper cb, int offset, short value)
    {
        if (cb == null || cb.getValue() == null)
            throw new ArgumentNullException();
        copyFromArray(new short[]{ value }, Short.BYTES, 0, cb, cb.getValue().getOffset() + offset, 1);
    }

	public static void writeRawByteAt(Object nativeHandleCall, int offsetCall, byte value) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	/**
	 * Reads the int at the specified address
	 */
	public static int readInt(Int64Wrapper cb) {
		if (cb == null || cb.getValue() == null)
            throw new ArgumentNullException();
        int[] raw = new int[1];
        copyToArray(cb, cb.getValue().getOffset(), raw, Integer.BYTES, 0, 1);
        return raw[0];
	}

	/**
	 * Reads the int at the specified offset from the address
	 */
	public static int readIntAt(Int64Wrapper cb, int offset) {
		if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        int[] raw = new int[1];
        copyToArray(cb, cb.getValue().getOffset() + offset, raw, Integer.BYTES, 0, 1);
        return raw[0];
	}

	/**
	 * Not supported: only Int64Wrapper addresses can be accessed
	 */
	public static int readIntRaw(Object nativeHandleCall, int offsetCall) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	public static void writeInt(Int64Wrapper cb, int value)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        copyFromArray(new int[]{ value }, Integer.BYTES, 0, cb, cb.getValue().getOffset(), 1);
    }

	/**
	 * Writes the int to specified address
	 */
	public static void writeIntAt(Int64Wrapper cb, int offset, int value)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        copyFromArray(new int[]{ value }, Integer.BYTES, 0, cb, cb.getValue().getOffset() + offset, 1);
    }

	public static void writeIntRaw(Object nativeHandleCall, int offsetCall, int value) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	/**
	 * Reads the long at the specified address
	 */
	public static long readLong(Int64Wrapper cb)
    {
        if (cb == null || cb.getValue() == null)
            throw new ArgumentNullException();
        long[] raw = new long[1];
        copyToArray(cb, cb.getValue().getOffset(), raw, Long.BYTES, 0, 1);
        return raw[0];
    }

	/**
	 * Reads the long at the specified offset from the address
	 */
	public static long readLongAt(Int64Wrapper cb, int offset)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        long[] raw = new long[1];
        copyToArray(cb, cb.getValue().getOffset() + offset, raw, Long.BYTES, 0, 1);
        return raw[0];
    }

	/**
	 * Not supported: only Int64Wrapper addresses can be accessed
	 */
	public static int readRawInt(Object nativeHandleCall, int offsetCall) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	public static void writeLong(Int64Wrapper cb, long value)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        copyFromArray(new long[]{ value }, Long.BYTES, 0, cb, cb.getValue().getOffset(), 1);
    }

	/**
	 * Writes the long at the specified offset from the address
	 */
	public static void writeLongAt(Int64Wrapper cb, int offset, long value)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        copyFromArray(new long[]{ value }, Long.BYTES, 0, cb, cb.getValue().getOffset() + offset, 1);
    }

	/**
	 * Not supported: only Int64Wrapper addresses can be accessed
	 */
	public static void writeRawLong(Object nativeHandleCall, int offsetCall, long value) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	/**
	 * Reads the long at the specified address and wraps it
	 */
	public static Int64Wrapper readLongBlock(Int64Wrapper cb)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        // The long read at cb becomes the value of a new wrapper. It is not followed into another
        // block.
        return new Int64Wrapper(readLong(cb));
    }

	/**
	 * Reads the long at the specified offset from the address and wraps it
	 */
	public static Int64Wrapper readLongBlockAt(Int64Wrapper cb, int offset)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
        return new Int64Wrapper(readLongAt(cb, offset));
    }

	/**
	 * Not supported: only Int64Wrapper addresses can be accessed
	 */
	public static int readRawIntAt(Object nativeHandleCall, int offsetCall) {
		throw new NotSupportedException("Only IntPtr supported");
	}

	/**
	 * Writes the value of the given pointer to the specified address
	 */
	public static void copyBlock(Int64Wrapper cb, Int64Wrapper src)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();
 
        // src is not null-checked, so a null src throws NullPointerException. Its value is stored
        // as 8 bytes at cb.
        writeLong(cb, src.toLong());
    }

	/**
	 * Writes the value of the given pointer at the specified offset from the address
	 */
	public static void copyBlockAt(Int64Wrapper cb, int offset, Int64Wrapper src)
    {
        if (cb == null || cb.getValue() == null)
        	throw new ArgumentNullException();

        writeLongAt(cb, offset, src.toLong());
    }

	/**
	 * Returns the size in bytes of the specified type
	 */
	public static int sizeOf(Class t) {
		// Int64Wrapper always counts as 8 bytes here, whatever pointerSize() reports. boolean
		// counts as 1 and char as 2. Any other class, including null, throws
		// NotSupportedException.
		if (t == Int64Wrapper.class || t == long.class || t == Long.class)
			return Long.BYTES;
		else if (t == int.class || t == Integer.class)
			return Integer.BYTES;
		else if (t == short.class || t == Short.class)
			return Short.BYTES;
		else if (t == byte.class || t == Byte.class)
			return Byte.BYTES;
		else if (t == char.class || t == Character.class)
			return Character.BYTES;
		else if (t == boolean.class || t == Boolean.class)
			return 1;
		else if (t == float.class || t == Float.class)
			return Float.BYTES;
		else if (t == double.class || t == Double.class)
			return Double.BYTES;

		throw new NotSupportedException	(t + " type is not supported");
	}

	/**
	 * Address size in bytes
	 */
	public static int pointerSize() {
		// sizeOf does not consult this value.
		return RuntimeInfo.pointerSize();
	}

	/**
	 * Destination must carry a PrimitiveArrayKey. The bounds checks run before any copy, so a
	 * rejected call leaves the destination unchanged.
	 */
	private static void copyFromArray(Object source,int sourceElementSize,int sourceStartIndex,Int64Wrapper destination,int destinationStartIndex,int length){
        if(destination == null || destination.isEmpty()){
        	throw new ArgumentNullException("Destination cannot be null");
        }else if(source ==null){
        	throw new ArgumentNullException("Source cannot be null");
        }else{
            CacheKey dest = destination.getValue();
            if(!(dest instanceof PrimitiveArrayKey))
            	throw new ArgumentException("invalid type of destination","destination");
            PrimitiveArrayKey key = (PrimitiveArrayKey)dest;
            // int values written into a byte-backed block take this path so their byte order is
            // fixed. 0x01020304 is stored as 04 03 02 01.
            if(key.getOwner() instanceof byte[] && source instanceof int[]){
                // ints are stored little-endian into the backing byte array
                int[] arsrc = (int[])source;
                byte[] ardst = (byte[])key.getOwner();

                checkWriteArgs(sourceStartIndex,destinationStartIndex,length,dest,key,arsrc.length,ardst.length);
                // wrap(array, start, len) makes the view begin at destinationStartIndex, so here
                // that index is a byte position. Start 8 with 2 ints fills bytes 8 through 15. A
                // range past the array end throws IndexOutOfBoundsException.
                ByteBuffer.wrap(ardst, destinationStartIndex, length * sourceElementSize).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(arsrc, sourceStartIndex, length);
            }else{
                SystemArray srcc = SystemArray.wrap(source);
                SystemArray tar = SystemArray.wrap(dest.getOwner());
                checkWriteArgs(sourceStartIndex,destinationStartIndex,length,dest,key,srcc.length(),tar.length());
                try {
					// The source index and the length are scaled by the element size, while the
					// destination index is passed unscaled. For example, 3 shorts from index 1
					// become start 2 and span 6.
					ArrayCopier.copy(srcc, sourceStartIndex * sourceElementSize, tar, destinationStartIndex , length * sourceElementSize);
				} catch (ArgumentException e) {
					// Copier argument errors surface to callers as AccessViolationException.
					throw new AccessViolationException("Cannot write. Address inaccessible");
				}
            }
        }
    }

    /**
     * The checks run in order, and the first failure wins. Length must be non-negative, the source
     * start must be non-negative, and the source start plus length must fit the source length.
     */
    private static void checkWriteArgs(int sourceStartIndex,int destinationStartIndex,int length,CacheKey dest,PrimitiveArrayKey destPrimitive,int sourceLength,int destinationLength){
        if(length<0)
			throw new ArgumentOutOfRangeException("length","Non-negative number required.");
        if(sourceStartIndex<0)
        	throw new ArgumentOutOfRangeException("sourceStartIndex","Non-negative number required.");
        if (sourceStartIndex> sourceLength - length)
			throw new ArgumentOutOfRangeException("Source array was not long enough");
        if(destinationStartIndex>destinationLength-length)
			throw new AccessViolationException("Source array was not long enough");
        // The key's own offset is bounded in bytes. With a 16-byte owner, length 4 and element
        // size 1, the offset may be at most 12.
        if(dest.getOffset()>(destinationLength-length) * destPrimitive.elementSize())
			throw new ArgumentOutOfRangeException("Destination array was not long enough");
    }

    /**
     * This mirrors copyFromArray with the roles swapped. The pointer's key must be a
     * PrimitiveArrayKey, and the checks run before any copy.
     */
    private static void copyToArray(Int64Wrapper source,int sourceStartIndex,Object destination,int destinationElementSize,int destinationStartIndex,int length){
        if(source==null || source.isEmpty())
        	throw new ArgumentNullException("Destination cannot be null");
        if(destination == null)
            throw new ArgumentNullException("Source cannot be null");
        else {
            CacheKey dest = source.getValue();
            if(!(dest instanceof PrimitiveArrayKey))
                throw new ArgumentException("invalid type of source","source");
            PrimitiveArrayKey key = (PrimitiveArrayKey)dest;
            // int values read from a byte-backed block are decoded little-endian. Bytes 04 03 02
            // 01 read as 0x01020304.
            if(dest.getOwner() instanceof byte[] && destination instanceof int[]){
                // ints are read little-endian from the backing byte array
                byte[] arsrc = (byte[])dest.getOwner();
                int[] ardst = (int[])destination;

                checkReadArgs(sourceStartIndex,destinationStartIndex,length,dest,key,arsrc.length,ardst.length);
                // sourceStartIndex is a byte position in the backing array here. The view spans
                // length times 4 bytes from it.
                ByteBuffer.wrap(arsrc, sourceStartIndex, length * Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(ardst, destinationStartIndex, length);
            }else{
                SystemArray tmpDest = SystemArray.wrap(dest.getOwner());
                SystemArray srcc = SystemArray.wrap(destination);
                checkReadArgs(sourceStartIndex,destinationStartIndex,length,dest,key,tmpDest.length(),srcc.length());
                try {
					// Here the source index is passed unscaled, while the destination index and
					// the length are scaled by the element size.
					ArrayCopier.copy(tmpDest, sourceStartIndex, srcc, destinationStartIndex * destinationElementSize, length * destinationElementSize);
				} catch (ArgumentException e) {
					// Copier argument errors surface to callers as AccessViolationException.
					throw new com.aspose.python.barcode.internal.exceptions.AccessViolationException("Cannot read. Address inaccessible");
				}
            }
        }
    }

    /**
     * Length must be non-negative, and the source start plus length must fit the source. The
     * destination start must be non-negative and leave room for length elements.
     */
    private static void checkReadArgs(int sourceStartIndex,int destinationStartIndex,int length,CacheKey dest,PrimitiveArrayKey key,int sourceLength,int destinationLength){
        if (length < 0)
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceStartIndex>sourceLength-length)
			throw new ArgumentOutOfRangeException("Source array was not long enough");
        if (destinationStartIndex < 0)
			throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        if (destinationStartIndex > destinationLength - length)
			throw new ArgumentOutOfRangeException("Destination array was not long enough");
        // The source length is 16 bytes, length is 2, and the element size is 1. So the key offset
        // may not exceed 14.
        if(dest.getOffset()>(sourceLength-length)*key.elementSize())
			throw new ArgumentOutOfRangeException("Source array was not long enough");
    }
}
