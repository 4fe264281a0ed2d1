/*
 * Maps print-schema paper names to sizes in points, and sizes back to names. The table is filled
 * once by the static block and never changed afterwards, because the map is private and only that
 * block writes to it. getNameForSize scans the table for the first entry whose dimensions lie
 * within a fixed tolerance of the given size. When nothing is close enough, it returns the
 * custom-size name.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushxaml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;

/**
 Static information about default paper sizes.
 All sizes are stored in points, 1/72 of inch.
*/
public final class PaperSizes {
	/**
	 * Keys are schema names and values are SizeF objects. Each name appears once, but several
	 * sizes repeat or nearly repeat under different names.
	 */
	private static final ObjectHashtable sizesByName = new ObjectHashtable();

	static {
		// dimensions should be in 1/72 of inch
		sizesByName.put("psk:ISOA3", new SizeF(841.85f, 1190.55f));
		// Derived from millimetres: 210 mm × 72 / 25.4 ≈ 595.3 points, and 297 mm gives ≈ 841.9
		// points.
		sizesByName.put("psk:ISOA4", new SizeF(595.25f, 841.85f));
		sizesByName.put("psk:ISOA5", new SizeF(419.5f, 595.25f));
		// Differs from the ISOB4Envelope row by only a few hundredths of a point, so a size near
		// either row can match both.
		sizesByName.put("psk:ISOB4", new SizeF(708.65f, 1000.6f));
		sizesByName.put("psk:ISOB5Envelope", new SizeF(498.85f, 708.65f));
		// Almost the same as the ISODLEnvelope row (311.81 × 623.62), so which name a matching
		// size gets depends on which entry the scan meets first.
		sizesByName.put("psk:PRC5Envelope", new SizeF(311.8f, 623.6f));
		// 522 / 72 = 7.25 inches and 756 / 72 = 10.5 inches.
		sizesByName.put("psk:NorthAmericaExecutive", new SizeF(522f, 756f));
		sizesByName.put("psk:OtherMetricFolio", new SizeF(576f, 936f));
		// Whole inches: 792 = 11 × 72 and 1224 = 17 × 72.
		sizesByName.put("psk:NorthAmerica11x17", new SizeF(792f, 1224f));
		sizesByName.put("psk:NorthAmericaLegal", new SizeF(612f, 1008f));
		// 612 = 8.5 × 72 and 792 = 11 × 72, an 8.5 × 11 inch sheet.
		sizesByName.put("psk:NorthAmericaLetter", new SizeF(612f, 792f));
		sizesByName.put("psk:NorthAmerica10x14", new SizeF(720f, 1008f));
		sizesByName.put("psk:NorthAmerica8x10", new SizeF(576f, 720f));
		// 396 / 72 = 5.5 inches and 612 / 72 = 8.5 inches.
		sizesByName.put("psk:NorthAmericaStatement", new SizeF(396f, 612f));
		sizesByName.put("psk:ISODLEnvelope", new SizeF(311.81f, 623.62f));
		sizesByName.put("psk:ISOA5Extra", new SizeF(493.23f, 666.14f));
		sizesByName.put("psk:ISOB10", new SizeF(87.87f, 124.72f));
		sizesByName.put("psk:ISOB9", new SizeF(124.72f, 175.75f));
		sizesByName.put("psk:ISOB8", new SizeF(175.75f, 249.45f));
		sizesByName.put("psk:ISOA10", new SizeF(73.7f, 104.88f));
		sizesByName.put("psk:ISOA9", new SizeF(104.88f, 147.4f));
		sizesByName.put("psk:ISOB7", new SizeF(249.45f, 354.33f));
		sizesByName.put("psk:ISOB1", new SizeF(2004.09f, 2834.65f));
		sizesByName.put("psk:ISOB0", new SizeF(2834.65f, 4008.19f));
		sizesByName.put("psk:ISOB3", new SizeF(1000.63f, 1417.32f));
		sizesByName.put("psk:ISOB2", new SizeF(1417.32f, 2004.09f));
		sizesByName.put("psk:ISOA6", new SizeF(297.64f, 419.53f));
		sizesByName.put("psk:ISOA1", new SizeF(1683.78f, 2383.94f));
		sizesByName.put("psk:ISOA0", new SizeF(2383.94f, 3370.39f));
		sizesByName.put("psk:ISOA2", new SizeF(1190.55f, 1683.78f));
		sizesByName.put("psk:ISOA4Extra", new SizeF(667.56f, 913.61f));
		sizesByName.put("psk:ISOC7", new SizeF(229.61f, 323.15f));
		sizesByName.put("psk:ISOC6", new SizeF(323.15f, 459.21f));
		sizesByName.put("psk:ISOA8", new SizeF(147.4f, 209.76f));
		sizesByName.put("psk:ISOA7", new SizeF(209.76f, 297.64f));
		sizesByName.put("psk:ISOB5Extra", new SizeF(569.76f, 782.36f));
		sizesByName.put("psk:ISOB4Envelope", new SizeF(708.66f, 1000.63f));
		sizesByName.put("psk:ISOA3Extra", new SizeF(912.76f, 1261.42f));
		sizesByName.put("psk:ISOC6C5Envelope", new SizeF(323.15f, 649.13f));
		sizesByName.put("psk:ISOSRA3", new SizeF(907.09f, 1275.59f));
		sizesByName.put("psk:ISOC10", new SizeF(79.37f, 113.39f));
		sizesByName.put("psk:ISOC9", new SizeF(113.39f, 161.57f));
		sizesByName.put("psk:ISOC8", new SizeF(161.57f, 229.61f));
		sizesByName.put("psk:ISOC5", new SizeF(459.21f, 649.13f));
		sizesByName.put("psk:ISOC4", new SizeF(649.13f, 918.43f));
		sizesByName.put("psk:ISOC1", new SizeF(1836.85f, 2599.37f));
		sizesByName.put("psk:ISOC0", new SizeF(2599.37f, 3676.54f));
		sizesByName.put("psk:ISOC3", new SizeF(918.43f, 1298.27f));
		sizesByName.put("psk:ISOC2", new SizeF(1298.27f, 1836.85f));
		sizesByName.put("psk:NorthAmericaNumber14Envelope", new SizeF(360f, 828f));
		sizesByName.put("psk:NorthAmericaSuperB", new SizeF(864.57f, 1380.47f));
		sizesByName.put("psk:NorthAmericaLetterExtra", new SizeF(684f, 864f));
		// 1584 = 22 × 72 and 2448 = 34 × 72.
		sizesByName.put("psk:NorthAmericaDSheet", new SizeF(1584f, 2448f));
		sizesByName.put("psk:NorthAmericaNumber12Envelope", new SizeF(342f, 792f));
		// 288 = 4 × 72 and 432 = 6 × 72, matching the name in inches.
		sizesByName.put("psk:NorthAmerica4x6", new SizeF(288f, 432f));
		sizesByName.put("psk:NorthAmerica4x8", new SizeF(288f, 576f));
		sizesByName.put("psk:NorthAmericaMonarchEnvelope", new SizeF(279f, 504f));
		sizesByName.put("psk:NorthAmerica10x11", new SizeF(720f, 792f));
		sizesByName.put("psk:NorthAmericaPersonalEnvelope", new SizeF(261f, 468f));
		sizesByName.put("psk:NorthAmericaQuarto", new SizeF(609.45f, 779.53f));
		sizesByName.put("psk:NorthAmericaNumber10Envelope", new SizeF(297f, 684f));
		sizesByName.put("psk:NorthAmericaNumber11Envelope", new SizeF(324f, 747f));
		sizesByName.put("psk:NorthAmericaCSheet", new SizeF(1224f, 1584f));
		sizesByName.put("psk:NorthAmerica9x11", new SizeF(648f, 792f));
		sizesByName.put("psk:NorthAmerica10x12", new SizeF(720f, 864f));
		sizesByName.put("psk:NorthAmericaGermanStandardFanfold", new SizeF(612f, 864f));
		// 1728 = 24 × 72 and 2592 = 36 × 72.
		sizesByName.put("psk:NorthAmericaArchitectureDSheet", new SizeF(1728f, 2592f));
		sizesByName.put("psk:NorthAmericaSuperA", new SizeF(643.46f, 1009.13f));
		sizesByName.put("psk:NorthAmericaArchitectureASheet", new SizeF(648f, 864f));
		sizesByName.put("psk:NorthAmericaNumber9Envelope", new SizeF(279f, 639f));
		sizesByName.put("psk:NorthAmericaTabloidExtra", new SizeF(841.68f, 1296f));
		sizesByName.put("psk:NorthAmericaLetterPlus", new SizeF(612f, 913.68f));
		sizesByName.put("psk:NorthAmerica14x17", new SizeF(1008f, 1224f));
		sizesByName.put("psk:NorthAmerica5x7", new SizeF(360f, 504f));
		sizesByName.put("psk:NorthAmericaArchitectureBSheet", new SizeF(864f, 1296f));
		sizesByName.put("psk:NorthAmericaArchitectureCSheet", new SizeF(1296f, 1728f));
		sizesByName.put("psk:NorthAmericaGermanLegalFanfold", new SizeF(612f, 936f));
		sizesByName.put("psk:NorthAmericaArchitectureESheet", new SizeF(2592f, 3456f));
		sizesByName.put("psk:NorthAmericaESheet", new SizeF(2448f, 3168f));
		sizesByName.put("psk:PRC2Envelope", new SizeF(289.13f, 498.9f));
		sizesByName.put("psk:PRC7Envelope", new SizeF(453.54f, 651.97f));
		sizesByName.put("psk:PRC8Envelope", new SizeF(340.16f, 875.91f));
		sizesByName.put("psk:PRC6Envelope", new SizeF(340.16f, 651.97f));
		sizesByName.put("psk:PRC4Envelope", new SizeF(311.81f, 589.61f));
		sizesByName.put("psk:PRC1Envelope", new SizeF(289.13f, 467.72f));
		sizesByName.put("psk:PRC16K", new SizeF(413.86f, 609.45f));
		// Holds exactly the same size as the PRC32K row below, so a lookup can only ever report
		// one of these two names for that size.
		sizesByName.put("psk:PRC32KBig", new SizeF(274.96f, 428.03f));
		sizesByName.put("psk:PRC32K", new SizeF(274.96f, 428.03f));
		sizesByName.put("psk:PRC3Envelope", new SizeF(354.33f, 498.9f));
		sizesByName.put("psk:JapanLPhoto", new SizeF(252.28f, 360f));
		sizesByName.put("psk:JapanYou3Envelope", new SizeF(277.8f, 419.53f));
		sizesByName.put("psk:JapanHagakiPostcard", new SizeF(283.46f, 419.53f));
		// Unlike most rows, the first value here is the larger one, so this row describes a wide
		// sheet rather than a tall one.
		sizesByName.put("psk:JapanDoubleHagakiPostcard", new SizeF(566.93f, 419.53f));
		sizesByName.put("psk:JapanYou1Envelope", new SizeF(340.16f, 498.9f));
		sizesByName.put("psk:JapanQuadrupleHagakiPostcard", new SizeF(566.93f, 839.06f));
		sizesByName.put("psk:Japan2LPhoto", new SizeF(360f, 504.57f));
		sizesByName.put("psk:JapanYou4Envelope", new SizeF(297.64f, 666.14f));
		sizesByName.put("psk:JapanKaku2Envelope", new SizeF(680.31f, 941.1f));
		sizesByName.put("psk:JapanChou4Envelope", new SizeF(255.12f, 581.1f));
		sizesByName.put("psk:JapanKaku3Envelope", new SizeF(612.28f, 785.2f));
		sizesByName.put("psk:JapanChou3Envelope", new SizeF(340.16f, 666.14f));
		sizesByName.put("psk:JapanYou6Envelope", new SizeF(277.8f, 538.58f));
		sizesByName.put("psk:JISB10", new SizeF(90.71f, 127.56f));
		sizesByName.put("psk:JISB8", new SizeF(181.42f, 257.95f));
		sizesByName.put("psk:JISB9", new SizeF(127.56f, 181.42f));
		sizesByName.put("psk:JISB2", new SizeF(1459.84f, 2063.62f));
		sizesByName.put("psk:JISB3", new SizeF(1031.81f, 1459.84f));
		sizesByName.put("psk:JISB0", new SizeF(2919.69f, 4127.24f));
		sizesByName.put("psk:JISB1", new SizeF(2063.62f, 2919.69f));
		sizesByName.put("psk:JISB6", new SizeF(362.83f, 515.91f));
		sizesByName.put("psk:JISB7", new SizeF(257.95f, 362.83f));
		sizesByName.put("psk:JISB4", new SizeF(728.5f, 1031.81f));
		sizesByName.put("psk:JISB5", new SizeF(515.91f, 728.5f));
		sizesByName.put("psk:BusinessCard", new SizeF(155.91f, 257.95f));
		sizesByName.put("psk:OtherMetricA4Plus", new SizeF(595.28f, 935.43f));
		sizesByName.put("psk:CreditCard", new SizeF(153.07f, 243.78f));
		// Both values are equal, so this row is square.
		sizesByName.put("psk:OtherMetricInviteEnvelope", new SizeF(623.62f, 623.62f));
		sizesByName.put("psk:OtherMetricA3Plus", new SizeF(932.6f, 1369.13f));
		sizesByName.put("psk:OtherMetricItalianEnvelope", new SizeF(311.81f, 651.97f));
	}

	/**
	 * Computed once when the class loads and used for every comparison in getNameForSize. It is
	 * initialised after the static block, but it is read only by the method.
	 */
	private static final double tolerance = NumberUtils.computeTolerance(2.0d);

	/**
	 * Keeps the class static-only; it has no instances.
	 */
	private PaperSizes() {
	}

	/**
	 * The size must be non-null, because its dimensions are read on each pass through the loop.
	 * Equal or near-equal rows, such as PRC32K and PRC32KBig, mean the returned name follows the
	 * table's iteration order rather than a chosen preference.
	 */
	public static String getNameForSize(SizeF size) {
		// first known size that matches within the tolerance
		for (KeyValuePair entry : (Iterable<KeyValuePair>) sizesByName) {
			if (MathUtils.isClose(((SizeF) entry.getValue()).getDimensions(),
					size.getDimensions(), tolerance)) {
				// Stops at the first match and does not look for a closer entry later in the
				// table.
				return (String) entry.getKey();
			}
		}

		// Reached only when no entry is within tolerance; for example, a 100 × 100 point size
		// matches no row and gets this name.
		return "psk:CustomMediaSize";
	}
}
