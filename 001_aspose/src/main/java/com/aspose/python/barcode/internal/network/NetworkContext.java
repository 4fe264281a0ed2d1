/*
 * Declares an abstract, stateless view of one network connection: its request, endpoints,
 * protocol, connected and secure state, and related collections. Subclasses supply every value.
 */
package com.aspose.python.barcode.internal.network;

public abstract class NetworkContext {

    protected NetworkContext() {
    }

    public abstract NetworkRequest getRequest();

    public abstract IntRange getResponse();

    public abstract AdapterPropertiesCollection getCertificate();

    public abstract AddressList getLocalEndpoint();

    public abstract AddressList getRemoteEndpoint();

    public abstract String getProtocol();

    public abstract AddressInfoCollection getTimer();

    public abstract boolean isConnected();

    public abstract boolean isSecure();

    public abstract StatisticsCollection getStream();

    public abstract AdapterStatisticsCollection getBuffer();

    public abstract AddressList getRemoteAddress();
}
