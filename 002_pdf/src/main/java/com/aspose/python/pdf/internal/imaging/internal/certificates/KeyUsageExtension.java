package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.imaging.internal.crypto.DataBlock;
import com.aspose.python.pdf.internal.imaging.internal.crypto.ObjectIdentifier;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Represents an X.509 version 3 Key Usage extension.
 */
public final class KeyUsageExtension extends AbstractExtension {
	/**
	 * Represents the object identifier for key usage.
	 */
	public static final String OID = "2.5.29.15";

	public static final String DESCRIPTION = "Key Usage";

	/**
	 * The low byte holds the first eight usage bits and 0x8000 is decipher-only. Values with any
	 * other bit set are rejected as a whole by maskKeyUsage.
	 */
	public static final int VALID_MASK = 0x80FF;

	/**
	 * The key usage bit flags.
	 */
	private int keyUsage;
	/**
	 * Parse status codes: 0 means parsed, 1 means empty input or a decode failure, 2 means the tag
	 * is not BIT STRING (3), 3 means fewer than 3 bytes, and 4 means exactly 3 bytes, that is,
	 * tag, length and the unused-bits byte with no flag bits.
	 */
	private int status;

	/**
	 * Initializes a new instance of the KeyUsageExtension class.
	 */
	public KeyUsageExtension() {
		super();

		this.oid = new ObjectIdentifier(OID, DESCRIPTION);
	}

	public KeyUsageExtension(DataBlock rawData, boolean critical) {
		if (rawData == null) {
			throw new NullReferenceException();
		}

		this.oid = new ObjectIdentifier(OID, DESCRIPTION);

		// copy the data raw

		this.rawData = rawData.getRawData();
		super.setCritical(critical);

		// decode the key usage extension

		this.status = this.parseKeyUsage(this.getRawData());
	}

	/**
	 * Initializes a new instance of the KeyUsageExtension with the specified
	 * usages.
	 *
	 * @param keyUsages A bitwise combination of the enumeration values that
	 *                  specify the allowed uses of the key pair.
	 */
	public KeyUsageExtension(int keyUsages, boolean critical) {
		// copy the key usages

		this.oid = new ObjectIdentifier(OID, DESCRIPTION);
		super.setCritical(critical);

		// Out-of-range input becomes 0 rather than being trimmed: 0x0180 gives 0.
		this.keyUsage = this.maskKeyUsage(keyUsages);
		this.setRawData(this.encode());
	}

	/**
	 * Gets one of the KeyUsageFlags values that identifies how the public key
	 * can be used.
	 */
	public int getKeyUsage() {
		switch (this.status) {
			case 4:
			case 0: {
				return this.keyUsage;
			}
		}

		throw new CryptographicException("Badly encoded extension.");
	}

	/**
	 * Copies the extension data from a DataBlock instance, which must be an
	 * AbstractExtension.
	 *
	 * @param encodedData A DataBlock instance specifying the key usage
	 *                    encoded extension.
	 */
	@Override
	public void copyFrom(DataBlock encodedData) {
		if (encodedData == null) {
			throw new ArgumentNullException("encodedData");
		}

		// make sure the passed in instance is an AbstractExtension instance

		AbstractExtension extension = TypeChecks.asType(encodedData, AbstractExtension.class);

		if (extension == null) {
			throw new ArgumentException(StringHelper.format("Wrong type.", new Object[0]), "encodedData");
		}

		if (extension.oid == null) {
			// set the object identifier

			this.oid = new ObjectIdentifier(OID, DESCRIPTION);
		} else {
			// copy the object identifier value

			this.oid = new ObjectIdentifier(extension.oid);
		}

		// copy over the encoded data

		this.setRawData(extension.getRawData());
		super.setCritical(extension.isCritical());

		// decode the key usage extension

		this.status = this.parseKeyUsage(this.getRawData());
	}

	public int maskKeyUsage(int src) {
		// All or nothing: 0x0081 passes unchanged, but 0x0181 gives 0.
		if ((src & VALID_MASK) != src) {
			return 0;
		}

		return src;
	}

	public int parseKeyUsage(byte[] encodedKeyUsage) {
		if (encodedKeyUsage == null || encodedKeyUsage.length == 0) {
			return 1;
		}

		// first ensure we read the ASN.1 tag of our value

		if (TypeChecks.toInt(encodedKeyUsage[0], 6) != 3) {
			return 2;
		}

		if (encodedKeyUsage.length < 3) {
			return 3;
		}

		if (encodedKeyUsage.length < 4) {
			return 4;
		}

		try {
			Asn1Object asn = new Asn1Object(encodedKeyUsage);
			int ku = 0;

			// Index 1 skips the unused-bits byte, and the remaining content bytes are read
			// low byte first. For example, content {0x07, 0x80} gives 0x80.
			for (int index = 1; index < asn.getValue().length; index++) {
				ku |= TypeChecks.toInt(asn.getValue()[index], 6) << (8 * (index - 1));
			}

			this.keyUsage = this.maskKeyUsage(ku);
		} catch (RuntimeException e) {
			return 1;
		}

		return 0;
	}

	public byte[] encode() {
		Asn1Object asn = null;

		// Zero encodes as a BIT STRING holding only the unused-bits byte 0.
		if (this.keyUsage == 0) {
			asn = new Asn1Object((byte) 3, new byte[] { (byte) 0 });
		} else {
			int num = (this.keyUsage <= 0xFF) ? this.keyUsage : (this.keyUsage >> 8);
			byte unused = 0;

			// count the unused trailing bits
			while (((num & 1) == 0) && TypeChecks.toInt(unused, 6) < 8) {
				num >>= 1;
				unused++;
			}

			if (this.keyUsage <= 0xFF) {
				asn = new Asn1Object((byte) 3, new byte[] { unused, (byte) this.keyUsage });
			} else {
				asn = new Asn1Object((byte) 3, new byte[] { unused, (byte) this.keyUsage, (byte) (this.keyUsage >> 8) });
			}
		}

		return asn.getBytes();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param multiLine whether a line break is appended
	 */
	@Override
	public String format(boolean multiLine) {
		// Same status mapping as the Enhanced Key Usage extension: 2 and 3 show raw data, 1 is
		// empty, and 4 is a fixed text.
		switch (this.status) {
			case 3:
			case 2: {
				return formatUnknownData(rawData);
			}
			case 1: {
				return StringHelper.EMPTY;
			}
			case 4: {
				return "Information Not Available";
			}
			default: {
				// parse out the key usages

				if (!OID.equals(this.oid.getValue())) {
					return StringHelper.format("Unknown Key Usage ({0})", new Object[] { this.oid.getValue() });
				}

				if (this.keyUsage == 0) {
					return "Information Not Available";
				}

				TextBuilder2 builder = new TextBuilder2();
				// The order of these checks fixes the output order. For example, 0xA0 gives
				// "Digital Signature, Key Encipherment (a0)".
				if ((this.keyUsage & 0x80) != 0) {
					builder.append("Digital Signature");
				}

				if ((this.keyUsage & 0x40) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Non-Repudiation");
				}

				if ((this.keyUsage & 0x20) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Key Encipherment");
				}

				if ((this.keyUsage & 0x10) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Data Encipherment");
				}

				if ((this.keyUsage & 0x08) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Key Agreement");
				}

				if ((this.keyUsage & 0x04) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Certificate Signing");
				}

				if ((this.keyUsage & 0x02) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Off-line CRL Signing, CRL Signing");
				}

				if ((this.keyUsage & 0x01) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Encipher Only");
				}

				if ((this.keyUsage & 0x8000) != 0) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append("Decipher Only");
				}

				final int ku = this.keyUsage;

				builder.append(" (");
				// Lowercase hex of the low byte, followed by the high byte when the value is above
				// 0xFF. For example, 0x8080 ends with "(80 80)".
				builder.append(ByteFormatter.format((byte) ku, "x2"));

				if (ku > 0xFF) {
					builder.append(" ");
					builder.append(ByteFormatter.format((byte) (ku >> 8), "x2"));
				}

				builder.append(")");

				if (multiLine) {
					builder.append(LineSeparator.getNewLine());
				}

				return builder.toString();
			}
		}
	}
}
