/*
 * Implements a socket on top of asynchronous client and server channels, reporting most failures
 * as numeric codes rather than exceptions. An instance starts in client mode holding one
 * ClientChannel; listen swaps it for a ServerChannel bound to the same local address, and the
 * accept methods then hand each incoming connection to a new or caller-supplied AsyncSocket. The
 * begin methods return private IAsyncResult records that completion handlers fill in and mark
 * complete before invoking the caller's callback. The end methods block on the record's wait
 * handle and rethrow any stored failure. Start-up failures go into element 0 of the caller's
 * errorCode array, while the *Async methods report completion through SocketAsyncEventArgs.
 */
package com.aspose.python.pdf.internal.imaging.internal.asyncsocket;

import com.aspose.python.pdf.internal.collections.IGenericList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net.Sockets.SocketException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.AsyncDelegate;
import com.aspose.python.pdf.internal.imaging.internal.messaging.DelegateAsyncResult;
import com.aspose.python.pdf.internal.imaging.internal.net.Dns;
import com.aspose.python.pdf.internal.imaging.internal.net.EndPoint;
import com.aspose.python.pdf.internal.imaging.internal.net.IPEndPoint;
import com.aspose.python.pdf.internal.imaging.internal.net.IPHostEntry;
import com.aspose.python.pdf.internal.imaging.internal.net.NativeSocketAddress;
import com.aspose.python.pdf.internal.imaging.internal.network.Socket2;
import com.aspose.python.pdf.internal.imaging.internal.network.SocketAsyncEventArgs;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.IAsyncResult;
import com.aspose.python.pdf.internal.threading.ManualResetEvent;
import com.aspose.python.pdf.internal.threading.WaitHandle;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

// Error codes reported through errorCode[0] and SocketException are Winsock error numbers.
public class AsyncSocket implements SocketImplementation
{

    /**
     * Opens a fresh client channel; an IOException from opening is rethrown unchecked, so
     * construction never yields an instance without a channel.
     */
    public AsyncSocket()
    {
        try
        {
            channel = ClientChannel.open();
        }
        catch (IOException e)
        {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", e);
        }
    }

    /**
     * Wraps a channel that is already open, such as one produced by accept or beginAccept; no
     * listener is set, so the instance acts as a client.
     */
    public AsyncSocket(ClientChannel channel)
    {
        this.channel = channel;
    }

    /**
     * Closes whatever the instance currently holds before adopting the accepted channel,
     * discarding the close error code; the async accept paths call this on the acceptor socket so
     * its own freshly opened channel is released.
     */
    private void replaceChannel(ClientChannel channel)
    {
        close(new int[1]);
        this.channel = channel;
    }

    @Override
    public int available(int[] errorCode)
    {
        return 0;
    }

    @Override
    public void setBlocking(boolean value, int[] errorCode)
    {
    }

    @Override
    public EndPoint getLocalEndPoint(int[] errorCode)
    {
        errorCode[0] = 0;
        InetSocketAddress inetSocketAddress = null;
        try
        {
            // The listener takes precedence because after listen the client channel is null and
            // the bound address lives on the server channel.
            if (serverChannel != null)
            {
                inetSocketAddress = serverChannel.getLocalAddress();
            }
            else if (channel != null)
            {
                inetSocketAddress = channel.getLocalAddress();
            }
        }
        catch (ClosedChannelException e)
        {
            // Only a closed channel is reported as an error; any other IOException falls through
            // with errorCode still 0 and yields a null endpoint.
            errorCode[0] = 10057;
        }
        catch (IOException e)
        {
            inetSocketAddress = null;
        }

        // An unbound channel, a result with no address, or a non-positive port all count as having
        // no endpoint, so null is returned.
        if (inetSocketAddress == null
                || inetSocketAddress.getAddress() == null
                || inetSocketAddress.getPort() <= 0)
        {
            return null;
        }

        // The address is resolved again from its host name and the first listed entry is used with
        // the original port; e.g. a socket bound to port 8080 returns whichever address Dns lists
        // first for that host name, paired with 8080.
        final IPHostEntry hostByName = Dns
                .getHostByName(inetSocketAddress.getHostName());
        return new IPEndPoint(hostByName.getAddressList()[0], inetSocketAddress
                .getPort());
    }

    @Override
    public EndPoint getRemoteEndPoint(int[] errorCode)
    {
        errorCode[0] = 0;
        InetSocketAddress inetSocketAddress = null;
        if (channel != null)
        {
            try
            {
                inetSocketAddress = channel.getRemoteAddress();
            }
            catch (ClosedChannelException e)
            {
                errorCode[0] = 10057;
            }
            catch (IOException e)
            {
                inetSocketAddress = null;
            }
        }

        if (inetSocketAddress == null
                || inetSocketAddress.getAddress() == null
                || inetSocketAddress.getPort() <= 0)
        {
            // Unlike getLocalEndPoint, having no remote address is itself reported as 10057, so an
            // unconnected socket always gets a non-zero code here.
            errorCode[0] = 10057;
            return null;
        }

        final IPHostEntry hostByName = Dns
                .getHostByName(inetSocketAddress.getHostName());
        return new IPEndPoint(hostByName.getAddressList()[0], inetSocketAddress
                .getPort());
    }

    @Override
    public SocketImplementation accept(int[] errorCode)
    {
        errorCode[0] = 0;
        // Only a listening instance has a server channel; a client-mode instance throws instead of
        // returning a code.
        if (serverChannel == null)
        {
            throw new InvalidOperationException(
                    "You must call Bind and Listen before calling Accept.");
        }

        try
        {
            // get() blocks the calling thread until the asynchronous accept finishes, which makes
            // this a synchronous call; a failure surfaces as an exception and is mapped by
            // toSocketError.
            ClientChannel socket = (ClientChannel) serverChannel.accept().get();
            if (socket == null)
            {
                // A null channel from the accept is reported as 10035 rather than as an exception.
                errorCode[0] = 10035;
                return null;
            }

            // The accepted connection gets its own AsyncSocket, and this instance keeps listening.
            return new AsyncSocket(socket);
        }
        catch (Exception e)
        {
            errorCode[0] = toSocketError(e);
            return null;
        }
    }

    @Override
    public void bind(EndPoint localEndPoint,
                     int[] errorCode)
    {
        errorCode[0] = 0;
        // Only IP endpoints can be bound; any other EndPoint type fails with 10044 before the
        // channel is touched.
        IPEndPoint inetLocalEndPoint = TypeChecks
                .tryCast(localEndPoint, IPEndPoint.class);
        if (inetLocalEndPoint == null)
        {
            errorCode[0] = 10044;
            return;
        }

        // After listen or close the client channel is null, so binding then reports 10022.
        if (channel == null)
        {
            errorCode[0] = 10022;
            return;
        }
        try
        {
            // The endpoint's address is turned into text and parsed back through
            // InetAddress.getByName, which is why an UnknownHostException can arise here; it maps
            // to 11001.
            channel.bind(new InetSocketAddress(InetAddress.getByName(inetLocalEndPoint
                    .getAddress().toString()),
                    inetLocalEndPoint.getPort()));
        }
        catch (ConnectionPendingException e)
        {
            errorCode[0] = 10037;
        }
        catch (ChannelBoundException e)
        {
            errorCode[0] = 10022;
        }
        catch (UnsupportedAddressTypeException e)
        {
            errorCode[0] = 10049;
        }
        catch (ClosedChannelException e)
        {
            errorCode[0] = 10058;
        }
        catch (UnknownHostException e)
        {
            errorCode[0] = 11001;
        }
        catch (IOException e)
        {
            // IOException is caught last because ClosedChannelException and UnknownHostException
            // both extend it; any other I/O failure during bind is reported as 10048.
            errorCode[0] = 10048;
        }
    }

    @Override
    public void close(int[] errorCode)
    {
        errorCode[0] = 0;
        // Only one channel is closed per call, preferring the listener; in listening mode the
        // client channel is already null, so nothing is left open.
        if (serverChannel != null)
        {
            try
            {
                serverChannel.close();
            }
            catch (IOException e)
            {
                errorCode[0] = 10022;
            }
            // The field is cleared even when close throws, so a second close is a no-op that
            // reports 0, and later calls that need the channel see null.
            serverChannel = null;
        }
        else if (channel != null)
        {
            try
            {
                channel.close();
            }
            catch (IOException e)
            {
                errorCode[0] = 10022;
            }
            channel = null;
        }
    }

    @Override
    public void connect(EndPoint remoteEndPoint, int[] errorCode)
    {
    }

    @Override
    public void getOption(int optionLevel,
                          int optionName, Object[] optionValue,
                          int[] errorCode)
    {
    }

    @Override
    public void getOptionBytes(int optionLevel,
                               int optionName, byte[][] optionValue,
                               int[] errorCode)
    {
    }

    @Override
    public int ioControl(int ioControlCode, byte[] inValue,
                         byte[] outValue, int[] errorCode)
    {
        return 0;
    }

    /**
     * Set only by listen; while it is non-null the instance is in listening mode and the accept
     * methods use it.
     */
    private ServerChannel serverChannel;

    @Override
    public void listen(int backlog, int[] errorCode)
    {
        errorCode[0] = 0;
        // Listening needs the client channel to learn the bound address, so a closed or already
        // listening instance reports 10022.
        if (channel == null)
        {
            errorCode[0] = 10022;
            return;
        }

        Object o = null;
        InetSocketAddress localAddress = null;
        try
        {
            // The address must be read before the channel is closed below; a failure here is
            // thrown unchecked rather than coded.
            localAddress = channel.getLocalAddress();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        try
        {
            // Close errors are ignored and the field is cleared regardless, so from here on the
            // instance is no longer a client even if the listener cannot be created.
            channel.close();
        }
        catch (IOException e)
        {
        }
        channel = null;

        try
        {
            // The listener reuses the client channel's local address and the caller's backlog; if
            // open fails both fields stay null, and if bind fails the listener field is set but
            // the listener is not bound.
            serverChannel = ServerChannel.open();
            serverChannel.bind(localAddress, backlog);
        }
        catch (ConnectionPendingException e)
        {
            errorCode[0] = 10037;
        }
        catch (ChannelBoundException e)
        {
            errorCode[0] = 10022;
        }
        catch (UnsupportedAddressTypeException e)
        {
            errorCode[0] = 10049;
        }
        catch (ClosedChannelException e)
        {
            errorCode[0] = 10058;
        }
        catch (UnknownHostException e)
        {
            errorCode[0] = 11001;
        }
        catch (IOException e)
        {
            // Same exception-to-code table as bind, applied to opening and binding the listener.
            errorCode[0] = 10048;
        }
    }

    @Override
    public void shutdown(int how, int[] errorCode)
    {
    }

    @Override
    public boolean poll(int microSeconds, int mode,
                        Socket2 socket, int[] errorCode)
    {
        return false;
    }

    @Override
    public int receive(byte[] buffer, int offset, int size,
                       int socketFlags, int[] errorCode)
    {
        return 0;
    }

    @Override
    public int receiveFrom(byte[] buffer, int offset,
                           int size, int socketFlags,
                           NativeSocketAddress[] socketAddress, int[] errorCode)
    {
        return 0;
    }

    @Override
    public int send(byte[] buffer, int offset, int size,
                    int socketFlags, int[] errorCode)
    {
        return 0;
    }

    @Override
    public int sendTo(byte[] buffer, int offset, int size,
                      int socketFlags, EndPoint remoteEndPoint,
                      int[] errorCode)
    {
        return 0;
    }

    @Override
    public void setOption(int optionLevel,
                          int optionName, Object objectValue,
                          byte[] byteValue, int intValue, int[] errorCode)
    {
    }

    @Override
    public void register(Selector selector, int ops,
                         Socket2 socket, int[] errorCode)
    {
    }

    @Override
    public boolean isBound()
    {
        return false;
    }

    @Override
    public SocketImplementation duplicate(EndPoint inetLocalEndPoint)
    {
        return null;
    }

    /**
     * True when the active channel reports a non-null remote address; a listening socket does not
     * count. An I/O error is reported as false.
     */
    @Override
    public boolean isConnected()
    {
        if (channel != null)
        {
            try
            {
                return channel.getRemoteAddress() != null;
            }
            catch (IOException ignore)
            {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isListening()
    {
        // True only while a listener exists and reports a local address; an I/O error counts as
        // not listening.
        if (serverChannel != null)
        {
            try
            {
                return serverChannel.getLocalAddress() != null;
            }
            catch (IOException ignore)
            {
                return false;
            }
        }
        return false;
    }

    /**
     * The client connection; null after listen or close. It is package-visible and is replaced
     * wholesale by replaceChannel when an async accept adopts a new connection.
     */
    ClientChannel channel;

    /**
     * Starts an asynchronous accept whose outcome lands in args: the accepted channel is installed
     * into args' accept socket, optionally followed by one read into args' buffer, and
     * args.onCompleted fires once, after the read when there is one. Only errors thrown while
     * starting the accept go to errorCode; every completion failure becomes socket error 10061 in
     * args.
     */
    public void acceptAsync(final int[] errorCode,
                            final SocketAsyncEventArgs args)
    {
        errorCode[0] = 0;

        try
        {
            // serverChannel is used directly; on a client-mode instance it is null, and the
            // resulting exception lands in the final catch as 10061.
            serverChannel.acceptAsync(null, new IoCompletionHandler<ClientChannel, Object>()
            {
                @Override
                public void completed(ClientChannel socketChannel,
                                      Object attachment)
                {
                    // The acceptor must be an AsyncSocket because its channel is swapped directly;
                    // the cast fails for any other implementation.
                    AsyncSocket acceptor = (AsyncSocket) args
                            .getAcceptSocket().getImplementation();

                    acceptor.replaceChannel(socketChannel);

                    // Read initial data into the buffer, leaving its last 64 bytes unused.
                    if (args.getBuffer() != null && args.getCount() > 64)
                    {
                        // For a count of 200 at offset 16, the read may fill indices 16 through
                        // 151, at most 136 bytes; a count of 64 or less skips the read entirely.
                        final int count = args.getCount() - 64;
                        final ByteBuffer buffer = ByteBuffer.wrap(
                                args.getBuffer(), args.getOffset(),
                                count);
                        acceptor.channel.read(buffer, null,
                                new IoCompletionHandler<Integer, Object>()
                        {
                            @Override
                            public void completed(Integer integer,
                                                  Object attachment)
                            {
                                // BytesTransferred is the read's reported count, and completion is
                                // signalled only after the read, so the handler sees the data
                                // already in the buffer.
                                args.setBytesTransferred(integer.intValue());
                                args.setSocketError(0);
                                args.onCompleted(args);
                            }

                            @Override
                            public void failed(Throwable exc,
                                               Object attachment)
                            {
                                args.setBytesTransferred(0);
                                args
                                        .setSocketError(10061);
                                args.onCompleted(args);
                            }
                        });
                    }
                    else
                    {
                        // Without a usable buffer, completion is reported straight after the
                        // accept and BytesTransferred is left unchanged.
                        args.setSocketError(0);
                        args.onCompleted(args);
                    }
                }

                @Override
                public void failed(Throwable exc,
                                   Object attachment)
                {
                    args.setSocketError(10061);
                    args.onCompleted(args);
                }
            });
        }
        catch (PendingAcceptException e)
        {
            // The same exception-to-code table is used by beginAccept and, as thrown
            // SocketExceptions, by beginAcceptReceive.
            errorCode[0] = 10037;
        }
        catch (NotYetBoundException e)
        {
            errorCode[0] = 10022;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
    }

    /**
     * Returns an AcceptResult that completes when a connection arrives. The connection is wrapped
     * in a fresh AsyncSocket, so unlike acceptAsync no existing socket is reused. Returns null
     * when starting the accept fails, with the reason in errorCode.
     */
    public IAsyncResult beginAccept(final int[] errorCode,
                                    final AsyncCallback callback, Object state)
    {
        errorCode[0] = 0;

        if (this.serverChannel == null)
        {
            throw new InvalidOperationException(
                    "You must call Bind and Listen before calling Accept.");
        }

        try
        {
            final AcceptResult result = new AcceptResult(state);

            this.serverChannel.acceptAsync(null,
                    new IoCompletionHandler<ClientChannel, Object>()
                    {
                        @Override
                        public void completed(ClientChannel channel,
                                              Object attachment)
                        {
                            result.setSocket(new AsyncSocket(channel));
                            // The socket is stored before the result is marked complete, so
                            // endAccept finds it once woken; the callback runs afterwards, so
                            // endAccept called from inside it does not block.
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            // setException also marks the result complete, so endAccept wakes and
                            // rethrows instead of waiting.
                            result.setException(exc);
                            callback.invoke(result);
                        }
                    });
            return result;
        }
        catch (PendingAcceptException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetBoundException e)
        {
            errorCode[0] = 10022;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Accepts into the supplied socket's implementation and then reads up to count bytes into a
     * newly allocated array, completing the result only after that read. Start-up errors are
     * thrown as SocketException with the codes the other accept methods store in errorCode; a
     * client-mode instance, whose serverChannel is null, fails with 10061 through the final catch.
     */
    @Override
    public IAsyncResult beginAcceptReceive(final Socket2 socket,
                                           final int count, final AsyncCallback callback, Object state)
    {
        try
        {
            final AcceptReceiveResult result = new AcceptReceiveResult(socket, state);

            this.serverChannel.acceptAsync(null,
                    new IoCompletionHandler<ClientChannel, Object>()
                    {
                        @Override
                        public void completed(ClientChannel channel,
                                              Object attachment)
                        {
                            AsyncSocket acceptor = (AsyncSocket) socket
                                    .getImplementation();
                            acceptor.replaceChannel(channel);

                            // The array always has length count even when fewer bytes arrive; the
                            // number actually read is recorded separately through setCount.
                            final byte[] bytes = new byte[count];
                            ByteBuffer buffer = ByteBuffer.wrap(
                                    bytes, 0, count);

                            // The acceptor's channel was just replaced, so this read runs on the
                            // accepted connection and not on the listener.
                            acceptor.channel.read(buffer,
                                    null,
                                    new IoCompletionHandler<Integer, Object>()
                                    {
                                        @Override
                                        public void completed(Integer integer,
                                                              Object attachment)
                                        {
                                            result.setData(bytes);
                                            result.setCount(integer
                                                    .intValue());
                                            result.setCompleted(true);
                                            callback.invoke(result);
                                        }

                                        @Override
                                        public void failed(Throwable exc,
                                                           Object attachment)
                                        {
                                            result.setException(exc);
                                            callback.invoke(result);
                                        }
                                    });
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            result.setException(exc);
                            callback.invoke(result);
                        }
                    });
            return result;
        }
        catch (PendingAcceptException e)
        {
            throw new SocketException(10037);
        }
        catch (NotYetBoundException e)
        {
            throw new SocketException(10022);
        }
        catch (ChannelGroupShutdownException e)
        {
            throw new SocketException(
                    995);
        }
        catch (Exception e)
        {
            throw new SocketException(10061);
        }
    }

    /**
     * Accepts results from either beginAccept or beginAcceptReceive. For the latter it delegates
     * to endAcceptReceive with throwaway arrays, so the received bytes and count are discarded and
     * only the accepting socket's implementation is returned.
     */
    public SocketImplementation endAccept(IAsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("result");
        }

        AcceptReceiveResult acceptReceiveResult = TypeChecks
                .tryCast(asyncResult,
                        AcceptReceiveResult.class);
        if (acceptReceiveResult != null)
        {
            return endAcceptReceive(new byte[][]{new byte[0]},
                    new int[]{0},
                    acceptReceiveResult).getImplementation();
        }
        else
        {
            AcceptResult acceptResult = TypeChecks
                    .tryCast(asyncResult,
                            AcceptResult.class);
            if (acceptResult == null)
            {
                throw new ArgumentException(
                        "Invalid IAsyncResult", "result");
            }

            // The wait happens only when the result is not yet complete; a handle created after
            // completion starts signalled, so waitOne returns at once.
            if (!asyncResult.isCompleted())
            {
                asyncResult.getAsyncWaitHandle().waitOne();
            }
            // A stored failure is rethrown here, before the socket is returned; the socket field
            // would still be null after a failure.
            acceptResult.throwIfException();
            return acceptResult.getSocket();
        }
    }

    /**
     * Blocks until the accept and its first read finish, then puts the data array into buffer[0]
     * and returns the socket that beginAcceptReceive was given. errorCode[0] receives the number
     * of bytes read: for example, 5 bytes read with a count of 16 gives buffer[0].length 16 and
     * errorCode[0] 5.
     */
    @Override
    public Socket2 endAcceptReceive(byte[][] buffer,
                                    int[] errorCode,
                                    IAsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("result");
        }

        AcceptReceiveResult result = TypeChecks
                .tryCast(asyncResult,
                        AcceptReceiveResult.class);

        if (result == null)
        {
            throw new ArgumentException(
                    "Invalid IAsyncResult", "result");
        }

        if (!asyncResult.isCompleted())
        {
            asyncResult.getAsyncWaitHandle().waitOne();
        }
        result.throwIfException();
        buffer[0] = result.getData();
        errorCode[0] = result.getCount();
        return result.getAcceptSocket();
    }

    /**
     * Starts a connect on the client channel to args' remote endpoint and reports the outcome
     * through args, where any completion failure is recorded as 10061. A non-IP endpoint casts to
     * null, and dereferencing it ends in the final catch as 10061.
     */
    public void connectAsync(final int[] errorCode,
                             final SocketAsyncEventArgs args)
    {
        errorCode[0] = 0;

        try
        {
            final IPEndPoint endPoint = TypeChecks.tryCast(
                    args.getRemoteEndPoint(), IPEndPoint.class);
            // After listen or close the client channel is null, which also ends in the final catch
            // as 10061.
            channel.connect(new InetSocketAddress(InetAddress
                    .getByName(endPoint.getAddress()
                            .toString()),
                    endPoint.getPort()), null,
                    new IoCompletionHandler<Void, Object>()
                    {
                        @Override
                        public void completed(Void result,
                                              Object attachment)
                        {
                            args.setSocketError(0);
                            args.onCompleted(args);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            args.setSocketError(10061);
                            args.onCompleted(args);
                        }
                    });
        }
        catch (AlreadyConnectedException e)
        {
            errorCode[0] = 10056;
        }
        catch (ConnectionPendingException e)
        {
            errorCode[0] = 10037;
        }
        catch (UnresolvedAddressException e)
        {
            errorCode[0] = 10039;
        }
        catch (UnsupportedAddressTypeException e)
        {
            errorCode[0] = 10041;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (SecurityException e)
        {
            errorCode[0] = 10013;
        }
        catch (Exception e)
        {
            // Anything not matched by the specific catches above, including runtime exceptions
            // raised while building the address, is reported as 10061.
            errorCode[0] = 10061;
        }
    }

    /**
     * Uses the same start-up checks and code table as connectAsync, but records completion in an
     * AsyncResult that is passed to the callback. On success only the completed flag is set.
     * Returns null when starting the connect fails.
     */
    public IAsyncResult beginConnect(
            EndPoint remoteEndPoint, int[] errorCode,
            final AsyncCallback callback, Object state)
    {
        errorCode[0] = 0;
        try
        {
            final AsyncResult result = new AsyncResult(state);

            IPEndPoint endPoint = TypeChecks.tryCast(
                    remoteEndPoint, IPEndPoint.class);

            this.channel.connect(new InetSocketAddress(InetAddress
                    .getByName(endPoint.getAddress()
                            .toString()),
                    endPoint.getPort()), null,
                    new IoCompletionHandler<Void, Object>()
                    {
                        @Override
                        public void completed(Void unused,
                                              Object attachment)
                        {
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            result.setException(exc);
                            callback.invoke(result);
                        }
                    });
            return result;
        }
        catch (AlreadyConnectedException e)
        {
            errorCode[0] = 10056;
        }
        catch (ConnectionPendingException e)
        {
            errorCode[0] = 10037;
        }
        catch (UnresolvedAddressException e)
        {
            errorCode[0] = 10039;
        }
        catch (UnsupportedAddressTypeException e)
        {
            errorCode[0] = 10041;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (SecurityException e)
        {
            errorCode[0] = 10013;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Blocks until the connect completes and rethrows its failure, wrapping checked throwables in
     * RuntimeException; anything that is not one of this class's AsyncResult records is rejected.
     */
    public void endConnect(IAsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("result");
        }

        AsyncResult result = TypeChecks.tryCast(
                asyncResult, AsyncResult.class);
        if (result == null)
        {
            throw new ArgumentException(
                    "Invalid IAsyncResult", "result");
        }

        if (!asyncResult.isCompleted())
        {
            asyncResult.getAsyncWaitHandle().waitOne();
        }
        result.throwIfException();
    }

    /**
     * Runs close on a background task through AsyncRunner. close writes into the caller's
     * errorCode array from that task, so its first element, set to 0 here, may change after this
     * method returns.
     */
    public IAsyncResult beginDisconnect(final int[] errorCode,
                                        boolean reuseSocket, AsyncCallback callback, Object state)
    {
        errorCode[0] = 0;
        return AsyncRunner.beginInvoke(new AsyncTask(callback, callback, state)
        {
            @Override
            protected void run()
            {
                AsyncSocket.this.close(errorCode);
            }
        });
    }

    /**
     * Only a DelegateAsyncResult is accepted; completion is handed to AsyncRunner.endInvoke
     * together with the delegate stored in the result.
     */
    public void endDisconnect(IAsyncResult asyncResult)
    {
        DelegateAsyncResult delegateResult = TypeChecks
                .tryCast(asyncResult,
                        DelegateAsyncResult.class);
        if (delegateResult == null)
        {
            throw new ArgumentException(
                    "Invalid IAsyncResult", "result");
        }
        AsyncRunner.endInvoke(
                (AsyncDelegate) delegateResult
                        .getAsyncDelegate(), asyncResult);
    }

    /**
     * Reads once from the connection into args' buffer range, or, when args has no single buffer,
     * into a temporary array the size of all list segments combined. Completion sets
     * BytesTransferred and the socket error on args before onCompleted; start-up errors go to
     * errorCode.
     */
    public void receiveAsync(final int[] errorCode,
                             final SocketAsyncEventArgs args)
    {
        errorCode[0] = 0;

        try
        {
            ByteBuffer buffer;
            if (args.getBuffer() != null)
            {
                buffer = ByteBuffer.wrap(args.getBuffer(), args.getOffset(),
                        args.getCount());
            }
            else
            {
                // Reading into a flattened copy lets one read serve a list of segments; the bytes
                // are scattered back into the segments on completion.
                buffer = ByteBuffer.wrap(flatten(args.getBufferList()));
            }

            this.channel.read(buffer, null,
                    new IoCompletionHandler<Integer, Object>()
                    {
                        @Override
                        public void completed(Integer integer,
                                              Object attachment)
                        {
                            // Copy-back happens before onCompleted so the handler sees the data in
                            // its own segments; e.g. 4 bytes read with segments of 3 and 2 fill
                            // the first segment and the first slot of the second.
                            if (args.getBufferList() != null)
                            {
                                copyBack(buffer.array(),
                                        integer.intValue(),
                                        args.getBufferList());
                            }

                            args.setBytesTransferred(integer.intValue());
                            args.setSocketError(0);
                            args.onCompleted(args);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            // A failed read reports zero bytes and 10061 whatever the cause.
                            args.setBytesTransferred(0);
                            args.setSocketError(10061);
                            args.onCompleted(args);
                        }
                    });
        }
        catch (IllegalArgumentException e)
        {
            errorCode[0] = 10022;
        }
        catch (PendingReadException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetConnectedException e)
        {
            errorCode[0] = 10057;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
    }

    public void receiveAsyncEntry(int[] errorCode,
                                  SocketAsyncEventArgs args)
    {
        receiveAsync(errorCode, args);
    }

    /**
     * Wraps the caller's array directly, so the read lands in place from start for at most length
     * bytes. Returns the pending result, or null with errorCode set if the read could not be
     * started.
     */
    @Override
    public IAsyncResult beginReceive(byte[] buffer, int start,
                                     int length, int flags, int[] errorCode, final AsyncCallback callback,
                                     Object state)
    {
        try
        {
            ByteBuffer buf = ByteBuffer.wrap(buffer, start, length);

            final ReceiveResult result = new ReceiveResult(state);

            this.channel.read(buf, null,
                    new IoCompletionHandler<Integer, Object>()
                    {
                        @Override
                        public void completed(Integer integer,
                                              Object attachment)
                        {
                            // The count is stored before completion is flagged, so endReceive
                            // returns it once woken.
                            result.setBytesRead(integer.intValue());
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            result.setException(exc);
                            callback.invoke(result);
                        }
                    });
            return result;
        }
        catch (IllegalArgumentException e)
        {
            errorCode[0] = 10022;
        }
        catch (PendingReadException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetConnectedException e)
        {
            errorCode[0] = 10057;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Works like beginReceive over a segment list: the read goes into a flattened temporary
     * buffer, and ReceiveResult copies the bytes back into the segments when the count is set,
     * before the callback runs.
     */
    @Override
    public IAsyncResult beginReceiveBuffers(
            final IGenericList<ArraySegment<Byte>> buffers,
            int flags, int[] errorCode,
            final AsyncCallback callback, Object state)
    {
        try
        {
            ByteBuffer buf = ByteBuffer.wrap(flatten(buffers));

            // Passing the segments and buffer lets setBytesRead do the copy-back; the
            // single-argument constructor leaves segments null and skips it.
            final ReceiveResult result = new ReceiveResult(
                    state, buffers, buf);
            this.channel.read(buf, null,
                    new IoCompletionHandler<Integer, Object>()
                    {
                        @Override
                        public void completed(Integer integer,
                                              Object attachment)
                        {
                            result.setBytesRead(integer.intValue());
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            result.setException(exc);
                            callback.invoke(result);
                        }
                    });
            return result;
        }
        catch (IllegalArgumentException e)
        {
            errorCode[0] = 10022;
        }
        catch (PendingReadException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetConnectedException e)
        {
            errorCode[0] = 10057;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Blocks until the receive completes, rethrows a stored failure, and returns the byte count;
     * errorCode[0] is copied from the result's own error code field.
     */
    @Override
    public int endReceive(IAsyncResult asyncResult,
                          int[] errorCode)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("result");
        }
        ReceiveResult result = TypeChecks.tryCast(
                asyncResult, ReceiveResult.class);
        if (result == null)
        {
            throw new ArgumentException(
                    "Invalid IAsyncResult", "result");
        }
        if (!asyncResult.isCompleted())
        {
            asyncResult.getAsyncWaitHandle().waitOne();
        }
        result.throwIfException();
        errorCode[0] = result.getErrorCode();
        return result.getBytesRead();
    }

    /**
     * Writes once from args' buffer range, or from a flattened copy of its buffer list, and
     * reports the written count and status through args. Unlike receiveAsync, no copy-back is
     * needed because the list is only read from.
     */
    public void sendAsync(final int[] errorCode,
                          final SocketAsyncEventArgs args)
    {
        errorCode[0] = 0;

        try
        {
            Object o = null;

            ByteBuffer buffer;
            if (args.getBuffer() != null)
            {
                buffer = ByteBuffer.wrap(args.getBuffer(), args.getOffset(),
                        args.getCount());
            }
            else
            {
                byte[] buf = flatten(args.getBufferList());
                buffer = ByteBuffer.wrap(buf, 0, buf.length);
            }

            this.channel.write(buffer, null,
                    new IoCompletionHandler<Integer, Object>()
                    {
                        @Override
                        public void completed(Integer integer,
                                              Object attachment)
                        {
                            args.setBytesTransferred(integer.intValue());
                            args.setSocketError(0);
                            args.onCompleted(args);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            args.setBytesTransferred(0);
                            args.setSocketError(10061);
                            args.onCompleted(args);
                        }
                    });
        }
        catch (PendingWriteException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetConnectedException e)
        {
            errorCode[0] = 10057;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
    }

    public void sendAsyncEntry(int[] errorCode,
                               SocketAsyncEventArgs args)
    {
        sendAsync(errorCode, args);
    }

    /**
     * Starts one write from the caller's array range and returns a SendResult, or null with
     * errorCode set. Only a successful write invokes the callback; a failure is recorded, which
     * marks the result complete, so endSend wakes and rethrows it.
     */
    @Override
    public IAsyncResult beginSend(byte[] buffer, int start,
                                  int length, int flags, int[] errorCode, final AsyncCallback callback,
                                  Object state)
    {
        try
        {
            ByteBuffer buf = ByteBuffer.wrap(buffer, start, length);

            final SendResult result = new SendResult(state);
            this.channel.write(buf, null,
                    new IoCompletionHandler<Integer, Object>()
                    {
                        @Override
                        public void completed(Integer integer,
                                              Object attachment)
                        {
                            result.setBytesSent(integer.intValue());
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            result.setException(exc);
                        }
                    });
            return result;
        }
        catch (PendingWriteException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetConnectedException e)
        {
            errorCode[0] = 10057;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Sends the segments' bytes as one contiguous copy made by flatten; completion is handled as
     * in beginSend.
     */
    @Override
    public IAsyncResult beginSendBuffers(
            final IGenericList<ArraySegment<Byte>> buffers,

            int flags, int[] errorCode,
            final AsyncCallback callback, Object state)
    {
        try
        {
            byte[] bytes = flatten(buffers);

            ByteBuffer buf = ByteBuffer.wrap(bytes, 0,
                    bytes.length);

            final SendResult result = new SendResult(state);

            this.channel.write(buf, null,
                    new IoCompletionHandler<Integer, Object>()
                    {
                        @Override
                        public void completed(Integer integer,
                                              Object attachment)
                        {
                            result.setBytesSent(integer.intValue());

                            result.setCompleted(true);

                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc,
                                           Object attachment)
                        {
                            result.setException(exc);
                        }
                    });
            return result;
        }
        catch (PendingWriteException e)
        {
            errorCode[0] = 10037;
        }
        catch (NotYetConnectedException e)
        {
            errorCode[0] = 10057;
        }
        catch (ChannelGroupShutdownException e)
        {
            errorCode[0] = 995;
        }
        catch (Exception e)
        {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Waits for the send, rethrows any recorded failure, and returns the byte count the write
     * completion reported.
     */
    @Override
    public int endSend(IAsyncResult asyncResult,
                       int[] errorCode)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("result");
        }

        SendResult result = TypeChecks.tryCast(
                asyncResult, SendResult.class);
        if (result == null)
        {
            throw new ArgumentException(
                    "Invalid IAsyncResult", "result");
        }
        if (!asyncResult.isCompleted())
        {
            asyncResult.getAsyncWaitHandle().waitOne();
        }
        result.throwIfException();
        errorCode[0] = result.getErrorCode();
        return result.getBytesSent();
    }

    /**
     * Maps failures of the synchronous accept: a pending accept gives 10037, an unbound listener
     * 10022, and anything else 10061.
     */
    private int toSocketError(Exception exception)
    {
        if (exception instanceof PendingAcceptException)
        {
            return 10037;
        }
        else if (exception instanceof NotYetBoundException)
        {
            return 10022;
        }
        return 10061;
    }

    /**
     * Mirrors the catch chain of bind and listen as a single lookup. Order matters:
     * ClosedChannelException and UnknownHostException extend IOException, so they must be tested
     * before the IOException branch or both would come out as 10048.
     */
    private int toSocketErrorDetailed(Exception exception)
    {
        if (exception instanceof ConnectionPendingException)
        {
            return 10037;
        }
        else if (exception instanceof ChannelBoundException)
        {
            return 10022;
        }
        else if (exception instanceof UnsupportedAddressTypeException)
        {
            return 10049;
        }
        else if (exception instanceof ClosedChannelException)
        {
            return 10058;
        }
        else if (exception instanceof UnknownHostException)
        {
            return 11001;
        }
        else if (exception instanceof IOException)
        {
            return 10048;
        }
        return 10061;
    }

    /**
     * Result of beginAcceptReceive. It carries the socket the connection was accepted into, plus
     * the data array and the byte count, which the read's completion handler sets before marking
     * the result complete.
     */
    static class AcceptReceiveResult extends AsyncResult
    {
        private Socket2 acceptSocket;

        private byte[] data;

        private int count;

        private AcceptReceiveResult(Socket2 acceptSocket,
                                    Object state)
        {
            super(state);
            this.acceptSocket = acceptSocket;
        }

        public byte[] getData()
        {
            return data;
        }

        public void setData(byte[] data)
        {
            this.data = data;
        }

        public int getCount()
        {
            return count;
        }

        public void setCount(int count)
        {
            this.count = count;
        }

        public Socket2 getAcceptSocket()
        {
            return acceptSocket;
        }
    }

    /**
     * Completion record used by every begin method in this class. Callers poll isCompleted or wait
     * on a lazily created ManualResetEvent, and throwIfException replays a failure. Completion
     * only moves one way, because every call in this class passes true to setCompleted.
     */
    private static class AsyncResult
            implements
                IAsyncResult
    {
        private Object state;

        /**
         * Created only on demand, so results that finish before anyone waits never allocate an
         * event.
         */
        private WaitHandle waitHandle;

        private boolean completed = false;

        private Throwable exception;

        private int errorCode = 0;

        private AsyncResult(Object state)
        {
            this.state = state;
        }

        @Override
        public Object getAsyncState()
        {
            return state;
        }

        @Override
        public WaitHandle getAsyncWaitHandle()
        {
            synchronized (this)
            {
                // A handle created after completion starts signalled, which covers completions
                // that happened before anyone asked for a handle.
                if (waitHandle == null)
                {
                    waitHandle = new ManualResetEvent(completed);
                }
            }
            return waitHandle;
        }

        @Override
        public boolean getCompletedSynchronously()
        {
            return false;
        }

        @Override
        public boolean isCompleted()
        {
            return completed;
        }

        public void setCompleted(boolean completed)
        {
            // The flag is written before the lock, and the handle is checked under it. A handle
            // created before completion is signalled here; one created afterwards starts signalled
            // from the flag. Either way a waiter is released.
            this.completed = completed;

            synchronized (this)
            {
                if (waitHandle != null && completed)
                {
                    ((ManualResetEvent) waitHandle).set();
                }
            }
        }

        public void setException(Throwable exception)
        {
            // The exception is stored before completion is signalled, so a waiter woken in an end
            // method finds it when it calls throwIfException.
            this.exception = exception;
            setCompleted(true);
        }

        public void throwIfException()
        {
            if (exception != null)
            {
                // Unchecked exceptions are rethrown as they are; checked ones are wrapped, so the
                // end methods need no throws clause.
                if (exception instanceof RuntimeException)
                {
                    throw (RuntimeException) exception;
                }
                else
                {
                    throw new RuntimeException(exception);
                }
            }
        }

        public int getErrorCode()
        {
            return errorCode;
        }
    }

    /**
     * Receive record holding the byte count; when built with segments it also holds the flattened
     * buffer, so the data can be scattered back.
     */
    private static class ReceiveResult
            extends
                AsyncResult
    {
        private int bytesRead;

        private IGenericList<ArraySegment<Byte>> segments;

        private ByteBuffer buffer;

        private ReceiveResult(Object state)
        {
            super(state);
        }

        private ReceiveResult(Object state,
                              IGenericList<ArraySegment<Byte>> segments,
                              ByteBuffer buffer)
        {
            super(state);
            this.segments = segments;
            this.buffer = buffer;
        }

        public int getBytesRead()
        {
            return bytesRead;
        }

        public void setBytesRead(int bytesRead)
        {
            this.bytesRead = bytesRead;
            // The copy runs inside the setter, before the handler marks the result complete, so
            // endReceive callers find the segments already filled.
            if (segments != null)
            {
                copyBack(buffer.array(), bytesRead, segments);
            }
        }
    }

    /**
     * Send record holding the byte count reported by the write completion.
     */
    private static class SendResult
            extends
                AsyncResult
    {
        private int bytesSent;

        private SendResult(Object state)
        {
            super(state);
        }

        public int getBytesSent()
        {
            return bytesSent;
        }

        public void setBytesSent(int bytesSent)
        {
            this.bytesSent = bytesSent;
        }
    }

    /**
     * Accept record holding the AsyncSocket created for the accepted connection; it stays null
     * when the accept fails.
     */
    private static class AcceptResult
            extends
                AsyncResult
    {
        private AsyncSocket socket;

        private AcceptResult(Object state)
        {
            super(state);
        }

        public void setSocket(AsyncSocket socket)
        {
            this.socket = socket;
        }

        public AsyncSocket getSocket()
        {
            return socket;
        }
    }

    /**
     * Copies a list of boxed byte segments into one contiguous primitive array in list order,
     * first summing the counts to size it. Each segment's array is cast to Byte[], and a null
     * element becomes 0. For a segment of 3 bytes from offset 2 followed by one of 2 bytes from
     * offset 0, the result has length 5: elements 2 to 4 of the first, then elements 0 and 1 of
     * the second.
     */
    private static byte[] flatten(
            IGenericList<ArraySegment<Byte>> src)
    {
        int totalSize = 0;
        for (ArraySegment<Byte> e : src)
        {
            totalSize += e.getCount();
        }

        final byte[] res = new byte[totalSize];

        int put = 0;
        for (ArraySegment<Byte> e : src)
        {
            final Byte[] array = (Byte[]) e.getArray();
            final int offset = e.getOffset();
            final int to = offset + e.getCount();
            for (int i = offset; i < to; i++)
            {
                res[put++] = array[i] == null
                        ? 0 : array[i].byteValue();
            }
        }
        return res;
    }

    /**
     * Inverse of flatten: scatters the first srcLen bytes of src over the segments in list order,
     * boxing each into the segment's Byte[] array, and stops once srcLen bytes have been placed.
     * With srcLen 4 and segments of 3 and 2, the first segment is filled and only the first slot
     * of the second is overwritten; its remaining slot keeps its old value.
     */
    private static void copyBack(
            final byte[] src, final int srcLen,
            IGenericList<ArraySegment<Byte>> dest)
    {
        int tookCount = 0;
        for (ArraySegment<Byte> e : dest)
        {
            final Byte[] array = (Byte[]) e.getArray();
            final int offset = e.getOffset();
            final int to = offset + e.getCount();
            for (int i = offset; i < to; i++)
            {
                array[i] = src[tookCount++];
                if (tookCount >= srcLen)
                {
                    return;
                }
            }
        }
    }
}
