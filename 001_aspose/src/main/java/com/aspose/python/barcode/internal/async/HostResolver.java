/*
 * Resolves host names and IP address text into HostAddresses entries, either directly through
 * java.net.InetAddress or through begin/end pairs. Each begin method picks its path by the static
 * synchronous flag. When the flag is set, a ResolveRequest goes to the shared dispatcher, and
 * onCompleted completes a ResolveAsyncResult. Otherwise an anonymous subclass of one of the
 * private helper classes runs the blocking lookup through AsyncRunner. The matching end method
 * casts its argument by the same flag, so the flag must not change between a begin call and its
 * end call. Failed JDK lookups raise SocketException2 with code 11001.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.asynccalls.AsyncSendResult;
import com.aspose.python.barcode.internal.collections.ArrayListEx;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.network.AddressFamilyHelper;
import com.aspose.python.barcode.internal.resolving.ResolveDispatcher;
import com.aspose.python.barcode.internal.resolving.ResolveRequest;
import com.aspose.python.barcode.internal.resolving.ResolveStatus;
import com.aspose.python.barcode.internal.sockets.SocketException2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostResolver
{
    /**
     * Read by every begin and end method to choose the dispatcher path; it is package-visible and
     * no code here assigns it.
     */
    static boolean synchronous;
    /**
     * Dispatcher that receives ResolveRequest objects on the dispatcher path; beginResolve and
     * beginResolveRaw call it without a null check, so it must be assigned before that path is
     * used.
     */
    static ResolveDispatcher dispatcher;

    /**
     * Runs once when the class is loaded, before any of the static methods here can execute.
     */
    static
    {
        AddressFamilyHelper.initialize();
    }

    static boolean isSynchronous()
    {
        return synchronous;
    }

    /**
     * Completion handler registered on every dispatcher request. The request's user token is the
     * ResolveAsyncResult created by the begin method. A non-null entry with status 0 completes it
     * with that entry; anything else completes it with an error naming the ResolveStatus value.
     */
    static void onCompleted( Object state, ResolveRequest request )
    {
        ResolveAsyncResult asyncResult = (ResolveAsyncResult) request.getUserToken();
        HostAddresses addresses = request.getHostEntry();
        if ( addresses != null && request.getStatus() == 0 )
        {
            asyncResult.completeWithResult( false, addresses );
            return;
        }

        asyncResult.completeWithError( false, new BaseException( StringHelper.concatAll( new String[] { "Error: " ,
                EnumBase.getName( ResolveStatus.class , request.getStatus() ) } ) ) );
    }

    /**
     * The handler is attached and the token set before the request is handed to the dispatcher, so
     * a request finished on another thread can already find its ResolveAsyncResult.
     */
    static com.aspose.python.barcode.internal.arrays.AsyncResult beginResolve( String hostName, AsyncCallback callback,
            Object state )
    {
        ResolveRequest request = new ResolveRequest();
        request.completed.add( new AsyncOperation<ResolveRequest>()
        {
            @Override
            public void invoke( Object state1, ResolveRequest request1 )
            {
                onCompleted( state1, request1 );
            }

        } );

        request.setHostName( hostName );
        ResolveAsyncResult asyncResult = new ResolveAsyncResult( callback, state );
        request.setUserToken( asyncResult );
        // A false return means the dispatcher finished the request inline, so the result is
        // completed here with sync true; if onCompleted already fired, complete ignores this
        // second call.
        if ( !dispatcher.getAddressesAsync( request ) )
        {
            // completed synchronously
            asyncResult.completeWithResult( true, request.getHostEntry() );
        }

        return asyncResult;
    }

    /**
     * Same sequence as beginResolve, but asks the dispatcher for a full host entry; every
     * dispatcher-path begin method except beginGetAddresses goes through here.
     */
    static com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveRaw( String hostName, AsyncCallback callback,
            Object state )
    {
        ResolveRequest request = new ResolveRequest();
        request.completed.add( new AsyncOperation<ResolveRequest>()
        {
            @Override
            public void invoke( Object state1, ResolveRequest request1 )
            {
                onCompleted( state1, request1 );
            }

        } );

        request.setHostName( hostName );
        ResolveAsyncResult asyncResult = new ResolveAsyncResult( callback, state );
        request.setUserToken( asyncResult );
        if ( !dispatcher.getHostEntryAsync( request ) )
        {
            // completed synchronously
            asyncResult.completeWithResult( true, request.getHostEntry() );
        }

        return asyncResult;
    }

    /**
     * Finishes a dispatcher-path operation. It blocks until the result is complete and rethrows a
     * stored error. A null entry or an empty address list counts as host not found, so the method
     * never returns null.
     */
    static HostAddresses endResolve( ResolveAsyncResult asyncResult )
    {
        if ( asyncResult == null )
        {
            throw new ArgumentException( "Invalid asyncResult" );
        }
        // else
        if ( !asyncResult.isCompleted() )
        {
            // A handle created after completion starts signalled, and completion signals an
            // existing handle under the same lock, so this wait cannot miss a completion that
            // lands just after the isCompleted check.
            asyncResult.getAsyncWaitHandle().waitOne();
        }
        if ( asyncResult.getError() != null )
        {
            throw asyncResult.getError();
        }
        HostAddresses results = asyncResult.getResult();
        if ( results == null || results.getAddressList() == null
                || SystemArray.wrap( results.getAddressList() ).length() == 0 )
        {
            // The host name comes from the entry when there is one; otherwise the exception
            // message shows null.
            throwHostNotFound( results != null ? results.getHostName() : null );
        }
        return results;
    }

    /** @deprecated */
    @Deprecated
    public static com.aspose.python.barcode.internal.arrays.AsyncResult beginGetHostByName( String hostName,
            AsyncCallback callback, Object state )
    {
        // Null is rejected before the path is chosen; unlike the non-deprecated begin methods,
        // unspecified addresses are not checked here.
        if ( hostName == null )
        {
            throw new ArgumentNullException( "hostName" );
        }
        // else

        if ( synchronous )
        {
            // On the dispatcher path the name goes to the dispatcher's host entry lookup, not to
            // getHostEntryByName.
            return beginResolveRaw( hostName, callback, state );
        }

        // else
        return new ResolveHostNameAsync()
        {
            // Each call builds a fresh helper instance, because the helper keeps the lookup result
            // in its own state until the end method reads it.
            @Override
            public HostAddresses resolveHostName( String hostName )
            {
                return getHostEntryByName( hostName );
            }

        }.beginResolveHostName( hostName, callback, state );
    }

    /** @deprecated */
    @Deprecated
    public static com.aspose.python.barcode.internal.arrays.AsyncResult beginGetHostEntry( String hostName,
            AsyncCallback callback, Object state )
    {
        if ( hostName == null )
        {
            throw new ArgumentNullException( "hostName" );
        }
        // else

        if ( synchronous )
        {
            return beginResolveRaw( hostName, callback, state );
        }

        // else
        return new ResolveHostNameFallbackAsync()
        {
            // The AsyncRunner path resolves through getHostEntryOrFallback, which tries the text
            // as an address literal first and then as a name.
            @Override
            public HostAddresses resolveHostNameFallback( String hostName )
            {
                return getHostEntryOrFallback( hostName );
            }

        }.beginResolveHostNameFallback( hostName, callback, state );
    }

    public static com.aspose.python.barcode.internal.arrays.AsyncResult beginGetAddresses( String hostName,
            AsyncCallback callback, Object state )
    {
        // Rejects null and the two unspecified addresses before choosing a path; the dispatcher
        // path uses beginResolve, the only begin method that calls the dispatcher's address
        // lookup.
        if ( hostName == null )
        {
            throw new ArgumentNullException( "hostName" );
        }
        // else

        checkNotUnspecified( hostName );

        if ( synchronous )
        {
            return beginResolve( hostName, callback, state );
        }

        // else
        return new ResolveAddressesAsync()
        {
            // On the AsyncRunner path getAddresses returns an address literal as a one-element
            // array without any lookup.
            @Override
            public IPAddress[] resolveAddresses( String hostName )
            {
                return getAddresses( hostName );
            }

        }.beginResolveAddresses( hostName, callback, state );
    }

    public static com.aspose.python.barcode.internal.arrays.AsyncResult beginGetHostEntryOrAddress( String hostName,
            AsyncCallback callback, Object state )
    {
        if ( hostName == null )
        {
            throw new ArgumentNullException( "hostName" );
        }
        // else

        checkNotUnspecified( hostName );

        if ( synchronous )
        {
            return beginResolveRaw( hostName, callback, state );
        }

        // else
        return new ResolveHostNameOrAddressAsync()
        {
            // getHostEntry reverse-resolves an address literal and resolves any other text as a
            // name.
            @Override
            public HostAddresses resolveHostNameOrAddress( String hostName )
            {
                return getHostEntry( hostName );
            }

        }.beginResolveHostNameOrAddress( hostName, callback, state );
    }

    public static com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveAddress( IPAddress address,
            AsyncCallback callback, Object state )
    {
        if ( address == null )
        {
            throw new ArgumentNullException( "address" );
        }
        // else

        if ( synchronous )
        {
            // On the dispatcher path the address is passed in its string form, as if it were a
            // host name.
            return beginResolveRaw( address.toString(), callback, state );
        }

        // else
        return new ResolveAddressAsync()
        {
            // The matching end call is endGetHostEntryOrAddress, which recognises this helper type
            // by an instance check.
            @Override
            public HostAddresses resolveAddress( IPAddress address )
            {
                return getHostEntryByAddress( address );
            }

        }.beginResolveAddress( address, callback, state );
    }

    /** @deprecated */
    @Deprecated
    public static HostAddresses endGetHostByName( com.aspose.python.barcode.internal.arrays.AsyncResult asyncResult )
    {
        // Outside the dispatcher path the argument must be the AsyncSendResult returned by
        // beginGetHostByName, since its delegate is cast to ResolveHostNameAsync; a result from
        // another begin method fails that cast.
        if ( asyncResult == null )
        {
            throw new ArgumentNullException( "asyncResult" );
        }
        // else

        if ( synchronous )
        {
            // On the dispatcher path the argument must be the ResolveAsyncResult that the begin
            // method returned.
            return endResolve( NumberUtil.castAs( asyncResult, ResolveAsyncResult.class ) );
        }

        // else
        return ( (ResolveHostNameAsync) ( (AsyncSendResult) asyncResult ).getAsyncDelegate() )
                .endResolveHostName( asyncResult );
    }

    /** @deprecated */
    @Deprecated
    public static HostAddresses endGetHostEntry( com.aspose.python.barcode.internal.arrays.AsyncResult asyncResult )
    {
        // Same shape as endGetHostByName, but the delegate must be the
        // ResolveHostNameFallbackAsync that beginGetHostEntry created.
        if ( asyncResult == null )
        {
            throw new ArgumentNullException( "asyncResult" );
        }
        // else

        if ( synchronous )
        {
            return endResolve( NumberUtil.castAs( asyncResult, ResolveAsyncResult.class ) );
        }

        // else
        return ( (ResolveHostNameFallbackAsync) ( (AsyncSendResult) asyncResult ).getAsyncDelegate() )
                .endResolveHostNameFallback( asyncResult );
    }

    public static IPAddress[] endGetAddresses( com.aspose.python.barcode.internal.arrays.AsyncResult asyncResult )
    {
        if ( asyncResult == null )
        {
            throw new ArgumentNullException( "asyncResult" );
        }
        // else

        if ( synchronous )
        {
            // endResolve throws rather than return an empty entry, so the list returned here has
            // at least one element.
            HostAddresses ha = endResolve( NumberUtil.castAs( asyncResult, ResolveAsyncResult.class ) );
            if ( ha == null )
            {
                return null;
            }
            return ha.getAddressList();
        }

        // else
        return ( (ResolveAddressesAsync) ( (AsyncSendResult) asyncResult ).getAsyncDelegate() )
                .endResolveAddresses( asyncResult );
    }

    public static HostAddresses endGetHostEntryOrAddress(
            com.aspose.python.barcode.internal.arrays.AsyncResult asyncResult )
    {
        if ( asyncResult == null )
        {
            throw new ArgumentNullException( "asyncResult" );
        }
        // else

        if ( synchronous )
        {
            return endResolve( NumberUtil.castAs( asyncResult, ResolveAsyncResult.class ) );
        }
        // else

        AsyncSendResult asyncSendResult = (AsyncSendResult) asyncResult;

        // Two begin methods share this end method. beginResolveAddress creates a
        // ResolveAddressAsync, and beginGetHostEntryOrAddress creates a
        // ResolveHostNameOrAddressAsync, so the delegate type decides which end call applies.
        if ( NumberUtil.isInstance( asyncSendResult.getAsyncDelegate(), ResolveAddressAsync.class ) )
        {
            return ( (ResolveAddressAsync) asyncSendResult.getAsyncDelegate() ).endResolveAddress( asyncResult );
        }
        // else
        return ( (ResolveHostNameOrAddressAsync) asyncSendResult.getAsyncDelegate() )
                .endResolveHostNameOrAddress( asyncResult );
    }

    static void throwHostNotFound( String hostName )
    {
        // Uses the same code, 11001, as the UnknownHostException handlers below, and quotes the
        // host name, which may be null.
        throw new SocketException2( 11001 ,
                StringHelper.format( "Could not resolve host '{0}'" , new Object[] { hostName } ) );
    }

    /**
     * Turns textual addresses into a HostAddresses entry named hostEntry, keeping only addresses
     * whose family matches a version that AddressFamilyHelper reports. Family 23 pairs with the
     * IPv6 flag and family 2 with the IPv4 flag. For example, with only the IPv4 flag set, a list
     * holding one IPv4 and one IPv6 address keeps just the IPv4 one.
     */
    private static HostAddresses buildHostEntry( String hostName, String hostEntry, String[] aliases,
            String[] addrList )
    {
        HostAddresses ret = new HostAddresses();
        IPAddress address;
        ArrayListEx addresses = new ArrayListEx();
        ret.setHostName( hostEntry );
        ret.setAliases( aliases );
        for ( int i = 0 ; i < /* len */SystemArray.wrap( addrList ).length() ; i++ )
        {
            try
            {
                // An ArgumentNullException from parse only skips this entry; any other exception
                // from parse propagates to the caller.
                address = IPAddress.parse( addrList[ i ] );
                if ( ( ( AddressFamilyHelper.isClusterIPVersion6() && address.getAddressFamily() == 23 )
                        || ( AddressFamilyHelper.isClusterIPVersion4() && address.getAddressFamily() == 2 ) ) )
                {
                    addresses.addItem( address );
                }
            }
            catch ( ArgumentNullException ex )
            {
            }
        }

        // When every address was filtered out or skipped, the error names the queried hostName,
        // not hostEntry.
        if ( addresses.size() == 0 )
        {
            throwHostNotFound( hostName );
        }
        ret.setAddressList( NumberUtil.castAs(
                SystemArray.wrap( addresses.toTypedArray( NumberUtil.typeOf( IPAddress.class ) ) ) ,
                IPAddress[].class ) );
        return ret;
    }

    /** @deprecated */
    @Deprecated
    public static HostAddresses getHostEntryForAddress( IPAddress address )
    {
        if ( address == null )
        {
            throw new ArgumentNullException( "address" );
        }
        // Passes isAddress false, so the string from toString is not checked again before the
        // lookup.
        return lookupHost( address.toString(), false );
    }

    /** @deprecated */
    @Deprecated
    public static HostAddresses getHostEntryForAddressText( String address )
    {
        if ( address == null )
        {
            throw new ArgumentNullException( "address" );
        }
        // isAddress true makes lookupHost run IPAddress.parse on the text before any lookup, so a
        // failing format check stops the lookup there.
        return lookupHost( address, true );
    }

    static HostAddresses lookupHost( String hostName, boolean isAddress )
    {
        if ( StringHelper.equalsString( hostName, "0.0.0.0" ) )
        {
            hostName = "127.0.0.1";
            isAddress = false;
        }
        String hostEntry = null;
        String[] addrList = null;
        String[] aliases = null;
        if ( isAddress )
        {
            // check address format
            IPAddress.parse( hostName );
        }
        int i;
        try
        {
            InetAddress[] addresses = InetAddress.getAllByName( hostName );

            if ( addresses != null && addresses.length > 0 )
            {
                // The entry's name comes from the first address only; for an address literal,
                // getHostName may perform a reverse lookup and returns the literal text if that
                // fails.
                hostEntry = addresses[ 0 ].getHostName();
            }
            if ( addresses != null && addresses.length > 0 )
            {
                addrList = new String[ addresses.length ];
                for ( i = 0 ; i < /* len */SystemArray.wrap( addrList ).length() ; i++ )
                {
                    addrList[ i ] = addresses[ i ].getHostAddress();
                }
            }
        }
        catch ( UnknownHostException e )
        {
            // An unknown host becomes SocketException2 11001 carrying the JDK message.
            throw new SocketException2( 11001 , e.getMessage() );
        }

        return buildHostEntry( hostName, hostEntry, aliases, addrList );
    }

    public static HostAddresses getHostEntry( String hostNameOrAddress )
    {
        if ( hostNameOrAddress == null )
        {
            throw new ArgumentNullException( "hostNameOrAddress" );
        }
        // else

        checkNotUnspecified( hostNameOrAddress );

        IPAddress[] address_Ref = new IPAddress[] { null };
        // The empty string skips the literal check and goes to getHostEntryByName, which resolves
        // it as localhost.
        boolean r = hostNameOrAddress.length() > 0 && IPAddress.tryParse( hostNameOrAddress, address_Ref );
        if ( r )
        {
            // Address literals take the reverse-lookup path, which filters by address family in
            // buildHostEntry.
            return getHostEntryByAddress( address_Ref[ 0 ] );
        }

        // else

        return getHostEntryByName( hostNameOrAddress );
    }

    public static HostAddresses getHostEntryByAddress( IPAddress address )
    {
        if ( address == null )
        {
            throw new ArgumentNullException( "address" );
        }
        return lookupHost( address.toString(), false );
    }

    public static IPAddress[] getAddresses( String hostNameOrAddress )
    {
        if ( hostNameOrAddress == null )
        {
            throw new ArgumentNullException( "hostNameOrAddress" );
        }
        // else

        checkNotUnspecified( hostNameOrAddress );

        IPAddress[] address_Ref = new IPAddress[] { null };
        boolean r = hostNameOrAddress.length() > 0 && IPAddress.tryParse( hostNameOrAddress, address_Ref );
        if ( r )
        {
            return new IPAddress[] { address_Ref[ 0 ] };
        }

        // else
        return getHostEntry( hostNameOrAddress ).getAddressList();
    }

    /** @deprecated */
    @Deprecated
    public static HostAddresses getHostEntryByName( String hostName )
    {
        // Forward lookup that bypasses buildHostEntry, so addresses of every family are kept and
        // no host-not-found check is made here.
        if ( hostName == null )
        {
            throw new ArgumentNullException( "hostName" );
        }
        // else

        if ( hostName.length() > MAX_HOST_NAME_LENGTH
                || ( hostName.length() == MAX_HOST_NAME_LENGTH && hostName.charAt( MAX_HOST_NAME_LENGTH - 1 ) != '.' ) )
        {
            // Names over 255 characters are rejected. A name of exactly 255 passes only if it ends
            // in a dot: one ending in '.' passes, one ending in 'a' does not.
            throw new ArgumentOutOfRangeException( "hostName" , String.format(
                    "The size of hostName is too long. It cannot be longer than %d characters." ,
                    MAX_HOST_NAME_LENGTH ) );
        }

        if ( hostName.length() == 0 )
        {
            // An empty name resolves the local host.
            hostName = "localhost";
        }
        java.net.InetAddress[] addresses;
        try
        {
            addresses = java.net.InetAddress.getAllByName( hostName );
            IPAddress[] addressIPs;
            HostAddresses ret = new HostAddresses();
            if ( addresses != null && addresses.length > 0 )
            {
                ret.setHostName( addresses[ 0 ].getHostName() );
                addressIPs = new IPAddress[ addresses.length ];
                for ( int i = 0 ; i < addresses.length ; i++ )
                {
                    // Each JDK address is converted into an IPAddress through its textual form.
                    addressIPs[ i ] = IPAddress.parse( addresses[ i ].getHostAddress() );
                }
                ret.setAddressList( addressIPs );
            }
            return ret;

        }
        catch ( UnknownHostException e )
        {
            throw new SocketException2( 11001 , e.getMessage() );
        }
    }

    public static String getLocalHostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch ( UnknownHostException ex )
        {
            // Returns null instead of throwing when the local host name cannot be resolved.
            return null;
        }
    }

    /** @deprecated */
    @Deprecated
    public static HostAddresses getHostEntryOrFallback( String hostName )
    {
        if ( hostName == null )
        {
            throw new ArgumentNullException( "hostName" );
        }
        // else

        HostAddresses entry = null;
        // Any RuntimeException from the address attempt, such as a failed format check or a failed
        // lookup, is discarded, and the text is then resolved as a name. Only the name lookup's
        // failure reaches the caller.
        try
        {
            // try address
            entry = getHostEntryForAddressText( hostName );
        }
        catch ( RuntimeException e )
        {
        }
        if ( entry == null )
        {
            entry = getHostEntryByName( hostName );
        }
        return entry;
    }

    private static final String UNSPECIFIED_IPV6 = "::0";
    private static final String UNSPECIFIED_IPV4 = "0.0.0.0";

    private static void checkNotUnspecified( String addr )
    {
        // Exact string comparison, so only these two spellings are rejected; other spellings of
        // the same addresses pass.
        if ( UNSPECIFIED_IPV4.equals( addr ) || UNSPECIFIED_IPV6.equals( addr ) )
        {
            throw new ArgumentException(
                    StringHelper.concatAll( new String[] { "Addresses 0.0.0.0 (IPv4) " ,
                            "and ::0 (IPv6) are unspecified addresses. You " , "cannot use them as target address." } ) ,
                    "hostNameOrAddress" );
        }
    }

    /**
     * Used by getHostEntryByName; a name of exactly this length is accepted only when it ends with
     * a dot.
     */
    private static final int MAX_HOST_NAME_LENGTH = 255;

    /**
     * Helper for the AsyncRunner path of beginGetAddresses. The begin method schedules
     * resolveAddresses through AsyncRunner and stores its return value with setResult on this
     * instance. The end method calls AsyncRunner.end and then reads that value with getResult.
     */
    private static abstract class ResolveAddressesAsync extends IdentifiedObject
    {
        public abstract IPAddress[] resolveAddresses( String hostName );

        public final com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveAddresses( final String hostName ,
                AsyncCallback callback , Object state )
        {
            return AsyncRunner.begin( new TaskAction( this , callback , state )
            {
                @Override
                public void run()
                {
                    ResolveAddressesAsync.this.setResult( ResolveAddressesAsync.this.resolveAddresses( hostName ) );
                }
            } );
        }

        public final IPAddress[] endResolveAddresses( com.aspose.python.barcode.internal.arrays.AsyncResult result )
        {
            AsyncRunner.end( this , result );
            // The value is read from this instance, so the end call must go to the helper that
            // began the operation.
            return (IPAddress[]) (IPAddress[]) getResult();
        }
    }

    /**
     * Same pattern as ResolveAddressesAsync, returning a HostAddresses entry; beginResolveAddress
     * creates it.
     */
    private static abstract class ResolveAddressAsync extends IdentifiedObject
    {
        public abstract HostAddresses resolveAddress( IPAddress address );

        public final com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveAddress( final IPAddress address ,
                AsyncCallback callback , Object state )
        {
            return AsyncRunner.begin( new TaskAction( this , callback , state )
            {
                @Override
                public void run()
                {
                    ResolveAddressAsync.this.setResult( ResolveAddressAsync.this.resolveAddress( address ) );
                }
            } );
        }

        public final HostAddresses endResolveAddress( com.aspose.python.barcode.internal.arrays.AsyncResult result )
        {
            AsyncRunner.end( this , result );
            return (HostAddresses) ( getResult() );
        }
    }

    /**
     * Same pattern, used by beginGetHostEntryOrAddress; it shares its end method with
     * ResolveAddressAsync.
     */
    private static abstract class ResolveHostNameOrAddressAsync extends IdentifiedObject
    {
        public abstract HostAddresses resolveHostNameOrAddress( String hostName );

        public final com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveHostNameOrAddress(
                final String hostName , AsyncCallback callback , Object state )
        {
            return AsyncRunner.begin( new TaskAction( this , callback , state )
            {
                @Override
                public void run()
                {
                    ResolveHostNameOrAddressAsync.this.setResult(
                            ResolveHostNameOrAddressAsync.this.resolveHostNameOrAddress( hostName ) );
                }
            } );
        }

        public final HostAddresses endResolveHostNameOrAddress( com.aspose.python.barcode.internal.arrays.AsyncResult result )
        {
            AsyncRunner.end( this , result );
            return (HostAddresses) ( getResult() );
        }
    }

    /**
     * Same pattern, used by the deprecated beginGetHostEntry.
     */
    private static abstract class ResolveHostNameFallbackAsync extends IdentifiedObject
    {
        public abstract HostAddresses resolveHostNameFallback( String hostName );

        public final com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveHostNameFallback( final String hostName ,
                AsyncCallback callback , Object state )
        {
            return AsyncRunner.begin( new TaskAction( this , callback , state )
            {
                @Override
                public void run()
                {
                    ResolveHostNameFallbackAsync.this.setResult(
                            ResolveHostNameFallbackAsync.this.resolveHostNameFallback( hostName ) );
                }
            } );
        }

        public final HostAddresses endResolveHostNameFallback( com.aspose.python.barcode.internal.arrays.AsyncResult result )
        {
            AsyncRunner.end( this , result );
            return (HostAddresses) ( getResult() );
        }
    }

    /**
     * Same pattern, used by the deprecated beginGetHostByName.
     */
    private static abstract class ResolveHostNameAsync extends IdentifiedObject
    {
        public abstract HostAddresses resolveHostName( String hostName );

        public final com.aspose.python.barcode.internal.arrays.AsyncResult beginResolveHostName( final String hostName ,
                AsyncCallback callback , Object state )
        {
            return AsyncRunner.begin( new TaskAction( this , callback , state )
            {
                @Override
                public void run()
                {
                    ResolveHostNameAsync.this.setResult( ResolveHostNameAsync.this.resolveHostName( hostName ) );
                }
            } );
        }

        public final HostAddresses endResolveHostName( com.aspose.python.barcode.internal.arrays.AsyncResult result )
        {
            AsyncRunner.end( this , result );
            return (HostAddresses) ( getResult() );
        }
    }

}
