/*
 * Derives key bytes from a password and salt by chaining HMAC. Each 20-byte block comes from
 * computeBlock, and nextBytes joins blocks up to the requested length. blockIndex counts the
 * blocks produced so far across calls. derivedBlock and blockOffset hold the latest block and the
 * point where the last request stopped inside it, so successive calls continue one stream until
 * reset clears all three.
 */
package com.aspose.python.barcode.internal.crypto;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageBase;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.rsa.RandomBytes;

public class Pbkdf2DeriveBytes extends ImageBase {

	private static final int DEFAULT_ITERATION_COUNT = 1000;

	private int iterationCount;
	private byte[] salt;

	private Hmac mac;

	private byte[] derivedBlock;
	private int blockOffset;
	private int blockIndex;

	public Pbkdf2DeriveBytes(String password, byte[] salt) {
		this(password, salt, DEFAULT_ITERATION_COUNT);
	}

	/**
	 * A String password is encoded as UTF-8 before it becomes the HMAC key.
	 */
	public Pbkdf2DeriveBytes(String password, byte[] salt, int iterations) {
		if (password == null)
			throw new ArgumentNullException("password");
		this.setSalt(salt);
		this.setIterationCount(iterations);
		this.mac = new Hmac(Encoding.getUTF8().getBytes(password));
	}

	public Pbkdf2DeriveBytes(byte[] password, byte[] salt, int iterations) {
		if (password == null)
			throw new ArgumentNullException("password");

		this.setSalt(salt);
		this.setIterationCount(iterations);
		this.mac = new Hmac(password);
	}

	public Pbkdf2DeriveBytes(String password, int saltSize) {
		this(password, saltSize, DEFAULT_ITERATION_COUNT);
	}

	public Pbkdf2DeriveBytes(String password, int saltSize, int iterations) {
		if (password == null)
			throw new ArgumentNullException("password");

		if (saltSize < 0) {
			throw new ArgumentOutOfRangeException("saltSize", "invalid salt length");
		}

		// A saltSize from 0 to 7 passes the check above but is then rejected by setSalt with
		// ArgumentException.
		this.setSalt(RandomBytes.randomBytes(saltSize));
		this.setIterationCount(iterations);
		this.mac = new Hmac(Encoding.getUTF8().getBytes(password));

	}

	public int getIterationCount() {
		return iterationCount;
	}

	public void setIterationCount(int iterationCount) {
		if (iterationCount < 1)
			throw new ArgumentOutOfRangeException("value", "IterationCount < 1");

		this.iterationCount = iterationCount;
	}

	public byte[] getSalt() {
		return (byte[]) salt.clone();
	}

	public void setSalt(byte[] salt) {
		if (salt == null)
			throw new ArgumentNullException("Salt");

		// A salt shorter than 8 bytes is refused, and the array is cloned both on the way in and
		// on the way out, so callers cannot change the stored salt.
		if (salt.length < 8)
			throw new ArgumentException("Salt < 8 bytes");

		this.salt = (byte[]) salt.clone();
	}

	private byte[] computeBlock(byte[] salted, int rounds, int block) {

		// the block index goes big-endian into the last four bytes of the salted buffer
		salted[salted.length - 4] = (byte) (block >> 24);
		salted[salted.length - 3] = (byte) (block >> 16);
		salted[salted.length - 2] = (byte) (block >> 8);
		salted[salted.length - 1] = (byte) block;
		// The first round hashes the salt plus the block index; each later round hashes the
		// previous round's output and XORs its first 20 bytes into the result, so a rounds value
		// of 1 returns the first HMAC unchanged.
		byte[] buffer = this.mac.computeHmac(salted);
		byte[] temp = buffer;

		for (int i = 1; i < rounds; i++) {
			temp = this.mac.computeHmac(temp);
			for (int j = 0; j < 20; j++) {
				buffer[j] ^= temp[j];
			}
		}

		return buffer;
	}

	@Override
	public byte[] nextBytes(int cb) {

		if (cb < 1)
			throw new ArgumentOutOfRangeException("cb");

		// Rounds up to whole 20-byte blocks, so cb 30 gives 2 blocks.
		int blocks = cb / 20;
		if ((cb % 20) != 0) {
			blocks += 1;
		}

		byte[] rgb = new byte[cb];

		int offset = 0;
		int endOffset = 0;

		// Check for leftover bytes from a
		// previous, smaller key request
		if (this.blockOffset > 0) {

			// Leftover bytes start at blockOffset in the previous block, and if they cover the
			// whole request the method returns without deriving any new block.
			endOffset = Math.min(20 - this.blockOffset, cb);
			ArrayCopier.copyBytes(derivedBlock, this.blockOffset, rgb, 0, endOffset);

			if (endOffset >= cb) {
				return rgb;
			}

			offset = endOffset;
			// Drops one block when the leftover bytes plus the remaining full blocks already reach
			// cb.
			if ((((blocks - 1) * 20) + endOffset) >= rgb.length) {
				blocks -= 1;
			}

			this.blockOffset = 0;
		}

		// The four extra bytes hold the block index that computeBlock writes.
		byte[] salted = new byte[salt.length + 4];
		ArrayCopier.copyBytes(salt, 0, salted, 0, salt.length);

		for (int i = 1; i <= blocks; i++) {

			// The pre-increment makes the first block index 1 and keeps the numbering going across
			// calls.
			this.derivedBlock = computeBlock(salted, this.iterationCount, ++this.blockIndex);

			if (i == blocks) {
				endOffset = rgb.length - offset;
			} else {
				endOffset = 20;
			}

			ArrayCopier.copyBytes(derivedBlock, this.blockOffset, rgb, offset, endOffset);
			offset += (this.blockOffset + endOffset);
			// A short last block leaves blockOffset at the number of bytes used: for cb 30 the
			// second block gives 10 bytes, so blockOffset becomes 10 for the next call.
			this.blockOffset = (endOffset == 20 ? 0 : endOffset);
		}
		return rgb;
	}

	@Override
	public void reset() {
		// Clearing these fields makes the next nextBytes start again at block 1 with no leftover
		// bytes.
		derivedBlock = null;
		blockOffset = 0;
		blockIndex = 0;
	}
}
