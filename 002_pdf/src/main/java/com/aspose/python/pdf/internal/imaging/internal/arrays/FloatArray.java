/*
 * Holds a fixed-length sequence of float values in a FloatArrayData store and exposes it through
 * boxed Float and raw float accessors at int and long indexes. Every accessor reads or writes
 * storage2, which is the same object the base class holds as storage. The two copy methods check
 * their arguments in a fixed order, then pick one of three routes: view peers go through the
 * store's own copyTo or copyFrom, ArrayBase peers get a storage-to-storage copy through
 * ArrayCopyHelper, and any other peer is walked element by element through FloatArrayAccess.
 * deepClone builds a new array of the same length and fills it with copyTo.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayAccess;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.arraydata.FloatArrayData;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.iterators.FloatEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

public class FloatArray extends ArrayBase implements FloatArrayAccess {
    private static final String LENGTH_NAME = "length";
    /**
     * Typed reference to the store passed to super; the element getters and setters use it, while
     * copyTo and copyFrom use the inherited storage field.
     */
    private final FloatArrayData storage2;
    
    public FloatArray(long length) {
        // Starts every element at 0.0F and chains on to default ImageOptions.
        this(length, Float.valueOf(0.0F));
    }
    
    public FloatArray(long length, Float value) {
        this(length, value, ImageOptions.createDefault());
    }
    
    public FloatArray(long length, ImageOptions options) {
        this(length, Float.valueOf(0.0F), options);
    }
    
    public FloatArray(long length, Float value, ImageOptions options) {
        // A null options is replaced with ImageOptions.createDefault() only for the base class;
        // the new FloatArrayData receives length, the options argument as given, and value.
        super(options != null ? options : ImageOptions.createDefault(), new FloatArrayData(length, options, value));
        // Reads super.storage back and casts it, so storage2 names the same store with its float
        // type.
        this.storage2 = (FloatArrayData) super.storage;
    }
    
    public Float getFloat(int index) {
        return getRawFloat(index);
    }
    
    @Override
    public void setFloat(int index, Float value) {
        // Unboxes value first, so a null Float throws NullPointerException before storage is
        // touched.
        setRawFloat(index, value.floatValue());
    }
    
    public Float getFloatAt(long index) {
        return getRawFloatAt(index);
    }
    
    @Override
    public void setFloatAt(long index, Float value) {
        setRawFloatAt(index, value.floatValue());
    }
    
    @Override
    public boolean isView() {
        // Reporting not-a-view, while unwrap and getBase both return this, makes the copy methods
        // of other arrays treat this one as an ArrayBase and copy storage to storage.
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
    
    public final FloatEnumerator createView() {
        // The enumerator is handed storage2 itself, not a copy of its values.
        return new FloatEnumerator(this.storage2, true, false);
    }
    
    @Override
    public final float getRawFloat(int index) {
        return this.storage2.get(index);
    }
    
    @Override
    public final void setRawFloat(int index, float value) {
        this.storage2.set(index, value);
    }
    
    @Override
    public final float getRawFloatAt(long index) {
        return this.storage2.get(index);
    }
    
    @Override
    public final void setRawFloatAt(long index, float value) {
        this.storage2.set(index, value);
    }
    
    @Override
    public final void copyTo(long selfIndex, ArrayLike<?> destArray, long destIndex, long length) {
        // The null check must come first, because the range checks below call
        // destArray.getLongLength().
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
        // Source range check: for an array of length 8, selfIndex 3 with length 5 sums to 8 and
        // passes, while length 6 sums to 9 and throws; length 0 passes for any selfIndex from 0 to
        // 8.
        if (selfIndex + length > getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        // The same check for the target range, measured against the destination's own length.
        if (destIndex + length > destArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
        }
        // A fixed-size destination is handed to storage.copyTo. Otherwise an ArrayBase destination
        // gets a storage-to-storage copy. Any other destination must implement FloatArrayAccess,
        // or the cast throws ClassCastException.
        if (!destArray.isView()) {
            // Only a non-view whose unwrap() is not an ArrayBase reaches the element loop;
            // ArrayBase targets fall through to the block copy below.
            if (!(destArray.unwrap() instanceof ArrayBase)) {
                // Element-wise copy into a destination without shared array storage
                FloatArrayAccess writable = (FloatArrayAccess)destArray;
                // Post-decrement runs the body exactly length times: with length 3 it writes
                // destIndex, destIndex+1 and destIndex+2 from selfIndex, selfIndex+1 and
                // selfIndex+2.
                while (length-- > 0) {
                    writable.setRawFloatAt(destIndex++, getRawFloatAt(selfIndex++));
                }
                return;
            }
            // getBase() supplies the ArrayBase whose storage field receives the block copy.
            ArrayBase array = destArray.getBase();
            ArrayCopyHelper.copy(this.storage, selfIndex, array.storage, destIndex, length);
        } else {
            // For a view, the store copies straight into whatever unwrap() returns, using the same
            // indexes and length.
            this.storage.copyTo(selfIndex, destArray.unwrap(), destIndex, length);
        }
    }
    
    @Override
    public final void copyFrom(long selfIndex, ArrayLike<?> sourceArray, long sourceIndex, long length) {
        // Checks run in the same order as in copyTo, but here this array is the target range and
        // sourceArray is the source range.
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
        if (sourceIndex + length > sourceArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
        }
        if (!sourceArray.isView()) {
            // An ArrayBase source is copied in one block from its base storage into this.storage.
            if (sourceArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(sourceArray.getBase().storage, sourceIndex, this.storage, selfIndex, length);
            } else {
                FloatArrayAccess readableArray = (FloatArrayAccess)sourceArray;
                // offset walks from sourceIndex to sourceIndex+length-1 while selfIndex advances
                // in step; sourceIndex 2 with length 3 reads offsets 2, 3 and 4.
                for (long offset = sourceIndex; offset < sourceIndex + length; ++offset)	{
                    setRawFloatAt(selfIndex++, readableArray.getRawFloatAt(offset));
                }
            }
        } else {
            this.storage.copyFrom(selfIndex, sourceArray.unwrap(), sourceIndex, length);
        }
    }
    
    @Override
    public final Object deepClone() {
        // The clone is built with its own newly constructed FloatArrayData of the same length,
        // starting at 0.0F, using this array's context as options.
        FloatArray clone = new FloatArray(this.getLongLength(), super.context);
        // As a FloatArray, the clone reports isView() false and unwraps to an ArrayBase.
        this.copyTo(clone);
        return clone;
    }
	/**
	 * Boxed access through getFloatAt, so the float comes back as a Float inside an Object.
	 */
	public Object getElementAt(long index) {
		return getFloatAt(index);
	}

	public Object getElement(int index) {
		return getFloat(index);
	}
}
