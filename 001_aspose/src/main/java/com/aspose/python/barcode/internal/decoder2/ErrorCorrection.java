package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.decode4.Pdf417Candidate;
import com.aspose.python.barcode.internal.decoding.Pdf417Decoder;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Error correction using various approaches
 */
@SuppressWarnings({"WeakerAccess","unused"})
public class ErrorCorrection {

	// Level n uses 2^(n+1) error-correction codewords, so valid levels are 0 to 8.
	protected final static int[] ecCodewordCounts = new int[] {
			2, 4, 8, 16, 32, 64, 128, 256, 512 };

	public static final class CorrectionMode extends EnumBase {
		private CorrectionMode() {
		}

		public static final int None = 0;
		public static final int Fast = 1;
		public static final int SyndromeRecheck = 2;

		static {
			EnumBase.register(new PlainInfo(CorrectionMode.class, Integer.class) {
				{
					addValue("None", Long.valueOf(None));
					addValue("Fast", Long.valueOf(Fast));
					addValue("SyndromeRecheck", Long.valueOf(SyndromeRecheck));
				}
			});
		}
	}
	/**
	 * Correct the list of codewords. Codewords equal to 929 are treated as erasures and corrected based on the
	 * error correction codewords.
	 *
	 * @param codewords       All codewords
	 * @param correctionLevel The error correction level (0-8)
	 * @param correctionMode  The correction mode to use (None, Fast, SyndromeRecheck)
	 * @return null or error corrected list of codewords
	 */
	public static List<Integer> correctErrors(List<Integer> codewords, int correctionLevel, int correctionMode) {

		if (correctionLevel < 0 || correctionLevel >= ecCodewordCounts.length) {
			return null;
		}

		if (null == codewords) return null;
		if (codewords.size() <= 0) return null;
		// There must be more codewords than error-correction codewords, or no data would be left.
		if (codewords.size() <= ecCodewordCounts[correctionLevel]) return null;

		ReedSolomonDecoder decoder = new ReedSolomonDecoder(GaloisField.getInstance929());

		int[] direct = new int[codewords.size()];

		List<Integer> errors = new ArrayList<Integer>();
		for (int s = 0; s < codewords.size(); s++) {
			direct[s] = codewords.get(s);

			// The value 929 lies outside GF(929), whose values run from 0 to 928. It marks an
			// erasure: its position is recorded and a 0 is sent to the decoder in its place.
			if (codewords.get(s) == 929) {
				errors.add(s);
				direct[s] = 0;
			}
		}

		// The erasure budget is the EC count minus 2. Level 2 has 8 EC codewords, so at most 6
		// erasures are accepted.
		if (errors.size() > ecCodewordCounts[correctionLevel] - 2) return null;

		int[] corrected = Arrays.copyOf(direct, direct.length);
		switch (correctionMode) {
		// No decoding is done here. The result is the input with erasures replaced by 0.
		case CorrectionMode.None:
			break;

		case CorrectionMode.Fast:
			corrected = decoder.decode(direct, ecCodewordCounts[correctionLevel],
					errors.stream().mapToInt(Integer::intValue).toArray());
			break;

		case CorrectionMode.SyndromeRecheck:

			switch (correctionLevel) {
			case 0:
			case 1:
				corrected = decoder.decode(direct, ecCodewordCounts[correctionLevel] - 2,
						ecCodewordCounts[correctionLevel], errors.stream().mapToInt(Integer::intValue).toArray());
				break;
			default:
				corrected = decoder.decode(direct, ecCodewordCounts[correctionLevel],
						ecCodewordCounts[correctionLevel], errors.stream().mapToInt(Integer::intValue).toArray());
				break;
			}

			break;

		// Unknown modes take the same call as SyndromeRecheck does for levels 0 and 1.
		default:
			corrected = decoder.decode(direct, ecCodewordCounts[correctionLevel] - 2,
					ecCodewordCounts[correctionLevel], errors.stream().mapToInt(Integer::intValue).toArray());
		}

		if (corrected == null)
			return null;

		// Returns null when the decoder gives up; otherwise returns a new boxed list.
		return Arrays.stream(corrected).boxed().collect(Collectors.toList());
	}

	/**
	 * Decode all codewords into a candidate
	 *
	 * @param codewords An array of all codewords in the barcode
	 * @param quad The area the barcode was found in
	 * @param isReversed true if this code was found reversed
	 * @return The decoded candidate.
	 */
	public static Pdf417Candidate decodeCodewords(List<Integer> codewords, Quad quad, boolean isReversed) {
		Pdf417Decoder decoder = new Pdf417Decoder();
		Pdf417Candidate result = null;
		try{
			result = decoder.decode(codewords);
		}
		catch (RuntimeException ex)
		{
			throw ex;
		}
		// The area and the direction are attached after decoding.
		result.quad = quad;
		result.isReversed = isReversed;
		return result;
	}

}
