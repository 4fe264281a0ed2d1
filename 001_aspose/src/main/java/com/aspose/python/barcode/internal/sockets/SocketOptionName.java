/*
 * Defines named long option codes as static fields and registers each name with its value in
 * EnumBase, so the codes can be handled as an enumeration of Long values. Every value comes from
 * NumberUtil.convertToLong. Values above the int range are written as long literals passed with
 * 10, and the rest as int literals passed with 9. Registration runs once, when the class is
 * initialized, and the class cannot be instantiated from outside.
 */
package com.aspose.python.barcode.internal.sockets;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class SocketOptionName extends EnumBase {
    /**
     * Each field comes from a method call rather than a compile-time constant, so the fields are
     * assigned in textual order during class initialization, before the static block reads them.
     */
    public final static long AbsorbRouterAlert = NumberUtil.convertToLong(2550136837L, 10);
    public final static long AddMulticastGroupOnInterface =
            NumberUtil.convertToLong(2550136842L, 10);
    public final static long AddressListChange = NumberUtil.convertToLong(671088663, 9);
    public final static long AddressListQuery = NumberUtil.convertToLong(1207959574, 9);
    public final static long AddressListSort = NumberUtil.convertToLong(3355443225L, 10);
    public final static long AssociateHandle = NumberUtil.convertToLong(2281701377L, 10);
    public final static long AsyncIO = NumberUtil.convertToLong(2147772029L, 10);
    public final static long BindToInterface = NumberUtil.convertToLong(2550136840L, 10);
    public final static long DataToRead = NumberUtil.convertToLong(1074030207, 9);
    public final static long DeleteMulticastGroupFromInterface =
            NumberUtil.convertToLong(2550136843L, 10);
    public final static long EnableCircularQueuing = NumberUtil.convertToLong(671088642, 9);
    public final static long Flush = NumberUtil.convertToLong(671088644, 9);
    public final static long GetBroadcastAddress = NumberUtil.convertToLong(1207959557, 9);
    public final static long GetExtensionFunctionPointer =
            NumberUtil.convertToLong(3355443206L, 10);
    public final static long GetGroupQos = NumberUtil.convertToLong(3355443208L, 10);
    public final static long GetQos = NumberUtil.convertToLong(3355443207L, 10);
    public final static long KeepAliveValues = NumberUtil.convertToLong(2550136836L, 10);
    public final static long LimitBroadcasts = NumberUtil.convertToLong(2550136839L, 10);
    public final static long MulticastInterface = NumberUtil.convertToLong(2550136841L, 10);
    public final static long MulticastScope = NumberUtil.convertToLong(2281701386L, 10);
    public final static long MultipointLoopback = NumberUtil.convertToLong(2281701385L, 10);
    public final static long NamespaceChange = NumberUtil.convertToLong(2281701401L, 10);
    public final static long NonBlockingIO = NumberUtil.convertToLong(2147772030L, 10);
    public final static long OobDataRead = NumberUtil.convertToLong(1074033415, 9);
    public final static long QueryTargetPnpHandle = NumberUtil.convertToLong(1207959576, 9);
    public final static long ReceiveAll = NumberUtil.convertToLong(2550136833L, 10);
    public final static long ReceiveAllIgmpMulticast =
            NumberUtil.convertToLong(2550136835L, 10);
    public final static long ReceiveAllMulticast = NumberUtil.convertToLong(2550136834L, 10);
    public final static long RoutingInterfaceChange =
            NumberUtil.convertToLong(2281701397L, 10);
    public final static long RoutingInterfaceQuery = NumberUtil.convertToLong(3355443220L, 10);
    public final static long SetGroupQos = NumberUtil.convertToLong(2281701388L, 10);
    public final static long SetQos = NumberUtil.convertToLong(2281701387L, 10);
    public final static long TranslateHandle = NumberUtil.convertToLong(3355443213L, 10);
    public final static long UnicastInterface = NumberUtil.convertToLong(2550136838L, 10);

    static {
        // Registers an anonymous PlainInfo subclass with Long as the value type. Its instance
        // initializer adds the constants while the object is being built, so they are all present
        // before register receives it.
        EnumBase.register(new EnumBase.PlainInfo(SocketOptionName.class,
                Long.class) {
            {
                // All 34 fields are registered under strings equal to their field names, in the
                // same alphabetical order as declared. A new constant needs both a field and a
                // line here, or it is missing from the registry.
                addConstant("AbsorbRouterAlert", AbsorbRouterAlert);
                addConstant("AddMulticastGroupOnInterface", AddMulticastGroupOnInterface);
                addConstant("AddressListChange", AddressListChange);
                addConstant("AddressListQuery", AddressListQuery);
                addConstant("AddressListSort", AddressListSort);
                addConstant("AssociateHandle", AssociateHandle);
                addConstant("AsyncIO", AsyncIO);
                addConstant("BindToInterface", BindToInterface);
                addConstant("DataToRead", DataToRead);
                addConstant("DeleteMulticastGroupFromInterface",
                        DeleteMulticastGroupFromInterface);
                addConstant("EnableCircularQueuing", EnableCircularQueuing);
                addConstant("Flush", Flush);
                addConstant("GetBroadcastAddress", GetBroadcastAddress);
                addConstant("GetExtensionFunctionPointer", GetExtensionFunctionPointer);
                addConstant("GetGroupQos", GetGroupQos);
                addConstant("GetQos", GetQos);
                addConstant("KeepAliveValues", KeepAliveValues);
                addConstant("LimitBroadcasts", LimitBroadcasts);
                addConstant("MulticastInterface", MulticastInterface);
                addConstant("MulticastScope", MulticastScope);
                addConstant("MultipointLoopback", MultipointLoopback);
                addConstant("NamespaceChange", NamespaceChange);
                addConstant("NonBlockingIO", NonBlockingIO);
                addConstant("OobDataRead", OobDataRead);
                addConstant("QueryTargetPnpHandle", QueryTargetPnpHandle);
                addConstant("ReceiveAll", ReceiveAll);
                addConstant("ReceiveAllIgmpMulticast", ReceiveAllIgmpMulticast);
                addConstant("ReceiveAllMulticast", ReceiveAllMulticast);
                addConstant("RoutingInterfaceChange", RoutingInterfaceChange);
                addConstant("RoutingInterfaceQuery", RoutingInterfaceQuery);
                addConstant("SetGroupQos", SetGroupQos);
                addConstant("SetQos", SetQos);
                addConstant("TranslateHandle", TranslateHandle);
                addConstant("UnicastInterface", UnicastInterface);
            }
        });
    }

    /**
     * Private, so only this class could create an instance, and it creates none.
     */
    private SocketOptionName() {
    }

}
