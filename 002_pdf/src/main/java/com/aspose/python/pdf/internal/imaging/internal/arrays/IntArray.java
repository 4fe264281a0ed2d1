/*
 * Stores a fixed-length sequence of int values in IntArrayData and exposes it through ISequence
 * and ArrayLike<Integer>. Boxed getItem and setItem wrap the raw getInt and setInt pairs, which
 * all read or write storage3, the same object the base class keeps as storage. copyTo and copyFrom
 * check for null, negative indexes, negative length and both ranges, in that order. They then send
 * view peers to the store's own copy method, ArrayBase peers through ArrayCopyHelper, and any
 * other peer element by element through ISequence. size and longSize report the base lengths, and
 * deepClone copies into a fresh array of equal length.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.arraydata.IntArrayData;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.iterators.IntEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

public class IntArray extends ArrayBase implements ISequence, ArrayLike<Integer> {
    private static final String LENGTH_NAME = "length";
    /**
     * Typed alias of super.storage; getInt and setInt go through it, while the copy methods and
     * createView use the inherited field.
     */
    private final IntArrayData storage3;
    
    public IntArray(int length) {
        // Widens length to long and chains on with fill value 0 and default options.
        this(length, 0);
    }
    
    public IntArray(long length, int value) {
        this(length, value, ImageOptions.createDefault());
    }
    
    public IntArray(long length, ImageOptions options) {
        this(length, 0, options);
    }
    
    public IntArray(long length, int value, ImageOptions options) {
        // Only the base class gets the defaulted options; IntArrayData is built from length, the
        // options argument as given, and value.
        super(options != null ? options : ImageOptions.createDefault(), new IntArrayData(length, options, value));
        this.storage3 = (IntArrayData) super.storage;
    }
    
    public Integer getItem(int index) {
        return getInt(index);
    }
    
    @Override
    public void setItem(int index, Integer value) {
        // Unboxing a null Integer throws NullPointerException before the store is reached.
        setInt(index, value.intValue());
    }
    
    public Integer getItem(long index) {
        return getInt(index);
    }
    
    @Override
    public void setItem(long index, Integer value) {
        setInt(index, value.intValue());
    }
    
    @Override
    public boolean isView() {
        // Together with unwrap and getBase returning this, a false here routes peer copies into
        // the ArrayBase block-copy branch.
        return false;
    }
    
    @Override
    public <ArrayType> ArrayType unwrap() {
        return (ArrayType)this;
    }
    
    @Override
    public ArrayBase getBase() {
        return this;
    }
    
    @Override
    public int getInt(int index) {
        return this.storage3.get(index);
    }
    
    @Override
    public void setInt(int index, int value) {
        this.storage3.set(index, value);
    }
    
    @Override
    public int getInt(long index) {
        return this.storage3.get(index);
    }
    
    @Override
    public void setInt(long index, int value) {
        this.storage3.set(index, value);
    }
    
    @Override
    public final void copyTo(long selfIndex, ArrayLike<?> destArray, long destIndex, long length) {
        // Null is rejected before anything calls destArray.getLongLength().
        if (destArray == null) {
            throw new ArgumentNullException("destArray", "destination array is null.");
        }
        if (selfIndex < 0) {
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        }
        if (destIndex < 0) {
            throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        // With an array of length 10, selfIndex 4 and length 6 reach exactly the end and pass;
        // length 7 overruns by one and throws ArgumentException.
        if (selfIndex + length > getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        if (destIndex + length > destArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
        }
        if (!destArray.isView()) {
            // A non-view that does not unwrap to ArrayBase has no storage to block-copy, so it
            // must implement ISequence for the loop below or the cast fails.
            if (!(destArray.unwrap() instanceof ArrayBase)) {
                // Element-wise copy into a destination without shared array storage
                ISequence writable = (ISequence)destArray;
                // Runs length times, advancing both indexes after each write; length 0 writes
                // nothing.
                while (length-- > 0) {
                    writable.setInt(destIndex++, getInt(selfIndex++));
                }
                return;
            }
            ArrayBase array = destArray.getBase();
            // Both sides are ArrayBase here, so ArrayCopyHelper moves the range between the two
            // stores.
            ArrayCopyHelper.copy(this.storage, selfIndex, array.storage, destIndex, length);
        } else {
            // A view target is reached through its unwrap() result, and this store performs the
            // copy.
            this.storage.copyTo(selfIndex, destArray.unwrap(), destIndex, length);
        }
    }
    
    @Override
    public final void copyFrom(long selfIndex, ArrayLike<?> sourceArray, long sourceIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray", "source array is null.");
        }
        if (selfIndex < 0) {
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        if (selfIndex + length > getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        // The source range is checked against the source's own length, mirroring the target check
        // above.
        if (sourceIndex + length > sourceArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
        }
        if (!sourceArray.isView()) {
            // Block copy from the source's base storage into this.storage at selfIndex.
            if (sourceArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(sourceArray.getBase().storage, sourceIndex, this.storage, selfIndex, length);
            } else {
                ISequence readableArray = (ISequence)sourceArray;
                // Reads offsets sourceIndex through sourceIndex+length-1; with sourceIndex 5 and
                // length 2 it copies offsets 5 and 6 into selfIndex and selfIndex+1.
                for (long offset = sourceIndex; offset < sourceIndex + length; ++offset)	{
                    setInt(selfIndex++, readableArray.getInt(offset));
                }
            }
        } else {
            this.storage.copyFrom(selfIndex, sourceArray.unwrap(), sourceIndex, length);
        }
    }
    
    @Override
    public int size() {
        // Returns the int form of the length; longSize gives the long form.
        return getLength();
    }

    @Override
    public long longSize() {
        return getLongLength();
    }

    @Override
    public Object getArray() {
        // The values live in array storage, not in one plain int[].
        return null;
    }
    
    public IntEnumerator createView() {
        // Passes the inherited storage field, the same object as storage3, with 0L as its second
        // argument.
        return new IntEnumerator(this.storage, 0L, true, false);
    }
    
    @Override
    public final Object deepClone() {
        // The clone gets its own new IntArrayData of the same length, starting at 0, and
        // copyTo(clone) then fills it from this array.
        IntArray clone = new IntArray(this.getLongLength(), super.context);
        this.copyTo(clone);
        return clone;
    }
	/**
	 * Boxes the int from getInt through getItem, so callers receive an Integer as Object.
	 */
	public Object getElementAt(long index) {
		return getItem(index);
	}

	public Object getElement(int index) {
		return getItem(index);
	}
}
