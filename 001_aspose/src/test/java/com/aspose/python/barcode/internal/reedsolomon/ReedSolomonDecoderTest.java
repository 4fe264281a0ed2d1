/*
 * Checks the Reed-Solomon decoder against code words built by a local systematic encoder, in the
 * QR binary field and in the PDF417 prime field. The encoder multiplies out a generator with
 * ecCount consecutive roots from the field's first root, divides the zero-padded data by it and
 * appends the negated remainder, so every valid word is divisible by the generator.
 */
package com.aspose.python.barcode.internal.reedsolomon;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Error correction the readers rest on: errors in a binary field with roots from a^0 (QR Code),
 * erasures in the prime field of PDF417, and a word beyond the correction capacity.
 */
class ReedSolomonDecoderTest
{
	/** Systematic code word: the data followed by the remainder modulo the generator polynomial. */
	private static int[] encode(GaloisField field, int[] data, int ecCount)
	{
		// Coefficients run from the highest power down; each pass multiplies by (x - root), so the
		// leading coefficient stays 1.
		int[] generator = { 1 };
		for (int i = 0; i < ecCount; i++)
		{
			int root = field.exp(field.getFirstRoot() + i);
			int[] next = new int[generator.length + 1];
			for (int j = 0; j < generator.length; j++)
			{
				next[j] = field.add(next[j], generator[j]);
				next[j + 1] = field.add(next[j + 1], field.multiply(generator[j], field.subtract(0, root)));
			}
			generator = next;
		}
		int[] word = new int[data.length + ecCount];
		System.arraycopy(data, 0, word, 0, data.length);
		int[] remainder = word.clone();
		for (int i = 0; i < data.length; i++)
		{
			// With a leading coefficient of 1, subtracting factor times the generator clears
			// remainder[i], as in long division.
			int factor = remainder[i];
			for (int j = 0; j < generator.length; j++)
			{
				remainder[i + j] = field.subtract(remainder[i + j], field.multiply(factor, generator[j]));
			}
		}
		for (int i = data.length; i < word.length; i++)
		{
			word[i] = field.subtract(0, remainder[i]);
		}
		return word;
	}

	@Test
	void correctsErrorsUpToHalfTheCorrectionWords()
	{
		GaloisField field = GaloisField.qrField();
		int[] word = encode(field, new int[] { 32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236 }, 10);
		int[] received = word.clone();
		// Five corrupted symbols against ten check words is exactly ten over two, the most the
		// decoder must correct.
		for (int position : new int[] { 0, 4, 9, 15, 22 })
		{
			received[position] ^= 0x5A;
		}
		assertArrayEquals(word, new ReedSolomonDecoder(field).decode(received, 10));
		// A sixth error exceeds that capacity, and the decoder must then return null.
		received[1] ^= 1;
		assertNull(new ReedSolomonDecoder(field).decode(received, 10));
	}

	@Test
	void correctsErasuresAndErrorsInThePrimeField()
	{
		GaloisField field = GaloisField.getInstance929();
		int[] word = encode(field, new int[] { 5, 453, 178, 121, 239, 928, 0, 12 }, 8);
		int[] received = word.clone();
		// Erasures are passed by position; three erasures plus two errors cost 3 + 2 * 2 = 7 of
		// the 8 check words.
		received[2] = 0;
		received[7] = 0;
		received[10] = 0;
		// Modulo 929 keeps the altered symbols inside the field.
		received[5] = (received[5] + 100) % 929;
		received[13] = (received[13] + 1) % 929;
		assertArrayEquals(word, new ReedSolomonDecoder(field).decode(received, 8, new int[] { 2, 7, 10 }));
	}
}
