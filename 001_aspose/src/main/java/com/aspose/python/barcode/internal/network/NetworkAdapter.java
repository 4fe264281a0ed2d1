/*
 * Lists the machine's network interfaces through java.net.NetworkInterface and wraps each in the
 * private JavaNetworkAdapter subclass. getAdapters is the entry point and keeps only interfaces
 * that have at least one bound address; hasUpAdapter builds on its result. Each JavaNetworkAdapter
 * queries its NetworkInterface on every call, so answers follow the interface's current state
 * rather than a snapshot. Several queries turn a SocketException into a fallback value, while
 * getAddresses, getPrefixes and getDescription throw NotImplementedException.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.errors.NetworkInformationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public abstract class NetworkAdapter {

    public static NetworkAdapter[] getAdapters() {
        try {
            // getNetworkInterfaces may throw SocketException, which the catch below turns into
            // NetworkInformationException.
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            GenericList2<NetworkAdapter> networkAdapters = new GenericList2<NetworkAdapter>();
            for (Object o : Collections.list(en)) {
                NetworkInterface ni = (NetworkInterface) o;
                // An interface with no bound address is left out, so it never appears among the
                // returned adapters.
                if (ni.getInetAddresses().hasMoreElements()) {
                    networkAdapters.add(new JavaNetworkAdapter(ni));
                }
            }
            return networkAdapters.toArray(new NetworkAdapter[0]);
        } catch (SocketException e) {
            // The stack trace is printed, then callers receive NetworkInformationException in
            // place of the SocketException.
            e.printStackTrace();
            throw new NetworkInformationException();
        }
    }

    /**
     * Returns true at the first adapter whose interface reports up. It returns false when none is
     * up or the machine has no adapters. A SocketException from any isUp call stops the scan with
     * false, even if a later adapter is up.
     */
    public static boolean hasUpAdapter() {
        NetworkAdapter[] adapters = getAdapters();
        for (int i = 0; i < adapters.length; i++) {
            try {
                if (!adapters[i].getInterface().isUp())
                    continue;
                return true;
            } catch (SocketException e) {
                return false;
            }
        }
        return false;
    }

    public static int findUpIndex() {
        NetworkAdapter[] adapters = getAdapters();
        for (int i = 0; i < adapters.length; i++) {
        }
        return -1;
    }

    protected NetworkAdapter() {
    }

    /**
     * Package-private, so the raw interface is reachable only from code in this package, such as
     * hasUpAdapter.
     */
    abstract NetworkInterface getInterface();

    public abstract NetworkContext getAddresses();

    public abstract PixelBuffer getPrefixes();

    public abstract PhysicalAddress getPhysicalAddress();

    /**
     * version is expected to be an IpVersion constant; any other value yields false in the Java
     * implementation.
     */
    public abstract boolean supportsVersion(int version);

    public abstract String getName();

    public abstract String getDescription();

    public abstract boolean isVirtual();

    public abstract String getDisplayName();

    /**
     * Returns one of the InterfaceType constants.
     */
    public abstract int getType();

    public abstract int getOperationalStatus();

    public abstract long getSpeed();

    public abstract boolean supportsMulticast();

    /**
     * Holds one NetworkInterface and answers each query from it at call time.
     */
    private static class JavaNetworkAdapter extends NetworkAdapter {
        NetworkInterface networkInterface;

        JavaNetworkAdapter(NetworkInterface networkInterface) {
            this.networkInterface = networkInterface;
        }

        @Override
        public NetworkContext getAddresses() {
            throw new NotImplementedException();
        }

        @Override
        public PixelBuffer getPrefixes() {
            throw new NotImplementedException();
        }

        @Override
        public PhysicalAddress getPhysicalAddress() {
            try {
                // NetworkInterface.getHardwareAddress returns null for interfaces without one,
                // such as loopback. The resulting PhysicalAddress then holds null bytes and prints
                // as an empty string. On SocketException, null is returned instead of an address.
                return new PhysicalAddress(networkInterface.getHardwareAddress());
            } catch (SocketException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public boolean supportsVersion(int version) {
            // The enumeration is taken once and consumed only by the case that runs.
            Enumeration inetAddresses = networkInterface.getInetAddresses();

            switch (version) {
                // Scans for an Inet4Address, so an interface whose only address is IPv6, such as
                // ::1, answers false here.
                case IpVersion.IPv4:
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                        if (inetAddress instanceof Inet4Address)
                            return true;
                    }
                    break;
                case IpVersion.IPv6:
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                        if (inetAddress instanceof Inet6Address)
                            return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public String getName() {
            // Uses the display name, so getName and getDisplayName return the same text.
            return networkInterface.getDisplayName();
        }

        @Override
        public String getDescription() {
            throw new NotImplementedException("not supported");
        }

        @Override
        public boolean isVirtual() {
            // Always false; NetworkInterface.isVirtual is not consulted.
            return false;
        }

        @Override
        public String getDisplayName() {
            return networkInterface.getDisplayName();
        }

        @Override
        public int getType() {
            try {
                // The checks run in order: point-to-point, then loopback, then the name prefix. A
                // point-to-point interface named eth0 reports Ppp, a plain eth1 reports Ethernet,
                // and wlan0 reports Unknown.
                if (networkInterface.isPointToPoint()) {
                    return InterfaceType.Ppp;
                } else if (networkInterface.isLoopback()) {
                    return InterfaceType.Loopback;
                }

                if (!networkInterface.getName().startsWith("eth")) {
                    return InterfaceType.Unknown;
                } else {
                    return InterfaceType.Ethernet;
                }
            } catch (SocketException e) {
                // If a flag query throws, the trace is printed and Unknown is returned below.
                e.printStackTrace();
            }

            return InterfaceType.Unknown;
        }

        @Override
        public int getOperationalStatus() {
            // Status codes: 1 when the interface is up, 4 otherwise.
            try {
                if (!networkInterface.isUp()) {
                    return 4;
                } else {
                    return 1;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

            // An interface whose state cannot be read counts as not up and gets code 4.
            return 4;
        }

        @Override
        public long getSpeed() {
            try {
                // A down interface reports speed 0.
                if (!networkInterface.isUp()) {
                    return 0;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

            throw new NotImplementedException();
        }

        @Override
        public boolean supportsMulticast() {
            try {
                // A SocketException is treated as no multicast support.
                return networkInterface.supportsMulticast();
            } catch (SocketException e) {
                return false;
            }
        }

        @Override
        NetworkInterface getInterface() {
            return networkInterface;
        }
    }
}
