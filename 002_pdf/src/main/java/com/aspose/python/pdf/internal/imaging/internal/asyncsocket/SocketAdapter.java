/*
 * Adapts a blocking java.net.Socket to the SocketOperations interface by mapping each call onto a
 * socket method. Results go into a one-element errorCode array as SocketErrorCode values, and
 * exceptions from the socket are caught and turned into those codes. Most methods write a default
 * code first and overwrite it on failure, so callers must pass an array of length at least one and
 * read it after each call. The wrapped socket is the only state; after close() sets it to null,
 * the connection-dependent methods report NOT_CONNECTED or INVALID_ARGUMENT. Option calls pass a
 * level filter before an option switch, and the server-side, selector and asynchronous entry
 * points do no socket work.
 */
package com.aspose.python.pdf.internal.imaging.internal.asyncsocket;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.BufferSegment;
import com.aspose.python.pdf.internal.imaging.internal.net.EndPoint;
import com.aspose.python.pdf.internal.imaging.internal.net.HostEntry;
import com.aspose.python.pdf.internal.imaging.internal.net.IPEndPoint;
import com.aspose.python.pdf.internal.imaging.internal.net.NetworkUtilities;
import com.aspose.python.pdf.internal.imaging.internal.net.SocketMessage;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ByteArrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.network.LingerOption;
import com.aspose.python.pdf.internal.imaging.internal.network.Socket2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.BufferList;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.Selector;

class SocketAdapter implements SocketOperations {

    /**
     * The wrapped client socket; close() nulls it after a successful close, and the operations
     * below treat null as closed.
     */
    private Socket socket;

    public SocketAdapter(Socket socket) {
        this.socket = socket;
    }

    @Override
    public int hashCode() {
        // Identity-based, matching equals, so the hash stays the same once close() clears the
        // field.
        return System.identityHashCode(this);
    }


    /**
     * Returns the byte count the input stream reports as readable without blocking. A closed or
     * unconnected adapter returns 0 with SUCCESS, while a stream failure returns 0 with
     * CONNECTION_RESET.
     */
    @Override
    public int available2(int[] errorCode) {
        errorCode[0] = 0;
        int res = 0;
        if (socket != null && socket.isConnected())
        {
            try
            {
                return socket.getInputStream().available();
            }
            catch (Exception e)
            {
                errorCode[0] = SocketErrorCode.CONNECTION_RESET;
            }
        }
        return res;
    }

    /**
     * Only blocking mode is supported: true is a no-op with SUCCESS, and false throws
     * NotSupportedException after errorCode is already 0.
     */
    @Override
    public void setBlocking(boolean flag, int[] errorCode) {
        errorCode[0] = 0;
        if (!flag)
            throw new NotSupportedException();
    }

    /**
     * A null socket throws inside the try, and an unbound socket has a null local address; both
     * yield null with SUCCESS.
     */
    @Override
    public EndPoint getLocalEndpoint(int[] errorCode) {
        errorCode[0] = SocketErrorCode.SUCCESS;        
        InetSocketAddress sockAddress = null;
        try {
            sockAddress = (InetSocketAddress)socket.getLocalSocketAddress();
        }
        catch (Exception ex){
        }

        if (sockAddress != null)
        {
            // Port 0 is accepted here, whereas getRemoteEndpoint requires a port above 0.
            if (sockAddress.getAddress() != null && sockAddress.getPort() >= 0)
            {
                // The literal address is resolved, not its host name, so the entry holds this very
                // address; the port comes from the socket address.
                HostEntry hostEntry = NetworkUtilities.getHostEntry(sockAddress.getAddress().getHostAddress());
                return new IPEndPoint(hostEntry.getAddresses()[0], sockAddress.getPort());
            }
            return null;
        }
        return null;
    }

    /**
     * Every early null return keeps SUCCESS; only a remote address with no InetAddress or a port
     * of 0 or less sets NOT_CONNECTED. An unconnected socket has a null remote address, so it
     * returns null with SUCCESS.
     */
    @Override
    public EndPoint getRemoteEndpoint(int[] errorCode) {
        InetSocketAddress sockAddress = null;
        errorCode[0] = SocketErrorCode.SUCCESS;
        
        if (socket != null){
            if (socket.isBound() ){
                try {
                    sockAddress = (InetSocketAddress)socket.getRemoteSocketAddress();
                }
                catch (Exception ex){                    
                }

                if (sockAddress != null){                    
                    if (sockAddress.getAddress() != null && sockAddress.getPort() > 0) {
                        // As in getLocalEndpoint, the literal host address is resolved and the
                        // first address of the entry is used.
                        HostEntry hostEntry = NetworkUtilities.getHostEntry(sockAddress.getAddress().getHostAddress());
                        return new IPEndPoint(hostEntry.getAddresses()[0], sockAddress.getPort());
                    }            
                    else {
                        errorCode[0] = SocketErrorCode.NOT_CONNECTED;
                        return null;
                    }
                }
                else{
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * The adapter wraps a client socket, so accepting always reports INVALID_ARGUMENT and returns
     * null, and listen below does the same without a return value.
     */
    @Override
    public SocketOperations accept(int[] errorCode) {
        errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
        return null;
    }

    /**
     * Only an IPEndPoint is accepted; anything else gives SOCKET_NOT_SUPPORTED before the socket
     * is examined. A socket that is null, already bound or already connected gives
     * INVALID_ARGUMENT.
     */
    @Override
    public void bind(EndPoint localEndPoint, int[] errorCode) {
        errorCode[0] = SocketErrorCode.SUCCESS;
        
        IPEndPoint ip = (IPEndPoint)TypeChecks.tryCast(localEndPoint, IPEndPoint.class);   

        if (ip == null){
            errorCode[0] = SocketErrorCode.SOCKET_NOT_SUPPORTED;
            return;
        }

        if (socket != null && !socket.isBound() && !socket.isConnected()){
            try {
                // The endpoint address is turned into text and resolved again with
                // InetAddress.getByName. Any failure, from resolution or from bind, is reported as
                // ADDRESS_ALREADY_IN_USE.
                socket.bind(new InetSocketAddress(InetAddress.getByName(ip.getAddress().toString()), ip.getPort()));
            }
            catch (Exception ex){
                errorCode[0] = SocketErrorCode.ADDRESS_ALREADY_IN_USE;
            }
        }
        else {
            errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
        }
    }

    /**
     * The field is cleared only after close() returns, so a failed close leaves the socket in
     * place and reports INVALID_ARGUMENT. A second call on a closed adapter is a no-op with
     * SUCCESS.
     */
    @Override
    public void close(int[] errorCode) {
        errorCode[0] = SocketErrorCode.SUCCESS;
       
        try{
            if (socket != null){
                socket.close();
                socket = null;
            }
        }
        catch (Exception ex){
            errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
        }
    }

    /**
     * The endpoint type is checked before the socket, so a non-IP endpoint reports
     * SOCKET_NOT_SUPPORTED even after close. The connect call takes no timeout argument, and any
     * exception, including failed name resolution, becomes CONNECTION_REFUSED.
     */
    @Override
    public void connect(EndPoint remoteEndPoint, int[] errorCode)
    {
        errorCode[0] = SocketErrorCode.SUCCESS;
       

        IPEndPoint ip = (IPEndPoint)TypeChecks.tryCast(remoteEndPoint, IPEndPoint.class); 

        if (ip == null) {
            errorCode[0] = SocketErrorCode.SOCKET_NOT_SUPPORTED;
        }
        else {
            if (socket == null)
            {
                errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
            }
            else if (socket.isConnected())
            {
                errorCode[0] = SocketErrorCode.IS_CONNECTED;
            }
            else {
                try
                {
                    socket.connect(new InetSocketAddress(InetAddress.getByName(ip.getAddress().toString()), ip.getPort()));
                }
                catch (Exception e)
                {
                    errorCode[0] = SocketErrorCode.CONNECTION_REFUSED;
                }
            }
        }
    }

    @Override
    public void listen(int backlog, int[] errorCode) {
        errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
       
    }

    /**
     * Sets SUCCESS and then throws NotImplementedException, so callers get the exception and not
     * an error code.
     */
    @Override
    public boolean select(int timeout, int buffer, Socket2 socket2, int[] errorCode) {
        errorCode[0] = SocketErrorCode.SUCCESS;
        
        throw new NotImplementedException();
    }

    /**
     * flags is ignored. Reads at most count bytes into buffer starting at offset.
     */
    @Override
    public int read3(byte[] buffer, int offset, int count, int flags, int[] errorCode) {
        errorCode[0] = SocketErrorCode.SUCCESS;
       
        int res = 0;
        if (socket != null && socket.isConnected())
        {
            try
            {
                // count is the maximum byte count starting at offset. The call blocks until data
                // arrives, the stream ends, or the timeout set through option 4102 expires.
                int size = socket.getInputStream().read(ByteArrayConverter.convert(buffer),offset, count);
                // End of stream (-1) is returned as 0 with SUCCESS, so 0 with SUCCESS means either
                // the peer closed or count was 0.
                return (size < 0) ? 0 : size;
            }
            catch (Exception ex)
            {
                errorCode[0] = SocketErrorCode.CONNECTION_RESET;
            }
        }
        else
        {
            // Unlike available2, a closed or unconnected adapter sets NOT_CONNECTED here.
            errorCode[0] = SocketErrorCode.NOT_CONNECTED;
        }
        return res;
    }

    /**
     * socketMessage is left untouched; this is a plain read3 with the same arguments.
     */
    @Override
    public int readMessage(byte[] buffer, int offset, int count, int flags, SocketMessage[] socketMessage, int[] errorCode) {
        return read3(buffer, offset, count, flags, errorCode);
    }

    /**
     * Writes count bytes starting at offset to the connected peer and blocks until the write
     * returns; flags is ignored.
     */
    @Override
    public int write2(byte[] buffer, int offset, int count, int flags, int[] errorCode) {
        errorCode[0] = SocketErrorCode.SUCCESS;
       
        int res = 0;
        if (socket != null && socket.isConnected())
        {
            try
            {
                socket.getOutputStream().write(ByteArrayConverter.convert(buffer), offset,count);
                // Set only after write returns, so the full count is reported. Any
                // failure leaves the result at 0.
                res = count;
            }
            catch (Exception ex)
            {
                errorCode[0] = SocketErrorCode.CONNECTION_RESET;
            }
        }
        else {
            errorCode[0] = SocketErrorCode.NOT_CONNECTED;
        }
        return res;
    }

    /**
     * endPoint is ignored; the data goes to the peer the socket is already connected to.
     */
    @Override
    public int writeTo(byte[] buffer, int offset, int count, int flags, EndPoint endPoint, int[] errorCode) {
        return write2(buffer, offset, count, flags, errorCode);
    }

    /**
     * The value comes from opt_val when it is non-null, converted with TypeChecks.cast to an
     * Integer, and otherwise from val. For flag options any non-zero value means true. Example:
     * option 8 with opt_val null and val 5 calls setKeepAlive(true); option 4102 with opt_val 3000
     * calls setSoTimeout(3000).
     */
    @Override
    public void setOption(int level, int option, Object opt_val, byte[] bytes, int val, int[] errorCode)
    {
        errorCode[0] = SocketErrorCode.SUCCESS;
        
        // A non-null bytes argument is refused before anything else: the code becomes SOCKET_ERROR
        // and NotImplementedException is thrown.
        if (bytes != null) {
            errorCode[0] = SocketErrorCode.SOCKET_ERROR;
            throw new NotImplementedException();
        }

        if (socket == null) {
            errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
            return;
        }

        // Reject unsupported level/option combinations; other levels pass through
        switch (level)
        {
            // Levels 0 and 6 let only option 1 through, each with its own error code for other
            // options. Example: level 6 with option 4 returns INVALID_ARGUMENT without touching
            // the socket.
            case 0:
                if (option != 1) {
                    errorCode[0] = SocketErrorCode.PROTOCOL_OPTION;
                    return;
                }
                break;

            case 6:
                if (option != 1) {
                    errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                    return;
                }
                break;

            // Level 17 never reaches the socket: option 1 reports PROTOCOL_OPTION and every other
            // option INVALID_ARGUMENT.
            case 17:
                if (option == 1) {
                    errorCode[0] = SocketErrorCode.PROTOCOL_OPTION;
                }
                else {
                    errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                }
                return;

            case 41:
                errorCode[0] = SocketErrorCode.PROTOCOL_OPTION;
                return;

            default:
                break;
        }

        try {
            boolean tmp = false;
            int tmpTime = 0;
            switch (option) {
                case -129:
                    // turn lingering off
                    socket.setSoLinger(false, 0);
                    break;

                case 1:
                    tmp = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) != 0 : val != 0;
                    socket.setTcpNoDelay(tmp);
                    break;

                case 4:
                    tmp = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) != 0 : val != 0;
                    socket.setReuseAddress(tmp);
                    break;

                case 8:
                    tmp = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) != 0 : val != 0;
                    socket.setKeepAlive(tmp);
                    break;

                case 128:
                    // Needs a LingerOption in opt_val; val is not used, and any other object
                    // reports INVALID_ARGUMENT.
                    LingerOption l = (LingerOption)TypeChecks.tryCast(opt_val, LingerOption.class);
                    if (l != null) {
                        socket.setSoLinger(l.getEnabled(), l.getLingerTime());
                    }
                    else {
                        errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                    }
                    break;

                case 256:
                    tmp = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) != 0 : val != 0;
                    socket.setOOBInline(tmp);
                    break;

                case 4097:
                    // Sizes and the timeout are passed through as raw ints. A value the socket
                    // rejects, such as a buffer size of 0 or a negative timeout, throws and ends
                    // up as INVALID_ARGUMENT below. A timeout of 0 means reads wait without limit.
                    tmpTime = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) : val;
                    socket.setSendBufferSize(tmpTime);
                    break;

                case 4098:
                    tmpTime = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) : val;
                    socket.setReceiveBufferSize(tmpTime);
                    break;

                case 4102:
                    tmpTime = (opt_val != null) ? (Integer)TypeChecks.cast(opt_val, int.class) : val;
                    socket.setSoTimeout(tmpTime);
                    break;

                default:
                    // Reached by an unknown option at any level that passed the filter.
                    errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                    break;
            }
        }
        catch (Exception ex)
        {
            // Any exception from a socket setter or from the Integer cast becomes
            // INVALID_ARGUMENT.
            errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
            opt_val = null;
        }
       
    }

    /**
     * Uses the same level filter as setOption. opt_val[0] is nulled first, so every error path
     * leaves it null. Flag options come back as Integer 1 or 0, and sizes and the timeout as their
     * Integer values.
     */
    @Override
    public void getOption(int level, int option, Object[] opt_val, int[] errorCode) {
        
        opt_val[0] = null;
        errorCode[0] = SocketErrorCode.SUCCESS;
       

        if (socket == null)
        {
            errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
            return;
        }

        // Reject unsupported level/option combinations; other levels pass through
        switch (level)
        {
            case 0:
                if (option != 1) {
                    errorCode[0] = SocketErrorCode.PROTOCOL_OPTION;
                    return;
                }
                break;

            case 6:
                if (option != 1) {
                    errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                    return;
                }
                break;

            case 17:
                if (option == 1) {
                    errorCode[0] = SocketErrorCode.PROTOCOL_OPTION;
                }
                else {
                    errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                }
                return;

            case 41:
                errorCode[0] = SocketErrorCode.PROTOCOL_OPTION;
                return;

            default:
                break;
        }

        try {
            int tmpTime = 0;
            switch (option) {
                case -129:
                    // Reports 1 when lingering is off (getSoLinger returns -1) and 0 when it is
                    // on, the reverse of the plain flags below.
                    opt_val[0] = (socket.getSoLinger() == -1) ? 1 : 0;
                    break;

                case 1:
                    opt_val[0] = socket.getTcpNoDelay() ? 1 : 0;
                    break;

                case 4:
                    opt_val[0] = socket.getReuseAddress() ? 1 : 0;
                    break;

                case 8:
                    opt_val[0] = socket.getKeepAlive() ? 1 : 0;
                    break;

                case 128:
                    int linger = socket.getSoLinger();
                    // -1 (off) is mapped to 0, so the result reads as disabled with time 0. An
                    // enabled linger of 0 also reads as disabled, while a linger of 5 gives
                    // LingerOption(true, 5).
                    if (linger == -1)
                        linger = 0;
                    opt_val[0] = new LingerOption(linger != 0, linger);
                    break;

                case 256:
                    opt_val[0] = socket.getOOBInline() ? 1 : 0;
                    break;

                case 4097:
                    opt_val[0] = socket.getSendBufferSize();
                    break;

                case 4098:
                    opt_val[0] = socket.getReceiveBufferSize();
                    break;

                case 4102:
                    opt_val[0] = socket.getSoTimeout();
                    break;

                default:
                    errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
                    break;
            }
        }
        catch (Exception ex) {
            errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
            opt_val[0] = null;
        }
    }

    @Override
    public void controlIo(int level, int option, byte[][] opt_val, int[] errorCode) {
        // controlIo and control both set SOCKET_ERROR and then throw NotImplementedException.
        errorCode[0] = SocketErrorCode.SOCKET_ERROR;
        throw new NotImplementedException();
    }

    @Override
    public int control(int control, byte[] inBuffer, byte[] outBuffer, int[] errorCode)
    {
        errorCode[0] = SocketErrorCode.SOCKET_ERROR;
        throw new NotImplementedException();
    }

    @Override
    public void shutdown(int how, int[] errorCode) {
        // how selects input (0), output (1) or both (2); any other value does nothing and keeps
        // SUCCESS. Shutting down a side that is already shut throws, which is reported as
        // INVALID_ARGUMENT.
        errorCode[0] = SocketErrorCode.SUCCESS;
        
        if (socket != null && socket.isConnected())
        {
            try
            {
                switch (how)
                {
                    case 0:
                        socket.shutdownInput();
                        break;

                    case 1:
                        socket.shutdownOutput();
                        break;

                    case 2:
                        socket.shutdownInput();
                        socket.shutdownOutput();
                        break;
                }
            }

            catch (Exception e)
            {
                errorCode[0] = SocketErrorCode.INVALID_ARGUMENT;
            }
        }
        else
        {
            // A closed or never-connected adapter reports NOT_CONNECTED.
            errorCode[0] = SocketErrorCode.NOT_CONNECTED;
        }
    }

    @Override
    public void register(Selector selector, int val, Socket2 socket, int[] errorCode) {
        // Throws InvalidOperationException without writing errorCode; isSelectable throws the same
        // way.
        throw new InvalidOperationException();
    }

    @Override
    public boolean isSelectable() {
        throw new InvalidOperationException();
    }

    @Override
    public SocketOperations withEndpoint(EndPoint localEndPoint) {
        // The endpoint is ignored and this same adapter is returned.
        return this;
    }

    @Override
    public boolean isBroadcast() {
        return false;
    }

    @Override
    public boolean isAsync() {
        // Reports synchronous operation; the begin methods below return null and the end methods 0
        // or null, all without writing errorCode.
        return false;
    }

    @Override
    public AsyncResult beginOperation(Socket2 socket2, int errorCode, AsyncCallback callback, Object obj) {
        return null;
    }

    @Override
    public Socket2 endOperation(byte[][] buffers, int[] errorCode, AsyncResult asyncResult) {
        return null;
    }

    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int count, int errorCode, int[] errorCode2, AsyncCallback callback, Object obj) {
        return null;
    }

    @Override
    public AsyncResult beginReadBuffers(BufferList<BufferSegment<Byte>> bufferList, int flags, int[] errorCode, AsyncCallback callback, Object obj) {
        return null;
    }

    @Override
    public int endRead(AsyncResult asyncResult, int[] errorCode) {
        return 0;
    }

    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int count, int flags,
            int[] errorCode, AsyncCallback callback, Object obj) {
        return null;
    }

    @Override
    public AsyncResult beginWriteBuffers(BufferList<BufferSegment<Byte>> bufferList, int flags,
            int[] errorCode, AsyncCallback callback, Object obj) {
        return null;
    }

    @Override
    public int endWrite(AsyncResult asyncResult, int[] errorCode) {
        return 0;
    }

}
