/*
 * Names the status results of a network echo as int constants, with -1 for unknown and 0 for
 * success. All other values lie between 11002 and 11045. The static block registers the same
 * values with EnumBase under capitalised names, as longs. Each constant therefore appears twice,
 * once as a field and once in addValue. A value added or changed in one place has to be changed in
 * the other for the two to match.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class IcmpStatus extends EnumBase {

    /**
     * The only values outside the 11002 to 11045 block. The registration below gives them the
     * names Unknown and Success.
     */
    public static final int unknown = -1;
    public static final int success = 0;
    public static final int destinationNetworkUnreachable = 11002;
    public static final int destinationHostUnreachable = 11003;
    public static final int destinationProhibited = 11004;
    public static final int destinationProtocolUnreachable = 11004;
    public static final int destinationPortUnreachable = 11005;
    public static final int noResources = 11006;
    public static final int badOption = 11007;
    public static final int hardwareError = 11008;
    public static final int packetTooBig = 11009;
    public static final int timedOut = 11010;
    /**
     * The numbering skips 11011 and 11017, so an int holding either of those values has no
     * registered name in this class.
     */
    public static final int badRoute = 11012;
    public static final int ttlExpired = 11013;
    public static final int ttlReassemblyTimeExceeded = 11014;
    public static final int parameterProblem = 11015;
    public static final int sourceQuench = 11016;
    public static final int badDestination = 11018;
    public static final int destinationUnreachable = 11040;
    public static final int timeExceeded = 11041;
    public static final int badHeader = 11042;
    public static final int unrecognizedNextHeader = 11043;
    public static final int icmpError = 11044;
    public static final int destinationScopeMismatch = 11045;

    static {
        // The registration runs once, when the class is first initialised. PlainInfo treats each
        // entry as a single choice; values are not combined as bits. The names given here are what
        // EnumBase holds for each value.
        EnumBase.register(new PlainInfo(IcmpStatus.class, Integer.class) {
            {
                addValue("Unknown", -1L);
                addValue("Success", 0L);
                addValue("DestinationNetworkUnreachable", 11002L);
                addValue("DestinationHostUnreachable", 11003L);
                addValue("DestinationProhibited", 11004L);
                addValue("DestinationProtocolUnreachable", 11004L);
                addValue("DestinationPortUnreachable", 11005L);
                addValue("NoResources", 11006L);
                addValue("BadOption", 11007L);
                addValue("HardwareError", 11008L);
                addValue("PacketTooBig", 11009L);
                addValue("TimedOut", 11010L);
                addValue("BadRoute", 11012L);
                addValue("TtlExpired", 11013L);
                addValue("TtlReassemblyTimeExceeded", 11014L);
                addValue("ParameterProblem", 11015L);
                addValue("SourceQuench", 11016L);
                addValue("BadDestination", 11018L);
                addValue("DestinationUnreachable", 11040L);
                addValue("TimeExceeded", 11041L);
                addValue("BadHeader", 11042L);
                addValue("UnrecognizedNextHeader", 11043L);
                addValue("IcmpError", 11044L);
                addValue("DestinationScopeMismatch", 11045L);
            }
        });
    }

    /**
     * No instances are made, so callers pass these statuses around as plain ints.
     */
    private IcmpStatus() {
    }
}
