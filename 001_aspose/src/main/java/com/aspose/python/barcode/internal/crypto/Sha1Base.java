/*
 * Base for SHA-1 digests that sets hashSize to 160 bits and creates instances by class name
 * through DigestOidRegistry.
 */
package com.aspose.python.barcode.internal.crypto;

public abstract class Sha1Base extends Digest {

	protected Sha1Base() {
		hashSize = 160;
	}

	public static Sha1Base createDefault() {
		return create(Sha1.class.getName());
	}

	public static Sha1Base create(String hashName) {
		return (Sha1Base) DigestOidRegistry.create(hashName);
	}
}
