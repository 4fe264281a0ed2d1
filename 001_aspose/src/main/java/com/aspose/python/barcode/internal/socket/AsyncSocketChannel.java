/*
 * Declares a client-side asynchronous socket channel with open, bind, local and remote address
 * queries and close. It also has connect, read and write, which take a caller state object and
 * report through a CompletionHandler: Void for connect, and an Integer byte count for read and
 * write. Every method body throws NotImplementedException when called. Because of that, the
 * ConnectFailureException, ReadFailureException and WriteFailureException named in the throws
 * clauses are not raised from here.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;

public class AsyncSocketChannel {

    public static AsyncSocketChannel open() throws IOException {
        throw new NotImplementedException();
    }

    public InetSocketAddress getLocalAddress() throws ClosedChannelException, IOException {
        throw new NotImplementedException();
    }

    public InetSocketAddress getRemoteAddress() throws ClosedChannelException, IOException {
        throw new NotImplementedException();
    }

    public void bind(InetSocketAddress localAddress) throws IOException {
        throw new NotImplementedException();
    }

    public void close() throws IOException {
        throw new NotImplementedException();
    }

    public void connect(InetSocketAddress endpoint, Object state, CompletionHandler<Void, Object> handler) throws ConnectFailureException, IOException {
        throw new NotImplementedException();
    }

    /**
     * The ByteBuffer and state reach no handler; callers get the unchecked NotImplementedException
     * straight from this call.
     */
    public void read(ByteBuffer buffer, Object state, CompletionHandler<Integer, Object> handler) throws ReadFailureException {
        throw new NotImplementedException();
    }

    public void write(ByteBuffer buffer, Object state, CompletionHandler<Integer, Object> handler) throws WriteFailureException {
        throw new NotImplementedException();
    }
}
