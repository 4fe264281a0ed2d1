/*
 * Wraps a java.net.Socket as a SocketHandler and turns each blocking stream call into a call that
 * reports failure through the first element of an int array, using the numeric error codes
 * declared below. Most operations clear err[0] to 0 and set a code only on failure, so callers
 * check err[0] after each call instead of catching exceptions. The exceptions are the members that
 * throw NotImplemented, NotSupported or InvalidOperation exceptions. Data passes straight through
 * the socket's input and output streams. The option methods check the level first and then map
 * option numbers onto Socket setters and getters.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.arrays.ArraySegment;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.async.HostResolver;
import com.aspose.python.barcode.internal.async.IPEndPoint;
import com.aspose.python.barcode.internal.async.Settings;
import com.aspose.python.barcode.internal.async.SizedBuffer;
import com.aspose.python.barcode.internal.bytes.ByteArrayHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.sockets.DatagramArgs;
import com.aspose.python.barcode.internal.sockets.LingerOption;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.Selector;

/**
 * Each instance holds one Socket reference, which close drops. After that, most methods take their
 * null branch and report WSAEINVAL or WSAENOTCONN, or return 0 or null.
 */
class SocketAdapter implements SocketHandler {
    // Winsock error codes
    private static final int WSAEINVAL = 10022;
    private static final int WSAENOPROTOOPT = 10042;
    private static final int WSAESOCKTNOSUPPORT = 10044;
    private static final int WSAEADDRINUSE = 10048;
    private static final int WSAECONNRESET = 10054;
    private static final int WSAEISCONN = 10056;
    private static final int WSAENOTCONN = 10057;
    private static final int WSAECONNREFUSED = 10061;

    // Option levels
    private static final int IPPROTO_IP = 0;
    private static final int IPPROTO_TCP = 6;
    private static final int IPPROTO_UDP = 17;
    private static final int IPPROTO_IPV6 = 41;

    // Option names
    private static final int SO_DONTLINGER = -129;
    private static final int TCP_NODELAY = 1;
    private static final int SO_REUSEADDR = 4;
    private static final int SO_KEEPALIVE = 8;
    /**
     * SO_DONTLINGER equals the bitwise complement of SO_LINGER (~128 = -129), so the two linger
     * options differ in sign as well as value.
     */
    private static final int SO_LINGER = 128;
    private static final int SO_OOBINLINE = 256;
    private static final int SO_SNDBUF = 4097;
    private static final int SO_RCVBUF = 4098;
    private static final int SO_RCVTIMEO = 4102;

    // Shutdown modes
    private static final int SD_RECEIVE = 0;
    private static final int SD_SEND = 1;
    private static final int SD_BOTH = 2;

    /**
     * Null once close has run. Methods that use it either test for null first or catch the failure
     * that results.
     */
    private Socket socket;

    /**
     * Stores the socket as given. Whether it is already bound or connected depends only on what
     * the caller did with it beforehand.
     */
    public SocketAdapter(Socket socket)
    {
        this.socket = socket;
    }

    @Override
    public int hashCode()
    {
        // Identity-based, matching equals, so the hash of one adapter stays the same once it is closed.
        return System.identityHashCode(this);
    }

    @Override
    public int available2(int[] err)
    {
        // Returns the number of bytes readable without blocking. An unconnected or closed adapter
        // reports 0 with no error, and any stream failure becomes WSAECONNRESET with 0 bytes.
        err[0] = 0;
        if (socket == null || !socket.isConnected())
            return 0;
        int available;
        try {
            available = socket.getInputStream().available();
        } catch (Exception ex) {
            // Connection reset by peer
            err[0] = WSAECONNRESET;
            available = 0;
        }
        return available;
    }

    @Override
    public void setBlocking(boolean blockingMode, int[] err)
    {
        // Only blocking mode is accepted. True does nothing and leaves err 0, while false throws
        // NotSupportedException after err[0] has been cleared.
        err[0] = 0;
        if (!blockingMode)
            throw new NotSupportedException();
    }

    @Override
    public Settings getLocalAddress(int[] err) {
        // The Java address is turned into text and resolved through HostResolver, and the first
        // address in the result is used for the returned IPEndPoint. A null or unbound socket
        // gives null with err 0, because the failure or null address is swallowed.
        err[0] = 0;
        InetSocketAddress endPoint = null;
        try {
            endPoint = (InetSocketAddress) socket.getLocalSocketAddress();
        } catch (Exception ex) {
        }
        if (endPoint != null && endPoint.getAddress() != null && endPoint.getPort() >= 0)
            return new IPEndPoint(HostResolver.resolve(endPoint.getAddress().getHostAddress()).getAddressList()[0], endPoint.getPort());
        err[0] = 0;
        return null;
    }

    @Override
    public Settings getRemoteAddress(int[] err)
    {
        // A null or unbound socket gives null with err 0. A bound socket with no peer address or
        // port 0 gives WSAENOTCONN. For example, a socket bound locally but never connected lands
        // in the else branch.
        err[0] = 0;
        InetSocketAddress addr = null;
        if (socket != null && socket.isBound()) {
            try {
                addr = (InetSocketAddress) socket.getRemoteSocketAddress();
            } catch (Exception ex) {
            }
            if (addr != null && addr.getAddress() != null && addr.getPort() > 0) {
                return new IPEndPoint(HostResolver.resolve(addr.getAddress().getHostAddress()).getAddressList()[0], addr.getPort());
            } else {
                err[0] = WSAENOTCONN;
                return null;
            }
        }
        err[0] = 0;
        return null;
    }

    @Override
    public SocketHandler accept(int[] err)
    {
        SocketHandler handler;
        // Always fails with WSAEINVAL and a null handler, since the wrapped Socket is a client
        // socket with no accept operation.
        err[0] = WSAEINVAL;
        handler = null;
        return handler;
    }

    @Override
    public void bind(Settings ep, int[] err)
    {
        // Only IPEndPoint settings are accepted, and any other Settings type gives
        // WSAESOCKTNOSUPPORT.
        err[0] = 0;
        IPEndPoint endpoint = NumberUtil.asType(ep, IPEndPoint.class);
        if (endpoint == null) {
            err[0] = WSAESOCKTNOSUPPORT;
            return;
        }

        // A bind is tried only on a socket that is neither bound nor connected, so a second bind
        // or a bind after connect gives WSAEINVAL. Any exception from resolving or binding is
        // reported as WSAEADDRINUSE.
        if (socket != null && !socket.isBound() && !socket.isConnected()) {
            try {
                socket.bind(new InetSocketAddress(
                        java.net.InetAddress.getByName(endpoint.getAddress().toString()), endpoint.getPort()));
            } catch (Exception ex) {
                err[0] = WSAEADDRINUSE;
            }
        } else err[0] = WSAEINVAL;
    }

    @Override
    public void close(int[] err)
    {
        err[0] = 0;

        // Nulling the field after close sends later calls down their null branches. Calling close
        // twice is harmless and returns err 0.
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception ex) {
            err[0] = WSAEINVAL;
        }
    }

    @Override
    public void connect(Settings ep, int[] err)
    {
        // Checks run in a fixed order: endpoint type, then closed adapter, then already connected.
        // So a closed adapter given a non-IPEndPoint reports WSAESOCKTNOSUPPORT, not WSAEINVAL.
        err[0] = 0;
        IPEndPoint endpoint = NumberUtil.asType(ep, IPEndPoint.class);
        if (endpoint == null) {
            err[0] = WSAESOCKTNOSUPPORT;
        } else if (null == socket) {
            err[0] = WSAEINVAL;
        } else if (socket.isConnected()) {
            // Connection already active
            err[0] = WSAEISCONN;
        } else {
            try {
                // Any exception from resolving the text address or from Socket.connect, including
                // an unknown host or a timeout, is reported as WSAECONNREFUSED.
                socket.connect(new InetSocketAddress(
                        java.net.InetAddress.getByName(endpoint.getAddress().toString()), endpoint.getPort()));
            } catch (Exception ex) {
                err[0] = WSAECONNREFUSED;
            }
        }
    }

    @Override
    public void ioctl(int command, int[] err)
    {
        // Every command fails the same way, with WSAEINVAL.
        err[0] = WSAEINVAL;
    }

    @Override
    public boolean select(int timeout, int listen, DatagramArgs readArgs, int[] err)
    {
        err[0] = 0;
        throw new NotImplementedException();
    }

    @Override
    public int receive(byte[] buffer, int offset, int size, int flags, int[] err)
    {
        // Does one blocking read of at most size bytes into buffer at offset, and flags is not
        // used.
        err[0] = 0;
        int received;
        if (socket != null && socket.isConnected()) {
            try {
                received = socket.getInputStream().read(ByteArrayHelper.asBytes(buffer), offset, size);
                // End of stream, where read returns -1, is reported as 0 bytes with err 0, the
                // same result as a read that delivers nothing.
                if (received < 0) received = 0;
            } catch (Exception ex) {
                err[0] = WSAECONNRESET;
                received = 0;
            }
        } else {
            err[0] = WSAENOTCONN;
            return 0;
        }
        return received;
    }

    @Override
    public int receive(byte[] buffer, int offset, int size, int flags, SizedBuffer[] sb, int[] err)
    {
        // The SizedBuffer array is not used, and the call goes straight to the five-argument
        // receive.
        return receive(buffer, offset, size, flags, err);
    }

    @Override
    public int send(byte[] buffer, int offset, int size, int flags, int[] err)
    {
        err[0] = 0;
        int sent;
        if (socket != null && socket.isConnected()) {
            try {
                // OutputStream.write either writes all size bytes or throws. So success reports
                // size as sent, for example 100 for size 100, and any failure reports 0 with
                // WSAECONNRESET.
                socket.getOutputStream().write(ByteArrayHelper.asBytes(buffer), offset, size);
                sent = size;
            } catch (Exception ex) {
                err[0] = WSAECONNRESET;
                sent = 0;
            }
        } else {
            err[0] = WSAENOTCONN;
            return 0;
        }
        return sent;
    }

    @Override
    public int sendTo(byte[] buffer, int offset, int size, int flags, Settings ep, int[] err)
    {
        // The endpoint argument is not used, and the data goes to whatever peer the socket is
        // already connected to.
        return send(buffer, offset, size, flags, err);
    }

    @Override
    public void setOption(int level, int optionName, Object value, byte[] optionValue, int optionLength, int[] err)
    {
        err[0] = 0;
        // A raw optionValue byte array leads to NotImplementedException, with err[0] set to -1
        // before the throw.
        if (null != optionValue)
        {
            err[0] = -1;
            throw new NotImplementedException();
        }
        
        if (null == socket) { err[0] = WSAEINVAL; return;
        }

        // Check level
        switch (level)
        {
            // IP level lets only option 1 through and TCP level only TCP_NODELAY. UDP and IPv6
            // levels always stop with an error, and any other level passes every option name on to
            // the option switch.
            case IPPROTO_IP: // WSAENOPROTOOPT
                if (optionName != 1) { err[0] = WSAENOPROTOOPT; return; }
                break;
            case IPPROTO_TCP:
                if (optionName != TCP_NODELAY) { err[0] = WSAEINVAL; return; }
                break;
            case IPPROTO_UDP: // WSAENOPROTOOPT
                if (optionName == 1) err[0] = WSAENOPROTOOPT; else err[0] = WSAEINVAL;
                return;
            case IPPROTO_IPV6: // WSAENOPROTOOPT
                err[0] = WSAENOPROTOOPT;
                return;
            default:
                break;
        }

        try
        {
            boolean on;
            int size;
            switch(optionName)
            {
                // Turns linger off no matter what value holds.
                case SO_DONTLINGER: // -129
                    socket.setSoLinger(false, 0);
                    break;
                case TCP_NODELAY: // 1
                    // Boolean options read value as an int, where nonzero means on. With no value,
                    // a nonzero optionLength turns the option on: value null with optionLength 4
                    // enables it, and optionLength 0 disables it.
                    on = (value != null) ? NumberUtil.unbox(value, int.class) != 0 : optionLength != 0;
                    socket.setTcpNoDelay(on);
                    break;
                case SO_REUSEADDR: // 4
                    on = (value != null) ? NumberUtil.unbox(value, int.class) != 0 : optionLength != 0;
                    socket.setReuseAddress(on);
                    break;
                case SO_KEEPALIVE: // 8
                    on = (value != null) ? NumberUtil.unbox(value, int.class) != 0 : optionLength != 0;
                    socket.setKeepAlive(on);
                    break;
                case SO_LINGER: // 128
                    // Needs a LingerOption. Any other type or null leaves the socket unchanged and
                    // reports WSAEINVAL.
                    LingerOption lopt = NumberUtil.asType(value, LingerOption.class);
                    if (lopt != null)
                        socket.setSoLinger(lopt.getEnabled(), lopt.getLingerTime());
                    else {
                        err[0] = WSAEINVAL;
                    }
                    break;

                case SO_OOBINLINE: // 256
                    on = (value != null) ? NumberUtil.unbox(value, int.class) != 0 : optionLength != 0;
                    socket.setOOBInline(on);
                    break;
                case SO_SNDBUF: // 4097
                    // Size and timeout options take an int from value, or else use optionLength
                    // itself. For example, value null with optionLength 8192 asks for an 8192-byte
                    // send buffer. Socket rejects a size of 0 or less with an exception, which is
                    // caught below.
                    size = (value != null) ? NumberUtil.unbox(value, int.class) : optionLength;
                    socket.setSendBufferSize(size);
                    break;
                case SO_RCVBUF: // 4098
                    size = (value != null) ? NumberUtil.unbox(value, int.class) : optionLength;
                    socket.setReceiveBufferSize(size);
                    break;
                case SO_RCVTIMEO: // 4102
                    size = (value != null) ? NumberUtil.unbox(value, int.class) : optionLength;
                    // Socket.setSoTimeout works in milliseconds, where 0 means no timeout and a
                    // negative value throws.
                    socket.setSoTimeout(size);
                    break;
                default:
                    err[0] = WSAEINVAL;
                    break;
            }
        } catch (Exception ex)
        {
            // Failures from unboxing or from any Socket setter all become WSAEINVAL.
            err[0] = WSAEINVAL;
            value = null;
        }
    }

    @Override
    public void getOption(int level, int optionName, Object[] value, int[] err)
    {
        // Clearing both outputs first means every error path leaves null in value[0]. The level
        // rules match setOption.
        value[0] = null;
        err[0] = 0;
        if (socket == null)
        {
            err[0] = WSAEINVAL;
            return;
        }

        // Check level
        switch (level)
        {
            case IPPROTO_IP:
                if (optionName != 1) { err[0] = WSAENOPROTOOPT; return; }
                break;
            case IPPROTO_TCP:
                if (optionName != TCP_NODELAY) {
                    err[0] = WSAEINVAL; return; // Invalid argument
                }
                break;
            case IPPROTO_UDP:
                if (optionName == 1) err[0] = WSAENOPROTOOPT; else err[0] = WSAEINVAL;
                return;
            case IPPROTO_IPV6:
                err[0] = WSAENOPROTOOPT;
                return;
            default:
                break;
        }

        try
        {
            int linger;
            switch (optionName) {

                case SO_LINGER: {
                    // Socket.getSoLinger returns -1 when linger is off, and that becomes a
                    // disabled LingerOption with time 0. A result of 5 gives enabled with time 5,
                    // while a result of 0 also counts as disabled.
                    linger = socket.getSoLinger();
                    if (linger == -1)
                        linger = 0;
                    value[0] = new LingerOption(linger != 0, linger);
                    break;
                }

                case SO_DONTLINGER: {
                    linger = socket.getSoLinger();
                    // The inverse of the SO_LINGER enabled flag: 1 when getSoLinger reports -1,
                    // meaning linger is off, and 0 otherwise.
                    value[0] = NumberUtil.box(linger == -1 ? 1 : 0);
                    break;
                }

                case TCP_NODELAY: // 1
                    // Boolean options come back as boxed 1 or 0, the same encoding setOption takes
                    // in value.
                    value[0] = NumberUtil.box(socket.getTcpNoDelay() ? 1 : 0);
                    break;
                case SO_REUSEADDR: // 4
                    value[0] = NumberUtil.box(socket.getReuseAddress() ? 1 : 0);
                    break;
                case SO_KEEPALIVE: // 8
                    value[0] = NumberUtil.box(socket.getKeepAlive() ? 1 : 0);
                    break;

                case SO_OOBINLINE: // 0x100
                    value[0] = NumberUtil.box(socket.getOOBInline() ? 1 : 0);
                    break;
                case SO_SNDBUF: // 0x1001
                    value[0] = NumberUtil.box(socket.getSendBufferSize());
                    break;
                case SO_RCVBUF: // 0x1002
                    value[0] = NumberUtil.box(socket.getReceiveBufferSize());
                    break;
                case SO_RCVTIMEO: // 0x1006
                    value[0] = NumberUtil.box(socket.getSoTimeout());
                    break;
                default:
                    err[0] = WSAEINVAL;
                    break;
            }
        } catch (Exception ex)
        {
            err[0] = WSAEINVAL;
            value[0] = null;
        }
    }

    @Override
    public void ioControl(int command, int controlCode, byte[][] out, int[] err)
    {
        err[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public int controlMessage(int level, byte[] data, byte[] params, int[] err)
    {
        err[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public void shutdown(int how, int[] err)
    {
        err[0] = 0;
        // A closed or unconnected socket gives WSAENOTCONN. A how value other than the three SD_
        // constants matches no case, does nothing and returns err 0.
        if (socket == null || !socket.isConnected())
            err[0] = WSAENOTCONN;

        else
        {
            try
            {
                switch (how)
                {
                    case SD_RECEIVE:
                        socket.shutdownInput();
                        break;
                    case SD_SEND:
                        socket.shutdownOutput();
                        break;
                    case SD_BOTH:
                        // SD_BOTH shuts input before output, and any exception from either call is
                        // reported as WSAEINVAL.
                        socket.shutdownInput();
                        socket.shutdownOutput();
                        break;
                }
            } catch (Exception ex) {
                err[0] = WSAEINVAL; // Invalid argument
            }
        }
    }

    @Override
    public void register(Selector selector, int select, final DatagramArgs readArgs, int[] err) {
        // Throws without touching err, so err keeps whatever value the caller passed in.
        throw new InvalidOperationException();
    }

    @Override
    public boolean isBlocking()
    {
        throw new InvalidOperationException();
    }

    @Override
    public boolean isListening() {
        // Always false, in line with accept never returning a handler.
        return false;
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public AsyncResult beginOperation(
            DatagramArgs readArgs, int connecting, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public DatagramArgs endOperation(byte[][] buf, int[] err, AsyncResult res) {
        return null;
    }

    @Override
    public AsyncResult beginReceive(
            byte[] buffer, int offset, int size, int flags, int[] err, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public AsyncResult beginReceiveBuffers(
            GenericList<ArraySegment<Byte>> buffers, int flags, int[] err, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public int endReceive(AsyncResult res, int[] err) {
        return 0;
    }

    @Override
    public AsyncResult beginSend(
            byte[] buffer, int offset, int size, int flags, int[] err, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public AsyncResult beginSendBuffers(
            GenericList<ArraySegment<Byte>> buffers, int flags, int[] err, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public int endSend(AsyncResult res, int[] err) {
        return 0;
    }

    @Override
    public SocketHandler withAddress(Settings localEP) {
        return this;
    }
}
