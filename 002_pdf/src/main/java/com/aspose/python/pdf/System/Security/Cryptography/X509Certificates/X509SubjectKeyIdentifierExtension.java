package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.pkcs7.AlgorithmIdentifier;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA1;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.Oid;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsnEncodedData;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.ByteHelper;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

/**
 * Holds the extension value in two forms: the raw DER bytes and the decoded identifier bytes.
 * Constructors given key material build the raw bytes with encode(). Constructors and copyFrom
 * given encoded data fill keyIdentifier through decode().
 */
public final class X509SubjectKeyIdentifierExtension extends X509Extension {

	/**
	 * Constant value of the SubjectKey identifier
	 * 
	 * <p>
	 * Value: 2.5.29.14
	 * </p>
	 * <p>
	 * OID: 2.5.29.14
	 * </p>
	 */
	public static final String oid = "2.5.29.14";

	/**
	 * Human Readable Format Of OID
	 * 
	 * <p>
	 * Value: Subject Key Identifier
	 * </p>
	 */
	public static final String friendlyName = "Subject Key Identifier";

	private byte[] keyIdentifier; // KeyIdentifier ::= OCTET STRING
	private String keyIdentifierString;
	/**
	 * Set only by decode(). Constructors that encode leave it at 0, so getSubjectKeyIdentifier and
	 * toString treat those instances as successfully decoded.
	 */
	private int decodeStatus;

	/**
	 * Creates new instance. Represents a subject key identify extension.
	 */
	public X509SubjectKeyIdentifierExtension() {
		super();
		_oid = new Oid(X509SubjectKeyIdentifierExtension.oid,
				X509SubjectKeyIdentifierExtension.friendlyName);
	}

	/**
	 * Creates new instance. Represents a subject key identify extension.
	 */
	public X509SubjectKeyIdentifierExtension(AsnEncodedData encodedSubjectKeyIdentifier,
			boolean critical) {
		super();
		if (encodedSubjectKeyIdentifier == null) {
			throw new NullReferenceException();
		}
		_oid = new Oid(X509SubjectKeyIdentifierExtension.oid,
				X509SubjectKeyIdentifierExtension.friendlyName);
		_raw = encodedSubjectKeyIdentifier.getRawData();
		super.setCritical(critical);
		// Decoded after the raw bytes are set. The returned status decides whether
		// getSubjectKeyIdentifier returns a value or throws.
		decodeStatus = decode(getRawData());
	}

	/**
	 * Creates new instance. Represents a subject key identify extension.
	 */
	public X509SubjectKeyIdentifierExtension(byte[] subjectKeyIdentifier,
			boolean critical) {
		super();
		if (subjectKeyIdentifier == null) {
			throw new ArgumentNullException2("subjectKeyIdentifier");
		}
		if (subjectKeyIdentifier.length == 0) {
			throw new ArgumentException2("subjectKeyIdentifier");
		}
		_oid = new Oid(X509SubjectKeyIdentifierExtension.oid,
				X509SubjectKeyIdentifierExtension.friendlyName);
		super.setCritical(critical);
		// Cloned so that later changes to the caller's array cannot make keyIdentifier differ from
		// the raw data encoded below.
		this.keyIdentifier = subjectKeyIdentifier.clone();
		setRawData(encode());
	}

	/**
	 * Creates new instance. Represents a subject key identify extension.
	 */
	public X509SubjectKeyIdentifierExtension(String subjectKeyIdentifier,
			boolean critical) {
		super();
		if (subjectKeyIdentifier == null) {
			throw new ArgumentNullException2("subjectKeyIdentifier");
		}
		// Strings shorter than two characters would give zero bytes, so they are rejected here.
		if (subjectKeyIdentifier.length() < 2) {
			throw new ArgumentException2("subjectKeyIdentifier");
		}
		_oid = new Oid(X509SubjectKeyIdentifierExtension.oid,
				X509SubjectKeyIdentifierExtension.friendlyName);
		super.setCritical(critical);
		this.keyIdentifier = fromHex(subjectKeyIdentifier);
		setRawData(encode());
	}

	/**
	 * Creates new instance. Represents a subject key identify extension.
	 */
	public X509SubjectKeyIdentifierExtension(PublicKey key, boolean critical) {
		this(key, 0, critical);
	}

	/**
	 * Creates new instance. Represents a subject key identify extension.
	 */
	public X509SubjectKeyIdentifierExtension(PublicKey key, int algorithm,
			boolean critical) {
		super();
		if (key == null) {
			throw new ArgumentNullException2("key");
		}
		byte[] pk = key.getEncodedKeyValue().getRawData();
		switch (algorithm) {
		// Every algorithm hashes the encoded key value bytes. CapiSha1 first wraps them with the
		// algorithm OID and parameters.
		case X509SubjectKeyIdentifierHashAlgorithm.Sha1:
			this.keyIdentifier = SHA1.create().computeHash(pk);
			break;
		case X509SubjectKeyIdentifierHashAlgorithm.ShortSha1:
			byte[] sha1 = SHA1.create().computeHash(pk);
			// subjectKeyIdentifier is 8 bytes long (64 bits)
			keyIdentifier = new byte[8];
			// Bytes 12 to 19 are the last 8 of the 20-byte SHA-1, so the identifier keeps its
			// least significant 64 bits. The next step replaces the top nibble with 0100, leaving
			// 60 hash bits; for example, 0x9C becomes 0x4C.
			System.arraycopy(sha1, 12, keyIdentifier, 0, 8);
			// The most significant four bits of byte 0 are set to 0100
			keyIdentifier[0] = TypeHelper.castToByte(
					0x40 | TypeHelper.castToInt(keyIdentifier[0], 6) & 0xf,
					9);
			break;
		case X509SubjectKeyIdentifierHashAlgorithm.CapiSha1:
			Asn1Object publicKey = new Asn1Object(
					(byte) 0x30); // Sequence
			// Sequence of the public key algorithm object identifier and the algorithm parameters
			publicKey.addChild(new AlgorithmIdentifier(key.getOid().getValue(),
					new Asn1Object(key.getEncodedParameters().getRawData())));
			// Copy the public key. A bit string writes its unused-bits count (zero) before the key
			// itself.
			publicKey.addChild(new Asn1Object((byte) 0x03, pk)); // BitString
			// Hashes the whole SEQUENCE { SEQUENCE { OID, parameters }, BIT STRING } encoding, not
			// just the key bytes.
			this.keyIdentifier = SHA1.create().computeHash(publicKey.getEncoded());
			break;
		default:
			// Values other than 0, 1 and 2 fail here, before the OID or raw data are set.
			throw new ArgumentException2("algorithm");
		}
		_oid = new Oid(X509SubjectKeyIdentifierExtension.oid,
				X509SubjectKeyIdentifierExtension.friendlyName);
		super.setCritical(critical);
		setRawData(encode());
	}

	/**
	 * Subject key identifier of extension in a hexadecimal string.
	 */
	public String getSubjectKeyIdentifier() {
		// Only statuses 0 and 4 yield a value. When keyIdentifier is null, the string last set by
		// decode is returned.
		switch (decodeStatus) {
		case 0:
		case 4:
			// 0 = Success, 4 = NA, otherwise Bad Decode
			if (keyIdentifier != null) {
				keyIdentifierString = BitConverterHelper.toHexString(keyIdentifier).replace("-", "");
			}
			return keyIdentifierString;
		case 1:
		case 2:
		case 3:
		case 5:
		default:
			throw new CryptographicException("Badly encoded extension.");
		}
	}

	/**
	 * Creates a copy of a subject key identifier.
	 */
	@Override
	public void copyFrom(AsnEncodedData encodedData) {
		if (encodedData == null) {
			throw new ArgumentNullException2("encodedData");
		}
		// Any X509Extension is accepted. Its OID is copied, so toString reports "Unknown Key
		// Usage" when that OID is not 2.5.29.14.
		X509Extension ski = TypeHelper.safeCast(encodedData, X509Extension.class);
		if (ski == null) {
			throw new ArgumentException2(StringHelper.format("Wrong type.", new Object[] {}), "encodedData");
		}
		if (ski.getOid() == null) {
			_oid = new Oid(X509SubjectKeyIdentifierExtension.oid,
					X509SubjectKeyIdentifierExtension.friendlyName);
		} else {
			_oid = new Oid(ski.getOid());
		}
		setRawData(ski.getRawData());
		super.setCritical(ski.getCritical());
		// Decoded again so that keyIdentifier and decodeStatus match the copied raw bytes.
		decodeStatus = decode(getRawData());
	}

	/**
	 * Returns the byte representing of a hexadecimal character.
	 */
	public static byte fromHexChar(char hexChar) {
		if ((hexChar >= 'a') && (hexChar <= 'f')) {
			return TypeHelper.castToByte(hexChar - 'a' + 10, 9);
		}
		if ((hexChar >= 'A') && (hexChar <= 'F')) {
			return TypeHelper.castToByte(hexChar - 'A' + 10, 9);
		}
		if ((hexChar >= '0') && (hexChar <= '9')) {
			return TypeHelper.castToByte(hexChar - '0', 9);
		}
		// Any character outside 0-9, a-f and A-F gives -1.
		return -1;
	}

	/**
	 * Returns a byte that represents a two-character hexadecimal input.
	 */
	public static byte fromHexChars(char c1, char c2) {
		byte b1 = fromHexChar(c1);
		if (TypeHelper.castToInt(b1, 6) < 0xff) {
			byte b2 = fromHexChar(c2);
			b1 = TypeHelper.castToByte((TypeHelper.castToInt(b1, 6) << 4)
					| TypeHelper.castToInt(b2, 6), 9);
		}
		return b1;
	}

	/**
	 * Returns a byte array that represents a hexadecimal string.
	 */
	public static byte[] fromHex(String hex) {
		if (hex == null) {
			return null;
		}
		// An odd trailing character is ignored. For example, "ABC" gives the single byte 0xAB.
		int byteLength = hex.length() >> 1;
		byte[] bytes = new byte[byteLength];

		for (int i = 0, j = 0; i < byteLength; ++i) {
			bytes[i] = fromHexChars(hex.charAt(j++), hex.charAt(j++));
		}
		return bytes;
	}

	/**
	 * Decodes a subject key identifier extension. The return values are 0: Ok; 1:
	 * Bad Extension; 2: Bad subjectKeyIdentifier; 3: Bad keyIdentifier; 4: NA
	 */
	public int decode(byte[] extension) {
		// Status codes: 0 ok, 1 bad extension, 2 wrong tag, 3 too short, 4 not available.
		if ((extension == null) || (extension.length == 0)) {
			return 1;
		}

		// Cleared before any check, so a failed decode cannot leave the previous string in place.
		keyIdentifierString = StringHelper.Empty;
		// check for the OCTET STRING tag
		if (TypeHelper.castToInt(extension[0], 6) != 4) {
			return 2;
		}

		// A two-byte value (the tag plus one length byte) is reported as not available.
		// keyIdentifier is left unchanged.
		if (extension.length == 2) {
			return 4;
		}

		// Only a one-byte value reaches this point, because lengths 0 and 2 are handled above.
		if (extension.length < 3) {
			return 3;
		}
		try {
			// Any runtime failure while parsing is reported as status 1 instead of propagating.
			keyIdentifier = new Asn1Object(extension).getContent();
		} catch (RuntimeException wex) {
			return 1;
		}
		return 0;
	}

	/**
	 * Encodes a subject key identifier extension.
	 */
	public byte[] encode() {
		// Produces an OCTET STRING (tag 0x04), the form decode checks for.
		Asn1Object keyIdentifier = new Asn1Object(
				(byte) 0x04, this.keyIdentifier);
		return keyIdentifier.getEncoded();
	}

	/**
	 * Bulds a hexadecimal string of subject key identifier extension.
	 */
	@Override
	public String toString(boolean multiLine) {
		// decode returns only 0 to 4. Statuses 1 to 4 return early, so only 0 reaches the hex
		// output.
		switch (decodeStatus) {
		case 1:
			// Bad Extension
			return StringHelper.Empty;
		case 2:
			// Bad SubjectKeyIdentifier
			return formatUnkownData(_raw);
		case 4:
			return "Information Not Available";
		case 3:
			// Bad KeyIdentifier
			return formatUnkownData(_raw);
		}

		if (!X509SubjectKeyIdentifierExtension.oid.equals(_oid.getValue())) {
			// Unknown SKID extension identifier
			return StringHelper.format("Unknown Key Usage ({0})", new Object[] { _oid.getValue() });
		}

		TextBuilder2 sb = new TextBuilder2();
		// Each byte is written as two lowercase hex digits, separated by single spaces. For
		// example, {0x0A, 0xFF} gives "0a ff".
		for (int i = 0; i < keyIdentifier.length; i++) {
			sb.append(ByteHelper.toString(keyIdentifier[i], "x2", null));
			if (i != keyIdentifier.length - 1) {
				sb.append(" ");
			}
		}
		// multiLine only appends a trailing newline.
		if (multiLine) {
			sb.append(Environment.getNewLine());
		}
		return sb.toString();
	}

}
