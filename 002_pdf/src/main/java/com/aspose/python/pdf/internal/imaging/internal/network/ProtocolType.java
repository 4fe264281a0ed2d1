/*
 * Defines the integer codes of network protocols as a registered enumeration, with a public int
 * constant repeating each registered value. The static block registers every name through an
 * EnumBuilder when the class loads. Several names share a value, so an int comparison cannot tell
 * them apart, and some values lie outside the 0 to 255 range that most of the others fall in.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ProtocolType extends EnumBase
{
    private ProtocolType() {  }

	static
	{
		register(new EnumBuilder(ProtocolType.class, Integer.class) {{
            addConstant("IP", 0);
			addConstant("Icmp", 1);
			addConstant("Igmp", 2);
			addConstant("Ggp", 3);
			addConstant("Tcp", 6);
			addConstant("Pup", 12);
			addConstant("Udp", 17);
			addConstant("Idp", 22);
			addConstant("IPv6", 41);
			addConstant("ND", 77);
			addConstant("Raw", 255);
			// Unspecified is 0, the same value as IP, and IPv6HopByHopOptions below is 0 as well.
			addConstant("Unspecified", 0);
			// Ipx, Spx and SpxII are the only values above 255 in this set.
			addConstant("Ipx", 1000);
			addConstant("Spx", 1256);
			addConstant("SpxII", 1257);
			// Unknown is -1, the only negative value here.
			addConstant("Unknown", -1);
			addConstant("IPv4", 4);
			addConstant("IPv6RoutingHeader", 43);
			addConstant("IPv6FragmentHeader", 44);
			addConstant("IPSecEncapsulatingSecurityPayload", 50);
			addConstant("IPSecAuthenticationHeader", 51);
			addConstant("IcmpV6", 58);
			addConstant("IPv6NoNextHeader", 59);
			addConstant("IPv6DestinationOptions", 60);
			addConstant("IPv6HopByHopOptions", 0);
		}});
	}


		/**
		 * The constants below must match the values registered for the same names in the static
		 * block.
		 */
		public static final int IP = 0;
		public static final int Icmp = 1;

		public static final int Igmp = 2;
		public static final int Ggp = 3;


		public static final int Tcp = 6;
		public static final int Pup = 12;

		public static final int Udp = 17;
		public static final int Idp = 22;

		public static final int IPv6 = 41;
		public static final int ND = 77;

		public static final int Raw = 255;
		public static final int Unspecified = 0;

		public static final int Ipx = 1000;
		public static final int Spx = 1256;

		public static final int SpxII = 1257;
		public static final int Unknown = -1;

		public static final int IPv4 = 4;

		public static final int IPv6RoutingHeader = 43;
		public static final int IPv6FragmentHeader = 44;

		public static final int IPSecEncapsulatingSecurityPayload = 50;
		public static final int IPSecAuthenticationHeader = 51;

		public static final int IcmpV6 = 58;
		public static final int IPv6NoNextHeader = 59;

		public static final int IPv6DestinationOptions = 60;
		public static final int IPv6HopByHopOptions = 0;
}
