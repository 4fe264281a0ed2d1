/*
 * Adapts asynchronous socket channels to the SocketHandler interface, holding a client channel or,
 * after listen, a server channel, and turning Java exceptions into numeric error codes. Callers
 * get three styles. Blocking calls write a code into error[0]. Event-args calls (acceptAsync,
 * connectAsync, sendAsync, receiveAsync) report through SocketEventArgs.raiseCompleted. Begin/end
 * pairs use result objects: each begin method returns an AsyncResultBase subtype that its
 * completion handler fills and marks completed, and the matching end method waits on that result's
 * wait handle, rethrows any stored failure, then reads the outcome. A failure thrown while
 * starting an operation becomes a code in error[0]; beginReceiveFrom instead throws
 * SocketException.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.ArraySegment;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.Delegate;
import com.aspose.python.barcode.internal.async.HostAddresses;
import com.aspose.python.barcode.internal.async.HostResolver;
import com.aspose.python.barcode.internal.async.IPEndPoint;
import com.aspose.python.barcode.internal.async.Settings;
import com.aspose.python.barcode.internal.async.SizedBuffer;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.netexceptions.SocketException;
import com.aspose.python.barcode.internal.sockets.DatagramArgs;
import com.aspose.python.barcode.internal.sockets.SocketEventArgs;
import com.aspose.python.barcode.internal.delegates.AsyncSendResult;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.threading.AutoResetEvent;
import com.aspose.python.barcode.internal.threading.WaitHandle;
import com.aspose.python.barcode.internal.util3.NumberUtil;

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
import java.util.Iterator;
import java.util.concurrent.Future;

public class AsyncSocketChannel2 implements SocketHandler {
    /**
     * Server channel created by listen; while it is non-null, close and getLocalEndpoint act on it
     * instead of channel.
     */
    private AsyncServerSocketChannel listenChannel;

    // region Setup

    AsyncSocketChannel channel;

    /**
     * Opens a fresh unconnected channel; the IOException is wrapped unchecked so the constructor
     * needs no throws clause.
     */
    public AsyncSocketChannel2() {
        try {
            this.channel = AsyncSocketChannel.open();
        } catch (IOException ex) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", ex);
        }
    }

    /**
     * Wraps a channel that is already connected, as accept and beginAccept do for each accepted
     * client.
     */
    public AsyncSocketChannel2(AsyncSocketChannel channel) {
        this.channel = channel;
    }

    /**
     * Closes whatever this wrapper held before adopting the new channel. The close result goes
     * into a throwaway array, so a failed close is ignored.
     */
    private void setChannel(AsyncSocketChannel channel) {
        int[] error = new int[1];
        close(error);
        this.channel = channel;
    }

    @Override
    public int available(int[] error) {
        return 0;
    }

    @Override
    public void setBlocking(boolean blockingMode, int[] error) {
    }

    /**
     * Prefers the listening channel's address. A closed channel sets 10057, while any other
     * IOException leaves error at 0 and yields null. The host name is resolved through
     * HostResolver and the first address of the entry is paired with the port. For example, a
     * channel bound on port 5000 yields IPEndPoint(first resolved address, 5000).
     */
    @Override
    public Settings getLocalEndpoint(int[] error) {
        error[0] = 0;
        InetSocketAddress localAddress = null;
        try {
            if (listenChannel != null) {
                localAddress = listenChannel.getLocalAddress();
            } else if (channel != null) {
                localAddress = channel.getLocalAddress();
            }
        } catch (ClosedChannelException ex) {
            error[0] = 10057;
        } catch (IOException ex) {
            localAddress = null;
        }
        // A missing address, or port 0, gives null rather than an endpoint.
        if (localAddress != null && localAddress.getAddress() != null && localAddress.getPort() > 0) {
            HostAddresses hostEntry = HostResolver.getHostEntryOrFallback(localAddress.getHostName());
            return new IPEndPoint(hostEntry.getAddressList()[0], localAddress.getPort());
        } else {
            return null;
        }
    }

    /**
     * Unlike getLocalEndpoint, a null result here also sets 10057, so an unconnected channel
     * reports a code even when no exception was raised.
     */
    @Override
    public Settings getRemoteEndpoint(int[] error) {
        error[0] = 0;
        InetSocketAddress remoteAddress = null;
        if (channel != null) {
            try {
                remoteAddress = channel.getRemoteAddress();
            } catch (ClosedChannelException ex) {
                error[0] = 10057;
            } catch (IOException ex) {
                remoteAddress = null;
            }
        }
        if (remoteAddress != null && remoteAddress.getAddress() != null && remoteAddress.getPort() > 0) {
            HostAddresses hostEntry = HostResolver.getHostEntryOrFallback(remoteAddress.getHostName());
            return new IPEndPoint(hostEntry.getAddressList()[0], remoteAddress.getPort());
        } else {
            error[0] = 10057;
            return null;
        }
    }

    // endregion

    // region Accept

    public void acceptAsync(int[] error, final SocketEventArgs args) {
        // Only failures thrown while starting the accept reach error[0]. Failures after start are
        // reported through args.setError, and the handler's Throwable parameter shadows this
        // array's name.
        error[0] = 0;
        try {
            listenChannel.acceptAsync(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel result, Object attachment) {
                    // The accepted channel goes into the wrapper carried as the user token of the
                    // args' context, which need not be this object; setChannel closes whatever
                    // that wrapper held first.
                    final AsyncSocketChannel2 self = (AsyncSocketChannel2) args.getContext().getUserToken();
                    self.setChannel(result);

                    // The first read leaves the last 64 bytes of the buffer untouched.
                    if (args.getBuffer() != null && args.getCount() > 64) {
                        // For example, a count of 1088 reads at most 1024 bytes starting at the
                        // buffer offset, and bytesTransferred reports how many actually arrived.
                        int count = args.getCount() - 64;
                        ByteBuffer byteBuffer = ByteBuffer.wrap(args.getBuffer(), args.getBufferOffset(), count);
                        self.channel.read(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                            @Override
                            public void completed(Integer result, Object attachment) {
                                args.setBytesTransferred(result);
                                args.setError(0);
                                args.raiseCompleted(args);
                            }

                            @Override
                            public void failed(Throwable error, Object attachment) {
                                args.setBytesTransferred(0);
                                args.setError(10061);
                                args.raiseCompleted(args);
                            }
                        });
                    } else {
                        // With no buffer, or a count of 64 or less, completion is raised at once
                        // with no read, and bytesTransferred is left as it was.
                        args.setError(0);
                        args.raiseCompleted(args);
                    }
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    args.setError(10061);
                    args.raiseCompleted(args);
                }
            });
        } catch (SocketUsageException ex) {
            error[0] = 10037;
        } catch (NotYetBoundException ex) {
            error[0] = 10022;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
    }

    /**
     * Returns null when the accept could not be started, with the reason in error[0]. On failure
     * the result is marked faulted and the callback runs; the error surfaces when endAccept calls
     * throwIfFaulted.
     */
    public AsyncResult beginAccept(int[] error, final AsyncCallback callback, Object state) {
        error[0] = 0;
        // Calling this before listen throws instead of returning a code.
        if (listenChannel == null) {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }
        try {
            // The result is created before the accept starts so the completion handler can capture
            // and fill it.
            final AcceptResult asyncResult = new AcceptResult(state);
            listenChannel.acceptAsync(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel result, Object attachment) {
                    // The owner is stored before the result is marked completed, so a thread woken
                    // in endAccept finds it set.
                    asyncResult.setOwner(new AsyncSocketChannel2(result));
                    asyncResult.setCompleted(true);
                    callback.execute(asyncResult);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    // setException also marks the result completed, so endAccept stops waiting and
                    // rethrows this error.
                    asyncResult.setException(error);
                    callback.execute(asyncResult);
                }
            });
            return asyncResult;
        } catch (SocketUsageException ex) {
            error[0] = 10037;
        } catch (NotYetBoundException ex) {
            error[0] = 10022;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
        return null;
    }

    @Override
    public SocketHandler accept(int[] error) {
        error[0] = 0;
        if (listenChannel == null) {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }
        try {
            // Blocks the calling thread until the future yields a channel or fails. Any exception,
            // including interruption, is turned into a code by errorCodeOf.
            Future<AsyncSocketChannel> acceptFuture = listenChannel.accept();
            AsyncSocketChannel clientChannel = acceptFuture.get();
            if (clientChannel == null) {
                error[0] = 10035;
                return null;
            } else {
                return new AsyncSocketChannel2(clientChannel);
            }
        } catch (Exception ex) {
            error[0] = errorCodeOf(ex);
            return null;
        }
    }

    /**
     * Accepts two result kinds. A ReceiveFromResult from beginReceiveFrom is finished through
     * endReceiveFrom, and its DatagramArgs user token is returned. An AcceptResult from
     * beginAccept yields the new wrapper. A null from NumberUtil.cast is treated as a type
     * mismatch.
     */
    public SocketHandler endAccept(AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("result");
        }
        ReceiveFromResult receiveFromIsResult = NumberUtil.cast(asyncResult, ReceiveFromResult.class);
        if (receiveFromIsResult != null) {
            // The byte and count arrays are throwaway out-parameters; only the DatagramArgs
            // matters here.
            DatagramArgs dgram = endReceiveFrom(new byte[][]{new byte[0]}, new int[]{0}, receiveFromIsResult);
            return dgram.getUserToken();
        } else {
            AcceptResult acceptResult = NumberUtil.cast(asyncResult, AcceptResult.class);
            if (acceptResult == null) {
                throw new ArgumentException("Invalid IAsyncResult", "result");
            }
            // The wait handle is created already signalled if completion has happened, so there is
            // no gap between this check and the wait.
            if (!asyncResult.isCompleted()) {
                asyncResult.getWaitHandle().waitOne();
            }
            acceptResult.throwIfFaulted();
            return acceptResult.getOwner();
        }
    }

    // endregion

    // region Connect

    public void connectAsync(int[] error, final SocketEventArgs args) {
        // The event is raised only from the completion handler. A code written here means the
        // connect never started and no completion will follow.
        error[0] = 0;
        try {
            // If the remote endpoint is not an IPEndPoint the cast gives null, the next line
            // throws NullPointerException, and the generic catch reports 10061.
            IPEndPoint endPoint = NumberUtil.cast(args.getRemoteEndPoint(), IPEndPoint.class);
            // The address is rebuilt from the endpoint's string form through
            // InetAddress.getByName, so a failed lookup also ends in the generic 10061 catch.
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort());
            channel.connect(address, null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result, Object attachment) {
                    args.setError(0);
                    args.raiseCompleted(args);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    args.setError(10061);
                    args.raiseCompleted(args);
                }
            });
        } catch (AlreadyConnectedException ex) {
            error[0] = 10056;
        } catch (ConnectionPendingException ex) {
            error[0] = 10037;
        } catch (UnresolvedAddressException ex) {
            error[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            error[0] = 10041;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (SecurityException ex) {
            error[0] = 10013;
        } catch (Exception ex) {
            error[0] = 10061;
        }
    }

    /**
     * Same exception-to-code mapping as connectAsync. The caller gets null and a code when the
     * connect cannot start, otherwise a result that endConnect completes.
     */
    public AsyncResult beginConnect(Settings settings, int[] error, final AsyncCallback callback, Object state) {
        error[0] = 0;
        try {
            // A plain AsyncResultBase is enough because a connect carries no value beyond success
            // or failure.
            final AsyncResultBase asyncResult = new AsyncResultBase(state);
            IPEndPoint endPoint = NumberUtil.cast(settings, IPEndPoint.class);
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort());
            this.channel.connect(address, null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result, Object attachment) {
                    asyncResult.setCompleted(true);
                    callback.execute(asyncResult);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    asyncResult.setException(error);
                    callback.execute(asyncResult);
                }
            });
            return asyncResult;
        } catch (AlreadyConnectedException ex) {
            error[0] = 10056;
        } catch (ConnectionPendingException ex) {
            error[0] = 10037;
        } catch (UnresolvedAddressException ex) {
            error[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            error[0] = 10041;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (SecurityException ex) {
            error[0] = 10013;
        } catch (Exception ex) {
            error[0] = 10061;
        }
        return null;
    }

    /**
     * The cast accepts any AsyncResultBase subtype, so a result from any begin method of this
     * class passes the type check.
     */
    public void endConnect(AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("result");
        }
        AsyncResultBase acceptResult = NumberUtil.cast(asyncResult, AsyncResultBase.class);
        if (acceptResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!asyncResult.isCompleted()) {
            asyncResult.getWaitHandle().waitOne();
        }
        acceptResult.throwIfFaulted();
    }

    /**
     * Blocking connect. A non-IPEndPoint setting gives 10044 and a missing channel gives 10022,
     * both before any network call.
     */
    @Override
    public void connect(Settings settings, int[] error) {
        error[0] = 0;
        IPEndPoint endPoint = NumberUtil.cast(settings, IPEndPoint.class);
        if (endPoint == null) {
            error[0] = 10044;
            return;
        }
        if (channel == null) {
            error[0] = 10022;
            return;
        }
        try {
            channel.connect(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
        } catch (ConnectionPendingException ex) {
            error[0] = 10037;
        } catch (SocketStateException ex) {
            error[0] = 10022;
        } catch (UnsupportedAddressTypeException ex) {
            error[0] = 10049;
        } catch (ClosedChannelException ex) {
            error[0] = 10058;
        } catch (UnknownHostException ex) {
            error[0] = 11001;
        } catch (IOException ex) {
            error[0] = 10048;
        }
    }

    /**
     * Closes only one channel, and the listening one takes priority. The field is cleared even
     * when close throws, so a second call finds nothing to close and leaves error at 0.
     */
    @Override
    public void close(int[] error) {
        error[0] = 0;
        if (listenChannel != null) {
            try {
                listenChannel.close();
            } catch (IOException ex) {
                error[0] = 10022;
            }
            listenChannel = null;
        } else if (channel != null) {
            try {
                channel.close();
            } catch (IOException ex) {
                error[0] = 10022;
            }
            channel = null;
        }
    }

    /**
     * Runs close on AsyncRunner. The captured error array is written only when that task runs, so
     * its value is meaningful only once the operation has finished, not when this method returns.
     */
    public AsyncResult beginDisconnect(final int[] error, boolean reuseSocket, final AsyncCallback callback, Object state) {
        error[0] = 0;
        return AsyncRunner.begin(new TaskAction(callback, callback, state) {
            @Override
            protected void execute() {
                AsyncSocketChannel2.this.close(error);
            }
        });
    }

    /**
     * Hands the result's delegate back to AsyncRunner.end; a result of any other type than
     * AsyncSendResult raises ArgumentException.
     */
    public void endDisconnect(AsyncResult asyncResult) {
        AsyncSendResult acceptResult = NumberUtil.cast(asyncResult, AsyncSendResult.class);
        if (acceptResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        AsyncRunner.end((Delegate) acceptResult.getDelegate(), asyncResult);
    }

    // endregion

    // region Read and Write

    public void sendAsync(int[] error, final SocketEventArgs args) {
        // Only failures thrown while starting the write reach error[0]; later failures arrive as
        // 10061 through args.
        error[0] = 0;
        try {
            ByteBuffer byteBuffer = null;
            if (args.getBuffer() != null) {
                // An offset or count outside the array makes ByteBuffer.wrap throw
                // IndexOutOfBoundsException, which lands in the generic catch as 10061.
                byteBuffer = ByteBuffer.wrap(args.getBuffer(), args.getBufferOffset(), args.getCount());
            } else {
                // Without a single buffer, the segment list is copied into one contiguous array;
                // for example, segments of 3 and 5 bytes are sent as one 8-byte array.
                byte[] buffer = flatten(args.getBufferList());
                byteBuffer = ByteBuffer.wrap(buffer, 0, buffer.length);
            }
            this.channel.write(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    // One write call is issued, so bytesTransferred may be smaller than the bytes
                    // offered.
                    args.setBytesTransferred(result);
                    args.setError(0);
                    args.raiseCompleted(args);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    args.setBytesTransferred(0);
                    args.setError(10061);
                    args.raiseCompleted(args);
                }
            });
        } catch (WriteFailureException ex) {
            error[0] = 10037;
        } catch (NotYetConnectedException ex) {
            error[0] = 10057;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
    }

    /**
     * Same behaviour as sendAsync.
     */
    public void sendAsync2(int[] error, final SocketEventArgs args) {
        sendAsync(error, args);
    }

    /**
     * Reads into the args' buffer, or into a contiguous copy of its segment list. For a list, the
     * bytes received are copied back into the segments before completion is raised.
     */
    public void receiveAsync(int[] error, final SocketEventArgs args) {
        error[0] = 0;
        try {
            final ByteBuffer buffer;
            if (args.getBuffer() != null) {
                buffer = ByteBuffer.wrap(args.getBuffer(), args.getBufferOffset(), args.getCount());
            } else {
                buffer = ByteBuffer.wrap(flatten(args.getBufferList()));
            }
            this.channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    if (args.getBufferList() != null) {
                        // The read filled the copy, not the segments, so scatter moves the first
                        // result bytes back; for example, a 5-byte read over segments of 3 and 4
                        // fills the first segment and 2 bytes of the second.
                        scatter(buffer.array(), result, args.getBufferList());
                    }
                    args.setBytesTransferred(result);
                    args.setError(0);
                    args.raiseCompleted(args);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    args.setBytesTransferred(0);
                    args.setError(10061);
                    args.raiseCompleted(args);
                }
            });
        } catch (IllegalArgumentException ex) {
            error[0] = 10022;
        } catch (ReadFailureException ex) {
            error[0] = 10037;
        } catch (NotYetConnectedException ex) {
            error[0] = 10057;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
    }

    /**
     * Same behaviour as receiveAsync.
     */
    public void receiveAsync2(int[] error, final SocketEventArgs args) {
        receiveAsync(error, args);
    }

    /**
     * The read result's count becomes the value endReceive returns. The callback runs on both
     * success and failure.
     */
    @Override
    public AsyncResult beginReceive(byte[] buffer, int offset, int count, int flags, int[] error, final AsyncCallback callback, Object state) {
        try {
            final ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, offset, count);
            final ReceiveResult receiveResult = new ReceiveResult(state);
            this.channel.read(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    receiveResult.setCount(result);
                    receiveResult.setCompleted(true);
                    callback.execute(receiveResult);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    receiveResult.setException(error);
                    callback.execute(receiveResult);
                }
            });
            return receiveResult;
        } catch (IllegalArgumentException ex) {
            error[0] = 10022;
        } catch (ReadFailureException ex) {
            error[0] = 10037;
        } catch (NotYetConnectedException ex) {
            error[0] = 10057;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
        return null;
    }

    /**
     * Reads into a contiguous copy of the segment list. Passing the list and buffer to
     * ReceiveResult lets setCount copy the received bytes back before the result is marked
     * completed.
     */
    @Override
    public AsyncResult beginReceiveBuffers(GenericList<ArraySegment<java.lang.Byte>> buffers, int flags, int[] error, final AsyncCallback callback, final Object state) {
        try {
            final ByteBuffer byteBuffer = ByteBuffer.wrap(flatten(buffers));
            final ReceiveResult receiveResult = new ReceiveResult(state, buffers, byteBuffer);
            this.channel.read(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    receiveResult.setCount(result);
                    receiveResult.setCompleted(true);
                    callback.execute(receiveResult);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    receiveResult.setException(error);
                    callback.execute(receiveResult);
                }
            });
            return receiveResult;
        } catch (IllegalArgumentException ex) {
            error[0] = 10022;
        } catch (ReadFailureException ex) {
            error[0] = 10037;
        } catch (NotYetConnectedException ex) {
            error[0] = 10057;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
        return null;
    }

    /**
     * Carries the byte count of a receive. With a segment list it also carries the contiguous
     * buffer the read wrote into.
     */
    private static class ReceiveResult extends AsyncResultBase {
        private int _count;
        private GenericList<ArraySegment<java.lang.Byte>> bufferList;
        private ByteBuffer byteBuffer;

        private ReceiveResult(Object state) {
            super(state);
        }

        private ReceiveResult(Object state, GenericList<ArraySegment<java.lang.Byte>> bufferList, ByteBuffer byteBuffer) {
            super(state);
            this.bufferList = bufferList;
            this.byteBuffer = byteBuffer;
        }

        public int getCount() {
            return _count;
        }

        /**
         * The copy-back happens here, before setCompleted, so a caller woken in endReceive already
         * sees data in its segments.
         */
        public void setCount(int value) {
            this._count = value;
            if (bufferList != null) {
                scatter(byteBuffer.array(), value, bufferList);
            }
        }
    }

    /**
     * Waits for the read, rethrows any stored failure, then returns the number of bytes read.
     */
    @Override
    public int endReceive(AsyncResult asyncResult, int[] error) {
        if (asyncResult == null) {
            throw new ArgumentNullException("result");
        }
        ReceiveResult receiveResult = NumberUtil.cast(asyncResult, ReceiveResult.class);
        if (receiveResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!asyncResult.isCompleted()) {
            asyncResult.getWaitHandle().waitOne();
        }
        receiveResult.throwIfFaulted();
        // getResult reads the base class's transferred field, which nothing in this class assigns,
        // so error[0] is set to 0 here.
        error[0] = receiveResult.getResult();
        return receiveResult.getCount();
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int flags, int[] error) {
        return 0;
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int flags, SizedBuffer[] errorReference, int[] error) {
        return 0;
    }

    @Override
    public int send(byte[] buffer, int offset, int count, int flags, int[] error) {
        return 0;
    }

    @Override
    public int sendTo(byte[] buffer, int offset, int count, int flags, Settings remoteEndPoint, int[] error) {
        return 0;
    }

    /**
     * On success the bytes written are stored in SendResult's own field and the callback runs. On
     * failure the exception is stored and the result marked completed, which wakes a waiting
     * endSend.
     */
    @Override
    public AsyncResult beginSend(byte[] buffer, int offset, int count, int flags, int[] error, final AsyncCallback callback, Object state) {
        try {
            final ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, offset, count);
            final SendResult sendResult = new SendResult(state);
            this.channel.write(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    // A single write call is issued, so this count may be less than the count
                    // requested.
                    sendResult.setResult(result);
                    sendResult.setCompleted(true);
                    callback.execute(sendResult);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    sendResult.setException(error);
                }
            });
            return sendResult;
        } catch (WriteFailureException ex) {
            error[0] = 10037;
        } catch (NotYetConnectedException ex) {
            error[0] = 10057;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
        return null;
    }

    /**
     * Flattens the segments into one array and sends it with one write. Completion and failure are
     * handled as in beginSend.
     */
    @Override
    public AsyncResult beginSendBuffers(GenericList<ArraySegment<java.lang.Byte>> buffers, int flags, int[] error, final AsyncCallback callback, Object state) {
        try {
            final byte[] buffer = flatten(buffers);
            final ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, buffer.length);
            final SendResult sendResult = new SendResult(state);
            this.channel.write(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    sendResult.setResult(result);
                    sendResult.setCompleted(true);
                    callback.execute(sendResult);
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    sendResult.setException(error);
                }
            });
            return sendResult;
        } catch (WriteFailureException ex) {
            error[0] = 10037;
        } catch (NotYetConnectedException ex) {
            error[0] = 10057;
        } catch (ConnectFailureException ex) {
            error[0] = 995;
        } catch (Exception ex) {
            error[0] = 10061;
        }
        return null;
    }

    /**
     * Returns getResult2, the bytes written, while error[0] receives the base field, which stays
     * 0.
     */
    @Override
    public int endSend(AsyncResult asyncResult, int[] error) {
        if (asyncResult == null) {
            throw new ArgumentNullException("result");
        }
        SendResult sendResult = NumberUtil.cast(asyncResult, SendResult.class);
        if (sendResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!asyncResult.isCompleted()) {
            asyncResult.getWaitHandle().waitOne();
        }
        sendResult.throwIfFaulted();
        error[0] = sendResult.getResult();
        return sendResult.getResult2();
    }

    /**
     * Holds the bytes read after the accept, how many are valid, and the DatagramArgs given to
     * beginReceiveFrom, which endReceiveFrom hands back.
     */
    static class ReceiveFromResult extends AsyncResultBase {
        private byte[] data;
        private int _count;
        private DatagramArgs endpoint;

        private ReceiveFromResult(DatagramArgs endpoint, Object state) {
            super(state);
            this.endpoint = endpoint;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] value) {
            this.data = value;
        }

        public int getCount() {
            return _count;
        }

        public void setCount(int value) {
            this._count = value;
        }

        public DatagramArgs getEndpoint() {
            return endpoint;
        }
    }

    /**
     * Accepts a connection on the listening channel and installs it into the wrapper held as the
     * DatagramArgs user token. It then reads once into a new array of count bytes. For example, a
     * count of 512 allocates 512 bytes, and the stored count says how many of them hold data.
     */
    @Override
    public AsyncResult beginReceiveFrom(final DatagramArgs dgram, final int count, final AsyncCallback callback, final Object state) {
        try {
            final ReceiveFromResult receiveFromResult = new ReceiveFromResult(dgram, state);
            this.listenChannel.acceptAsync(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel result, Object attachment) {
                    final AsyncSocketChannel2 self = (AsyncSocketChannel2) dgram.getUserToken();
                    self.setChannel(result);

                    final byte[] buffer = new byte[count];
                    ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, count);
                    self.channel.read(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                        @Override
                        public void completed(Integer result, Object attachment) {
                            receiveFromResult.setData(buffer);
                            receiveFromResult.setCount(result.intValue());
                            receiveFromResult.setCompleted(true);
                            callback.execute(receiveFromResult);
                        }

                        @Override
                        public void failed(Throwable error, Object attachment) {
                            receiveFromResult.setException(error);
                            callback.execute(receiveFromResult);
                        }
                    });
                }

                @Override
                public void failed(Throwable error, Object attachment) {
                    receiveFromResult.setException(error);
                    callback.execute(receiveFromResult);
                }
            });
            return receiveFromResult;
        } catch (SocketUsageException ex) {
            // Unlike the other begin methods, a failure while starting is thrown as
            // SocketException carrying the code, rather than written to an error array.
            throw new SocketException(10037);
        } catch (NotYetBoundException ex) {
            throw new SocketException(10022);
        } catch (ConnectFailureException ex) {
            throw new SocketException(995);
        } catch (Exception ex) {
            throw new SocketException(10061);
        }
    }

    /**
     * Waits, rethrows any stored failure, then fills buffer[0] with the whole array and count[0]
     * with the valid length. Bytes past count[0] are zeros left from allocation.
     */
    @Override
    public DatagramArgs endReceiveFrom(byte[][] buffer, int[] count, AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("result");
        }
        ReceiveFromResult acceptResult = NumberUtil.cast(asyncResult, ReceiveFromResult.class);
        if (acceptResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!asyncResult.isCompleted()) {
            asyncResult.getWaitHandle().waitOne();
        }
        acceptResult.throwIfFaulted();
        buffer[0] = acceptResult.getData();
        count[0] = acceptResult.getCount();
        return acceptResult.getEndpoint();
    }

    @Override
    public void getOption(int level, int name, Object[] value, int[] error) {
    }

    @Override
    public void ioControl(int code, int optionLevel, byte[][] optionValue, int[] error) {
    }

    @Override
    public int controlMessage(int controlCode, byte[] controlMessage, byte[] response, int[] error) {
        return 0;
    }

    @Override
    public void setOption(int level, int name, Object value, byte[] blob, int length, int[] error) {
    }

    @Override
    public void shutdown(int code, int[] error) {
    }

    @Override
    public void bind(Settings settings, int[] error) {
    }

    /**
     * Turns a client socket into a listener at the same local address. It reads the current
     * channel's local address, closes and drops that channel, then opens a server channel bound
     * there with the given backlog.
     */
    @Override
    public void listen(final int backlog, final int[] error) {
        error[0] = 0;
        if (channel == null) {
            error[0] = 10022;
            return;
        }
        final InetSocketAddress address;
        try {
            address = channel.getLocalAddress();
        } catch (IOException ex) {
            // Failing to read the local address is thrown unchecked rather than reported as a
            // code.
            throw new RuntimeException(ex);
        }
        try {
            // A close failure is ignored because the old channel is discarded either way.
            this.channel.close();
        } catch (IOException ex) {
        }
        channel = null;

        try {
            // If open or bind fails, the client channel is already gone, so after an error the
            // wrapper can no longer be used as a client.
            listenChannel = AsyncServerSocketChannel.open();
            listenChannel.bind(address, backlog);
        } catch (ConnectionPendingException ex) {
            error[0] = 10037;
        } catch (SocketStateException ex) {
            error[0] = 10022;
        } catch (UnsupportedAddressTypeException ex) {
            error[0] = 10049;
        } catch (ClosedChannelException ex) {
            error[0] = 10058;
        } catch (UnknownHostException ex) {
            error[0] = 11001;
        } catch (IOException ex) {
            error[0] = 10048;
        }
    }

    @Override
    public boolean select(int mode, int microSeconds, DatagramArgs dgram, int[] error) {
        return false;
    }

    @Override
    public void register(Selector selector, int operations, DatagramArgs dgram, int[] error) {
    }

    @Override
    public SocketHandler withAddress(Settings localEP) {
        return null;
    }

    // endregion

    // region Info

    @Override
    public boolean isConnected() {
        if (channel != null) {
            try {
                return channel.getRemoteAddress() != null;
            } catch (IOException ex) {
                return false;
            }
        } else if (listenChannel != null) {
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean isListening() {
        // True only for an open listener whose channel reports a local address.
        if (listenChannel != null) {
            try {
                return listenChannel.getLocalAddress() != null;
            } catch (IOException ex) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    // endregion

    private static class AcceptResult extends AsyncResultBase {
        private AsyncSocketChannel2 owner;

        private AcceptResult(Object state) {
            super(state);
        }

        public void setOwner(AsyncSocketChannel2 owner) {
            this.owner = owner;
        }

        public AsyncSocketChannel2 getOwner() {
            return owner;
        }
    }

    /**
     * Keeps the bytes written in its own field, read through getResult2 because getResult is
     * already taken by the base class's transferred value.
     */
    private static class SendResult extends AsyncResultBase {
        private int result;

        private SendResult(Object state) {
            super(state);
        }

        public int getResult2() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }

    /**
     * Completion state shared between a completion handler, which calls setCompleted or
     * setException, and an end method, which waits and calls throwIfFaulted.
     */
    private static class AsyncResultBase implements AsyncResult {
        private Object state;
        /**
         * Created only on demand; results nobody waits on never allocate an event.
         */
        private WaitHandle waitHandle;
        private boolean completed = false;
        private Throwable exception;
        private int transferred = 0;

        private AsyncResultBase(Object state) {
            this.state = state;
        }

        @Override
        public Object getState() {
            return state;
        }

        @Override
        public WaitHandle getWaitHandle() {
            // Creating the handle under the lock, with its initial state taken from completed,
            // means a handle made after completion starts signalled. One made before is signalled
            // by setCompleted, which takes the same lock.
            synchronized (this) {
                if (waitHandle == null) {
                    this.waitHandle = new AutoResetEvent(completed);
                }
            }
            return waitHandle;
        }

        @Override
        public boolean isCompletedSynchronously() {
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            // The flag is set before the lock is taken, so a handle created from now on starts
            // signalled even if this thread has not reached the set call yet.
            this.completed = completed;
            synchronized (this) {
                if (waitHandle != null && completed) {
                    ((AutoResetEvent) waitHandle).set();
                }
            }
        }

        public void setException(Throwable exception) {
            // The exception is stored before completion is flagged, so a waiter released by
            // setCompleted finds it in throwIfFaulted.
            this.exception = exception;
            setCompleted(true);
        }

        /**
         * Runtime exceptions are rethrown unchanged; checked ones are wrapped in RuntimeException
         * so end methods need no throws clause.
         */
        public void throwIfFaulted() {
            if (exception != null) {
                if (exception instanceof RuntimeException) {
                    throw (RuntimeException) exception;
                }
                throw new RuntimeException(exception);
            }
        }

        public int getResult() {
            return transferred;
        }
    }

    // Maps an exception to a Winsock error code.
    private int errorCodeOf(Exception ex) {
        // Only two exception types get their own code; everything else, including interruption
        // while blocked in accept, maps to 10061.
        if (ex instanceof SocketUsageException) {
            return 10037;
        } else if (ex instanceof NotYetBoundException) {
            return 10022;
        } else {
            return 10061;
        }
    }

    /**
     * Applies the same mapping as the catch chains in connect and listen. ClosedChannelException
     * and UnknownHostException are tested before the general IOException case, because as its
     * subclasses they would otherwise map to 10048.
     */
    private int ioErrorCodeOf(Exception ex) {
        if (ex instanceof ConnectionPendingException) {
            return 10037;
        } else if (ex instanceof SocketStateException) {
            return 10022;
        } else if (ex instanceof UnsupportedAddressTypeException) {
            return 10049;
        } else if (ex instanceof ClosedChannelException) {
            return 10058;
        } else if (ex instanceof UnknownHostException) {
            return 11001;
        } else if (ex instanceof IOException) {
            return 10048;
        } else {
            return 10061;
        }
    }

    /**
     * Makes two passes over the list: the first sums the segment counts to size the array, and the
     * second copies each segment's window in list order. For example, a segment with offset 2 and
     * count 3 followed by one with offset 0 and count 2 gives a 5-byte array. Null Byte elements
     * are copied as 0.
     */
    private static byte[] flatten(GenericList<ArraySegment<java.lang.Byte>> buffers) {
        int total = 0;
        Iterator iterator = buffers.getEnumerator();
        while (iterator.hasNext()) {
            total += ((ArraySegment) iterator.next()).getCount();
        }
        byte[] data = new byte[total];
        int index = 0;
        Iterator segments = buffers.getEnumerator();
        while (segments.hasNext()) {
            ArraySegment buffer = (ArraySegment) segments.next();
            Byte[] bytes = (Byte[]) buffer.getItems();
            int offset = buffer.getOffset();
            int end = offset + buffer.getCount();
            for (int i = offset; i < end; i++) {
                data[index++] = bytes[i] == null ? 0 : bytes[i].byteValue();
            }
        }
        return data;
    }

    /**
     * Reverses flatten: the first total bytes of data are written back into the segments in list
     * order, and copying stops as soon as total bytes have been placed. For example, with a total
     * of 4 and segments of 3 and 5, the first segment is filled and one byte goes into the second.
     */
    private static void scatter(byte[] data, int total, GenericList<ArraySegment<java.lang.Byte>> buffers) {
        int index = 0;
        Iterator segments = buffers.getEnumerator();
        while (segments.hasNext()) {
            ArraySegment buffer = (ArraySegment) segments.next();
            Byte[] bytes = (Byte[]) buffer.getItems();
            int offset = buffer.getOffset();
            int end = offset + buffer.getCount();
            for (int i = offset; i < end; i++) {
                bytes[i] = data[index++];
                if (index >= total) {
                    return;
                }
            }
        }
    }
}
