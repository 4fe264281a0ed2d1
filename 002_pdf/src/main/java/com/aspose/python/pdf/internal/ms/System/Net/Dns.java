package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.dns.ResolverError;
import com.aspose.python.pdf.internal.dns.SimpleResolver;
import com.aspose.python.pdf.internal.dns.SimpleResolverEventArgs;
import com.aspose.python.pdf.internal.hashtable.AddressList;
import com.aspose.python.pdf.internal.sockets.Socket;
import com.aspose.python.pdf.internal.sockets.SocketException;
import com.aspose.python.pdf.internal.threading.AsyncResult;
import com.aspose.python.pdf.internal.workers.AsyncWorkItem;
import com.aspose.python.pdf.internal.workers.AsyncWorker;

import java.net.InetAddress;
import java.net.UnknownHostException;

/// <summary>
/// Provides simple domain name resolution functionality.
/// </summary>
public class Dns {

    static {
        // Runs once when the class is first used, before any lookup method.
        Socket.checkProtocolSupport();
    }

    /**
     * When set, every begin method goes through resolver and every end method casts its argument
     * to DnsAsyncResult; when clear, both sides use the Delegate subclasses below. The flag
     * must keep the same value between a begin call and its matching end call, or the end call's
     * cast fails.
     */
    static boolean initialized;
    /**
     * Used only while initialized is set.
     */
    static SimpleResolver resolver;

    static boolean isInitialized() {
        return initialized;
    }

    /**
     * Completion handler for both resolver paths. The user token is the DnsAsyncResult set in
     * beginResolve or beginResolveDirect. It is always completed as asynchronous, and an error is
     * stored as a SystemException that getResult rethrows.
     */
    static void completeResolve(Object s, SimpleResolverEventArgs e) {
        DnsAsyncResult asyncResult = (DnsAsyncResult)e.getUserToken();
        IPHostEntry result = e.getHostEntry();
        // 0 means the resolver reported no error
        if (result != null && e.getResolverError() == 0)
            asyncResult.setCompleted(false, result);
        else
            asyncResult.setCompleted(false, new SystemException(StringHelper.concat(new String[]{"Error: ", EnumBase.getName(ResolverError.class, e.getResolverError())})));
    }

    /**
     Initiates the process of resolving the named address.
     
     @param s The address that is to be resolved.
     @param requestCallback Async Call back which wil be called for the completion of asynchronous operation.
     @param state State object.
     @return The pending asynchronous result.
    */
    static com.aspose.python.pdf.internal.ms.System.ValueHolder beginResolve(String s, AsyncCallback requestCallback, Object state) {
        SimpleResolverEventArgs req;
        req = new SimpleResolverEventArgs();
        // The handler is attached before the request starts, so a completion raised during
        // getHostAddressesAsync still reaches completeResolve.
        req.completed.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs args) {
                onCompleted(sender, (SimpleResolverEventArgs)args);
            }

            public void onCompleted(Object sender, SimpleResolverEventArgs e) {
                completeResolve(sender, e);
            }
        });

        req.setHostName(s);

        DnsAsyncResult result = new DnsAsyncResult(requestCallback, state);
        // The token carries the result back to completeResolve, so it must be set before the
        // request is handed to the resolver.
        req.setUserToken(result);

        // A false return is treated as finished on the calling thread. The result is completed
        // here, marked synchronous, with whatever entry req holds and without the error check done
        // in completeResolve.
        if (!resolver.getHostAddressesAsync(req)) {
            result.setCompleted(true, req.getHostEntry());
        }

        return result;
    }

    /**
     * Same as beginResolve, except the request uses getHostEntryAsync rather than
     * getHostAddressesAsync.
     */
    static com.aspose.python.pdf.internal.ms.System.ValueHolder beginResolveDirect(String s, AsyncCallback requestCallback, Object state) {
        SimpleResolverEventArgs req;
        req = new SimpleResolverEventArgs();
        req.completed.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs args) {
                onCompleted(sender, (SimpleResolverEventArgs)args);
            }

            public void onCompleted(Object sender, SimpleResolverEventArgs e) {
                completeResolve(sender, e);
            }
        });

        req.setHostName(s);

        DnsAsyncResult result = new DnsAsyncResult(requestCallback, state);
        req.setUserToken(result);
        if (!resolver.getHostEntryAsync(req)) {
            result.setCompleted(true, req.getHostEntry());
        }

        return result;
    }


    /**
     * Blocks until the request completes, then rethrows any stored exception. An entry whose
     * address list is null or empty becomes a resolve failure.
     */
    static IPHostEntry getResult(DnsAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentException2("Invalid asyncResult");
        }

        if (!asyncResult.isCompleted()) {
            // Waits only when the result is not yet complete, so a synchronously completed result
            // returns at once.
            asyncResult.getAsyncWaitHandle().waitOne();
        }

        if (asyncResult.getException() != null) {
            throw asyncResult.getException();
        }

        IPHostEntry result = asyncResult.getHostEntry();

        if (result == null || result.getAddressList() == null || SystemArray.wrap(result.getAddressList()).getLength() == 0) {
            throwResolveFailure(result.getHostName());
        }

        return result;
    }

    /**
     Starts an asynchronous request for DNS information about a host specified by DNS name.
     
     @param hostName The DNS name of the host.
     @param requestCallback The object that implements the method to be called when the remote DNS query is complete.
     @param stateObject An object used to pass user defined data to the method implemented to perform the remote DNS query complete processing.
     @return An asynchronous result instance containing information about the asynchronous request.
     @exception System.ArgumentNullException hostName is null.
    */
    @Deprecated
    public static com.aspose.python.pdf.internal.ms.System.ValueHolder beginGetHostByName(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback requestCallback, Object stateObject) {
        if (hostName == null) {
            throw new ArgumentNullException2("hostName");
        }

        if (isInitialized()) {
            return beginResolveDirect(hostName, requestCallback, stateObject);
        }
        else {
            return new HostNameResolver() {
                @Override
                public IPHostEntry resolve(String hostName) {
                    return getHostEntryByHostName(hostName);
                }
            }.begin(hostName, requestCallback, stateObject);
        }
    }

    /**
     Starts an asynchronous request for DNS information about a host specified by an address or a DNS name.
     
     @param hostName The IP address or DNS name of the host.
     @param requestCallback The object that implements the method to be called when the remote DNS query is complete.
     @param stateObject An object used to pass user defined data to the method implemented to perform the remote DNS query complete processing.
     @return An asynchronous result instance containing information about the asynchronous request.
     @exception System.ArgumentNullException hostName is null.
    */
    @Deprecated
    public static com.aspose.python.pdf.internal.ms.System.ValueHolder beginGetHostEntry(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback requestCallback, Object stateObject) {
        if (hostName == null) {
            throw new ArgumentNullException2("hostName");
        }

        if (isInitialized()) {
            return beginResolveDirect(hostName, requestCallback, stateObject);
        }
        else {
            return new HostAddressesResolver() {
                @Override
                public IPHostEntry resolve(String hostName) {
                    return getHostEntryFallback(hostName);
                }
            }.begin(hostName, requestCallback, stateObject);
        }
    }

    public static com.aspose.python.pdf.internal.ms.System.ValueHolder beginGetHostAddresses(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback callback, Object stateObject) {
        if (hostName == null) {
            throw new ArgumentNullException2("hostName");
        }

        // Runs before the path is chosen, so both the resolver path and the worker path reject the
        // unspecified addresses.
        checkNotUnspecified(hostName);

        if (isInitialized()) {
            return beginResolve(hostName, callback, stateObject);
        }
        else {
            return new AddressesResolver() {
                @Override
                public IPAddress[] resolve(String hostName) {
                    return getHostAddresses(hostName);
                }
            }.begin(hostName, callback, stateObject);
        }
    }

    /**
     Starts an asynchronous request for DNS information about a host specified by DNS name.
     
     @param hostName The DNS name of the host.
     @param requestCallback The object that implements the method to be called when the remote DNS query is complete.
     @param stateObject An object used to pass user defined data to the method implemented to perform the remote DNS query complete processing.
     @return An asynchronous result instance containing information about the asynchronous request.
     @exception System.ArgumentNullException hostName is null.
     @exception System.ArgumentException hostName is an unspecified address.
    */
    public static com.aspose.python.pdf.internal.ms.System.ValueHolder beginGetHostEntryByName(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback requestCallback, Object stateObject) {
        if (hostName == null) {
            throw new ArgumentNullException2("hostName");
        }

        checkNotUnspecified(hostName);

        if (isInitialized()) {
            return beginResolveDirect(hostName, requestCallback, stateObject);
        }
        else {

            return new HostEntryResolver() {
                @Override
                public IPHostEntry resolve(String hostName) {
                    return getHostEntryOrAddress(hostName);
                }
            }.begin(hostName, requestCallback, stateObject);

        }
    }

    /**
     Starts an asynchronous request for DNS information about a host specified by an IP Address.
     
     @param address The IP address of the host.
     @param requestCallback The object that implements the method to be called when the remote DNS query is complete.
     @param stateObject An object used to pass user defined data to the method implemented to perform the remote DNS query complete processing.
     @return An asynchronous result instance containing information about the asynchronous request.
     @exception System.ArgumentNullException address is null.
    */
    public static com.aspose.python.pdf.internal.ms.System.ValueHolder beginReverseLookup(IPAddress address, com.aspose.python.pdf.internal.ms.System.AsyncCallback requestCallback, Object stateObject) {
        if (address == null) {
            throw new ArgumentNullException2("address");
        }

        if (isInitialized()) {
            // On the resolver path, a reverse lookup passes the address text to the same entry
            // lookup that names use.
            return beginResolveDirect(address.toString(), requestCallback, stateObject);
        }
        else {

            return new AddressResolver() {
                @Override
                public IPHostEntry resolve(IPAddress address) {
                    return getHostEntryFromAddress(address);
                }
            }.begin(address, requestCallback, stateObject);

        }
    }

    /**
     Ends an asynchronous request for DNS information.
     
     @param asyncResult The pending request for information.
     @return The specified host information.
     @exception System.ArgumentNullException asyncResult is null.
    */
    @Deprecated
    public static IPHostEntry endGetHostEntry(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        if (!isInitialized()) {
            // The delegate must be a HostNameResolver, which only beginGetHostByName creates; a
            // result from any other begin method fails this cast.
            return ((HostNameResolver)((AsyncResult)asyncResult).getAsyncDelegate()).end(asyncResult);
        }
        return getResult(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(asyncResult, DnsAsyncResult.class));
    }

    @Deprecated
    public static IPHostEntry endGetHostByName(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        if (!isInitialized()) {
            // The delegate must be a HostAddressesResolver, which only beginGetHostEntry creates.
            return ((HostAddressesResolver)((AsyncResult)asyncResult).getAsyncDelegate()).end(asyncResult);
        }
        return getResult(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(asyncResult, DnsAsyncResult.class));
    }

    /**
     Ends an asynchronous request for the IP addresses of a host.
     
     @param asyncResult The pending request for information.
     @return The IP addresses of the host.
     @exception System.ArgumentNullException asyncResult is null.
    */
    public static IPAddress[] endGetHostAddresses(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        if (! isInitialized() ) {
            // The delegate must be the AddressesResolver created by beginGetHostAddresses.
            return ((AddressesResolver)((AsyncResult)asyncResult).getAsyncDelegate()).end(asyncResult);
        }
        IPHostEntry entry = getResult(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(asyncResult, DnsAsyncResult.class));

        if (entry == null) {
            return null;
        }

        return entry.getAddressList();
    }

    /**
     Ends an asynchronous request for DNS information.
     
     @param asyncResult The pending request for information.
     @return The specified host information.
     @exception System.ArgumentNullException asyncResult is null.
    */
    public static IPHostEntry endGetHostEntryAsync(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        if (! isInitialized() ) {
            AsyncResult result = (AsyncResult)asyncResult;
            // Accepts results of both beginReverseLookup (AddressResolver) and
            // beginGetHostEntryByName (HostEntryResolver); the type test picks the matching end
            // method.
            return com.aspose.python.pdf.internal.helpers.TypeHelper.is(result.getAsyncDelegate(), AddressResolver.class) ? ((AddressResolver)result.getAsyncDelegate()).end(asyncResult) : ((HostEntryResolver)result.getAsyncDelegate()).end(asyncResult);
        }
        return getResult(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(asyncResult, DnsAsyncResult.class));
    }

    /**
     * Every resolve failure in this class uses the same code, 11001, including the
     * UnknownHostException paths, so callers can test one value.
     */
    static void throwResolveFailure(String hostname) {
        throw new SocketException(11001, StringHelper.format("Could not resolve host '{0}'", new Object[]{hostname}));
    }

    /**
     * Keeps only addresses whose family the socket layer supports. The failure names the requested
     * hostName, not the resolved name, and it is raised when filtering leaves no address at all.
     */
    private static IPHostEntry buildHostEntry(String hostName,
                                              String realHostName,
                                              String[] realAliases,
                                              String[]   realAddresses) {
        IPHostEntry entry = new IPHostEntry();
        AddressList aAddresses = new AddressList();

        entry.setHostName(realHostName);
        entry.setAliases(realAliases);

        for (int i = 0; i < SystemArray.wrap(realAddresses).getLength(); i++) {

            try {
                IPAddress address = IPAddress.parse(realAddresses[i]);

                // 23 is the IPv6 address family, 2 the IPv4 one
                if (((Socket.supportsIPv6()) && (address.getAddressFamily() == 23)) ||
                        ((Socket.supportsIPv4()) && (address.getAddressFamily() == 2))) {
                    aAddresses.addItem(address);
                }
            }
            catch (ArgumentNullException2 e) {
                //Ignore invalid IP Address.
            }
        }

        if (aAddresses.size() == 0) {
            throwResolveFailure(hostName);
        }

        entry.setAddressList(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(SystemArray.wrap(aAddresses.toArray(com.aspose.python.pdf.internal.helpers.TypeHelper.typeOf(IPAddress.class))), IPAddress[].class));

        return entry;
    }

    /**
     Obsolete. Provides the host name.
     
     @param address The IP address of the host.
     @return An IPHostEntry instance that contains address information about the host.
     @exception System.ArgumentNullException address is null.
     @exception System.Net.Sockets.SocketException An error is encountered when resolving address.
    */
    @Deprecated
    public static IPHostEntry getHostEntryByAddress(IPAddress address) {

        if (address == null) {
            throw new ArgumentNullException2("address");
        }

        return resolveHost(address.toString(), false);
    }

    /**
     Obsolete. Provides host information for an IP address given as a string.
     
     @param hostName The IP address of the host as a string.
     @return An IPHostEntry instance that contains address information about the host.
     @exception System.ArgumentNullException hostName is null.
     @exception System.Net.Sockets.SocketException An error is encountered when resolving hostName.
    */
    @Deprecated
    public static IPHostEntry getHostEntryByName(String hostName) {
        if (hostName == null) {
            throw new ArgumentNullException2("address");
        }

        return resolveHost(hostName, true);
    }

    static IPHostEntry resolveHost(String hostName, boolean validateHost) {
        String mappedHost = null;

        if (StringHelper.equals(hostName, IPv4AnyAddress)) {
            mappedHost = "127.0.0.1";
            hostName = mappedHost;
            validateHost = false;
        }

        if (validateHost) {
            // The parsed value is discarded; the call matters only for what it throws on text that
            // is not an address. getHostEntryFallback relies on that throw to fall back to a name
            // lookup.
            IPAddress.parse(hostName);
        }

        String realHostName = null;
        // Aliases are never filled on this path, so every entry it builds has null aliases.
        String[] realAliases = null;
        String[] realAddresses = null;

        java.net.InetAddress[] addresses;

        try {
            addresses = java.net.InetAddress.getAllByName(hostName);

            if (addresses != null && addresses.length > 0) {
                // For a literal address, getHostName performs the reverse lookup; if that fails,
                // Java returns the literal text instead of throwing.
                realHostName = addresses[0].getHostName();
            }
            if ((addresses != null) && (addresses.length > 0)) {
                realAddresses = new String[addresses.length];

                for (int i = 0; i < SystemArray.wrap(realAddresses).getLength(); i++) {
                    realAddresses[i] = addresses[i].getHostAddress();
                }
            }
        }
        catch (java.net.UnknownHostException e) {
            // The Java lookup failure is rethrown with the same code as throwResolveFailure,
            // keeping the Java message.
            throw new SocketException(11001, e.getMessage());
        }
        return buildHostEntry(hostName, realHostName, realAliases, realAddresses);
    }

    /**
     This method looks up information in the Domain Name System, and may legitimately throw exceptions.
     
     @param hostNameOrAddress A DNS-style host name or IP address.
     @return Information about the specified host, provided as an IPHostEntry.
     @exception System.ArgumentNullException hostnameOrAddress is null.
     @exception System.Net.Sockets.SocketException An error is encountered when resolving hostnameOrAddress.
    */
    public static IPHostEntry getHostEntryOrAddress(String hostNameOrAddress) {
        if (hostNameOrAddress == null) {
            throw new ArgumentNullException2("hostNameOrAddress");
        }

        checkNotUnspecified(hostNameOrAddress);

        // hostNameOrAddress could be a DNS-style name or it could be 
        // a literal address. Let's see if it's a literal address first
        IPAddress[] ipParsedAddresses = new IPAddress[1];
        // The length test keeps the empty string off the address path; it goes to the host name
        // lookup, which treats it as "localhost".
        boolean parsed = (hostNameOrAddress.length() > 0) && IPAddress.tryParse(hostNameOrAddress, ipParsedAddresses);
        IPAddress ipAddress = ipParsedAddresses[0];

        IPHostEntry ipHostEntry;

        if (parsed) {
            // this is an address, let's try resolve it using that
            ipHostEntry = getHostEntryFromAddress(ipAddress);
        }
        else {
            // this isn't an address, let's resolve it using it's Host
            ipHostEntry = getHostEntryByHostName(hostNameOrAddress);
        }

        return ipHostEntry;

    }

    /**
     Provides host information for an IP address specified in an IPAddress instance.
     
     @param address An IP address.
     @return The host information for address.
     @exception System.ArgumentNullException address is null.
     @exception System.Net.Sockets.SocketException An error is encountered when resolving address.
    */
    public static IPHostEntry getHostEntryFromAddress(IPAddress address) {

        if (address == null) {
            throw new ArgumentNullException2("address");
        }

        return resolveHost(address.toString(), false);
    }

    /**
     Provides IP address information.
     
     @param hostNameOrAddress The host name or IP address to resolve.
     @return An array of type IPAddress that holds the IP addresses for the host that is specified by the <em>hostNameOrAddress</em> parameter.
     @exception System.ArgumentNullException hostNameOrAddress is null.
     @exception System.Net.Sockets.SocketException An error is encountered when resolving hostNameOrAddress.
    */
    public static IPAddress[] getHostAddresses(String hostNameOrAddress) {

        if (hostNameOrAddress == null) {
            throw new ArgumentNullException2("hostNameOrAddress");
        }

        checkNotUnspecified(hostNameOrAddress);

        // hostNameOrAddress could be a dnsstyle name or it could be a literal address. 
        // Let's see if it's a literal address first
        IPAddress[] ipParsedAddresses = new IPAddress[1];
        boolean parsed = (hostNameOrAddress.length() > 0) && IPAddress.tryParse(hostNameOrAddress, ipParsedAddresses);
        // Slot 0 is read even when parsing failed, but it is used only when parsed is true.
        IPAddress ipAddress = ipParsedAddresses[0];
        if (parsed) {
            // this is an address, just return it.
            return new IPAddress[] { ipAddress };
        }
        else {
            // this isn't an address, resolve it
            return getHostEntryOrAddress(hostNameOrAddress).getAddressList();
        }
    }


    /**
     Obsolete. Provides host information for a host name.
     
     @param hostName The name of the host.
     @return An IPHostEntry instance that contains address information about the host.
     @exception System.ArgumentNullException hostName is null.
     @exception System.ArgumentOutOfRangeException hostName is too long.
     @exception System.Net.Sockets.SocketException An error is encountered when resolving hostName.
    */
    @Deprecated
    public static IPHostEntry getHostEntryByHostName(String hostName) {
        if (hostName == null) {
            throw new ArgumentNullException2("hostName");
        }
        // The limit is 255 characters, and a 255-character name is accepted only when it ends in
        // '.'. A 255-character name ending in "m" is rejected, the same name with a final '.'
        // passes, and any 256-character name is rejected.
        if ((hostName.length() > MaxHostNameLength) || ((hostName.length() == MaxHostNameLength) && (hostName.charAt(MaxHostNameLength - 1) != '.'))) {
            throw new ArgumentOutOfRangeException3("hostName", String.format("The size of hostName is too long. It cannot be longer than %d characters.", MaxHostNameLength));
        }


        // Runs after the length check. An empty name looks up "localhost", so
        // getHostEntryOrAddress("") resolves the local machine instead of failing.
        if (hostName.length() == 0) {
            hostName = "localhost";
        }

        java.net.InetAddress[] addresses;
        try {
            addresses = java.net.InetAddress.getAllByName(hostName);
            IPHostEntry ipHostEntry = new IPHostEntry();

            if (addresses != null && addresses.length > 0) {
                ipHostEntry.setHostName(addresses[0].getHostName());

                IPAddress[] resolved = new IPAddress[addresses.length];
                for (int i = 0; i < addresses.length; i++) {
                    // Unlike buildHostEntry, this list is not filtered by IPv4 or IPv6 support, so
                    // both families can appear.
                    resolved[i] = IPAddress.parse(addresses[i].getHostAddress());
                }
                ipHostEntry.setAddressList(resolved);
            }

            return ipHostEntry;
        }
        catch (java.net.UnknownHostException e) {
            throw new SocketException(11001, e.getMessage());
        }
    }

    /**
     Gets the host name of this computer.
     
     @return A string instance containing the local host name, or null if it cannot be resolved.
    */
    public static String getLocalHostName() {
        // Stays null when the local host cannot be resolved, because the exception is swallowed.
        String hostName = null;

        try {
                InetAddress address = InetAddress.getLocalHost();
                hostName = address.getHostName();
        }
        catch (UnknownHostException e) {
        }
        return hostName;
    }

    /**
     * First tries the address-only path; any RuntimeException from it, including a failed lookup
     * of a literal, falls through to a name lookup of the same string.
     */
    @Deprecated
    public static IPHostEntry getHostEntryFallback(String hostName) {
        if (hostName == null) {
            throw new ArgumentNullException2("hostName");
        }
        IPHostEntry entry = null;
        try {
            entry = getHostEntryByName(hostName);
        }
        catch (RuntimeException exc) {
            // not an address; fall back to a host name lookup below
        }
        if (entry == null) {
            entry = getHostEntryByHostName(hostName);
        }
        return entry;
    }

    private static void checkNotUnspecified(String hostNameOrAddress) {
        // This API doesn't support unspecified address.
        if (IPv4AnyAddress.equals(hostNameOrAddress)
                || IPv6AnyAddress.equals(hostNameOrAddress)) {
            throw
                    new ArgumentException2(
                            "Addresses 0.0.0.0 (IPv4) " +
                                    "and ::0 (IPv6) are unspecified addresses. You " +
                                    "cannot use them as target address.",
                            "hostNameOrAddress");
        }
    }

    /**
     * Runs resolve on a worker through AsyncWorker and keeps the value with pushResult. end calls
     * AsyncWorker.end before peekResult, so the value is read only after the work item has been
     * ended. end must be called on the instance that began the work, which callers reach through
     * getAsyncDelegate.
     */
    private abstract static class AddressesResolver extends Delegate {
        public abstract IPAddress[] resolve(String hostName);

        public final com.aspose.python.pdf.internal.ms.System.ValueHolder begin(final String hostName, AsyncCallback callback, Object stateObject) {
            return
                    AsyncWorker.begin(
                            new AsyncWorkItem(
                                    this,
                                    callback,
                                    stateObject) {
                                @Override public void execute() {
                                    AddressesResolver.this.pushResult(AddressesResolver.this.resolve(hostName));
                                }
                            });
        }

        public final IPAddress[] end(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
            AsyncWorker.end(this, asyncResult);
            return (IPAddress[])(IPAddress[])peekResult();
        }
    }

    /**
     * Same pattern as AddressesResolver, keyed by an IPAddress and yielding an IPHostEntry.
     */
    private abstract static class AddressResolver extends Delegate {
        public abstract IPHostEntry resolve(IPAddress address);


        public final com.aspose.python.pdf.internal.ms.System.ValueHolder begin(final IPAddress address, AsyncCallback callback, Object stateObject) {
            return
                    AsyncWorker.begin(
                            new AsyncWorkItem(
                                    this,
                                    callback,
                                    stateObject) {
                                @Override public void execute() {
                                    AddressResolver.this.pushResult(AddressResolver.this.resolve(address));
                                }
                            });
        }

        public final IPHostEntry end(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
            AsyncWorker.end(this, asyncResult);
            return (IPHostEntry)peekResult();
        }
    }

    /**
     * Same pattern; its results are ended by endGetHostEntryAsync.
     */
    private abstract static class HostEntryResolver extends Delegate {
        public abstract IPHostEntry resolve(String hostName);

        public final com.aspose.python.pdf.internal.ms.System.ValueHolder begin(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback callback, Object stateObject) {
            return
                    AsyncWorker.begin(
                            new AsyncWorkItem(
                                    this,
                                    callback,
                                    stateObject) {
                                @Override public void execute() {
                                    HostEntryResolver.this.pushResult(HostEntryResolver.this.resolve(hostName));
                                }
                            });
        }

        public final IPHostEntry end(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
            AsyncWorker.end(this, asyncResult);
            return (IPHostEntry)peekResult();
        }
    }

    /**
     * Same pattern; its results are ended by endGetHostByName.
     */
    private abstract static class HostAddressesResolver extends Delegate {
        public abstract IPHostEntry resolve(String hostName);

        public final com.aspose.python.pdf.internal.ms.System.ValueHolder begin(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback callback, Object stateObject) {
            return
                    AsyncWorker.begin(
                            new AsyncWorkItem(
                                    this,
                                    callback,
                                    stateObject) {
                                @Override public void execute() {
                                    HostAddressesResolver.this.pushResult(HostAddressesResolver.this.resolve(hostName));
                                }
                            });
        }

        public final IPHostEntry end(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
            AsyncWorker.end(this, asyncResult);
            return (IPHostEntry)peekResult();
        }
    }

    /**
     * Same pattern; its results are ended by endGetHostEntry.
     */
    private abstract static class HostNameResolver extends Delegate {
        public abstract IPHostEntry resolve(String hostName);

        public final com.aspose.python.pdf.internal.ms.System.ValueHolder begin(final String hostName, com.aspose.python.pdf.internal.ms.System.AsyncCallback callback, Object stateObject) {
            return
                    AsyncWorker.begin(
                            new AsyncWorkItem(
                                    this,
                                    callback,
                                    stateObject) {
                                @Override public void execute() {
                                    HostNameResolver.this.pushResult(HostNameResolver.this.resolve(hostName));
                                }
                            });
        }

        public final IPHostEntry end(com.aspose.python.pdf.internal.ms.System.ValueHolder asyncResult) {
            AsyncWorker.end(this, asyncResult);
            return (IPHostEntry)peekResult();
        }
    }

    /**
     * Counts the optional trailing '.', which is why exactly this length is allowed only with a
     * final dot.
     */
    private static final int MaxHostNameLength = 255;
    private static final String IPv4AnyAddress = "0.0.0.0";
    private static final String IPv6AnyAddress = "::0";
}
