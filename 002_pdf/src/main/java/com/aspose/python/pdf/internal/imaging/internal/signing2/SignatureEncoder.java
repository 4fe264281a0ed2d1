/*
 * Hashes the given bytes with the secret key and returns the digest as base64url text: '+' becomes
 * '-', '/' becomes '_', and trailing '=' padding is removed.
 */
package com.aspose.python.pdf.internal.imaging.internal.signing2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.crypto.KeyedHasher;

/**
 * Computes a keyed hash of data and encodes it as unpadded base64url.
 */
public class SignatureEncoder
{
	public static String encodeSignature(byte[] secretKey, byte[] url){
		KeyedHasher hasher = new KeyedHasher(secretKey);
		try {
			return toBase64Url(hasher.computeHash(url));
		} finally {
			// Runs even when hashing throws, so the hasher is disposed on every path.
			hasher.dispose();
		}
	}

    private static  String toBase64Url(byte[] base64Bytes){
		String base64 = ValueConverter.ToBase64String(base64Bytes).replace("+", "-");
		base64= base64.replace("/", "_");
		base64= StringHelper.trimEnd(base64, new char[]{'='});
		return base64;
	}
}
