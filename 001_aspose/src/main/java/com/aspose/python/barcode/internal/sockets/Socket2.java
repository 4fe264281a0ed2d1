/*
 * Wraps a DatagramArgs UDP socket in a client that binds locally, connects to one default peer,
 * sends and receives datagrams synchronously or asynchronously, and joins or leaves multicast
 * groups. The addressFamily field, 2 or 23, decides which socket recreateSocket builds and whether
 * IPv4 or IPv6 option objects and wildcard endpoints are used. The connected flag, set by connect,
 * changes how send and sendTo route data. Sends that fail with access denied turn on broadcast and
 * retry once. dispose closes the socket once, and afterwards every member that calls checkDisposed
 * throws.
 */
package com.aspose.python.barcode.internal.sockets;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.async.HostResolver;
import com.aspose.python.barcode.internal.async.IPAddress;
import com.aspose.python.barcode.internal.async.IPEndPoint;
import com.aspose.python.barcode.internal.async.Settings;
import com.aspose.python.barcode.internal.socket.SocketException2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Socket2 implements CloseableIterator {
    private boolean disposed = false;
    private boolean connected = false;
    /**
     * Replaced each time recreateSocket runs. It is set to null on disposal, or when every
     * resolved address fails in connect(String, int).
     */
    private DatagramArgs socket;
    /**
     * Must be set before recreateSocket runs, because the new socket is created for this family.
     */
    private int addressFamily = 2;
    /**
     * Filled by beginReceiveFrom and copied from by endReceiveFrom. Pair each begin with its end
     * before starting another, or the end copies from the newer array.
     */
    private byte[] receiveBuffer;

    public Socket2() {
        this(2, false);
    }

    /**
     * Validates the family before any socket exists, then leaves the new socket unbound.
     */
    public Socket2(int family, boolean flag) {
        if (family != 2 && family != 23)
            throw new ArgumentException("Family must be InterNetwork or InterNetworkV6", "family");

        this.addressFamily = family;
        recreateSocket(null);
    }

    public static Socket2 createForFamily(final int family) {
        return new Socket2(family, false);
    }

    /**
     * createForPort passes 0.0F so the call resolves to this overload rather than Socket2(int,
     * int). It binds the IPv4 wildcard address on the given port.
     */
    public Socket2(final int port, final float notused) {
        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");

        addressFamily = 2;
        recreateSocket(new IPEndPoint(IPAddress.ANY, port));
    }

    public static Socket2 createForPort(final int port) {
        return new Socket2(port, 0.0F);
    }

    public Socket2(final IPEndPoint localEP) {
        if (localEP == null)
            throw new ArgumentNullException("localEP");

        addressFamily = localEP.getAddressFamily();
        recreateSocket(localEP);
    }

    public Socket2(final int port, final int family) {
        if (family != 2 && family != 23)
            throw new ArgumentException("Family must be InterNetwork or InterNetworkV6",
                    "family");

        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");

        addressFamily = family;
        IPEndPoint localEP;
        // Chooses the wildcard of the matching family; for example, family 23 with port 5000 binds
        // IPV6_ANY port 5000.
        if (family == 2)
            localEP = new IPEndPoint(IPAddress.ANY, port);
        else
            localEP = new IPEndPoint(IPAddress.IPV6_ANY, port);

        recreateSocket(localEP);
    }

    public Socket2(final String hostname, final int port) {
        if (hostname == null) throw new ArgumentNullException("hostname");

        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");

        // Starts with an unbound socket of the default family 2, which connect may rebuild for
        // another family after resolving the host.
        recreateSocket(null);
        connect(hostname, port);
    }

    private void recreateSocket(final Settings endpoint) {
        // Closes the old socket before replacing it, so no earlier socket stays open. Any earlier
        // bind is lost with it.
        if (socket != null) {
            socket.close();
            socket = null;
        }

        // datagram socket (type 2) over UDP (protocol 17)
        socket = new DatagramArgs(addressFamily, 2, 17);
        if (endpoint != null) socket.bind(endpoint);
    }

    public void close() {
        dispose();
    }

    /**
     * Sets the peer through socket.connect. On error 10013 it enables broadcast and tries exactly
     * once more, and any other error, or a second failure, propagates.
     */
    private void bindEndPoint(final IPEndPoint localEP) {
        try {
            socket.connect(localEP);
        }
        catch (final SocketException2 ex) {
            // on access denied (10013) enable broadcast and retry
            if (ex.getErrorCode() == 10013) {
                socket.setSocketOptionValue(65535, 32, 1);
                socket.connect(localEP);
            } else {
                throw ex;
            }
        }
    }

    public void connect(final IPEndPoint endPoint) {
        checkDisposed();
        if (endPoint == null) throw new ArgumentNullException("endPoint");

        bindEndPoint(endPoint);
        // Set only after the underlying connect returns, so a failure leaves the flag unchanged.
        connected = true;
    }

    public void connect(final IPAddress addr, final int port) {
        if (addr == null)
            throw new ArgumentNullException("addr");

        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");

        connect(new IPEndPoint(addr, port));
    }

    /**
     * Tries the resolved addresses in order and stops at the first that connects. If an address's
     * family differs from the current one, the socket is first rebuilt, unbound, for that family.
     * Failures on earlier addresses are swallowed; on the last one, the socket is closed and set
     * to null and the exception is rethrown. Example: IPv6 then IPv4 addresses on a family-2
     * socket rebuild to 23, fail, rebuild to 2 and connect. An empty result runs no iteration, so
     * nothing connects and nothing is thrown.
     */
    public void connect(final String hostname, final int port) {
        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");

        final IPAddress[] addresses = HostResolver.getAddresses(hostname);
        for (int i = 0; i < SystemArray.wrap((Object) addresses).length(); i++) {
            try {
                final int family = addresses[i].getAddressFamily();
                if (family != addressFamily) {
                    addressFamily = family;
                    recreateSocket(null);
                }
                connect(new IPEndPoint(addresses[i], port));
                break;
            }
            catch (final RuntimeException ex) {
                if (i == SystemArray.wrap((Object) addresses).length() - 1) {
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                    throw ex;
                }
            }
        }
    }

    public void joinMulticastGroup(final IPAddress mcastaddr) {
        checkDisposed();
        if (mcastaddr == null)
            throw new ArgumentNullException("multicastAddr");

        // Picks the option level and option object by family. The IPv4 option carries
        // IPAddress.ANY as its local address.
        if (addressFamily == 2)
            socket.setSocketOption(0, 13, new IPMulticastOption(mcastaddr));
        else
            socket.setSocketOption(41, 13,
                    new IPv6MulticastOption(mcastaddr));
    }

    public void joinMulticastGroup(final IPAddress mcastaddr, final int ifindex) {
        checkDisposed();
        if (mcastaddr == null) throw new ArgumentNullException("multicastAddr");

        // Only an IPv6 socket acts on the index, which is widened to long for IPv6MulticastOption
        // and must not be negative.
        if (addressFamily == 23)
            socket.setSocketOption(41, 13,
                    new IPv6MulticastOption(mcastaddr,
                            NumberUtil.convertToLong(Integer.valueOf(ifindex), 9)));
    }

    public void dropMulticastGroup(final IPAddress mcastaddr) {
        checkDisposed();
        if (mcastaddr == null)
            throw new ArgumentNullException("multicastAddr");

        if (addressFamily == 2)
            socket.setSocketOption(0, 12, new IPMulticastOption(mcastaddr));
        else
            socket.setSocketOption(41, 12,
                    new IPv6MulticastOption(mcastaddr));
    }

    public void dropMulticastGroup(final int ifindex, final IPAddress mcastaddr) {
        checkDisposed();
        if (mcastaddr == null) throw new ArgumentNullException("multicastAddr");

        // An IPv4 socket gets SocketException2 with code 10045 here.
        if (addressFamily == 23)
            socket.setSocketOption(41, 12,
                    new IPv6MulticastOption(mcastaddr,
                            NumberUtil.convertToLong(Integer.valueOf(ifindex), 9)));
        else throw new SocketException2(10045);
    }

    public void setMulticastTimeToLive(final IPAddress mcastaddr, final int time) {
        checkDisposed();
        if (mcastaddr == null) throw new ArgumentNullException("multicastAddr");

        // The time must lie from 0 to 255 inclusive.
        if (time < 0 || time > 255)
            throw new ArgumentOutOfRangeException("timeToLive");

        dropMulticastGroup(mcastaddr);
        if (addressFamily == 2) socket.setSocketOptionValue(0, 10, time);
        else socket.setSocketOptionValue(41, 10, time);
    }

    public void dropSourceMulticastGroup(final IPAddress mcastaddr,
            final IPAddress mcint) {
        checkDisposed();
        // Only an IPv4 socket supports this; other families get SocketException2 10045.
        if (addressFamily == 2)
            socket.setSocketOption(0, 12, new IPMulticastOption(mcastaddr, mcint));
        else throw new SocketException2(10045);
    }

    /**
     * remoteEP is an out parameter whose slot 0 receives the sender, so it needs at least one
     * element. Reads into a 65536-byte buffer and returns a trimmed copy when fewer bytes arrive;
     * for example, 100 bytes give a 100-byte array, while a full read returns the buffer itself.
     */
    public byte[] receiveFrom(final IPEndPoint[] remoteEP) {
        checkDisposed();
        final byte[] buffer = new byte[65536];
        final Settings[] endpoint = {new IPEndPoint(addressFamily == 2 ? IPAddress.ANY : IPAddress.IPV6_ANY, 0)};
        final int recv = socket.receiveFrom(buffer, endpoint);

        remoteEP[0] = (IPEndPoint) endpoint[0];

        if (recv < SystemArray.wrap(buffer).length()) {
            final byte[] newBuffer = copyBytes(buffer, recv);
            return newBuffer;
        }

        return buffer;
    }

    /**
     * Sends size bytes from offset 0: through socket.send to the connected peer when remoteEP is
     * null, otherwise through sendTo. On error 10013 it enables broadcast and repeats the same
     * call once; other errors propagate.
     */
    private int receiveFromInternal(final byte[] buffer, final int size,
            final IPEndPoint remoteEP) {
        int ret;
        try {
            if (remoteEP == null)
                ret = socket.send(buffer, 0, size, 0);
            else
                ret = socket.sendTo(buffer, 0, size, 0, remoteEP);
        }
        catch (final SocketException2 ex) {
            if (ex.getErrorCode() != 10013) throw ex;

            socket.setSocketOptionValue(65535, 32, 1);
            if (remoteEP == null)
                ret = socket.send(buffer, 0, size, 0);
            else
                ret = socket.sendTo(buffer, 0, size, 0, remoteEP);
        }

        return ret;
    }

    public int send(final byte[] dgram, final int bytes) {
        checkDisposed();

        if (dgram == null) throw new ArgumentNullException("dgram");

        if (!connected)
            throw new InvalidOperationException(
                    StringHelper.concatAll(new String[] {"Operation not allowed on ",
                            "non-connected sockets."}));

        return receiveFromInternal(dgram, bytes, null);
    }

    public int sendTo(final byte[] dgram, final int bytes, final IPEndPoint endPoint) {
        checkDisposed();

        if (dgram == null) throw new ArgumentNullException("dgram is null");

        // A connected socket sends only to its peer, so an explicit endpoint is refused and null
        // selects the peer.
        if (connected) {
            if (endPoint != null)
                throw new InvalidOperationException(StringHelper.concatAll(new String[] {
                        "Cannot send packets to an ", "arbitrary host while connected."}));

            return receiveFromInternal(dgram, bytes, null);
        }

        return receiveFromInternal(dgram, bytes, endPoint);
    }

    public int sendTo(final byte[] dgram, final int bytes, final String hostname,
            final int port) {
        // Indexes element 0 of the resolved addresses, so the host must resolve to at least one
        // and only the first is used.
        return sendTo(dgram, bytes,
                new IPEndPoint(HostResolver.getAddresses(hostname)[0], port));
    }

    /**
     * Copies the first size bytes into a new array of exactly that length.
     */
    private byte[] copyBytes(final byte[] bytes, final int size) {
        final byte[] buffer = new byte[size];
        ArrayCopier.copyBytes(bytes, 0, buffer, 0, size);

        return buffer;
    }

    /**
     * The asynchronous form of receiveFromInternal, with the same null-endpoint routing and the
     * single retry after 10013. That retry covers only errors thrown while starting the operation;
     * endSend has none.
     */
    private AsyncResult beginSendToInternal(final byte[] buffer, final int size,
            final IPEndPoint remoteEP, final AsyncCallback cb, final Object state) {
        try {
            if (remoteEP == null)
                return socket.beginSend(buffer, 0, size, 0, cb, state);
            else
                return socket.beginSendTo(buffer, 0, size, 0, remoteEP, cb, state);
        }
        catch (final SocketException2 ex) {
            if (ex.getErrorCode() != 10013) throw ex;

            socket.setSocketOptionValue(65535, 32, 1);
            if (remoteEP == null)
                return socket.beginSend(buffer, 0, size, 0, cb, state);
            else
                return socket.beginSendTo(buffer, 0, size, 0, remoteEP, cb, state);
        }
    }

    public AsyncResult beginSend(final byte[] buffer, final int size,
            final AsyncCallback cb, final Object state) {
        // Passes a null endpoint so the data goes to the connected peer. Unlike send, the
        // connected flag is not checked.
        return beginSendTo(buffer, size, null, cb, state);
    }

    public AsyncResult beginSendTo(final byte[] buffer, final int size,
            final IPEndPoint remoteEP, final AsyncCallback cb, final Object state) {
        checkDisposed();
        if (buffer == null) throw new ArgumentNullException("datagram");

        return beginSendToInternal(buffer, size, remoteEP, cb, state);
    }

    public AsyncResult beginSendTo(final byte[] buffer, final int size,
            final String hostname, final int port, final AsyncCallback cb, final Object state) {
        return beginSendTo(buffer, size,
                new IPEndPoint(HostResolver.getAddresses(hostname)[0], port), cb, state);
    }

    public int endSend(final AsyncResult result) {
        checkDisposed();
        if (result == null)
            throw new ArgumentNullException("asyncResult is a null reference");

        return socket.endSend(result);
    }

    public AsyncResult beginReceiveFrom(final AsyncCallback callback, final Object state) {
        checkDisposed();
        // Each call allocates a fresh array and asks for at most 8192 bytes.
        receiveBuffer = new byte[8192];
        IPEndPoint rEp;
        if (addressFamily == 2)
            rEp = new IPEndPoint(IPAddress.ANY, 0);
        else
            rEp = new IPEndPoint(IPAddress.IPV6_ANY, 0);

        final Settings[] rEps = {rEp};
        return socket.beginReceiveFrom(receiveBuffer, 0, 8192, 0, rEps, callback, state);
    }

    public byte[] endReceiveFrom(final AsyncResult result,
            final IPEndPoint[] endPoint) {
        checkDisposed();
        if (result == null)
            throw new ArgumentNullException("asyncResult is a null reference");

        IPEndPoint rEp;
        if (addressFamily == 2)
            rEp = new IPEndPoint(IPAddress.ANY, 0);
        else
            rEp = new IPEndPoint(IPAddress.IPV6_ANY, 0);

        final Settings[] rEps = {rEp};
        // bytes is the count actually received, so a 300-byte datagram yields a 300-byte copy from
        // receiveBuffer. Slot 0 of endPoint receives the sender.
        final int bytes = socket.endReceiveFrom(result, rEps);

        endPoint[0] = (IPEndPoint) rEps[0];
        final byte[] newBuffer = new byte[bytes];
        SystemArray.copy(receiveBuffer, newBuffer, bytes);

        return newBuffer;
    }

    protected boolean isConnected() {
        return connected;
    }

    protected void setConnected(final boolean isConnected) {
        this.connected = isConnected;
    }

    public DatagramArgs getSocket() {
        return socket;
    }

    public void setSocket(final DatagramArgs socket) {
        this.socket = socket;
    }

    public int getAvailable() {
        return socket.getAvailable();
    }

    /**
     * These property accessors delegate directly to the wrapped DatagramArgs.
     */
    public boolean getDontRoute() {
        return socket.getDontRoute();
    }

    public void setDontRoute(final boolean value) {
        socket.setDontRoute(value);
    }

    public boolean getExclusiveAddressUse() {
        return socket.getExclusiveAddressUse();
    }

    public void setExclusiveAddressUse(final boolean value) {
        socket.setExclusiveAddressUse(value);
    }

    public boolean getEnableBroadcast() {
        return socket.getEnableBroadcast();
    }

    public void setEnableBroadcast(final boolean value) {
        socket.setEnableBroadcast(value);
    }

    public boolean getReuseAddress() {
        return socket.getReuseAddress();
    }

    public void setReuseAddress(final boolean value) {
        socket.setReuseAddress(value);
    }

    public short getTtl() {
        return socket.getTtl();
    }

    public void setTtl(final short value) {
        socket.setTtl(value);
    }

    @Override
    public void dispose() {
        // Closes the socket through disposeCore, then hands this object to MemoryUtils.release.
        disposeCore(true);
        MemoryUtils.release(this);
    }

    protected void disposeCore(final boolean disposing) {
        // The flag makes repeat calls do nothing, including the finalizer after an explicit
        // dispose.
        if (disposed) return;

        disposed = true;
        // Only the explicit path closes the socket. From the finalizer, disposing is false, so the
        // flag is set but the socket is left as it is.
        if (disposing) {
            if (socket != null) socket.close();

            socket = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        disposeCore(false);
        super.finalize();
    }

    private void checkDisposed() {
        if (disposed) throw new ObjectDisposedException(TypeHelper.typeOf(this).getName());
    }

}
