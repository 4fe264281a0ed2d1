/*
 * Implements a socket object over Java NIO channels that reports failures as numeric codes in
 * error[0] instead of throwing, though a few kinds of misuse still throw. An instance starts as a
 * client SocketChannel. bind fixes a concrete local address, and listen then discards the client
 * channel and reopens a ServerSocketChannel on that address. After that, a non-null serverSocket
 * selects the server branch in most methods. A connect may run non-blocking, and poll, register,
 * checkConnected, receive and send can later finish it with finishConnect. accept wraps each
 * incoming channel in a new instance, and connectSsl layers TLS over a connected blocking socket.
 */
package com.aspose.python.pdf.internal.socket;

import com.aspose.python.pdf.internal.conversion.Converter;
import com.aspose.python.pdf.internal.diagnostics.Trace;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.sockets.AsyncState;
import com.aspose.python.pdf.internal.imaging.internal.network.LingerOption;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Net.Dns;
import com.aspose.python.pdf.internal.ms.System.Net.IPEndPoint;
import com.aspose.python.pdf.internal.ms.System.Net.IPHostEntry;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.ms.System.Net.SocketBuffer;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.BufferSegment;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.SocketFactoryException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

// Socket backed by NIO channels; error codes are WinSock values.
class TcpSocket implements AsyncSocketApi {
    /**
     * Set only by listen. While it is non-null the object is in listening mode and socket and
     * channel are null, so methods test it first to choose the server or client branch.
     */
    private ServerSocket serverSocket;
    private Socket socket;
    /**
     * Channel behind serverSocket. It is opened, closed and cleared together with serverSocket.
     */
    private ServerSocketChannel serverChannel;
    /**
     * Client channel. socket is its socket() view, so both stay non-null together until close or
     * listen clears them.
     */
    private SocketChannel channel;
    /**
     * Concrete local address recorded by bind, including the port the system picks when port 0 is
     * requested. listen rebinds the server channel to it, and getLocalEndPoint prefers it over
     * querying a socket.
     */
    private InetSocketAddress boundEndPoint;

    /**
     * Opens an unconnected channel. Any IOException is rethrown unchecked because a constructor
     * has no error array to report through.
     */
    public TcpSocket() {
        try {
            channel = SocketChannel.open();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        socket = channel.socket();
    }

    /**
     * Used by accept to wrap an already connected channel. serverSocket stays null, so the new
     * object takes the client branches.
     */
    public TcpSocket(SocketChannel channel) {
        this.channel = channel;
        this.socket = this.channel.socket();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /**
     * Returns 0 with error 0 when the socket is closed, in listening mode or not yet connected. A
     * failure from the input stream becomes 10054 (WSAECONNRESET) and the count stays 0.
     */
    @Override
    public int getAvailable(int[] error) {
        error[0] = 0;
        int available = 0;

        if (socket != null && socket.isConnected()) {
            try {
                available = socket.getInputStream().available();
            } catch (Exception e) {
                error[0] = 10054;
            }
        }

        return available;
    }

    @Override
    public void setBlocking(boolean value, int[] error) {
        error[0] = 0;
        // Both fields are null only after close, so a closed socket reports 10022 (WSAEINVAL).
        if (socket == null && serverSocket == null) {
            error[0] = 10022;
        } else {
            try {
                // In listening mode the flag goes to the server channel. listen copies the client
                // channel's blocking flag across, so a value set before listen carries over.
                if (serverSocket != null) {
                    serverChannel.configureBlocking(value);
                } else {
                    channel.configureBlocking(value);
                }
            } catch (Exception e) {
                error[0] = 10022;
            }

        }
    }

    /**
     * The source is the address stored by bind first, then the server socket, then the client
     * socket. Any exception, including a null socket after close, leaves endPoint null. The method
     * then returns null with error 0.
     */
    @Override
    public RegionProcessor getLocalEndPoint(int[] error) {
        error[0] = 0;
        Object ipPort = null;

        InetSocketAddress endPoint;
        try {
            if (boundEndPoint != null) {
                endPoint = boundEndPoint;
            } else if (serverSocket != null) {
                endPoint = (InetSocketAddress) serverSocket.getLocalSocketAddress();
            } else {
                endPoint = (InetSocketAddress) socket.getLocalSocketAddress();
            }
        } catch (Exception e) {
            endPoint = null;
        }

        // An unbound socket gives a null address, so the result is null rather than an error.
        // Otherwise the address's text form is looked up through Dns.getHostEntry, and the first
        // entry of the list is paired with the port.
        if (endPoint != null && endPoint.getAddress() != null && endPoint.getPort() >= 0) {
            IPHostEntry he = Dns.getHostEntry(endPoint.getAddress().getHostAddress());
            ipPort = new IPEndPoint(he.getAddressList()[0], endPoint.getPort());
        }

        return (RegionProcessor) ipPort;
    }

    /**
     * Returns null with error 0 when the socket is closed, listening or unbound. A bound socket
     * with no peer (null address or port 0) returns null with 10057 (WSAENOTCONN).
     */
    @Override
    public RegionProcessor getRemoteEndPoint(int[] error) {
        error[0] = 0;
        Object ipPort = null;
        if (socket != null && socket.isBound()) {
            InetSocketAddress endPoint;
            try {
                endPoint = (InetSocketAddress) socket.getRemoteSocketAddress();
            } catch (Exception e) {
                endPoint = null;
            }

            if (endPoint == null || endPoint.getAddress() == null || endPoint.getPort() <= 0) {
                error[0] = 10057;
                return null;
            }

            IPHostEntry he = Dns.getHostEntry(endPoint.getAddress().getHostAddress());
            ipPort = new IPEndPoint(he.getAddressList()[0], endPoint.getPort());
        }

        return (RegionProcessor) ipPort;
    }

    @Override
    public AsyncSocketApi accept(int[] error) {
        error[0] = 0;
        // Listening mode exists only after listen, so calling accept earlier throws instead of
        // setting a code.
        if (serverSocket == null) {
            throw new CharacterException("You must call Bind and Listen before calling Accept.");
        } else {
            try {
                // A non-blocking server channel returns null when no connection is queued. That
                // maps to 10035 (WSAEWOULDBLOCK), so callers poll and retry.
                SocketChannel sc = serverChannel.accept();
                if (sc == null) {
                    error[0] = 10035;
                    return null;
                } else {
                    return new TcpSocket(sc);
                }
            } catch (AsynchronousCloseException e) {
                // A close from another thread during a blocking accept gives 10004 (WSAEINTR).
                // Every other failure is reported as 10061.
                error[0] = 10004;
                return null;
            } catch (Exception e) {
                error[0] = 10061;
                return null;
            }
        }
    }

    /**
     * A null result from the IPEndPoint cast gives 10044. Binding is allowed once, before any
     * connect has started. A second bind, a bind after connect, or a bind after close or listen
     * reports 10022.
     */
    @Override
    public void bind(RegionProcessor localEP, int[] error) {
        error[0] = 0;
        IPEndPoint endPoint = TypeHelper.cast(localEP, IPEndPoint.class);
        if (endPoint == null) {
            error[0] = 10044;
        } else if (socket != null && !socket.isBound() && !socket.isConnected() && !channel.isConnectionPending()) {
            try {
                // Resolve the concrete local address with a temporary socket first
                Socket s = new Socket();
                try {
                    s.bind(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
                    // The temporary socket turns a requested port of 0 into the concrete port the
                    // system assigned. It is closed before the real bind so that port is free
                    // again, and the real socket then binds to that exact address.
                    boundEndPoint = (InetSocketAddress) s.getLocalSocketAddress();
                } finally {
                    s.close();
                }
                socket.bind(boundEndPoint);
            } catch (Exception e) {
                // Any failure, including the real bind failing on the freed port, is reported as
                // 10048 (WSAEADDRINUSE).
                error[0] = 10048;
            }

        } else {
            error[0] = 10022;
        }
    }

    /**
     * Closes whichever pair is active, the server pair when listening and otherwise the client
     * pair. Each failed close sets 10022, but the fields are cleared anyway. A second close
     * therefore does nothing and reports 0, while other methods then see a closed object.
     */
    @Override
    public void close(int[] error) {
        error[0] = 0;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Exception e) {
                error[0] = 10022;
            }

            try {
                serverChannel.close();
            } catch (Exception e) {
                error[0] = 10022;
            }

            serverSocket = null;
            serverChannel = null;
        } else if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                error[0] = 10022;
            }

            try {
                channel.close();
            } catch (Exception e) {
                error[0] = 10022;
            }

            socket = null;
            channel = null;
        }

    }

    /**
     * On a non-blocking channel, connect returns false while the connection is still being set up,
     * which is reported as 10035. poll, register, checkConnected, receive or send later complete
     * it with finishConnect. A blocking channel returns only after connecting or failing.
     */
    @Override
    public void connect(RegionProcessor remoteEP, int[] error) {
        error[0] = 0;
        IPEndPoint endPoint = TypeHelper.cast(remoteEP, IPEndPoint.class);
        if (endPoint == null) {
            error[0] = 10044;
        } else if (socket == null) {
            error[0] = 10022;
        } else if (!socket.isConnected() && !channel.isConnectionPending()) {
            try {
                if (!channel.connect(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()))) {
                    // Non-blocking case: error[0] is the only sign that the connect has started
                    // but not finished.
                    error[0] = 10035;
                }
            } catch (AlreadyConnectedException e) {
                // NIO exceptions map to WinSock codes: already connected 10056 (WSAEISCONN),
                // pending 10036 (WSAEINPROGRESS), unresolved 10039, unsupported address type 10041
                // and asynchronous close 10004. Anything else, such as a refused connection, gives
                // 10061 (WSAECONNREFUSED).
                error[0] = 10056;
            } catch (ConnectionPendingException e) {
                error[0] = 10036;
            } catch (UnresolvedAddressException e) {
                error[0] = 10039;
            } catch (UnsupportedAddressTypeException e) {
                error[0] = 10041;
            } catch (AsynchronousCloseException e) {
                error[0] = 10004;
            } catch (Exception e) {
                error[0] = 10061;
            }

        } else {
            // Both a finished and a pending connect land here, so a pending one reports 10056
            // rather than the 10036 of the catch above.
            error[0] = 10056;
        }
    }

    /**
     * Requires a prior bind on an unconnected client socket. The client pair is closed and a
     * server channel is opened on boundEndPoint with the given backlog. Without a bind, or after
     * close, it reports 10022.
     */
    @Override
    public void listen(int backlog_, int[] error) {
        error[0] = 0;
        if (socket != null && socket.isBound()) {
            if (socket.isConnected() || channel.isConnectionPending()) {
                error[0] = 10056;
                return;
            }

            // Both settings are read before the client channel is closed so the server channel
            // behaves the same. For example, a socket made non-blocking before listen makes accept
            // return 10035 instead of waiting.
            boolean blocking = channel.isBlocking();
            boolean reuseAddress = false;

            try {
                reuseAddress = socket.getReuseAddress();
            } catch (SocketException e) {
                reuseAddress = false;
            }

            // Close errors are ignored because the client pair is discarded either way.
            try {
                socket.close();
            } catch (Exception e) {
            }

            try {
                channel.close();
            } catch (Exception e) {
            }

            // From here on socket is null, so client-only calls report 10057 or 10022, and
            // serverSocket drives the branches.
            socket = null;
            channel = null;

            // Reopen the bound address as a server channel
            try {
                serverChannel = ServerSocketChannel.open();
                serverSocket = serverChannel.socket();
                // The reuse-address flag is set before bind, which is where it takes effect.
                serverSocket.setReuseAddress(reuseAddress);
                serverSocket.bind(boundEndPoint, backlog_);
                serverChannel.configureBlocking(blocking);
            } catch (Exception e) {
                // Any failure in opening, configuring or binding is reported as 10048.
                error[0] = 10048;
            }
        } else {
            error[0] = 10022;
        }

    }

    /**
     * Answers one readiness query using a fresh Selector. Mode 2 with no pending connect returns
     * false at once. Otherwise the channel is registered (mode 0 as 0, any other mode as 1),
     * select waits, and the selector is closed on every path. If registration fails, the method
     * returns true only for mode 2 and resets error to 0.
     */
    @Override
    public boolean poll(int mode, int timeout, AsyncState state, int[] error) {
        error[0] = 0;
        if (mode == 2 && (channel == null || !channel.isConnectionPending())) {
            return false;
        } else {
            Selector selector = null;

            try {
                selector = Selector.open();
            } catch (IOException e) {
                error[0] = 0;
            }

            // register distinguishes only 0 from greater than 0, so modes 1 and 2 both register
            // for write or connect readiness.
            int selectorMode = mode == 0 ? 0 : 1;
            register(selector, selectorMode, state, error);
            if (error[0] != 0) {
                error[0] = 0;
                SelectorHelper.closeSelector(selector);
                return mode == 2;
            } else {
                boolean val = false;
                // Wait length: a timeout below 0 gives toTicks(0, 9), 0 through 999 gives
                // toTicks(1, 9), and larger values use whole thousands. For example, 2500 gives
                // toTicks(2, 9) and drops the remaining 500.
                long v = TypeHelper.toTicks(1, 9);
                if (timeout < 0) {
                    v = TypeHelper.toTicks(0, 9);
                } else if (timeout > 999) {
                    v = TypeHelper.toTicks(timeout / 1000, 9);
                }

                int keysReady = 0;

                try {
                    // If select throws, keysReady stays 0, so the result is false with error
                    // 10022.
                    keysReady = selector.select(v);
                } catch (Exception e) {
                    error[0] = 10022;
                }

                if (keysReady > 0) {
                    // When a connect is pending, readiness triggers finishConnect. Success returns
                    // true for modes other than 2, and a failed or unfinished connect returns true
                    // only for mode 2.
                    if (socket != null && channel.isConnectionPending()) {
                        boolean finished = false;

                        try {
                            finished = channel.finishConnect();
                        } catch (Exception e) {
                            finished = false;
                        }

                        if (finished) {
                            val = mode != 2;
                        } else {
                            val = mode == 2;
                        }
                    } else {
                        // Any other ready key counts as ready, whatever the mode.
                        val = true;
                    }
                }

                // Closing the selector cancels its key, but the channel stays non-blocking because
                // register switched it.
                SelectorHelper.closeSelector(selector);
                return val;
            }
        }
    }

    /**
     * Adds the channel to the caller's selector with state attached to the key. In listening mode,
     * only mode 0 registers, for accept (16, SelectionKey.OP_ACCEPT); other modes do nothing and
     * report 0. A client registers connect (8) while a connect is pending and write (4) otherwise
     * when mode is above 0, and read (1) otherwise.
     */
    @Override
    public void register(Selector selector, int mode, AsyncState state, int[] error) {
        error[0] = 0;
        if (serverSocket != null) {
            if (mode == 0) {
                try {
                    // A blocking channel cannot be registered with a selector, so it is switched
                    // to non-blocking and left that way. Later accept calls on it return 10035
                    // instead of waiting.
                    if (serverChannel.isBlocking()) {
                        serverChannel.configureBlocking(false);
                    }

                    serverChannel.register(selector, 16, state);
                } catch (Exception e) {
                    error[0] = 10022;
                }
            }
        } else {
            try {
                int keyOp;
                if (mode > 0) {
                    if (channel.isConnectionPending()) {
                        keyOp = 8;
                    } else {
                        keyOp = 4;
                    }
                } else {
                    keyOp = 1;
                }

                // Same switch for the client channel. It is not undone, so receive and send later
                // treat empty transfers as 10035.
                if (channel.isBlocking()) {
                    channel.configureBlocking(false);
                }

                channel.register(selector, keyOp, state);
            } catch (Exception e) {
                // After close the channel is null, and the resulting exception is reported here as
                // 10022.
                error[0] = 10022;
            }
        }

    }

    /**
     * Returns true when no connect is pending, which includes closed, listening and
     * never-connected sockets. Only a pending connect is checked, by completing it with
     * finishConnect, and a failed or still-running connect returns false.
     */
    @Override
    public boolean checkConnected() {
        boolean connected = true;
        if (socket != null && channel.isConnectionPending()) {
            try {
                connected = channel.finishConnect();
            } catch (Exception e) {
                connected = false;
            }
        }

        return connected;
    }

    /**
     * Reads once from the client channel into buffer_ and returns the byte count. A closed or
     * listening object, or one that never connected, returns 0 with 10057.
     */
    @Override
    public int receive(byte[] buffer_, int offset_, int size, int socketFlags, int[] error) {
        error[0] = 0;
        int read = 0;
        if (socket == null) {
            error[0] = 10057;
            return read;
        } else {
            try {
                // A connect started non-blocking is completed here. If it is still running, the
                // call returns 0 with 10022 rather than 10035.
                if (channel.isConnectionPending()) {
                    if (!channel.finishConnect()) {
                        error[0] = 10022;
                        return 0;
                    }
                } else if (!channel.isConnected()) {
                    error[0] = 10057;
                    return read;
                }

                // The read targets offset_ through offset_ + size - 1 of the array that
                // Converter.convert returns. An invalid range makes wrap throw, which is reported
                // as 10054.
                ByteBuffer bf = ByteBuffer.wrap(Converter.convert(buffer_), offset_, size);
                read = channel.read(bf);
                // read returns -1 at end of stream, and that is reported as 0 bytes. On a blocking
                // channel a peer close therefore looks like an empty read with error 0.
                if (read < 0) {
                    read = 0;
                }
            } catch (Exception e) {
                error[0] = 10054;
                read = 0;
            }

            // This check runs after the catch, so on a non-blocking channel any 0-byte result,
            // including a failed read, ends as 10035.
            if (read == 0 && !channel.isBlocking()) {
                error[0] = 10035;
            }

            return read;
        }
    }

    /**
     * Same result and error codes as receive with buffer_, offset_ and size.
     */
    @Override
    public int receiveWithBuffers(byte[] buffer_, int offset_, int size, int socketFlags, SocketBuffer[] bufs, int[] error) {
        return this.receive(buffer_, offset_, size, socketFlags, error);
    }

    /**
     * Mirrors receive for writing. A non-blocking write may send fewer than size bytes, the return
     * value is the count actually written, and 0 bytes on a non-blocking channel reports 10035.
     */
    @Override
    public int send(byte[] buffer_, int offset_, int size, int socketFlags, int[] error) {
        error[0] = 0;
        int sent = 0;
        if (socket == null) {
            error[0] = 10057;
            return sent;
        } else {
            try {
                // A pending connect must finish before writing. If it is still running, the call
                // returns 0 with 10022.
                if (channel.isConnectionPending()) {
                    if (!channel.finishConnect()) {
                        error[0] = 10022;
                        return 0;
                    }
                } else if (!channel.isConnected()) {
                    error[0] = 10057;
                    return sent;
                }

                ByteBuffer bf = ByteBuffer.wrap(Converter.convert(buffer_), offset_, size);
                sent = channel.write(bf);
                if (sent < 0) {
                    sent = 0;
                }
            } catch (Exception e) {
                error[0] = 10054;
                sent = 0;
            }

            if (sent == 0 && !channel.isBlocking()) {
                error[0] = 10035;
            }

            return sent;
        }
    }

    /**
     * Sends over the connected channel through send, with the same return value and codes.
     */
    @Override
    public int sendTo(byte[] buffer_, int offset_, int size, int socketFlags, RegionProcessor remoteEP, int[] error) {
        return this.send(buffer_, offset_, size, socketFlags, error);
    }

    @Override
    public ValueHolder beginReceive(byte[] buffer_, int offset_, int size, int socketFlags, int[] error, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public ValueHolder beginReceive(IGenericList<BufferSegment<Byte>> bufs, int socketFlags, int[] error, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public int endReceive(ValueHolder asyncResult, int[] error) {
        return 0;
    }

    @Override
    public ValueHolder beginSend(byte[] buffer_, int offset_, int size, int socketFlags, int[] error, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public ValueHolder beginSend(IGenericList<BufferSegment<Byte>> bufs, int socketFlags, int[] error, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public int endSend(ValueHolder asyncResult, int[] error) {
        return 0;
    }

    /**
     * Returns the client socket's receive buffer size. In listening mode or after close it throws
     * NotSupportedException3. A failed query is traced first and then throws the same exception.
     */
    @Override
    public int getReceiveBufferSize() {
        try {
            if (socket != null) {
                return socket.getReceiveBufferSize();
            }
        } catch (SocketException e) {
            Trace.write(e.toString(), e);
        }

        throw new NotSupportedException3();
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public ValueHolder beginPoll(AsyncState state, int timeout, AsyncCallback callback, Object asyncState) {
        return null;
    }

    @Override
    public AsyncState endPoll(byte[][] data, int[] error, ValueHolder asyncResult) {
        return null;
    }

    /**
     * Applies one option to the underlying java.net socket. A byte-array value sets -1 and throws.
     * Values come from optionValue converted to int, or from length when optionValue is null, and
     * flags treat nonzero as true. For example, option 1 with optionValue 0 turns TCP no-delay
     * off, and with optionValue null and length 4 turns it on.
     */
    @Override
    public void setOption(int level, int optionName, Object optionValue, byte[] optionBytes, int length, int[] error) {
        error[0] = 0;
        if (optionBytes != null) {
            error[0] = -1;
            throw new NotSupportedException3();
        } else if (socket == null && serverSocket == null) {
            error[0] = 10022;
        } else {
            // Level filter: levels 0 and 6 let only option 1 through, levels 17 and 41 are always
            // rejected, and any other level goes straight to the option switch.
            switch (level) {
                case 0:
                    if (optionName != 1) {
                        error[0] = 10042;
                        return;
                    }
                    break;
                case 6:
                    if (optionName != 1) {
                        error[0] = 10022;
                        return;
                    }
                    break;
                case 17:
                    if (optionName != 1) {
                        error[0] = 10022;
                    } else {
                        error[0] = 10042;
                    }

                    return;
                case 41:
                    error[0] = 10042;
                    return;
            }

            try {
                int intVal = 0;
                boolean boolVal = false;
                // In listening mode socket is null, so every option except 4, 4098 and 4102 hits a
                // NullPointerException and reports 10022.
                switch (optionName) {
                    // Option -129 switches linger off whatever value is passed.
                    case -129:
                        socket.setSoLinger(false, 0);
                        break;
                    case 1:
                        boolVal = optionValue != null ? TypeHelper.convert(optionValue, int.class) != 0 : length != 0;
                        socket.setTcpNoDelay(boolVal);
                        break;
                    case 4:
                        boolVal = optionValue != null ? TypeHelper.convert(optionValue, int.class) != 0 : length != 0;
                        if (serverSocket != null) {
                            serverSocket.setReuseAddress(boolVal);
                        } else {
                            socket.setReuseAddress(boolVal);
                        }
                        break;
                    case 8:
                        boolVal = optionValue != null ? TypeHelper.convert(optionValue, int.class) != 0 : length != 0;
                        socket.setKeepAlive(boolVal);
                        break;
                    case 128:
                        // Option 128 needs a LingerOption. Any other value type leaves linger
                        // unchanged and reports 10022.
                        LingerOption lingerOption = TypeHelper.cast(optionValue, LingerOption.class);
                        if (lingerOption != null) {
                            socket.setSoLinger(lingerOption.getEnabled(), lingerOption.getLingerTime());
                        } else {
                            error[0] = 10022;
                        }
                        break;
                    case 256:
                        boolVal = optionValue != null ? TypeHelper.convert(optionValue, int.class) != 0 : length != 0;
                        socket.setOOBInline(boolVal);
                        break;
                    case 4097:
                        // Sizes and timeouts take the int as given. setSendBufferSize and
                        // setReceiveBufferSize reject 0 or less with IllegalArgumentException,
                        // which the catch turns into 10022.
                        intVal = optionValue != null ? TypeHelper.convert(optionValue, int.class) : length;
                        socket.setSendBufferSize(intVal);
                        break;
                    case 4098:
                        intVal = optionValue != null ? (int) TypeHelper.convert(optionValue, int.class) : length;
                        if (serverSocket != null) {
                            serverSocket.setReceiveBufferSize(intVal);
                        } else {
                            socket.setReceiveBufferSize(intVal);
                        }
                        break;
                    case 4102:
                        intVal = optionValue != null ? TypeHelper.convert(optionValue, int.class) : length;
                        if (serverSocket != null) {
                            serverSocket.setSoTimeout(intVal);
                        } else {
                            socket.setSoTimeout(intVal);
                        }
                        break;
                    default:
                        error[0] = 10022;
                }

            } catch (Exception e) {
                error[0] = 10022;
            }
        }
    }

    /**
     * Reads one option back using the same level filter and option numbers as setOption. Flags
     * return boxed 1 or 0, sizes and timeouts return boxed ints, and 128 returns a LingerOption.
     * On any error code optionValue[0] is left null.
     */
    @Override
    public void getOption(int level, int optionName, Object[] optionValue, int[] error) {
        optionValue[0] = null;
        error[0] = 0;
        if (socket == null && serverSocket == null) {
            error[0] = 10022;
        } else {
            switch (level) {
                case 0:
                    if (optionName != 1) {
                        error[0] = 10042;
                        return;
                    }
                    break;
                case 6:
                    if (optionName != 1) {
                        error[0] = 10022;
                        return;
                    }
                    break;
                case 17:
                    if (optionName != 1) {
                        error[0] = 10022;
                    } else {
                        error[0] = 10042;
                    }

                    return;
                case 41:
                    error[0] = 10042;
                    return;
            }

            try {
                int intVal = 0;
                boolean boolVal = false;
                switch (optionName) {
                    // getSoLinger returns -1 when linger is off, so option -129 reads 1 when
                    // linger is off and 0 when it is on.
                    case -129:
                        if (socket.getSoLinger() == -1) {
                            optionValue[0] = TypeHelper.toObject(1);
                        } else {
                            optionValue[0] = TypeHelper.toObject(0);
                        }
                        break;
                    case 1:
                        optionValue[0] = TypeHelper.toObject(socket.getTcpNoDelay() ? 1 : 0);
                        break;
                    case 4:
                        if (serverSocket != null) {
                            boolVal = serverSocket.getReuseAddress();
                        } else {
                            boolVal = socket.getReuseAddress();
                        }
                        optionValue[0] = TypeHelper.toObject(boolVal ? 1 : 0);
                        break;
                    case 8:
                        optionValue[0] = TypeHelper.toObject(socket.getKeepAlive() ? 1 : 0);
                        break;
                    case 128:
                        // An off linger becomes LingerOption(false, 0), and a 5-second linger
                        // becomes LingerOption(true, 5). An enabled linger of 0 also reads back as
                        // disabled.
                        int lingerTime = socket.getSoLinger();
                        if (lingerTime == -1) {
                            lingerTime = 0;
                        }
                        optionValue[0] = new LingerOption(lingerTime != 0, lingerTime);
                        break;
                    case 256:
                        optionValue[0] = TypeHelper.toObject(socket.getOOBInline() ? 1 : 0);
                        break;
                    case 4097:
                        optionValue[0] = TypeHelper.toObject(socket.getSendBufferSize());
                        break;
                    case 4098:
                        if (serverSocket != null) {
                            intVal = serverSocket.getReceiveBufferSize();
                        } else {
                            intVal = socket.getReceiveBufferSize();
                        }
                        optionValue[0] = TypeHelper.toObject(intVal);
                        break;
                    case 4102:
                        if (serverSocket != null) {
                            optionValue[0] = TypeHelper.toObject(serverSocket.getSoTimeout());
                        } else {
                            optionValue[0] = TypeHelper.toObject(socket.getSoTimeout());
                        }
                        break;
                    default:
                        error[0] = 10022;
                }

            } catch (Exception e) {
                error[0] = 10022;
                optionValue[0] = null;
            }
        }
    }

    /**
     * Always sets error to -1 and throws, so callers see both signals.
     */
    @Override
    public void ioControl(int level, int optionName, byte[][] optionValue, int[] error) {
        error[0] = -1;
        throw new NotSupportedException3();
    }

    /**
     * Same as the other overload: error -1, then NotSupportedException3.
     */
    @Override
    public int ioControl(int ioControlCode, byte[] optionInValue, byte[] optionOutValue, int[] error) {
        error[0] = -1;
        throw new NotSupportedException3();
    }

    /**
     * Works only on a connected client socket, where how 0 shuts input, 1 shuts output and 2 shuts
     * both. Any other value does nothing and reports 0. A listening, closed or unconnected object
     * reports 10057.
     */
    @Override
    public void shutdown(int how, int[] error) {
        error[0] = 0;
        if (serverSocket == null && socket != null && socket.isConnected()) {
            try {
                switch (how) {
                    case 0:
                        socket.shutdownInput();
                        break;
                    case 1:
                        socket.shutdownOutput();
                        break;
                    case 2:
                        socket.shutdownInput();
                        socket.shutdownOutput();
                }
            } catch (Exception e) {
                error[0] = 10022;
            }

        } else {
            error[0] = 10057;
        }
    }

    /**
     * Opens the cacerts file under the JRE home given by java.home. It returns null when the
     * property is missing, the file does not exist or opening fails. The caller owns the stream
     * and must close it.
     */
    private FileInputStream openDefaultKeyStore() {
        String javaHome = null;
        FileInputStream inputStream = null;

        try {
            javaHome = System.getProperty("java.home");
            if (javaHome == null) {
                return null;
            }

            javaHome = StringHelper.concat(new String[]{javaHome, "/lib/security/cacerts"});
            File certFile = new File(javaHome);
            if (!certFile.exists()) {
                return null;
            }

            inputStream = new FileInputStream(certFile);
        } catch (Exception e) {
            inputStream = null;
        }

        return inputStream;
    }

    /**
     * Builds a TLS SSLContext whose key and trust managers both come from one JKS store. Any
     * exception returns null, which connectSsl turns into SocketFactoryException. The finally
     * block closes whichever stream was opened, on success or failure.
     */
    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslFactory = null;
        char[] password = null;

        FileInputStream inputStream = null;
        try {
            // The javax.net.ssl.keyStore file is used when it exists. Otherwise the JRE cacerts
            // file is tried.
            String keystorePath = System.getProperty("javax.net.ssl.keyStore");
            if (keystorePath != null) {
                File certFile = new File(keystorePath);
                if (certFile.exists()) {
                    inputStream = new FileInputStream(certFile);
                } else {
                    inputStream = this.openDefaultKeyStore();
                }
            } else {
                inputStream = this.openDefaultKeyStore();
            }

            // When javax.net.ssl.keyStorePassword is unset, a fixed fallback password is used. The
            // same password unlocks the store and its private keys for the key manager.
            String passwordString = System.getProperty("javax.net.ssl.keyStorePassword");
            if (passwordString == null) {
                passwordString = "changeit";
            }

            password = StringHelper.toCharArray(passwordString);
            SSLContext sslc = SSLContext.getInstance("TLS");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore ks = KeyStore.getInstance("JKS");
            if (inputStream != null) {
                ks.load(inputStream, password);
            } else {
                // With no file, load(null, null) creates an empty store, so the context has no
                // keys and no trusted certificates.
                ks.load(null, null);
            }

            kmf.init(ks, password);
            tmf.init(ks);
            sslc.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            sslFactory = sslc.getSocketFactory();
        } catch (Exception e) {
            sslFactory = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return sslFactory;
    }

    /**
     * Requires an open, blocking client socket: a closed socket throws CharacterException and a
     * non-blocking one throws NotSupportedException3. The target is remoteEP when it casts to
     * IPEndPoint, and the socket's current peer otherwise. Any failure is traced and returns null
     * rather than throwing.
     */
    @Override
    public AsyncSocketApi connectSsl(RegionProcessor remoteEP) {
        if (socket == null) {
            throw new CharacterException("The underlying socket is null");
        } else if (!channel.isBlocking()) {
            throw new NotSupportedException3("The SSL Socket for non-blocking mode is not supported");
        } else {
            SSLSocketFactory factory = this.createSslSocketFactory();
            if (factory == null) {
                throw new SocketFactoryException("Can't get SSL Socket Factory");
            } else {
                boolean contextIsNull = false;
                IPEndPoint localPort = null;
                IPEndPoint remoteEndPoint = null;
                remoteEndPoint = TypeHelper.cast(remoteEP, IPEndPoint.class);
                // The fallback takes the peer of the existing connection. Any error code from
                // getRemoteEndPoint leaves no target.
                if (remoteEndPoint == null) {
                    int[] error = new int[]{0};
                    remoteEndPoint = (IPEndPoint) this.getRemoteEndPoint(error);
                    if (error[0] != 0) {
                        remoteEndPoint = null;
                    }
                }

                Socket sslSocket = null;

                try {
                    // With a target, TLS is layered over the already connected TCP socket. Passing
                    // autoClose false means closing the SSL socket leaves the TCP socket open. The
                    // host name checked during the handshake is the text form of the remote
                    // address given to createSocket.
                    if (remoteEndPoint != null) {
                        if (localPort != null) {
                            sslSocket = ((SSLSocketFactory) factory).createSocket(InetAddress.getByName(remoteEndPoint.getAddress().toString()), remoteEndPoint.getPort(), InetAddress.getByName(localPort.getAddress().toString()), localPort.getPort());
                        } else {
                            // Layer TLS over the already connected socket
                            sslSocket = ((SSLSocketFactory) factory).createSocket(socket, remoteEndPoint.getAddress().toString(), remoteEndPoint.getPort(), false);
                        }

                        if (sslSocket != null) {
                            String[] suites = new String[]{"TLSv1", "SSLv3"};
                            // The server's certificate must name the host it was reached at
                            SSLParameters sslParameters = ((SSLSocket) sslSocket).getSSLParameters();
                            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                            ((SSLSocket) sslSocket).setSSLParameters(sslParameters);
                            ((SSLSocket) sslSocket).setUseClientMode(true);
                            ((SSLSocket) sslSocket).startHandshake();
                        }
                    } else {
                        // Without a target, the factory returns an unconnected SSL socket and no
                        // handshake runs.
                        sslSocket = ((SSLSocketFactory) factory).createSocket();
                    }
                } catch (Exception e) {
                    Trace.write(e.toString(), e);
                    // Closes a half-set-up SSL socket. Because autoClose is false, the underlying
                    // TCP socket and this object's fields stay open.
                    if (sslSocket != null) {
                        try {
                            sslSocket.close();
                        } catch (IOException closeError) {
                        }
                    }
                    sslSocket = null;
                }

                // On success the SSL socket is wrapped in a new SslSocket, and this object keeps
                // its own socket and channel references.
                return (AsyncSocketApi) (sslSocket == null ? null : new SslSocket(sslSocket));
            }
        }
    }
}
