/*
 * Describes the local machine's networking through abstract getters, and create hands back the one
 * built-in subclass. In that subclass, getHostName and getCanonicalHostName get their answers from
 * java.net.InetAddress for the local host. Both log an UnknownHostException through Diagnostics
 * and return an empty string, so the exception never reaches the caller.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.async.IPEndPoint;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class NetworkEnvironment {

    protected NetworkEnvironment() {
    }

    /**
     * Each call builds a new LocalHostEnvironment. Nothing is cached, so no state is shared
     * between callers.
     */
    public static NetworkEnvironment create() {
        return new LocalHostEnvironment();
    }

    public abstract AddressPair[] getInterfaces();

    public abstract IPEndPoint[] getAddresses();

    public abstract IPEndPoint[] getMulticastAddresses();

    public abstract NetworkSettings getSettings();

    public abstract NetworkOptions getOptions();

    public abstract TrafficStatistics getIncoming();

    public abstract TrafficStatistics getOutgoing();

    public abstract StreamStatistics getInputStats();

    public abstract StreamStatistics getOutputStats();

    public abstract StreamLimits getInputLimits();

    public abstract StreamLimits getOutputLimits();

    public abstract String getDomainName();

    public abstract String getCanonicalHostName();

    public abstract String getHostName();

    public abstract boolean isAvailable();

    public abstract int getPriority();

    /**
     * Private, so create is the only way code outside this class can obtain an instance.
     */
    private static class LocalHostEnvironment extends NetworkEnvironment {

        @Override
        public AddressPair[] getInterfaces() {
            throw new NotImplementedException();
        }

        @Override
        public IPEndPoint[] getAddresses() {
            throw new NotImplementedException();
        }

        @Override
        public IPEndPoint[] getMulticastAddresses() {
            throw new NotImplementedException();
        }

        @Override
        public NetworkSettings getSettings() {
            throw new NotImplementedException();
        }

        @Override
        public NetworkOptions getOptions() {
            throw new NotImplementedException();
        }

        @Override
        public TrafficStatistics getIncoming() {
            throw new NotImplementedException();
        }

        @Override
        public TrafficStatistics getOutgoing() {
            throw new NotImplementedException();
        }

        @Override
        public StreamStatistics getInputStats() {
            throw new NotImplementedException();
        }

        @Override
        public StreamStatistics getOutputStats() {
            throw new NotImplementedException();
        }

        @Override
        public StreamLimits getInputLimits() {
            throw new NotImplementedException();
        }

        @Override
        public StreamLimits getOutputLimits() {
            throw new NotImplementedException();
        }

        @Override
        public String getDomainName() {
            throw new NotImplementedException();
        }

        // Empty when the canonical name is the same as the plain host name.
        @Override
        public String getCanonicalHostName() {
            try {
                // getLocalHost is called once for each name, so the two names come from separate
                // lookups.
                String hostName = InetAddress.getLocalHost().getHostName();
                String qualifiedHostName = InetAddress.getLocalHost().getCanonicalHostName();
                // With host name host1 and canonical name host1.lan, the names differ and
                // host1.lan is returned. If both are host1, the result is empty.
                if (StringHelper.equalsString(hostName, qualifiedHostName)) {
                    return "";
                }
                return qualifiedHostName;
            } catch (UnknownHostException e) {
                // A failed lookup gives the same empty string as the equal-names case, so callers
                // cannot tell the two apart.
                Diagnostics.logException(e);
                return "";
            }
        }

        @Override
        public String getHostName() {
            try {
                // Returns only the local name as InetAddress reports it, never the canonical form.
                return InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                Diagnostics.logException(e);
                // Empty string after logging; the caller sees no exception.
                return "";
            }
        }

        @Override
        public boolean isAvailable() {
            throw new NotImplementedException();
        }

        @Override
        public int getPriority() {
            throw new NotImplementedException();
        }
    }
}
