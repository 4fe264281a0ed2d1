/*
 * Defines the integer codes of network address families as a registered enumeration, with a
 * matching public int constant for each name. The static block registers each name and value with
 * EnumBase through an EnumBuilder, and the constants below repeat the same values for direct use
 * in switches and comparisons. Some names share a value, and a few numbers in the range are left
 * unassigned.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class AddressFamily extends EnumBase
{
    private AddressFamily() {  }

	static
	{
		// The anonymous EnumBuilder subclass adds its constants in an instance initializer, so
		// every name is registered once, when the class is first loaded.
		register(new EnumBuilder(AddressFamily.class, Integer.class) {{
            addConstant("Unknown", -1);
			addConstant("Unspecified", 0);
			addConstant("Unix", 1);
			addConstant("InterNetwork", 2);
			addConstant("ImpLink", 3);
			addConstant("Pup", 4);
			addConstant("Chaos", 5);
			addConstant("Ipx", 6);
			// NS has the same value as Ipx (6), so an int comparison cannot tell the two apart;
			// Osi and Iso share 7 in the same way.
			addConstant("NS", 6);
			addConstant("Iso", 7);
			addConstant("Osi", 7);
			addConstant("Ecma", 8);
			addConstant("DataKit", 9);
			addConstant("Ccitt", 10);
			addConstant("Sna", 11);
			addConstant("DecNet", 12);
			addConstant("DataLink", 13);
			addConstant("Lat", 14);
			addConstant("HyperChannel", 15);
			addConstant("AppleTalk", 16);
			addConstant("NetBios", 17);
			addConstant("VoiceView", 18);
			addConstant("FireFox", 19);
			// No name is given the values 20 or 27, so the sequence skips from 19 to 21 and from
			// 26 to 28.
			addConstant("Banyan", 21);
			addConstant("Atm", 22);
			addConstant("InterNetworkV6", 23);
			addConstant("Cluster", 24);
			addConstant("Ieee12844", 25);
			addConstant("Irda", 26);
			addConstant("NetworkDesigners", 28);
			addConstant("Max", 29);
		}});
	}


		/**
		 * Each constant below must keep the value registered for the same name above, or the two
		 * views of the enumeration will disagree.
		 */
		public static final int Unknown = -1;

		public static final int Unspecified = 0;

		public static final int Unix = 1;

		public static final int InterNetwork = 2;

		public static final int ImpLink = 3;

		public static final int Pup = 4;
		public static final int Chaos = 5;

		public static final int Ipx = 6;

		public static final int NS = 6;
		public static final int Iso = 7;

		public static final int Osi = 7;
		public static final int Ecma = 8;

		public static final int DataKit = 9;

		public static final int Ccitt = 10;
		public static final int Sna = 11;

		public static final int DecNet = 12;
		public static final int DataLink = 13;

		public static final int Lat = 14;
		public static final int HyperChannel = 15;

		public static final int AppleTalk = 16;
		public static final int NetBios = 17;

		public static final int VoiceView = 18;
		public static final int FireFox = 19;

		public static final int Banyan = 21;
		public static final int Atm = 22;

		public static final int InterNetworkV6 = 23;
		public static final int Cluster = 24;

		public static final int Ieee12844 = 25;
		public static final int Irda = 26;

		public static final int NetworkDesigners = 28;
		public static final int Max = 29;
}
