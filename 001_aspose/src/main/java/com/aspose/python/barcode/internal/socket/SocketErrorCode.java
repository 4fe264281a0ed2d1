/*
 * Maps socket error names to integer codes in two parallel forms. One is a registration with
 * EnumBase, where each name is paired with a long value under Integer as the value type. The other
 * is a set of public static final int constants. UdpSocketImpl writes these ints into its
 * one-element errorCode arrays, and SocketException2 carries one as its code.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SocketErrorCode extends EnumBase {
    static {
        // The static initializer runs once, when the class is first initialized. It passes
        // register an anonymous PlainInfo subclass whose instance initializer calls addConstant
        // once per name, with SocketErrorCode as the owning class and Integer as the value type.
        register(new EnumBase.PlainInfo(SocketErrorCode.class, Integer.class) {
            {
                // Entries are listed by name, not by value, so 997, 995, -1 and 0 sit among the
                // 10000-range codes. Each long must equal the int field of the same name below,
                // because nothing here derives one list from the other. Adding a code means adding
                // it in both places.
                addConstant("AccessDenied", 10013L);
                addConstant("AddressAlreadyInUse", 10048L);
                addConstant("AddressFamilyNotSupported", 10047L);
                addConstant("AddressNotAvailable", 10049L);
                addConstant("AlreadyInProgress", 10037L);
                addConstant("ConnectionAborted", 10053L);
                addConstant("ConnectionRefused", 10061L);
                addConstant("ConnectionReset", 10054L);
                addConstant("DestinationAddressRequired", 10039L);
                addConstant("Disconnecting", 10101L);
                addConstant("Fault", 10014L);
                addConstant("HostDown", 10064L);
                addConstant("HostNotFound", 11001L);
                addConstant("HostUnreachable", 10065L);
                addConstant("InProgress", 10036L);
                addConstant("Interrupted", 10004L);
                addConstant("InvalidArgument", 10022L);
                addConstant("IOPending", 997L);
                addConstant("IsConnected", 10056L);
                addConstant("MessageSize", 10040L);
                addConstant("NetworkDown", 10050L);
                addConstant("NetworkReset", 10052L);
                addConstant("NetworkUnreachable", 10051L);
                addConstant("NoBufferSpaceAvailable", 10055L);
                addConstant("NoData", 11004L);
                addConstant("NoRecovery", 11003L);
                addConstant("NotConnected", 10057L);
                addConstant("NotInitialized", 10093L);
                addConstant("NotSocket", 10038L);
                addConstant("OperationAborted", 995L);
                addConstant("OperationNotSupported", 10045L);
                addConstant("ProcessLimit", 10067L);
                addConstant("ProtocolFamilyNotSupported", 10046L);
                addConstant("ProtocolNotSupported", 10043L);
                addConstant("ProtocolOption", 10042L);
                addConstant("ProtocolType", 10041L);
                addConstant("Shutdown", 10058L);
                // SocketError is the only negative value in either list.
                addConstant("SocketError", -1L);
                addConstant("SocketNotSupported", 10044L);
                // Success is 0, the same value a SocketException2 built without a code reports and
                // the literal 0 UdpSocketImpl.listen writes.
                addConstant("Success", 0L);
                addConstant("SystemNotReady", 10091L);
                addConstant("TimedOut", 10060L);
                addConstant("TooManyOpenSockets", 10024L);
                addConstant("TryAgain", 11002L);
                addConstant("TypeNotFound", 10109L);
                addConstant("VersionNotSupported", 10092L);
                addConstant("WouldBlock", 10035L);

            }
        });
    }

    /**
     * Private, so no other class can create an instance; the class is used only through its static
     * members and the registration above.
     */
    private SocketErrorCode() {
    }

    /**
     * All 47 values are distinct, so mapping an int back to its name is unambiguous. They are
     * compile-time constants, so the compiler copies the values into every class that reads them.
     * After changing one, recompile those classes as well as this one.
     */
    public static final int AccessDenied = 10013;
    public static final int AddressAlreadyInUse = 10048;
    public static final int AddressFamilyNotSupported = 10047;
    public static final int AddressNotAvailable = 10049;
    public static final int AlreadyInProgress = 10037;
    public static final int ConnectionAborted = 10053;
    public static final int ConnectionRefused = 10061;
    public static final int ConnectionReset = 10054;
    public static final int DestinationAddressRequired = 10039;
    public static final int Disconnecting = 10101;
    public static final int Fault = 10014;
    public static final int HostDown = 10064;
    public static final int HostNotFound = 11001;
    public static final int HostUnreachable = 10065;
    public static final int InProgress = 10036;
    public static final int Interrupted = 10004;
    public static final int InvalidArgument = 10022;
    public static final int IOPending = 997;
    public static final int IsConnected = 10056;
    public static final int MessageSize = 10040;
    public static final int NetworkDown = 10050;
    public static final int NetworkReset = 10052;
    public static final int NetworkUnreachable = 10051;
    public static final int NoBufferSpaceAvailable = 10055;
    public static final int NoData = 11004;
    public static final int NoRecovery = 11003;
    public static final int NotConnected = 10057;
    public static final int NotInitialized = 10093;
    public static final int NotSocket = 10038;
    public static final int OperationAborted = 995;
    public static final int OperationNotSupported = 10045;
    public static final int ProcessLimit = 10067;
    public static final int ProtocolFamilyNotSupported = 10046;
    public static final int ProtocolNotSupported = 10043;
    public static final int ProtocolOption = 10042;
    public static final int ProtocolType = 10041;
    public static final int Shutdown = 10058;
    public static final int SocketError = -1;
    public static final int SocketNotSupported = 10044;
    public static final int Success = 0;
    public static final int SystemNotReady = 10091;
    public static final int TimedOut = 10060;
    public static final int TooManyOpenSockets = 10024;
    public static final int TryAgain = 11002;
    public static final int TypeNotFound = 10109;
    public static final int VersionNotSupported = 10092;
    public static final int WouldBlock = 10035;
}
