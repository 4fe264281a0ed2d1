package com.aspose.python.barcode.internal.decoder2;

/**
 * The position within scan row, mapped to a barcode pattern.
 */
@SuppressWarnings({"WeakerAccess","unused"})
class Codeword {
	/**
	 * The numerical pattern value.
	 */
	public int value = -1;

	/**
	 * The encoded pattern id to help digit assignment.
	 */
	public int bucket = -1;

	/**
	 * The decoded codeword, or -1 when unknown.
	 */
	public int row = -1;

	/**
	 * The score as a measure of accuracy.
	 */
	public float score = 0;

	public Codeword() {
	}

	public Codeword(int value, int bucket, int row, float score) {
		this.value = value;
		this.bucket = bucket;
		this.row = row;
		this.score = score;
	}

	/**
	 * Try to map a value/pattern id to a valid row id.
	 *
	 * @param value    Pattern value.
	 * @param bucket   Pattern id (should be in the range encoded table).
	 * @param distance Distance to exact pattern.
	 */
	public Codeword(int value, int bucket, float distance) {
		this.value = value;
		this.bucket = bucket;

		// A distance of 0 gives 1.0 and a distance of 1.7 gives 0.9. Distances above 17 make the
		// score negative.
		float score = (17.0F - distance) / 17.0F;

		// Only buckets 0, 3 and 6 map to tables 0, 1 and 2. Any other bucket leaves row at -1 and
		// score at 0.
		if (bucket == 0 || bucket == 3 || bucket == 6) {

			Integer[] output = new Integer[] { 0 };
			boolean result = PatternTables.tables[bucket / 3].tryGetValue(value, output);
			int cycle = output[0];

			if (result) {
				this.row = cycle;
				this.score = score;
			}
		}
	}

	/**
	 * Try to map a value to a row, row class and score.
	 *
	 * @param value    Pattern value.
	 * @param distance Distance to exact pattern.
	 */
	public Codeword(int value, float distance) {
		this.value = value;

		float score = (17.0F - distance) / 17.0F;

		// All three tables are tried. If the value is found in more than one, the later table
		// wins, and bucket is set to 0, 3 or 6.
		for (int k = 0; k < 3; k++) {
			Integer[] output = new Integer[]{0};
			boolean result = PatternTables.tables[k].tryGetValue(value, output);
			int cycle = (output[0]);

			if (result) {
				this.bucket = k * 3;
				this.row = cycle;
				this.score = score;
			}
		}
	}

	public Codeword(Codeword other) {
		this.value = other.value;
		this.bucket = other.bucket;
		this.row = other.row;
		this.score = other.score;
	}

	/**
	 * Take the hit with the highest score.
	 *
	 * @param one A codeword
	 * @param two Another codeword
	 * @return The codeword with the highest score.
	 */
	public static Codeword max(Codeword one, Codeword two) {

		if (null == one && null == two) return null;
		if (null == one || null == two) {
			if (null != one) return one;
			if (null != two) return two;
		}

		// On equal scores the first argument is returned.
		if (two.score <= one.score) return one;
		return two;
	}

	/**
	 * The score of an optional codeword.
	 *
	 * @param word A codeword.
	 * @return Its score.
	 */
	public static float scoreOf(Codeword word) {
		if (null == word) {
			return 0;
		}
		return word.score;
	}
}
