/*
 * Concrete AES algorithm that fills the IV and key with random bytes sized from the inherited
 * BlockSize and KeySize bit counts, and returns AesTransform codecs that differ only in the
 * encrypt or decrypt flag.
 */
package com.aspose.python.barcode.internal.crypto;

import com.aspose.python.barcode.internal.codecs.Codec;

import com.aspose.python.barcode.internal.rsa.RandomBytes;

public final class Aes extends AesBase {

	@Override
	public void generateIV() {
		// BlockSize is in bits, so shifting right by three gives bytes: the default 128 yields a
		// 16-byte IV.
		IV = RandomBytes.randomBlock(BlockSize >> 3);
	}

	@Override
	public void generateKey() {
		Key = RandomBytes.randomBytes(KeySize >> 3);
	}

	@Override
	public Codec createDecryptor(byte[] rgbKey, byte[] rgbIV) {
		return new AesTransform(this, false, rgbKey, rgbIV);
	}

	@Override
	public Codec createEncryptor(byte[] rgbKey, byte[] rgbIV) {
		return new AesTransform(this, true, rgbKey, rgbIV);
	}
}
