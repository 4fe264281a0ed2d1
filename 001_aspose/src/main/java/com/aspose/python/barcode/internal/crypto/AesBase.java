/*
 * Sets the AES defaults (256-bit key, 128-bit block and feedback) and creates instances by class
 * name through DigestOidRegistry, casting the result to AesBase.
 */
package com.aspose.python.barcode.internal.crypto;

public abstract class AesBase extends SymmetricAlgorithm {

	public static AesBase createDefault() {
		return create(Aes.class.getName());
	}

	public static AesBase create(String alg) {
		return (AesBase) DigestOidRegistry.create(alg);
	}

	protected AesBase() {
		KeySize = 256;
		BlockSize = 128;
		FeedbackSize = 128;
		// The range 128 to 256 in steps of 64 allows 128, 192 and 256 bits.
		LegalKeySizes = new KeySizes[] { new KeySizes(128, 256, 64) };
		LegalBlockSizes = new KeySizes[] { new KeySizes(128, 256, 64) };
	}
}
