/*
 * Adapts a socket interface to asynchronous channels held in ChannelWrapper and ListenerWrapper,
 * and reports most failures as integer codes written into a one-element errorCode array. A socket
 * holds a channel until listen closes that channel and opens a listener on the same local address,
 * so bind must come before listen, and listen before any accept. Asynchronous work comes in two
 * styles: event-args methods that finish by setting a code on the args and calling args.complete,
 * and begin/end pairs that return an AsyncResultBase subclass, which a completion handler fills
 * and the matching end method waits on and unpacks. Exceptions thrown while an operation is being
 * started become codes at once, while failures reported later go into the args or the result
 * object. flattenToBytes and copyToSegments move data between segment lists and the single
 * contiguous array that channel I/O needs.
 */
package com.aspose.python.pdf.internal.socket;

import com.aspose.python.pdf.internal.net.AsyncEventArgs;
import com.aspose.python.pdf.internal.imaging.internal.asyncsocket.SocketErrorException;
import com.aspose.python.pdf.internal.net.SocketState;
import com.aspose.python.pdf.internal.threading.WaitHandle;
import com.aspose.python.pdf.internal.threading.WaitHandleImpl;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArraySegment;
import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Net.Dns;
import com.aspose.python.pdf.internal.ms.System.Net.IPEndPoint;
import com.aspose.python.pdf.internal.ms.System.Net.IPHostEntry;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.ms.System.Net.SocketMessage;
import com.aspose.python.pdf.internal.tasks.TaskAsyncResult;
import com.aspose.python.pdf.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.async.AsyncTaskRunner;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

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

// Socket backed by NIO asynchronous channels; error codes follow Windows Sockets numbering.
public class AsyncSocket implements AsyncSocketApi {

    /**
     * Connection channel. It is null after close, and after listen has swapped it for the
     * listener; replaceChannel installs a freshly accepted channel here.
     */
    ChannelWrapper channel;
    /**
     * Set by listen through ListenerWrapper.open. While it is set, close and getLocalEndPoint act
     * on it in preference to the channel.
     */
    private ListenerWrapper listener;

    /**
     * Opens a fresh unbound channel; an IOException is rethrown unchecked, so this constructor
     * never returns a socket whose channel is null.
     */
    public AsyncSocket() {
        try {
            this.channel = ChannelWrapper.open();
        } catch (IOException e) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", e);
        }
    }

    /**
     * Wraps a channel that already exists, as the accept paths do for each accepted connection;
     * the argument is stored without a null check.
     */
    public AsyncSocket(ChannelWrapper channel) {
        this.channel = channel;
    }

    /**
     * Closes whatever the socket currently holds and then installs the new channel, discarding
     * close's error code. Because close prefers the listener, a listening socket loses its
     * listener here and afterwards holds only the accepted connection.
     */
    private void replaceChannel(ChannelWrapper channelWrapper) {
        int[] errorCode = new int[1];
        close(errorCode);
        channel = channelWrapper;
    }

    @Override
    public int getHandle() {
        throw new NotSupportedException3();
    }

    @Override
    public int available(int[] errorCode) {
        return 0;
    }

    @Override
    public void setBlocking(boolean value, int[] errorCode) {
    }

    /**
     * Reads the listener's address when listening and the channel's otherwise. A closed channel
     * sets 10057; any other I/O error leaves the code at 0 and falls through to the null result
     * below.
     */
    @Override
    public RegionProcessor getLocalEndPoint(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress address = null;

        try {
            if (listener != null) {
                address = listener.getLocalAddress();
            } else if (channel != null) {
                address = channel.getLocalAddress();
            }
        } catch (ClosedChannelException e) {
            errorCode[0] = 10057;
        } catch (IOException ignore) {

        }

        // An unbound socket has no address or port 0; it returns null here with code 0, whereas
        // getRemoteEndPoint sets 10057 in the same case.
        if (address == null || address.getAddress() == null || address.getPort() <= 0) {
            return null;
        }

        // The endpoint is rebuilt from the first entry of the address list resolved from the host
        // name, not from address.getAddress() directly, so the entry must hold at least one
        // address.
        IPHostEntry hostEntry = Dns.getHostEntryFallback(address.getHostName());
        return new IPEndPoint(hostEntry.getAddressList()[0], address.getPort());
    }

    /**
     * Only the channel is consulted, so a listening socket, whose channel is null, always gets
     * 10057 and null.
     */
    @Override
    public RegionProcessor getRemoteEndPoint(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress address = null;

        if (channel != null) {
            try {
                address = channel.getRemoteAddress();
            } catch (ClosedChannelException e) {
                errorCode[0] = 10057;
            } catch (IOException ignore) {

            }
        }

        // A missing or unbound remote address also covers the I/O error swallowed above, which
        // leaves address null.
        if (address == null || address.getAddress() == null || address.getPort() <= 0) {
            errorCode[0] = 10057;
            return null;
        }

        IPHostEntry hostEntry = Dns.getHostEntryFallback(address.getHostName());
        return new IPEndPoint(hostEntry.getAddressList()[0], address.getPort());
    }

    /**
     * Blocks the caller on the listener's accept future, and throws unless listen has already
     * installed a listener.
     */
    @Override
    public AsyncSocketApi accept(int[] errorCode) {
        errorCode[0] = 0;

        if (listener == null) {
            throw new CharacterException("You must call Bind and Listen before calling Accept.");
        }

        try {
            // get() waits until a connection arrives or the accept fails; each accepted channel is
            // wrapped in a new AsyncSocket and this socket keeps listening.
            ChannelWrapper futureChannel = listener.acceptFuture().get();
            // A null channel from the future is reported as 10035 with a null result instead of a
            // socket.
            if (futureChannel == null) {
                errorCode[0] = 10035;
                return null;
            } else {
                return new AsyncSocket(futureChannel);
            }
        } catch (Exception e) {
            // mapAcceptError gives 10037 for an operation already in progress, 10022 for an
            // unbound listener and 10061 for anything else.
            errorCode[0] = mapAcceptError(e);
        }

        return null;
    }

    /**
     * Binds the channel; errors are reported only through errorCode.
     */
    @Override
    public void bind(RegionProcessor localEP, int[] errorCode) {
        errorCode[0] = 0;
        // Endpoints that are not IPEndPoint instances are rejected with 10044 before the channel
        // is touched.
        IPEndPoint ipEndPoint = TypeHelper.tryCast(localEP, IPEndPoint.class);

        if (ipEndPoint == null) {
            errorCode[0] = 10044;
            return;
        }

        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        // The address is resolved again from the endpoint's address string. ClosedChannelException
        // and UnknownHostException both extend IOException, so their catches must stay ahead of
        // the final IOException catch, which maps every remaining I/O failure to 10048.
        try {
            channel.bind(new InetSocketAddress(
                    InetAddress.getByName(ipEndPoint.getAddress().toString()),
                    ipEndPoint.getPort()));
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (InvalidArgumentException e) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException e) {
            errorCode[0] = 10058;
        } catch (UnknownHostException e) {
            errorCode[0] = 11001;
        } catch (IOException e) {
            errorCode[0] = 10048;
        }
    }

    /**
     * Closes at most one resource per call, the listener first, and nulls that field even when
     * close fails with 10022, so a second call on a closed socket does nothing and leaves code 0.
     */
    @Override
    public void close(int[] errorCode) {
        errorCode[0] = 0;
        if (listener != null) {
            try {
                listener.close();
            } catch (IOException ex) {
                errorCode[0] = 10022;
            }

            this.listener = null;
        } else if (channel != null) {

            try {
                channel.close();
            } catch (IOException ex) {
                errorCode[0] = 10022;
            }

            this.channel = null;
        }
    }

    @Override
    public void connect(RegionProcessor remoteEP, int[] errorCode) {
    }

    @Override
    public void setOption(int level, int name, Object[] optVal, int[] errorCode) {
    }

    @Override
    public void getOption(int level, int name, byte[][] data, int[] errorCode) {
    }

    @Override
    public int ioControl(int ioControlCode, byte[] optionInValue, byte[] optionOutValue, int[] errorCode) {
        return 0;
    }

    /**
     * Turns a bound channel into a listener on the same address. A null channel gives 10022.
     */
    @Override
    public void listen(int backlog, int[] errorCode) {
        errorCode[0] = 0;

        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        // The local address is read before anything is closed; if reading it fails, the exception
        // is rethrown unchecked and the channel stays open.
        InetSocketAddress address = null;
        try {
            address = channel.getLocalAddress();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        try {
            // The channel is closed before the listener binds, so the local address is free again
            // for the listener.
            channel.close();
        } catch (IOException ignore) {

        }

        // From here on the socket holds no channel, so if opening or binding the listener fails
        // below, it holds neither resource and later calls that need the channel get 10022.
        this.channel = null;

        // The listener gets the backlog and the exact address the channel had. Example: a channel
        // bound to port 8080 becomes a listener on port 8080.
        try {
            this.listener = ListenerWrapper.open();
            this.listener.bind(address, backlog);
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (InvalidArgumentException e) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException e) {
            errorCode[0] = 10058;
        } catch (UnknownHostException e) {
            errorCode[0] = 11001;
        } catch (IOException e) {
            errorCode[0] = 10048;
        }
    }

    @Override
    public boolean poll(int microSeconds, int selectMode, SocketState socketState, int[] errorCode) {
        return false;
    }

    @Override
    public int send(byte[] buffer, int offset, int size, int socketFlags, int[] errorCode) {
        return 0;
    }

    @Override
    public int sendMessages(byte[] buffer, int offset, int size, int socketFlags, SocketMessage[] copies, int[] errorCode) {
        return 0;
    }

    @Override
    public int receive(byte[] buffer, int offset, int size, int socketFlags, int[] errorCode) {
        return 0;
    }

    @Override
    public int receiveFrom(byte[] buffer, int offset, int size, int socketFlags, RegionProcessor remoteEndPoint, int[] errorCode) {
        return 0;
    }

    @Override
    public void ioctl(int ioControlCode, int construct, Object obj, byte[] buffer, int len, int[] errorCode) {
    }

    @Override
    public void shutdown(int how, int[] errorCode) {
    }

    @Override
    public void registerSelector(Selector selector, int interestOps, SocketState state, int[] errorCode) {
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public AsyncSocketApi createSocket(RegionProcessor localEP) {
        return null;
    }

    /**
     * Open means bound to a local address. The channel is checked before the listener, and an
     * unbound channel or any I/O error counts as not open.
     */
    @Override
    public boolean isOpen() {
        if (channel != null) {
            try {
                return channel.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        } else if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * True only when a listener exists and reports a local address.
     */
    @Override
    public boolean isListening() {
        if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Starts an accept on this socket's listener but installs the accepted channel into the socket
     * that owns args' state, which replaceChannel may then leave without its listener. Every
     * completion goes through args.complete, with code 0 or 10061.
     */
    public void beginAcceptFromListener(final int[] errorCode, final AsyncEventArgs args) {
        errorCode[0] = 0;

        // Exceptions raised here are thrown before the handler is registered, so the handler never
        // runs and the caller must read errorCode instead of waiting for completion. A null
        // listener ends in the generic catch with 10061.
        try {
            this.listener.accept(null, new CompletionHandler<ChannelWrapper, Object>() {
                @Override
                public void completed(ChannelWrapper result, Object attachment) {
                    // The owner comes from the args state, so the socket that holds the new
                    // connection may be a different object from the one that started the accept.
                    AsyncSocket socket = (AsyncSocket) args.getState().getOwner();

                    socket.replaceChannel(result);

                    // Only when count exceeds 64 is anything read, and then at most count - 64
                    // bytes into offset. Example: offset 0 and count 100 read up to 36 bytes. Otherwise
                    // the accept completes with no data received.
                    if (args.getBuffer() != null && args.getCount() > 64) {
                        final ByteBuffer buffer = ByteBuffer.wrap(args.getBuffer(), args.getOffset(), args.getCount()-64);

                        // The read targets the caller's own array through the wrapped buffer, so
                        // the data lands in args' buffer without a copy.
                        socket.channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                            @Override
                            public void completed(Integer result, Object attachment) {
                                args.setBytesTransferred(result);
                                args.setErrorCode(0);

                                args.complete(args);
                            }

                            @Override
                            public void failed(Throwable exc, Object attachment) {
                                args.setBytesTransferred(0);
                                args.setErrorCode(10061);

                                args.complete(args);
                            }
                        });
                    }else {
                        // No data was requested, so the accept completes at once as a success and
                        // bytesTransferred is left untouched.
                        args.setErrorCode(0);
                        args.complete(args);
                    }
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    // A failed accept leaves the owner's channel as it was.
                    args.setErrorCode(10061);
                    args.complete(args);
                }
            });
        } catch (OperationInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            errorCode[0] = 10022;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Returns an AcceptAsyncResult for endAccept, or null with a code if the accept could not be
     * started. Unlike beginAcceptFromListener, each accepted channel becomes a new AsyncSocket and
     * this socket keeps its listener.
     */
    public ValueHolder beginAccept(final int[] errorCode, final AsyncCallback callback, Object state) {
        errorCode[0] = 0;

        if (listener == null) {
            throw new CharacterException("You must call Bind and Listen before calling Accept.");
        }

        try {
            // The result exists before the handler is registered, because the handler can run on
            // another thread as soon as accept is called.
            AcceptAsyncResult result = new AcceptAsyncResult(state);

            // The callback is invoked on completion and on failure. A failure records the error,
            // which endAccept then rethrows.
            listener.accept(null, new CompletionHandler<ChannelWrapper, Object>() {
                @Override
                public void completed(ChannelWrapper channelWrapper, Object attachment) {

                    // The accepted socket is stored before setCompleted, so a waiter released by
                    // the signal already finds it.
                    result.setAcceptedSocket(new AsyncSocket(channelWrapper));
                    result.setCompleted(true);

                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            return result;
        } catch (OperationInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            errorCode[0] = 10022;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Result of beginReceiveTyped: the filled array, the byte count read, and the SocketState
     * passed in at the start, which endReceiveTyped hands back.
     */
    static class ReceiveAsyncResult extends AsyncResultBase {
        private byte[] data;
        private int count;
        private SocketState socket;

        private ReceiveAsyncResult(SocketState socket, Object state) {
            super(state);
            this.socket = socket;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public SocketState getSocket() {
            return socket;
        }
    }

    /**
     * Accepts a connection from this socket's listener, installs it into the owner of the given
     * state, and then reads up to size bytes from it. Start failures are thrown as
     * SocketErrorException rather than written to a code array.
     */
    @Override
    public ValueHolder beginReceiveTyped(final SocketState socket, final int size, final AsyncCallback callback, Object state) {
        try {
            final ReceiveAsyncResult result = new ReceiveAsyncResult(socket, state);

            listener.accept(null, new CompletionHandler<ChannelWrapper, Object>() {
                @Override
                public void completed(ChannelWrapper channelWrapper, Object attachment) {
                    // replaceChannel closes the owner's listener first, so an owner that is this
                    // socket stops listening after the first connection.
                    AsyncSocket socketOwner = (AsyncSocket) socket.getOwner();
                    socketOwner. replaceChannel(channelWrapper);

                    // A fresh array per call, sized to the request. Example: with size 1024 and a
                    // peer that sends 10 bytes, data has length 1024 and count is 10, so only
                    // count bytes are valid.
                    final byte[] bs = new byte[size];
                    final ByteBuffer buffer = ByteBuffer.wrap(bs, 0, size);

                    socketOwner.channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                        @Override
                        public void completed(Integer count, Object attachment) {
                            // Data and count are set before completion is signalled, so
                            // endReceiveTyped never reads them half-filled.
                            result.setData(bs);
                            result.setCount(count);
                            result.setCompleted(true);

                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc, Object attachment) {
                            result.setError(exc);
                            callback.invoke(result);
                        }
                    });
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            // The result is returned at once; endReceiveTyped blocks on it until the read or the
            // accept finishes.
            return result;
        } catch (OperationInProgressException e) {
            // Each start failure is thrown with the code the other methods would write into
            // errorCode.
            throw new SocketErrorException(10037);
        } catch (NotYetBoundException e) {
            throw new SocketErrorException(10022);
        } catch (OperationAbortedException e) {
            throw new SocketErrorException(995);
        } catch (Exception e) {
            throw new SocketErrorException(10061);
        }
    }

    /**
     * Accepts two kinds of result. A ReceiveAsyncResult is passed to endReceiveTyped with
     * throwaway buffers, and the owner of its SocketState is returned; an AcceptAsyncResult is
     * awaited and its accepted socket returned. Any other type throws.
     */
    public AsyncSocketApi endAccept(ValueHolder result) {
        if (result == null) {
            throw new ArgumentNullException2("result");
        }

        // This check must come before the AcceptAsyncResult cast, because both result kinds arrive
        // through this one method.
        ReceiveAsyncResult receiveAsyncResult = TypeHelper.tryCast(result, ReceiveAsyncResult.class);
        if (receiveAsyncResult != null) {
            return endReceiveTyped(new byte[][]{new byte[0]}, new int[]{0}, receiveAsyncResult).getOwner();
        }

        AcceptAsyncResult acceptAsyncResult = TypeHelper.tryCast(result, AcceptAsyncResult.class);
        if (acceptAsyncResult == null) {
            throw new ArgumentException2("Invalid IAsyncResult", "result");
        }

        // isEmpty returns the completion flag, so the caller blocks only while the accept is still
        // pending; getTypeInfo creates the handle already signalled if completion happened first.
        if (!result.isEmpty()) {
            result.getTypeInfo().wait_();
        }

        // An error stored by the failed handler is rethrown here in place of a socket.
        acceptAsyncResult.throwIfError();

        return acceptAsyncResult.getAcceptedSocket();
    }

    /**
     * Both outputs come back through one-element arrays: the whole receive array in buffer and the
     * valid byte count in bytesTransferred.
     */
    @Override
    public SocketState endReceiveTyped(byte[][] buffer, int[] bytesTransferred, ValueHolder result) {
        if (result == null) {
            throw new ArgumentNullException2("result");
        }

        ReceiveAsyncResult receiveAsyncResult = TypeHelper.tryCast(result, ReceiveAsyncResult.class);
        if (receiveAsyncResult == null) {
            throw new ArgumentException2("Invalid IAsyncResult", "result");
        }

        if (!result.isEmpty()) {
            result.getTypeInfo().wait_();
        }

        receiveAsyncResult.throwIfError();

        // The array is handed over as it is and is not trimmed to the count.
        buffer[0] = receiveAsyncResult.getData();
        bytesTransferred[0] = receiveAsyncResult.getCount();

        return receiveAsyncResult.getSocket();
    }

    /**
     * Starts a connect and reports it through args: 0 on success and 10061 for any failure
     * reported later.
     */
    public void beginConnect(final int[] errorCode, final AsyncEventArgs args) {
        errorCode[0] = 0;

        try {
            // The endpoint is resolved again from its address string; a failed lookup or any other
            // unexpected exception ends in the generic catch with 10061.
            IPEndPoint ipEndPoint = TypeHelper.tryCast(args.getEndPoint(), IPEndPoint.class);

            channel.connect(new InetSocketAddress(
                    InetAddress.getByName(ipEndPoint.getAddress().toString()),
                    ipEndPoint.getPort()), null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result, Object attachment) {
                    args.setErrorCode(0);
                    args.complete(args);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    args.setErrorCode(10061);
                    args.complete(args);
                }
            });
        } catch (AlreadyConnectedException e) {
            errorCode[0] = 10056;
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (UnresolvedAddressException e) {
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10041;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (SecurityException e) {
            errorCode[0] = 10013;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Same codes as beginConnect, but completion goes to a plain AsyncResultBase for endConnect,
     * and null is returned when the connect could not be started.
     */
    public ValueHolder beginConnectEndPoint(RegionProcessor remoteEP, final int[] errorCode, final AsyncCallback callback, Object state) {
        errorCode[0] = 0;

        try {
            // A connect carries no value, so the base result type is enough: only completion and
            // error matter.
            final AsyncResultBase result = new AsyncResultBase(state);
            IPEndPoint ipEndPoint = TypeHelper.tryCast(remoteEP, IPEndPoint.class);

            channel.connect(new InetSocketAddress(
                    InetAddress.getByName(ipEndPoint.getAddress().toString()),
                    ipEndPoint.getPort()), null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void v, Object attachment) {
                    result.setCompleted(true);
                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            return result;
        } catch (AlreadyConnectedException e) {
            errorCode[0] = 10056;
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (UnresolvedAddressException e) {
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10041;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (SecurityException e) {
            errorCode[0] = 10013;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Waits for a pending connect and rethrows its error; nothing is returned on success.
     */
    public void endConnect(ValueHolder result) {
        if (result == null) {
            throw new ArgumentNullException2("result");
        }

        AsyncResultBase connectAsyncResult = TypeHelper.tryCast(result, AsyncResultBase.class);
        if (connectAsyncResult == null) {
            throw new ArgumentException2("Invalid IAsyncResult", "result");
        }

        if (!result.isEmpty()) {
            result.getTypeInfo().wait_();
        }

        connectAsyncResult.throwIfError();
    }

    /**
     * Runs close on a background task, so errorCode is set to 0 here and may be overwritten later,
     * after this method has returned, when close runs.
     */
    public ValueHolder beginDisconnect(final int[] errorCode, boolean reuseSocket, AsyncCallback callback, Object state) {
        errorCode[0] = 0;

        // The callback is passed in both callback positions of the task.
        return AsyncTaskRunner.start(new AsyncTask(callback, callback, state) {
            @Override
            protected void execute() {
                AsyncSocket.this.close(errorCode);
            }
        });
    }

    /**
     * Hands the task held by the TaskAsyncResult back to AsyncTaskRunner.complete to finish the
     * disconnect.
     */
    public void endDisconnect(ValueHolder asyncResult) {
        TaskAsyncResult result = TypeHelper.tryCast(asyncResult, TaskAsyncResult.class);
        if (result == null) {
            throw new ArgumentException2("Invalid IAsyncResult", "result");
        }

        AsyncTaskRunner.complete((AsyncAction) result.getTask(), asyncResult);
    }

    /**
     * Sends either the single buffer or the segment list from args, with the single buffer taking
     * precedence. Completion sets bytesTransferred and code 0, or 0 bytes and 10061.
     */
    public void beginSendBuffer(final int[] errorCode, final AsyncEventArgs args) {
        errorCode[0] = 0;

        try {
            final ByteBuffer buffer;

            // ByteBuffer.wrap shares the caller's array, so the bytes from offset up to offset
            // plus count are written straight from it.
            if (args.getBuffer() != null) {
                buffer = ByteBuffer.wrap(args.getBuffer(), args.getOffset(), args.getCount());
            } else {
                // Segments are flattened into one new array, with null Byte elements sent as 0.
                buffer = ByteBuffer.wrap(flattenToBytes(args.getBufferList()));
            }

            channel.write(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {

                    if (args.getBufferList() != null) {
                        copyToSegments(buffer.array(), result, args.getBufferList());
                    }

                    args.setBytesTransferred(result);
                    args.setErrorCode(0);

                    args.complete(args);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    args.setBytesTransferred(0);
                    args.setErrorCode(10061);

                    args.complete(args);
                }
            });
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022;
        } catch (SendInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Same as beginSendBuffer.
     */
    public void beginSend(final int[] errorCode, final AsyncEventArgs args) {
        beginSendBuffer(errorCode, args);
    }

    /**
     * Result of the send methods. When it is built with segments and a buffer, setting the count
     * also copies the first count bytes of the buffer's backing array back into those segments.
     */
    private static class SegmentedAsyncResult extends AsyncResultBase {

        private int count;
        private IGenericList<ArraySegment<Byte>> segments;
        private ByteBuffer buffer;

        private SegmentedAsyncResult(Object state) {
            super(state);
        }

        private SegmentedAsyncResult(Object state, IGenericList<ArraySegment<Byte>> segments, ByteBuffer buffer) {
            super(state);
            this.segments = segments;
            this.buffer = buffer;
        }

        public int getCount() {
            return count;
        }

        /**
         * The copy runs before the caller marks the result completed, so the segments are updated
         * by the time a waiter wakes.
         */
        public void setCount(int count) {
            this.count = count;
            if (segments != null) {
                copyToSegments(buffer.array(), count, segments);
            }
        }
    }

    /**
     * Writes buf from offset up to offset plus size in place. The count stored is what the single
     * write call reports; nothing here resends a remainder.
     */
    @Override
    public ValueHolder beginSendBytes(byte[] buf, int offset, int size, int socketFlags, final int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            final ByteBuffer buffer = ByteBuffer.wrap(buf, offset, size);
            final SegmentedAsyncResult result = new SegmentedAsyncResult(state);

            channel.write(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer count, Object attachment) {
                    result.setCount(count);
                    result.setCompleted(true);

                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            return result;
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022;
        } catch (SendInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Flattens the segment list into one array for a single write and keeps the segments and
     * buffer in the result so setCount can copy back into them.
     */
    @Override
    public ValueHolder beginSendList(IGenericList<ArraySegment<Byte>> buffers, int socketFlags, final int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            // Offsets, counts and null elements are handled by flattenToBytes; an empty list gives
            // a zero-length write.
            final ByteBuffer buffer = ByteBuffer.wrap(flattenToBytes(buffers));
            final SegmentedAsyncResult result = new SegmentedAsyncResult(state, buffers, buffer);

            channel.write(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer count, Object attachment) {
                    result.setCount(count);
                    result.setCompleted(true);

                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            return result;
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022;
        } catch (SendInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Waits for the send, rethrows any stored error and returns the byte count.
     */
    @Override
    public int endSend(ValueHolder result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException2("result");
        }

        SegmentedAsyncResult sendAsyncResult = TypeHelper.tryCast(result, SegmentedAsyncResult.class);
        if (sendAsyncResult == null) {
            throw new ArgumentException2("Invalid IAsyncResult", "result");
        }

        if (!result.isEmpty()) {
            result.getTypeInfo().wait_();
        }

        sendAsyncResult.throwIfError();

        // errorCode receives the result's flags, which start at 0.
        errorCode[0] = sendAsyncResult.getFlags();

        return sendAsyncResult.getCount();
    }

    /**
     * Receives into the single buffer from args or, when it is null, into a flattened copy of the
     * segment list. Completion sets bytesTransferred and code 0, or 0 bytes and 10061.
     */
    public void beginReceiveBuffer(final int[] errorCode, final AsyncEventArgs args) {
        errorCode[0] = 0;

        try {
            final ByteBuffer buffer;
            // Wrapping the caller's array makes the read fill it in place, starting at offset.
            if (args.getBuffer() != null) {
                buffer = ByteBuffer.wrap(args.getBuffer(), args.getOffset(), args.getCount());
            } else {
                byte[] data = flattenToBytes(args.getBufferList());
                buffer = ByteBuffer.wrap(data, 0, data.length);
            }



            channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    // Only the segment path needs a copy back. Example: segments of 4 and 6 bytes
                    // with 7 bytes read give the first segment 4 bytes and the second 3.
                    if (args.getBuffer() == null) {
                        copyToSegments(buffer.array(), result, args.getBufferList());
                    }
                    args.setBytesTransferred(result);
                    args.setErrorCode(0);
                    args.complete(args);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    args.setBytesTransferred(0);
                    args.setErrorCode(10061);

                    args.complete(args);
                }
            });
        } catch (ReceiveInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Same as beginReceiveBuffer.
     */
    public void beginReceive(final int[] errorCode, final AsyncEventArgs args) {
        beginReceiveBuffer(errorCode, args);
    }

    /**
     * Result of the byte and list receives; value holds the count that endReceive returns.
     */
    private static class IntAsyncResult extends AsyncResultBase {

        private int value;

        private IntAsyncResult(Object state) {
            super(state);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int count) {
            this.value = count;
        }
    }

    /**
     * Reads into buf in place from offset, up to size bytes; endReceive returns the count.
     */
    @Override
    public ValueHolder beginReceiveBytes(byte[] buf, int offset, int size, int socketFlags, final int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            // The wrapped buffer's limit is offset plus size, so the read can never go past the
            // caller's range.
            final ByteBuffer buffer = ByteBuffer.wrap(buf, offset, size);
            final IntAsyncResult result = new IntAsyncResult(state);

            channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer count, Object attachment) {
                    result.setValue(count);
                    result.setCompleted(true);

                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            return result;
        } catch (ReceiveInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Reads into a flattened copy of the segments and then copies the bytes received back into
     * them in list order.
     */
    @Override
    public ValueHolder beginReceiveList(IGenericList<ArraySegment<Byte>> buffers, int socketFlags, final int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            // The scratch array starts with the segments' current contents, so bytes past the
            // count read are copied back unchanged.
            byte[] data = flattenToBytes(buffers);
            final ByteBuffer buffer = ByteBuffer.wrap(data, 0, data.length);
            final IntAsyncResult result = new IntAsyncResult(state);

            channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer count, Object attachment) {
                    // The copy happens before completion is signalled, so endReceive's caller sees
                    // filled segments.
                    copyToSegments(data, count, buffers);
                    result.setValue(count);
                    result.setCompleted(true);

                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });

            return result;
        } catch (ReceiveInProgressException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Waits for the receive, rethrows any stored error, sets errorCode from the flags and returns
     * the byte count.
     */
    @Override
    public int endReceive(ValueHolder result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException2("result");
        }

        IntAsyncResult receiveAsyncResult = TypeHelper.tryCast(result, IntAsyncResult.class);
        if (receiveAsyncResult == null) {
            throw new ArgumentException2("Invalid IAsyncResult", "result");
        }

        if (!result.isEmpty()) {
            result.getTypeInfo().wait_();
        }

        receiveAsyncResult.throwIfError();

        // The flags start at 0.
        errorCode[0] = receiveAsyncResult.getFlags();

        return receiveAsyncResult.getValue();
    }

    /**
     * Result of beginAccept, carrying the AsyncSocket wrapped around the accepted channel.
     */
    private static class AcceptAsyncResult extends AsyncResultBase {
        private AsyncSocket acceptedSocket;

        private AcceptAsyncResult(Object state) {
            super(state);
        }

        public void setAcceptedSocket(AsyncSocket acceptedSocket) {
            this.acceptedSocket = acceptedSocket;
        }

        public AsyncSocket getAcceptedSocket() {
            return acceptedSocket;
        }
    }

    /**
     * Completion state shared between the I/O completion thread and the thread that calls an end
     * method. The wait handle is created lazily under the same lock that setCompleted takes to
     * signal it, so a handle made before completion gets signalled and one made afterwards starts
     * signalled.
     */
    private static class AsyncResultBase implements ValueHolder {

        /**
         * The caller's state object, returned unchanged by getObject.
         */
        private Object state;
        /**
         * Null until the first getTypeInfo call.
         */
        private WaitHandle waitHandle;
        private boolean completed = false;
        private Throwable error;
        private int flags = 0;

        private AsyncResultBase(Object state) {
            this.state = state;
        }

        @Override
        public Object getObject() {
            return state;
        }

        @Override
        public WaitHandle getTypeInfo() {
            // Creation and signalling share this lock, so a completion cannot slip between reading
            // completed and building the handle.
            synchronized (this) {
                if (waitHandle == null) {
                    waitHandle = new WaitHandleImpl(completed);
                }
            }

            return waitHandle;
        }

        @Override
        public boolean isNullable() {
            return false;
        }

        /**
         * Reports the completion flag, which the end methods use to skip waiting.
         */
        @Override
        public boolean isEmpty() {
            return completed;
        }

        /**
         * The flag is set before the lock is taken; only a true value signals an existing handle.
         */
        public void setCompleted(boolean completed) {
            this.completed = completed;

            synchronized (this) {
                if (waitHandle != null && completed) {
                    ((WaitHandleImpl)waitHandle).signal();
                }
            }
        }

        /**
         * The error is stored before completion is signalled, so a waiter that wakes can rethrow
         * it.
         */
        public void setError(Throwable error) {
            this.error = error;
            setCompleted(true);
        }

        /**
         * Unchecked errors are rethrown as they are, and anything else is wrapped. Example: an
         * IOException from a read becomes a RuntimeException with that IOException as its cause.
         */
        public void throwIfError() {
            if (error != null) {
                if (error instanceof RuntimeException) {
                    throw (RuntimeException)error;
                } else {
                    throw new RuntimeException(error);
                }
            }
        }

        public int getFlags() {
            return flags;
        }
    }

    /**
     * Same table as the accept start catches: 10037, 10022, otherwise 10061.
     */
    private int mapAcceptError(Exception e) {
        if (e instanceof OperationInProgressException) {
            return 10037;
        }

        if (e instanceof NotYetBoundException) {
            return 10022;
        } else {
            return 10061;
        }
    }

    /**
     * Mirrors the catch order in bind: ClosedChannelException and UnknownHostException are tested
     * before their IOException supertype.
     */
    private int mapConnectError(Exception e) {
        if (e instanceof ConnectionPendingException) {
            return 10037;
        }

        if (e instanceof InvalidArgumentException) {
            return 10022;
        }

        if (e instanceof UnsupportedAddressTypeException) {
            return 10049;
        }

        if (e instanceof ClosedChannelException) {
            return 10058;
        }

        if (e instanceof UnknownHostException) {
            return 11001;
        }

        if (e instanceof IOException) {
            return 10048;
        }

        return 10061;
    }

    /**
     * Concatenates the segments in list order into one exactly sized array. Example: segments with
     * offset 2 and count 3, then offset 0 and count 2, give 5 bytes; an empty list gives an empty
     * array.
     */
    private static byte[] flattenToBytes(IGenericList<ArraySegment<Byte>> buffers) {
        int size = 0;

        // First pass: sum the counts so the array is allocated once.
        for (ArraySegment<Byte> segment : buffers) {
            size += segment.getCount();
        }

        byte[] data = new byte[size];
        int idx = 0;

        // Second pass: copy each segment's range from offset up to offset plus count.
        for (ArraySegment<Byte> segment : buffers) {
            Byte[] array = segment.getArray();
            int start = segment.getOffset();
            int end = start + segment.getCount();

            for (int i = start; i < end; i++) {
                // Segments hold boxed Byte values, so a null element becomes 0.
                data[idx++] = array[i] == null ? 0 : array[i];
            }
        }

        return data;
    }

    /**
     * Inverse of flattenToBytes: fills the segments in list order from the start of data and stops
     * once count bytes have been written.
     */
    private static void copyToSegments(byte[] data, int count, IGenericList<ArraySegment<Byte>> buffers) {
        int idx = 0;

        for (ArraySegment<Byte> segment : buffers) {
            Byte[] array = segment.getArray();
            int start = segment.getOffset();
            int end = start + segment.getCount();

            for (int i = start; i < end; i++) {
                array[i] = data[idx++];

                // Checked after each byte, so a partial read stops in the middle of a segment and
                // leaves the rest of the segments as they were.
                if (idx >= count) {
                    return;
                }
            }
        }
    }
}
