/*
 * Backs a SocketHandler with one NIO DatagramChannel opened in the constructor and the
 * DatagramSocket view taken from it; close sets both fields to null together. Most methods write a
 * SocketErrorCode value into errorCode[0], starting from Success, and return a plain value rather
 * than throw. Data moves only over a connected channel: receive and send check this, and sendTo
 * first connects to its endpoint when the channel is unconnected. select goes through register,
 * which switches the channel to non-blocking mode and leaves it so; after that, receive and send
 * take their non-blocking paths and may report WouldBlock.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.arrays.ArraySegment;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.async.HostAddresses;
import com.aspose.python.barcode.internal.async.HostResolver;
import com.aspose.python.barcode.internal.async.IPEndPoint;
import com.aspose.python.barcode.internal.async.Settings;
import com.aspose.python.barcode.internal.async.SizedBuffer;
import com.aspose.python.barcode.internal.bytes.ByteArrayHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.sockets.DatagramArgs;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Package-private, so code outside this package reaches instances only through the SocketHandler
 * interface.
 */
class UdpSocketImpl implements SocketHandler { // Stub for UDP support

    /**
     * datagramSocket is channel.socket(), so it shares the channel's binding, connection and
     * blocking mode. Many methods test only datagramSocket for null as the closed check and then
     * use channel directly, relying on close clearing both.
     */
    private DatagramSocket datagramSocket;
    private DatagramChannel channel;

    /**
     * Set only by bind, to the address the helper Socket actually bound, so a requested port of 0
     * is replaced by the port the system picked. getLocalAddress prefers it over the socket's own
     * answer, and close does not clear it.
     */
    private InetSocketAddress localAddress;

    /**
     * A newly opened DatagramChannel is unbound, unconnected and in blocking mode. An IOException
     * from open is rethrown wrapped in an unchecked RuntimeException, so a constructed handler
     * always holds an open channel.
     */
    public UdpSocketImpl() {
        try {
            channel = DatagramChannel.open();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        datagramSocket = channel.socket();
    }

    @Override
    public int hashCode() {
        // Identity-based, matching equals, so the hash of one handler stays the same once it is
        // closed.
        return System.identityHashCode(this);
    }

    /**
     * The return value is Success in every case; the real state goes into errorCode[0]. It is
     * Success when the socket exists and its channel, the same object as the channel field, is
     * connected, and ConnectionReset otherwise, including after close.
     */
    @Override
    public int getConnectionStatus(int[] errorCode) {
        errorCode[0] = datagramSocket != null && datagramSocket.getChannel().isConnected() ? SocketErrorCode.Success : SocketErrorCode.ConnectionReset;
        return SocketErrorCode.Success;
    }

    @Override
    public void setBlocking(boolean mode, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        // After close datagramSocket is null, so the mode change is refused with InvalidArgument
        // instead of reaching the null channel.
        if (datagramSocket == null) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            return;
        }

        // The blocking state lives on the channel, not on the DatagramSocket
        try
        {
            channel.configureBlocking(mode);
        }
        catch (Exception e)
        {
            errorCode[0] = SocketErrorCode.InvalidArgument;
        }
    }

    @Override
    public Settings getLocalAddress(int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        InetSocketAddress address = null;

        try {
            // A cached bind address wins, even after close. Without one, a closed handler makes
            // the datagramSocket call throw NullPointerException, which the catch turns into a
            // null result.
            if (localAddress != null) {
                address = localAddress;
            } else {
                address = (InetSocketAddress) datagramSocket.getLocalSocketAddress();
            }
        } catch (Exception e) {
            address = null;
        }

        // A missing address or a negative port yields null while errorCode stays Success.
        // Otherwise the literal address is resolved, not its host name, so the entry holds it.
        return address == null || address.getAddress() == null || address.getPort() < 0
            ? null
            : new IPEndPoint(
                    HostResolver.getHostEntryOrFallback(address.getAddress().getHostAddress()).getAddressList()[0],
                    address.getPort());
    }

    @Override
    public Settings getRemoteAddress(int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        InetSocketAddress address = null;

        // A closed or unbound socket returns null with errorCode still Success, unlike the
        // unconnected case below, which reports NotConnected.
        if (datagramSocket == null || datagramSocket.isBound() == false) {
            return null;
        }

        try {
            address = (InetSocketAddress) datagramSocket.getRemoteSocketAddress();
        } catch (Exception e) {
            address = null;
        }

        // An unconnected socket gives a null remote address and lands here. Port 0 is treated the
        // same way, a stricter check than getLocalAddress, which only rejects negative ports.
        if (address == null || address.getAddress() == null || address.getPort() <= 0) {
            errorCode[0] = SocketErrorCode.NotConnected;
            return null;
        }

        HostAddresses hostEntry = HostResolver.getHostEntryOrFallback(address.getAddress().getHostAddress());
        return  new IPEndPoint(hostEntry.getAddressList()[0], address.getPort());
    }

    @Override
    public SocketHandler accept(int[] errorCode) {

        throw new NotImplementedException();
    }

    @Override
    public void bind(Settings localInterface, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;

        IPEndPoint address = NumberUtil.tryCast(localInterface, IPEndPoint.class);

        // The code treats a null tryCast result as an unsupported settings type and reports
        // SocketNotSupported before any state check.
        if (address == null ) {
            errorCode[0] = SocketErrorCode.SocketNotSupported;
            return;
        }

        // A handler binds at most once: a closed, already bound or already connected socket is
        // refused with InvalidArgument.
        if (datagramSocket == null || datagramSocket.isBound() || datagramSocket.isConnected()) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            return;
        }

        try {
            // A Socket is used as a helper to resolve the local address to bind to.

            Socket helperSocket = new Socket();
            try {
                // Binding a temporary TCP Socket to the requested endpoint yields a concrete local
                // address. For example, a request for port 0 comes back with the port the system
                // assigned, say 50123, and the datagram socket is then bound to that same address
                // and port. The helper is closed in finally whether or not its bind succeeds.
                helperSocket.bind(
                        new InetSocketAddress(InetAddress.getByName(address.getAddress().toString()), address.getPort()));
                localAddress = (InetSocketAddress)helperSocket.getLocalSocketAddress();
            } finally {
                helperSocket.close();
            }

            datagramSocket.bind(localAddress);

        } catch (Exception e) {
            // Every failure here, whether address lookup, helper bind or datagram bind, is printed
            // to standard error and reported as AddressAlreadyInUse, so callers cannot tell the
            // causes apart.
            e.printStackTrace();
            errorCode[0] = SocketErrorCode.AddressAlreadyInUse;
        }
    }

    @Override
    public void close(int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;

        // Both closes are attempted even when the first throws, and the fields are nulled
        // regardless. A failed close still leaves the handler closed, and a second close returns
        // Success without doing anything.
        if (datagramSocket != null) {
            try {
                datagramSocket.close();
            } catch (Exception exception) {
                errorCode[0] = SocketErrorCode.InvalidArgument;
            }
            try {
                channel.close();
            } catch (Exception exception) {
                errorCode[0] = SocketErrorCode.InvalidArgument;
            }
            datagramSocket = null;
            channel = null;
        }
    }

    @Override
    public void connect(Settings address, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        // Checks run in order: a non-IPEndPoint gives SocketNotSupported, a closed handler
        // InvalidArgument, and an existing connection IsConnected. A datagram connect sends
        // nothing; it only fixes the peer that send and receive will use.
        IPEndPoint ep = NumberUtil.tryCast(address, IPEndPoint.class);

        if (ep == null) {
            errorCode[0] = SocketErrorCode.SocketNotSupported;
            return;
        }

        if (datagramSocket == null) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            return;
        }

        if (datagramSocket.isConnected() || channel.isConnected()) {
            errorCode[0] = SocketErrorCode.IsConnected;
            return;
        }

        // NIO exceptions from connect are mapped to codes one by one, for example
        // UnresolvedAddressException to DestinationAddressRequired and AsynchronousCloseException
        // to Interrupted.
        try {
            channel.connect(new InetSocketAddress(InetAddress.getByName(ep.getAddress().toString()), ep.getPort()));
        } catch (AlreadyConnectedException e) {
            errorCode[0] = SocketErrorCode.IsConnected;
        } catch (ConnectionPendingException e) {
            errorCode[0] = SocketErrorCode.InProgress;
        } catch (UnresolvedAddressException e) {
            errorCode[0] = SocketErrorCode.DestinationAddressRequired;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = SocketErrorCode.ProtocolType;
        } catch (AsynchronousCloseException e) {
            errorCode[0] = SocketErrorCode.Interrupted;
        } catch (Exception e) {
            // Anything else ends up as ConnectionRefused, including an UnknownHostException from
            // getByName when the address text cannot be resolved.
            errorCode[0] = SocketErrorCode.ConnectionRefused;
        }
    }

    @Override
    public void listen(int backlog, int[] errorCode) {

        // 0 is SocketErrorCode.Success. A bound, unconnected socket passes both checks and then
        // reaches the ErrorCodeException, so listen never returns normally with Success.
        errorCode[0] = 0;

        if (datagramSocket == null || datagramSocket.isBound() == false) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            return;
        }

        if (datagramSocket.isConnected() || channel.isConnected()) {
            errorCode[0] = SocketErrorCode.IsConnected;
            return;
        }

        // A UDP socket cannot listen.
        throw new com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException(0);
    }

    @Override
    public boolean select(int mode, int timeout, DatagramArgs args, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        Selector selector = null;

        try {
            selector = Selector.open();
        } catch (IOException e) {
            errorCode[0] = SocketErrorCode.Success;
        }

        // mode 0 asks for readability and every other mode for writability. register may switch
        // the channel to non-blocking mode, and that mode stays in effect after this selector is
        // closed.
        register(selector, mode == 0 ? 0 : 1, args, errorCode);

        // A failed registration resets errorCode to Success and returns without waiting; the
        // answer is true only for mode 2.
        if (errorCode[0] != SocketErrorCode.Success) {
            errorCode[0] = SocketErrorCode.Success;
            NativeContext.closeSelector(selector);
            return mode == 2;
        }

        boolean hasData = false;
        // The wait handed to select is derived from 1 for timeouts 0 to 999, from 0 for a negative
        // timeout, and from timeout / 1000 above 999. Integer division makes 2500 give 2 and 1999
        // give 1.
        long timeoutS = NumberUtil.castToInt64(1, 9);
        if (timeout < 0) {
            timeoutS = NumberUtil.castToInt64(0, 9);
        } else if (timeout > 999) {
            timeoutS = NumberUtil.castToInt64(timeout / 1000, 9);
        }

        try {
            // Selector.select returns how many keys became ready, so a positive count means the
            // channel turned readable or writable within the wait. An exception yields false with
            // InvalidArgument.
            hasData = selector.select(timeoutS) > 0;
        } catch (Exception e) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
        }

        // The temporary selector is handed to NativeContext.closeSelector on every path after
        // registration, whether or not select threw.
        NativeContext.closeSelector(selector);
        return hasData;
    }

    @Override
    public void register(Selector selector, int mode, DatagramArgs state, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        try {
            // Any positive mode registers OP_WRITE, and zero or a negative mode registers OP_READ;
            // state becomes the key's attachment. After close, channel is null and the resulting
            // NullPointerException is reported as InvalidArgument.
            int res = SelectionKey.OP_READ;

            if (mode > 0) // Write
            res = SelectionKey.OP_WRITE;

            // Selectors accept only non-blocking channels
            if (channel.isBlocking()) {
                channel.configureBlocking(false);
            }
            channel.register(selector, res, state);
        } catch (Exception e) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
        }
    }

    @Override
    public boolean isConnected() {
        // Checks channel rather than datagramSocket, but close clears both, so a closed handler
        // reports false either way.
        return channel != null && channel.isConnected();
    }

    @Override
    public int receive(byte[] buffer, int offset, int size, int socketFlags, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        int actualLength = 0;

        // A closed handler reports NotConnected with length 0. The connection check below likewise
        // means an unconnected socket cannot receive here at all.
        if (datagramSocket == null) {
            // Report the state through the error code instead of throwing
            errorCode[0] = SocketErrorCode.NotConnected;
            return actualLength;
        }

        try {
            if (channel.isConnected() == false) { // Defense against improper state
                errorCode[0] = SocketErrorCode.NotConnected;
                return actualLength;
            }

            // In blocking mode the socket view's receive waits for a datagram, subject to any
            // receive timeout set through setOption. The packet length gives the byte count, and a
            // datagram longer than size is truncated to size.
            if (channel.isBlocking()) {
                DatagramPacket packet = new DatagramPacket(buffer, offset, size);
                channel.socket().receive(packet);
                actualLength = packet.getLength();
            } else {
                // In non-blocking mode read returns 0 at once when no datagram is waiting. The
                // part of a datagram beyond size bytes is discarded, so with size 512 a 1000-byte
                // datagram yields 512 and the other 488 bytes are lost.
                actualLength = channel.read(ByteBuffer.wrap(buffer, offset, size));
            }

            if (actualLength < 0) {
                actualLength = 0;
            }
        } catch (Exception e) {
            errorCode[0] = SocketErrorCode.ConnectionReset;
            actualLength = 0;
        }

        // Nothing received on a non-blocking channel
        if (actualLength == 0 && channel.isBlocking() == false) {
            errorCode[0] = SocketErrorCode.WouldBlock;
        }

        return actualLength;
    }

    @Override
    public int receive(
        byte[] buffer,
        int offset,
        int size,
        int socketFlags,
        SizedBuffer[] buffers,
        int[] errorCode
    ) {
        return receive(buffer, offset, size, socketFlags, errorCode); // Fallback, simpliest already implemented variant
    }

    @Override
    public int send(byte[] buffer, int offset, int size, int socketFlags, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;
        int actualLength = 0;

        if (datagramSocket == null) {
            // Report the state through the error code instead of throwing
            errorCode[0] = SocketErrorCode.NotConnected;
            return actualLength;
        }

        // Like receive, send needs a connected channel; an unconnected one reports NotConnected,
        // so sending to a new endpoint goes through sendTo.
        try {   if (channel.isConnected() == false) { // Defense against improper state
                    errorCode[0] = SocketErrorCode.NotConnected;
                    return actualLength;
                }

                // write sends the selected bytes as one datagram. A non-blocking write may send
                // nothing and return 0, which the check below turns into WouldBlock.
                ByteBuffer shared = ByteBuffer.wrap(ByteArrayHelper.asBytes(buffer), offset, size);
                actualLength = channel.write(shared);
                if (actualLength < 0) {
                    actualLength = 0;
                }
        } catch (Exception e) {
            errorCode[0] = SocketErrorCode.ConnectionReset;
            actualLength = 0;
        }

        if (actualLength == 0 && channel.isBlocking() == false) {
            errorCode[0] = SocketErrorCode.WouldBlock;
        }

        return actualLength;
    }

    @Override
    public int sendTo(
        byte[] buffer,
        int offset,
        int size,
        int socketFlags,
        Settings remoteEndPoint,
        int[] errorCode
    ) {
        // Connects only when the channel is open and unconnected. The connection stays, so later
        // sendTo calls with a different remoteEndPoint still go to the first peer. A closed
        // handler skips connect, and send then reports NotConnected.
        if (channel != null && channel.isConnected() == false) { // Set destination (remoteEndPoint) if not
            connect(remoteEndPoint, errorCode);
        }
        return send(buffer, offset, size, socketFlags, errorCode);
    }

    @Override
    public AsyncResult beginSend(
        byte[] buffer, int offset, int size, int socketFlags, int[] errorCode, AsyncCallback callback, Object state)
    {
        return null;
    }

    @Override
    public AsyncResult beginSendBuffers(
        GenericList<ArraySegment<Byte>> buffers,
        int socketFlags,
        int[] errorCode,
        AsyncCallback callback,
        Object state
    ) {
        return null;
    }

    @Override
    public int endSend(AsyncResult asyncResult, int[] errorCode) {
        return 0;
    }

    @Override
    public AsyncResult beginReceive(
        byte[] buffer, int offset, int size, int socketFlags, int[] errorCode, AsyncCallback callback, Object state) {

        return null;
    }

    @Override
    public AsyncResult beginReceiveBuffers(GenericList<ArraySegment<Byte>> buffers, int socketFlags, int[] errorCode, AsyncCallback callback, Object state) {

        return null;
    }

    @Override
    public int endReceive(AsyncResult asyncResult, int[] errorCode) {
        return 0;
    }

    @Override
    public void setOption(int level, int optionName, Object optionValue, byte[] byteOptionValue, int optionLength, int[] errorCode) {
        errorCode[0] = SocketErrorCode.Success;

        if (byteOptionValue != null) {
            errorCode[0] = SocketErrorCode.SocketError;
            throw new NotImplementedException();
        }

        if (datagramSocket == null) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            return;
        }

        // Levels 0 and 6 let only option 1 through to the option switch below, where 1 has no case
        // and falls to InvalidArgument. Level 17 returns at once, with Success for option 1, and
        // level 41 always gives ProtocolOption. Only levels other than these four can actually
        // change a socket option.
        switch (level) {
            case 0:
                if (optionName != 1) {
                    errorCode[0] = SocketErrorCode.ProtocolOption;
                    return;
                }
                break;

            case 6:
                if (optionName != 1) {
                    errorCode[0] = SocketErrorCode.InvalidArgument;
                    return;
                }
                break;

            case 17:
                if (optionName != 1) {
                    errorCode[0] = SocketErrorCode.InvalidArgument;
                }
                return;

            case 41:
                errorCode[0] = SocketErrorCode.ProtocolOption;
                return;
        }

        try {
            boolean value = false; // Common for some options
            int internal = 0;

            // optionValue, when present, overrides optionLength as the source of the value. For
            // example, optionValue null with optionLength 8192 sets the send buffer to 8192.
            switch (optionName) {
                case 4: // reuse address
                    // The flag is true for any nonzero integer. With no optionValue, a nonzero
                    // optionLength turns reuse on and 0 turns it off.
                    if (optionValue != null) {
                        value = NumberUtil.unbox(optionValue, int.class) != 0;
                    } else {
                        value = optionLength != 0;
                    }
                    datagramSocket.setReuseAddress(value);
                    break;
                // DatagramSocket rejects a buffer size of 0 or below with
                // IllegalArgumentException, which the catch reports as InvalidArgument; the same
                // applies to the receive buffer below.
                case 4097: // send buffer size
                    internal = optionLength;
                    if (optionValue != null) {
                        internal = NumberUtil.unbox(optionValue, int.class);
                    }
                    datagramSocket.setSendBufferSize(internal);
                    break;
                case 4098: // receive buffer size
                    internal = optionLength;
                    if (optionValue != null) {
                        internal = NumberUtil.unbox(optionValue, int.class);
                    }
                    datagramSocket.setReceiveBufferSize(internal);
                    break;
                // A timeout of 0 makes a blocking receive wait without limit; a negative value
                // throws and is reported as InvalidArgument.
                case 4102: // receive timeout
                    internal = optionLength;
                    if (optionValue != null) {
                        internal = NumberUtil.unbox(optionValue, int.class);
                    }
                    datagramSocket.setSoTimeout(internal);
                    break;
                default:
                    errorCode[0] = SocketErrorCode.InvalidArgument;
            }
        } catch (Exception e) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            optionValue = null;
        }
    }

    @Override
    public void getOption(int level, int optionName, Object[] optionValue, int[] errorCode) {
        optionValue[0] = null; // Obsoletes a wide variance of checks on the caller side
        errorCode[0] = SocketErrorCode.Success;

        if (datagramSocket == null) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            return;
        }

        // Level filtering mirrors setOption, so only levels other than 0, 6, 17 and 41 can return
        // a value; level 17 with option 1 gives Success with a null value.
        switch (level) {
            case 0:
                if (optionName != 1) {
                    errorCode[0] = SocketErrorCode.ProtocolOption;
                    return;
                }
                break;

            case 6:
                if (optionName != 1) {
                    errorCode[0] = SocketErrorCode.InvalidArgument;
                    return;
                }
                break;

            case 17:
                if (optionName != 1) {
                    errorCode[0] = SocketErrorCode.InvalidArgument;
                }
                return;

            case 41:
            errorCode[0] = SocketErrorCode.ProtocolOption;
            return;
        }
        try {
            int internal = 0;
            switch (optionName)
            {
                case 4: // reuse address
                    // Reuse is reported as boxed 1 or 0, the encoding setOption accepts. The
                    // buffer sizes read back may differ from what setOption requested, since those
                    // sizes are only a hint to the system.
                    optionValue[0] = NumberUtil.box(datagramSocket.getReuseAddress() ? 1 : 0);
                    break;
                case 4097: // send buffer size
                    optionValue[0] = NumberUtil.box(datagramSocket.getSendBufferSize());
                    break;
                case 4098: // receive buffer size
                    optionValue[0] = NumberUtil.box(datagramSocket.getReceiveBufferSize());
                    break;
                case 4102: // receive timeout
                    optionValue[0] = NumberUtil.box(datagramSocket.getSoTimeout());
                    break;
                default:
                    errorCode[0] = SocketErrorCode.InvalidArgument;
            }
        } catch (Exception e) {
            errorCode[0] = SocketErrorCode.InvalidArgument;
            optionValue[0] = null;
        }
    }

    @Override
    public void ioControl(int ioControlCode, int optionInValue, byte[][] optionOutValue, int[] errorCode) {
        errorCode[0] = SocketErrorCode.SocketError;
        throw new NotImplementedException();
    }

    @Override
    public int controlMessage(int arg, byte[] commonArg1, byte[] commonArg2, int[] commonArg3) {
        commonArg3[0] = SocketErrorCode.SocketError;
        throw new NotImplementedException();
    }

    @Override
    public SocketHandler withAddress(Settings newClient) {

        throw new NotImplementedException();
    }

    @Override
    public AsyncResult beginOperation(DatagramArgs e, int arg, AsyncCallback asyncCallback, Object userToken)
    {
        return null;
    }

    @Override
    public DatagramArgs endOperation(byte[][] commonArg1, int[] commonArg2, AsyncResult commonArg3)
    {
        return null;
    }

    @Override
    public boolean isShutdown()
    {
        return false;
    }

    /**
     * A connected socket is disconnected, with InvalidArgument if disconnect throws; an
     * unconnected or closed handler gets NotConnected.
     */
    @Override
    public void shutdown(int how, int[] errorCode)
    {
        errorCode[0] = SocketErrorCode.Success;

        // Shutting down a UDP socket disconnects it
        if (datagramSocket != null && datagramSocket.isConnected())
        {
            try
            {
                datagramSocket.disconnect();
            }
            catch (Exception e)
            {
                errorCode[0] = SocketErrorCode.InvalidArgument;
            }
            return;
        }
        errorCode[0] = SocketErrorCode.NotConnected;
    }

    /**
     * Always false, matching listen, which never completes with Success.
     */
    @Override
    public boolean isListening()
    {
        return false;
    }

    private FileInputStream openCacertsStream() {
        try {
            String javaHome = System.getProperty("java.home");
            if (javaHome == null) {
                return null;
            }

            String cacertsPath = StringHelper.concatAll(new String[]{javaHome, "/lib/security/cacerts"});
            File cacertsFile = new File(cacertsPath);

            if (cacertsFile.exists()) {
                return new FileInputStream(cacertsFile);
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            String keyStorePath = System.getProperty("javax.net.ssl.keyStore");

            FileInputStream keyStoreFile;

            if (keyStorePath != null) {
                File keyStoreFileObj = new File(keyStorePath);

                if (keyStoreFileObj.exists()) {
                    keyStoreFile = new FileInputStream(keyStoreFileObj);
                } else {
                    keyStoreFile = openCacertsStream();
                }
            } else {
                keyStoreFile = openCacertsStream();
            }

            String keyStorePasswordStr = System.getProperty("javax.net.ssl.keyStorePassword");
            if (keyStorePasswordStr == null) {
                keyStorePasswordStr = "changeit";
            }
            char[] keyStorePassword = StringHelper.toCharArray(keyStorePasswordStr);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // The same store serves as key store and trust store
            KeyStore keyStore = KeyStore.getInstance("JKS");
            if (keyStoreFile != null) {
                keyStore.load(keyStoreFile, keyStorePassword);
            } else {
                keyStore.load(null, null);
            }

            keyManagerFactory.init(keyStore, keyStorePassword);
            trustManagerFactory.init(keyStore);

            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);

            return sslContext.getSocketFactory();

        } catch (Exception e) {
            return null;
        }
    }

}
