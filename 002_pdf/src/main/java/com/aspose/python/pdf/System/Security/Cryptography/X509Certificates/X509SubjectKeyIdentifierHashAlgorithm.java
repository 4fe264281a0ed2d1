package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Exposed as int constants, not a Java enum. The extension constructor switches on these values.
 */
public final class X509SubjectKeyIdentifierHashAlgorithm extends EnumBase {
	/**
	 * The 160-bit SHA-1 hash of the value of the subject public key.
	 */
	public static final int Sha1 = 0;
	/**
	 * The subject key identifier is composed of a 4-bit type field with a value of
	 * 0100 followed by the least significant 60 bits of the SHA-1 hash of the value
	 * of the subject public key.
	 */
	public static final int ShortSha1 = 1;
	/**
	 * The Crypto API (CAPI) method. The 160-bit SHA-1 hash of the encoded subject
	 * public key structure.
	 */
	public static final int CapiSha1 = 2;

	static {
		// The registered values must equal the constants above, or the name lookup and the
		// constants disagree.
		EnumBase.register(new ValueNameMapper(X509SubjectKeyIdentifierHashAlgorithm.class, Integer.class) {
			{
				addValue("Sha1", Long.valueOf(0));
				addValue("ShortSha1", Long.valueOf(1));
				addValue("CapiSha1", Long.valueOf(2));
			}
		});
	}

	private X509SubjectKeyIdentifierHashAlgorithm() {
	}
}
