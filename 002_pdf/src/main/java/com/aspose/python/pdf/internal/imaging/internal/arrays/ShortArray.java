/*
 * Stores a fixed-length sequence of short values in ShortArrayData and exposes it through
 * IShortSequence and ArrayLike<Short>. Boxed getItem and setItem delegate to getShort and
 * setShort, which read and write storage4, the object the base class holds as storage. copyTo and
 * copyFrom validate null, indexes, length and both ranges, in that order, before choosing a route.
 * View peers use the store's own copy method, ArrayBase peers go through ArrayCopyHelper, and
 * other peers are copied one element at a time through IShortSequence. deepClone makes a new array
 * of equal length and fills it through copyTo.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.arraydata.ShortArrayData;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.iterators.ShortEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

public class ShortArray extends ArrayBase implements IShortSequence, ArrayLike<Short> {
    private static final String LENGTH_NAME = "length";
    /**
     * Generic-typed alias of super.storage that the getShort and setShort methods use.
     */
    private final ShortArrayData<Short> storage4;
    
    public ShortArray(int length) {
        // Boxes 0 as a Short and chains on; both int-length constructors end with default options.
        this(length, Short.valueOf((short)0));
    }
    
    public ShortArray(int length, Short value) {
        this(length, value, ImageOptions.createDefault());
    }
    
    public ShortArray(long length, ImageOptions options) {
        this(length, Short.valueOf((short)0), options);
    }
    
    public ShortArray(long length, Short value, ImageOptions options) {
        // The base class sees defaulted options, while ShortArrayData receives length, the options
        // argument unchanged, and value.
        super(options != null ? options : ImageOptions.createDefault(), new ShortArrayData<>(length, options, value));
        // The cast to ShortArrayData<Short> is unchecked: the Short type argument is not verified
        // at run time.
        this.storage4 = (ShortArrayData<Short>) super.storage;
    }
    
    public Short getItem(int index) {
        return getShort(index);
    }
    
    @Override
    public void setItem(int index, Short value) {
        // value.shortValue() throws NullPointerException for a null Short before any write.
        setShort(index, value.shortValue());
    }
    
    public Short getItem(long index) {
        return getShort(index);
    }
    
    @Override
    public void setItem(long index, Short value) {
        setShort(index, value.shortValue());
    }
    
    @Override
    public boolean isView() {
        // Peer arrays test this with unwrap and getBase, both returning this, to pick the
        // ArrayBase block copy for a ShortArray.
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
    
    public final ShortEnumerator createView() {
        // The enumerator receives storage4 itself, not a copy of the values.
        return new ShortEnumerator(this.storage4, true, false);
    }
    
    @Override
    public final short getShort(int index) {
        return this.storage4.get(index);
    }
    
    @Override
    public final void setShort(int index, short value) {
        this.storage4.set(index, value);
    }
    
    @Override
    public final short getShort(long index) {
        return this.storage4.get(index);
    }
    
    @Override
    public final void setShort(long index, short value) {
        this.storage4.set(index, value);
    }
    
    @Override
    public final void copyTo(long selfIndex, ArrayLike<?> destArray, long destIndex, long length) {
        // Rejecting null first keeps the later destArray.getLongLength() call from failing.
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
        // With a length of 6, selfIndex 2 and length 4 end at 6 and pass, while length 5 ends at 7
        // and throws; an empty range passes up to selfIndex 6.
        if (selfIndex + length > getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        if (destIndex + length > destArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
        }
        if (!destArray.isView()) {
            // A non-view that does not unwrap to an ArrayBase must implement IShortSequence, or
            // the cast below throws ClassCastException.
            if (!(destArray.unwrap() instanceof ArrayBase)) {
                // Element-wise copy into a destination without shared array storage
                IShortSequence shortArray = (IShortSequence)destArray;
                // length counts down to zero, so exactly length shorts are written to consecutive
                // destination indexes.
                while (length-- > 0) {
                    shortArray.setShort(destIndex++, getShort(selfIndex++));
                }
                return;
            }
            ArrayBase array = destArray.getBase();
            // Both stores are ArrayBase storage here, so the range moves in one ArrayCopyHelper
            // call.
            ArrayCopyHelper.copy(this.storage, selfIndex, array.storage, destIndex, length);
        } else {
            // View targets are passed unwrapped to this store's copyTo.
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
        // Range check on the source side, against sourceArray's own length.
        if (sourceIndex + length > sourceArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
        }
        if (!sourceArray.isView()) {
            if (sourceArray.unwrap() instanceof ArrayBase) {
                // The source's base storage is block-copied into this.storage at selfIndex.
                ArrayCopyHelper.copy(sourceArray.getBase().storage, sourceIndex, this.storage, selfIndex, length);
            } else {
                IShortSequence shortArray = (IShortSequence)sourceArray;
                // offset runs from sourceIndex to sourceIndex+length-1 while selfIndex moves with
                // it; sourceIndex 1 and length 2 read offsets 1 and 2.
                for (long offset = sourceIndex; offset < sourceIndex + length; ++offset)	{
                    setShort(selfIndex++, shortArray.getShort(offset));
                }
            }
        } else {
            this.storage.copyFrom(selfIndex, sourceArray.unwrap(), sourceIndex, length);
        }
    }
    
    @Override
    public int size() {
        // int length from the base class; longSize below returns the long length.
        return getLength();
    }

    @Override
    public long longSize() {
        return getLongLength();
    }
    
    @Override
    public final Object deepClone() {
        // Built with a fresh ShortArrayData of the same length, starting at 0, with this array's
        // context as options, and then filled from this array by copyTo(clone).
        ShortArray clone = new ShortArray(this.getLongLength(), super.context);
        this.copyTo(clone);
        return clone;
    }

	/**
	 * Returns the value through getItem, so the short comes back boxed as a Short.
	 */
	public Object getElementAt(long index) {
		return getItem(index);
	}

	public Object getElement(int index) {
		return getItem(index);
	}
}
