/*
 * Defines the integer error codes that socket operations write into their errorCode out-parameter,
 * as public static final int fields. The static initializer registers the same set with EnumBase,
 * keyed to this class with Integer as the value type, under PascalCase names. The field list and
 * the addConstant list must stay in step: a new code needs both a field and a registration with
 * the identical value.
 */
package com.aspose.python.pdf.internal.imaging.internal.asyncsocket;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Holds constants only: the private constructor stops instantiation, and callers use the values
 * directly as ints, not as SocketErrorCode objects.
 */
public final class SocketErrorCode extends EnumBase {
    private SocketErrorCode() {
    }

    public static final int ACCESS_DENIED = 10013;

    public static final int ADDRESS_ALREADY_IN_USE = 10048;

    public static final int ADDRESS_FAMILY_NOT_SUPPORTED = 10047;

    public static final int ADDRESS_NOT_AVAILABLE = 10049;

    public static final int ALREADY_IN_PROGRESS = 10037;

    public static final int CONNECTION_ABORTED = 10053;

    public static final int CONNECTION_REFUSED = 10061;

    public static final int CONNECTION_RESET = 10054;

    public static final int DESTINATION_ADDRESS_REQUIRED = 10039;

    public static final int DISCONNECTING = 10101;

    public static final int FAULT = 10014;

    public static final int HOST_DOWN = 10064;

    public static final int HOST_NOT_FOUND = 11001;

    public static final int HOST_UNREACHABLE = 10065;

    public static final int IN_PROGRESS = 10036;

    public static final int INTERRUPTED = 10004;

    public static final int INVALID_ARGUMENT = 10022;

    /**
     * Together with OPERATION_ABORTED, one of only two positive codes below 10000.
     */
    public static final int IO_PENDING = 997;

    public static final int IS_CONNECTED = 10056;

    public static final int MESSAGE_SIZE = 10040;

    public static final int NETWORK_DOWN = 10050;

    public static final int NETWORK_RESET = 10052;

    public static final int NETWORK_UNREACHABLE = 10051;

    public static final int NO_BUFFER_SPACE_AVAILABLE = 10055;

    public static final int NO_DATA = 11004;

    public static final int NO_RECOVERY = 11003;

    public static final int NOT_CONNECTED = 10057;

    public static final int NOT_INITIALIZED = 10093;

    public static final int NOT_SOCKET = 10038;

    public static final int OPERATION_ABORTED = 995;

    public static final int OPERATION_NOT_SUPPORTED = 10045;

    public static final int PROCESS_LIMIT = 10067;

    public static final int PROTOCOL_FAMILY_NOT_SUPPORTED = 10046;

    public static final int PROTOCOL_NOT_SUPPORTED = 10043;

    public static final int PROTOCOL_OPTION = 10042;

    public static final int PROTOCOL_TYPE = 10041;

    public static final int SHUTDOWN = 10058;

    /**
     * The only negative code. SocketAdapter sets it just before throwing NotImplementedException,
     * as in controlIo, control and setOption with raw option bytes.
     */
    public static final int SOCKET_ERROR = -1;

    public static final int SOCKET_NOT_SUPPORTED = 10044;

    /**
     * SocketAdapter writes this before attempting work. It is also the code left in a
     * SocketErrorException built without arguments.
     */
    public static final int SUCCESS = 0;

    public static final int SYSTEM_NOT_READY = 10091;

    public static final int TIMED_OUT = 10060;

    public static final int TOO_MANY_OPEN_SOCKETS = 10024;

    public static final int TRY_AGAIN = 11002;

    public static final int TYPE_NOT_FOUND = 10109;

    public static final int VERSION_NOT_SUPPORTED = 10092;

    public static final int WOULD_BLOCK = 10035;
    static {
        // The builder is an anonymous subclass whose instance initializer adds each constant;
        // values are written as long literals although Integer.class is given as the value type.
        EnumBase.register(new EnumBase.EnumBuilder(SocketErrorCode.class, Integer.class) {
 {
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
                // The negative code is registered like the others, as -1L.
                addConstant("SocketError", -1L);
                addConstant("SocketNotSupported", 10044L);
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
}
