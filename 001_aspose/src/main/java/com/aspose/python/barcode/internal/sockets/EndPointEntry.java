/*
 * Holds an IP address and a port as a value with content-based equality. equals checks the port
 * first and then defers to the address's own equals, and hashCode adds the port to the address
 * hash, so equal entries hash alike. The public no-argument constructor leaves the address null,
 * and both equals and hashCode dereference it.
 */
package com.aspose.python.barcode.internal.sockets;

import com.aspose.python.barcode.internal.async.IPAddress;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class EndPointEntry extends TypedBase {
    private IPAddress address;
    private int port;

    public EndPointEntry() {
    }

    EndPointEntry(final IPAddress address, final int port) {
        this.address = address;
        this.port = port;
    }

    public IPAddress getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(final Object comparand) {
        if (!NumberUtil.isInstanceOf(comparand, EndPointEntry.class)) return false;
        // Compares against a shallow copy of the argument, so the address object checked is the
        // argument's own.
        final EndPointEntry endPoint = NumberUtil.unboxAs(comparand, EndPointEntry.class).copy();
        if (endPoint.port != port) return false;
        return endPoint.address.equals(address);
    }

    @Override
    public int hashCode() {
        // Example: an address hashing to 100 with port 80 gives 180. A sum past the int range
        // wraps around.
        return (address.hashCode() + port);
    }

    public static boolean isEqual(final EndPointEntry lhs,
            final EndPointEntry rhs) {
        // Boxes rhs before calling equals, so a null lhs throws NullPointerException here and in
        // isNotEqual.
        return lhs.equals(NumberUtil.box(rhs));
    }

    public static boolean isNotEqual(final EndPointEntry lhs,
            final EndPointEntry rhs) {
        return !lhs.equals(NumberUtil.box(rhs));
    }

    public void copyTo(EndPointEntry dstObj) {
        dstObj = dstObj == null ? new EndPointEntry() : dstObj;
        dstObj.address = address;
        dstObj.port = port;
    }

    public EndPointEntry copy() {
        final EndPointEntry copy = new EndPointEntry();
        copyTo(copy);

        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static boolean areEqual(final EndPointEntry left,
            final EndPointEntry right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(final Object dstObj) {
        copyTo((EndPointEntry) dstObj);
    }

}
