package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Plain enum of interface kinds. Values are sparse, so they cannot serve as array indexes. Unknown
 * is 1, not 0, so a zero int matches no constant. Of these values, NetworkAdapter.getType only
 * ever returns Unknown, Ethernet, Ppp and Loopback.
 */
public final class InterfaceType extends EnumBase {
    /**
     * An unknown interface type.
     */
    public static final int Unknown = 0x00000001;

    /**
     * An Ethernet network interface.
     */
    public static final int Ethernet = 0x00000006;

    /**
     * A Token Ring network interface.
     */
    public static final int TokenRing = 0x00000009;

    /**
     * A Fiber Distributed Data Interface (FDDI) network interface.
     */
    public static final int Fddi = 0x0000000F;

    /**
     * A basic rate Integrated Services Digital Network (ISDN) interface.
     */
    public static final int BasicIsdn = 0x00000014;

    /**
     * A primary rate ISDN interface.
     */
    public static final int PrimaryIsdn = 0x00000015;

    /**
     * A Point-To-Point Protocol (PPP) network interface.
     */
    public static final int Ppp = 0x00000017;

    /**
     * A loopback network interface.
     */
    public static final int Loopback = 0x00000018;

    /**
     * An Ethernet interface with a data rate of 3 megabits per second.
     */
    public static final int Ethernet3Megabit = 0x0000001A;

    /**
     * A Serial Line Internet Protocol (SLIP) network interface.
     */
    public static final int Slip = 0x0000001C;

    /**
     * An ATM network interface.
     */
    public static final int Atm = 0x00000025;

    /**
     * A modem network interface.
     */
    public static final int GenericModem = 0x00000030;

    /**
     * A Fast Ethernet interface using 100BASE-T.
     */
    public static final int FastEthernetT = 0x0000003E;

    /**
     * A general-purpose ISDN network interface, including B and D channels.
     */
    public static final int Isdn = 0x0000003F;

    /**
     * A Fast Ethernet interface using 100BASE-FX.
     */
    public static final int FastEthernetFx = 0x00000045;

    /**
     * A wireless Local Area Network (LAN) network interface.
     */
    public static final int Wireless80211 = 0x00000047;

    /**
     * An asymmetric digital subscriber line (ADSL) network interface.
     */
    public static final int AsymmetricDsl = 0x0000005E;

    /**
     * A rate-adaptive digital subscriber line (RADSL) network interface.
     */
    public static final int RateAdaptDsl = 0x0000005F;

    /**
     * A symmetric digital subscriber line (SDSL) network interface.
     */
    public static final int SymmetricDsl = 0x00000060;

    /**
     * A very high-speed digital subscriber line (VDSL) network interface.
     */
    public static final int VeryHighSpeedDsl = 0x00000061;

    /**
     * An IPv4 interface over an ATM network interface.
     */
    public static final int IPOverAtm = 0x00000072;

    /**
     * A Gigabit Ethernet network interface.
     */
    public static final int GigabitEthernet = 0x00000075;

    /**
     * Tunneling encapsulation.
     */
    public static final int Tunnel = 0x00000083;

    /**
     * A high speed symmetric Digital Subscriber Line (DSL) network interface that uses multiple rate data
     * transmission.
     */
    public static final int MultiRateSymmetricDsl = 0x0000008F;

    /**
     * A high performance serial bus network interface using IEEE 1394.
     */
    public static final int HighPerformanceSerialBus = 0x00000090;

    static {
        // Each name and value must match the constant declared above, or EnumBase will map names
        // and ints inconsistently. Values appear here in decimal but above in hex: 0x1A is 26,
        // 0x8F is 143, 0x90 is 144. Adding a constant means adding both the field and its entry
        // here.
        EnumBase.register(new EnumBase.PlainInfo(InterfaceType.class, Integer.class) {
            {
                addValue("Unknown", 1L);
                addValue("Ethernet", 6L);
                addValue("TokenRing", 9L);
                addValue("Fddi", 15L);
                addValue("BasicIsdn", 20L);
                addValue("PrimaryIsdn", 21L);
                addValue("Ppp", 23L);
                addValue("Loopback", 24L);
                addValue("Ethernet3Megabit", 26L);
                addValue("Slip", 28L);
                addValue("Atm", 37L);
                addValue("GenericModem", 48L);
                addValue("FastEthernetT", 62L);
                addValue("Isdn", 63L);
                addValue("FastEthernetFx", 69L);
                addValue("Wireless80211", 71L);
                addValue("AsymmetricDsl", 94L);
                addValue("RateAdaptDsl", 95L);
                addValue("SymmetricDsl", 96L);
                addValue("VeryHighSpeedDsl", 97L);
                addValue("IPOverAtm", 114L);
                addValue("GigabitEthernet", 117L);
                addValue("Tunnel", 131L);
                addValue("MultiRateSymmetricDsl", 143L);
                addValue("HighPerformanceSerialBus", 144L);
            }
        });
    }

    private InterfaceType() {
    }
}
