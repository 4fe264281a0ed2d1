/*
 * Pairs a received datagram's bytes with the endpoint they came from; the two-argument constructor
 * sets both fields once through private setters. Equality and hashing treat the byte array by
 * identity, not by content, while the endpoint goes through TypeHelper.equalsOrSame. copy, clone
 * and Clone all make shallow copies that share the same array and endpoint objects.
 */
package com.aspose.python.barcode.internal.sockets;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.async.IPEndPoint;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class DatagramResult extends TypedBase implements Hashable<DatagramResult> {
    private byte[] buffer;

    private IPEndPoint remoteEndPoint;

    public DatagramResult() {
    }

    /**
     * Rejects null for either argument before storing anything, so objects built here never hold
     * null fields. The array is kept by reference, so later writes to it show through getBuffer.
     */
    public DatagramResult(final byte[] buffer, final IPEndPoint remoteEndPoint) {
        this();
        if (buffer == null) throw new ArgumentNullException("buffer");

        if (remoteEndPoint == null) throw new ArgumentNullException("remoteEndPoint");
        setBuffer(buffer);
        setRemoteEndPoint(remoteEndPoint);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    private void setBuffer(final byte[] value) {
        buffer = value;
    }

    public IPEndPoint getRemoteEndPoint() {
        return remoteEndPoint;
    }

    private void setRemoteEndPoint(final IPEndPoint value) {
        remoteEndPoint = value;
    }

    @Override
    public int hashCode() {
        // Uses the array's identity hash, which matches the reference test in isEqualTo. It needs
        // both fields to be non-null, and the no-argument constructor leaves them null.
        return getBuffer().hashCode() ^ getRemoteEndPoint().hashCode();
    }

    @Override
    public boolean equals(final Object rhs) {
        return NumberUtil.isInstanceOf(rhs, DatagramResult.class) &&
                isEqualTo(NumberUtil.unboxAs(rhs, DatagramResult.class).copy());
    }

    public boolean isEqualTo(final DatagramResult rhs) {
        // Two results match only when they share the very same array object, so equal bytes held
        // in separate arrays compare unequal.
        return getBuffer() == rhs.getBuffer() && TypeHelper.equalsOrSame(
                getRemoteEndPoint(), rhs.getRemoteEndPoint());
    }

    public static boolean isEqual(final DatagramResult lhs, final DatagramResult rhs) {
        return lhs.isEqualTo(rhs.copy());
    }

    public static boolean isNotEqual(final DatagramResult lhs,
            final DatagramResult rhs) {
        return !lhs.isEqualTo(rhs.copy());
    }

    public void copyInto(DatagramResult dstObj) {
        dstObj = dstObj == null ? new DatagramResult() : dstObj;
        dstObj.buffer = buffer;
        dstObj.remoteEndPoint = remoteEndPoint;
    }

    /**
     * The new instance shares this buffer and endpoint; neither is duplicated.
     */
    public DatagramResult copy() {
        final DatagramResult copy = new DatagramResult();
        copyInto(copy);

        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static boolean areEqual(final DatagramResult left,
            final DatagramResult right) {
        return left.isEqualTo(right);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(final Object dstObj) {
        // Casts first, so an argument that is not a DatagramResult throws ClassCastException.
        copyInto((DatagramResult) dstObj);
    }

}
