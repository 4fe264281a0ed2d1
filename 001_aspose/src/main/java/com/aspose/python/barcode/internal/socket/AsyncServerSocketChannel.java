/*
 * Declares an asynchronous server-side channel: a static open factory, bind with a backlog, a
 * local address query, close, and two ways to accept a client, either as a Future of
 * AsyncSocketChannel or through a CompletionHandler given a caller state object. Each method body
 * throws NotImplementedException when called, so none of them opens, binds or accepts anything.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;
import java.util.concurrent.Future;

public class AsyncServerSocketChannel {

    public static AsyncServerSocketChannel open() throws IOException {
        throw new NotImplementedException();
    }

    public InetSocketAddress getLocalAddress() throws IOException {
        throw new NotImplementedException();
    }

    public Future<AsyncSocketChannel> accept() {
        throw new NotImplementedException();
    }

    public void close() throws IOException {
        throw new NotImplementedException();
    }

    public void bind(SocketAddress address, int backlog) throws
            ClosedChannelException, UnknownHostException, IOException {
        throw new NotImplementedException();
    }

    public void acceptAsync(Object state, CompletionHandler<AsyncSocketChannel, Object> handler) {
        throw new NotImplementedException();
    }
}
