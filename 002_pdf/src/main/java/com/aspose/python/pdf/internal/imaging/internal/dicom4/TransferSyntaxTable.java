package com.aspose.python.pdf.internal.imaging.internal.dicom4;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Lookup table of transfer syntax UIDs with descriptions and codec type numbers. Entries with the
 * same codec type value share a codec. Each entry is an anonymous subclass filled in by an
 * instance initializer, so the entries have different runtime classes.
 */
public final class TransferSyntaxTable {
	private final static TransferSyntaxInfo[] syntaxes = new TransferSyntaxInfo[] {
		new TransferSyntaxInfo() { /* Implicit VR Endian */
			{
				// No codec type is set here, so this entry keeps the TransferSyntaxInfo default
				// value.
				setUid("1.2.840.10008.1.2");
				setDescription("Implicit VR Endian");
			}
		},
		new TransferSyntaxInfo() { /* Explicit VR Little Endian */
			{
				setUid("1.2.840.10008.1.2.1");
				setDescription("Explicit VR Little Endian");
				setCodecType(0);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.1.99"); /* Deflated Explicit VR Little Endian */
				setDescription("\tDeflated Explicit VR Little Endian");
				setCodecType(0);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.2"); /* Explicit VR Big Endian */
				setDescription("\tExplicit VR Big Endian");
				setCodecType(0);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.50");
				setDescription("JPEG Baseline (Process 1)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.51");
				setDescription("JPEG Extended (Processes 2 & 4)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.52"); /* JPEG Extended, Processes 3 & 5 */
				setDescription("JPEG Extended (Processes 3 & 5)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.53"); /* JPEG Spectral Selection, Nonhierarchical, Processes 6 & 8 */
				setDescription("JPEG Spectral Selection, Nonhierarchical (Processes 6 & 8)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.54"); /* JPEG Spectral Selection, Nonhierarchical, Processes 7 & 9 */
				setDescription("JPEG Spectral Selection, Nonhierarchical (Processes 7 & 9)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.55"); /* JPEG Full Progression, Nonhierarchical, Processes 10 & 12 */
				setDescription("JPEG Full Progression, Nonhierarchical (Processes 10 & 12)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.56"); /* JPEG Full Progression, Nonhierarchical, Processes 11 & 13 */
				setDescription("JPEG Full Progression, Nonhierarchical (Processes 11 & 13)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.57"); /* JPEG Lossless, Nonhierarchical, Processes 14 */
				setDescription("JPEG Lossless, Nonhierarchical (Processes 14)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.58"); /* JPEG Lossless, Nonhierarchical, Processes 15 */
				setDescription("JPEG Lossless, Nonhierarchical (Processes 15)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.59"); /* JPEG Extended, Hierarchical, Processes 16 & 18 */
				setDescription("JPEG Extended, Hierarchical (Processes 16 & 18)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.60"); /* JPEG Extended, Hierarchical, Processes 17 & 19	*/
				setDescription("JPEG Extended, Hierarchical (Processes 17 & 19)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.61"); /* JPEG Spectral Selection, Hierarchical, Processes 20 & 22	*/
				setDescription("JPEG Spectral Selection, Hierarchical (Processes 20 & 22)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.62"); /* JPEG Spectral Selection, Hierarchical, Processes 21 & 23	*/
				setDescription("JPEG Spectral Selection, Hierarchical (Processes 21 & 23)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.63"); //JPEG Full Progression, Hierarchical, Processes 24 & 26
				setDescription("JPEG Full Progression, Hierarchical (Processes 24 & 26)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.64"); //JPEG Full Progression, Hierarchical, Processes 25 & 27
				setDescription("JPEG Full Progression, Hierarchical (Processes 25 & 27)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.65"); //JPEG Lossless, Nonhierarchical (Process 28)
				setDescription("JPEG Lossless, Nonhierarchical (Process 28)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.66"); //JPEG Lossless, Nonhierarchical (Process 29)
				setDescription("JPEG Lossless, Nonhierarchical (Process 29)");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.70"); //JPEG Lossless, Nonhierarchical, First-Order Prediction(Processes 14 [Selection Value 1]):Default Transfer Syntax for Lossless JPEG Image Compression
				setDescription("JPEG Lossless, Nonhierarchical, First- Order Prediction(" + "Processes 14 [Selection Value 1]):Default Transfer Syntax for " + "Lossless JPEG Image Compression");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.80"); //JPEG-LS Lossless Image Compression
				setDescription("JPEG-LS Lossless Image Compression");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.81"); //JPEG-LS Lossy (Near-Lossless) Image Compression
				setDescription("JPEG-LS Lossy (Near- Lossless) Image Compression");
				setCodecType(1);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.90"); //JPEG 2000 Image Compression (Lossless Only)
				setDescription("JPEG 2000 Image Compression (Lossless Only)");
				setCodecType(2);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.91"); //JPEG 2000 Image Compression
				setDescription("JPEG 2000 Image Compression");
				setCodecType(2);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.92"); //JPEG 2000 Part 2 Multicomponent Image Compression (Lossless Only)
				setDescription("JPEG 2000 Part 2 Multicomponent Image Compression (Lossless Only)");
				setCodecType(2);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.93"); //JPEG 2000 Part 2 Multicomponent Image Compression
				setDescription("JPEG 2000 Part 2 Multicomponent Image Compression");
				setCodecType(2);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.94"); //JPIP Referenced
				setDescription("JPIP Referenced");
				setCodecType(5);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.95"); //JPIP Referenced Deflate
				setDescription("JPIP Referenced Deflate");
				setCodecType(5);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.5"); //RLE Lossless
				setDescription("RLE Lossless");
				setCodecType(3);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.6.1"); //RFC 2557 MIME Encapsulation
				setDescription("RFC 2557 MIME Encapsulation");
				setCodecType(4);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.100"); //MPEG2 Main Profile Main Level
				setDescription("MPEG2 Main Profile Main Level");
				setCodecType(6);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.102"); //MPEG-4 AVC/H.264 High Profile / Level 4.1
				setDescription("MPEG-4 AVC/H.264 High Profile / Level 4.1");
				setCodecType(7);
			}
		},
		new TransferSyntaxInfo() {
			{
				setUid("1.2.840.10008.1.2.4.103"); //MPEG-4 AVC/H.264 BD-compatible High Profile / Level 4.1
				setDescription("MPEG-4 AVC/H.264 BD-compatible High Profile / Level 4.1");
				setCodecType(7);
			}
		}
	};

	/**
	 * Matches the trimmed input against each UID, ignoring case, so " 1.2.840.10008.1.2.5 " finds
	 * the RLE Lossless entry. The first match in table order wins. The shared table instance is
	 * returned, not a copy.
	 */
	public static TransferSyntaxInfo findByUid(String uid) {
		String normalizedUid = StringHelper.toLower(StringHelper.trim(uid));
		// A linear scan over the whole table runs on every call.
		for (TransferSyntaxInfo info : syntaxes) {
			if (StringHelper.equals(StringHelper.toLower(info.getUid()), normalizedUid))
				return info;
		}

		// An unknown UID never yields null. Each miss builds a new entry with UID "None",
		// description "Unknown" and codec type 8, so callers can test the codec type instead of
		// null.
		TransferSyntaxInfo info = new TransferSyntaxInfo();
		info.setUid("None");
		info.setDescription("Unknown");
		info.setCodecType(8);
		return info;
	}

	private TransferSyntaxTable() {
	}
}
