/*
 * Abstract byte-stream digest: subclasses take input through update and write the result into a
 * caller's array in finish, and instances are created by class name through DigestOidRegistry.
 */
package com.aspose.python.barcode.internal.crypto;

import com.aspose.python.barcode.internal.arrays.TypeHelper;

public abstract class DigestAlgorithm {
	
	protected DigestAlgorithm() {
	}

	public static DigestAlgorithm createDefault() {
		return create(DefaultDigest.class.getName());
	}

	public static DigestAlgorithm create(String alg) {
		return (DigestAlgorithm) DigestOidRegistry.create(alg);
	}

	public abstract void update(byte[] bytes);

	public abstract void finish(byte[] output);

	@Override
	public String toString() {
		// Keeps only the simple type name after the last dot, so a type named x.y.Foo reports as
		// System.Security.Cryptography.Foo.
		String t = TypeHelper.typeOf(this).getFullName()
				.substring(TypeHelper.typeOf(this).getFullName().lastIndexOf('.') + 1);
		return "System.Security.Cryptography." + t;
	}

}
