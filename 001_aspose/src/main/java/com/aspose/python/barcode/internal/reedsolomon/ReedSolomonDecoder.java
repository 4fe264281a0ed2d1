package com.aspose.python.barcode.internal.reedsolomon;

/**
 * Corrects errors and erasures in a Reed-Solomon code word over a GaloisField. The code word holds
 * the data followed by the error correction words, the first element being the coefficient of the
 * highest power. Every decode method returns the corrected copy, or null when the word cannot be
 * corrected; the input array is left as it is.
 */
public class ReedSolomonDecoder
{
	private final GaloisField field;

	public ReedSolomonDecoder(GaloisField field)
	{
		this.field = field;
	}

	/**
	 * Corrects up to ecCount / 2 errors using ecCount error correction words.
	 */
	public int[] decode(int[] received, int ecCount)
	{
		return decode(received, ecCount, ecCount, new int[0]);
	}

	/**
	 * Corrects with the first ecCount syndromes, then checks that all checkCount syndromes of the
	 * corrected word vanish, so that the words beyond ecCount only detect errors.
	 */
	public int[] decode(int[] received, int ecCount, int checkCount)
	{
		return decode(received, ecCount, checkCount, new int[0]);
	}

	public int[] decodeLimited(int[] received, int ecCount, int checkCount)
	{
		return decode(received, ecCount, checkCount, new int[0]);
	}

	/**
	 * Corrects with the erasures at the given positions; an erasure costs one correction word, an
	 * error two.
	 */
	public int[] decode(int[] received, int ecCount, int[] erasures)
	{
		return decode(received, ecCount, ecCount, erasures);
	}

	public int[] decode(int[] received, int ecCount, int checkCount, int[] erasures)
	{
		int n = received.length;
		int[] word = received.clone();
		if (erasures == null)
		{
			erasures = new int[0];
		}
		if (ecCount <= 0 || ecCount > n || erasures.length > ecCount)
		{
			return hasErrors(word, Math.max(ecCount, checkCount)) ? null : word;
		}
		int[] syndromes = syndromes(word, ecCount);
		boolean clean = true;
		for (int s : syndromes)
		{
			if (s != 0)
			{
				clean = false;
				break;
			}
		}
		if (!clean || erasures.length > 0)
		{
			if (!correct(word, syndromes, ecCount, erasures))
			{
				return null;
			}
		}
		if (hasErrors(word, Math.max(ecCount, checkCount)))
		{
			return null;
		}
		return word;
	}

	/** S_j = r(a^(firstRoot + j)) for j = 0 .. count - 1. */
	private int[] syndromes(int[] word, int count)
	{
		int[] result = new int[count];
		for (int j = 0; j < count; j++)
		{
			result[j] = evaluate(word, field.exp(field.getFirstRoot() + j));
		}
		return result;
	}

	private boolean hasErrors(int[] word, int count)
	{
		count = Math.min(count, field.getSize() - 1);
		for (int j = 0; j < count; j++)
		{
			if (evaluate(word, field.exp(field.getFirstRoot() + j)) != 0)
			{
				return true;
			}
		}
		return false;
	}

	/** Evaluates the word, highest power first, at x. */
	private int evaluate(int[] word, int x)
	{
		int result = 0;
		for (int c : word)
		{
			result = field.add(field.multiply(result, x), c % field.getSize());
		}
		return result;
	}

	/**
	 * Berlekamp-Massey started from the erasure locator, Chien search for the error positions and
	 * Forney's formula for the values.
	 */
	private boolean correct(int[] word, int[] syndromes, int ecCount, int[] erasures)
	{
		int n = word.length;
		// locators are kept lowest power first: lambda[0] + lambda[1] x + ...
		int[] lambda = new int[] { 1 };
		for (int position : erasures)
		{
			if (position < 0 || position >= n)
			{
				return false;
			}
			int x = field.exp(n - 1 - position);
			lambda = multiply(lambda, new int[] { 1, field.subtract(0, x) });
		}
		int[] previous = lambda.clone();
		int length = erasures.length;
		int shift = 1;
		int lastDiscrepancy = 1;
		for (int r = erasures.length; r < ecCount; r++)
		{
			int discrepancy = 0;
			for (int i = 0; i <= length && i < lambda.length; i++)
			{
				if (r - i >= 0)
				{
					discrepancy = field.add(discrepancy, field.multiply(lambda[i], syndromes[r - i]));
				}
			}
			if (discrepancy == 0)
			{
				shift++;
				continue;
			}
			int factor = field.multiply(discrepancy, field.inverse(lastDiscrepancy));
			int[] updated = subtract(lambda, shiftUp(scale(previous, factor), shift));
			if (2 * length <= r + erasures.length)
			{
				previous = lambda;
				length = r + 1 + erasures.length - length;
				lastDiscrepancy = discrepancy;
				shift = 1;
			}
			else
			{
				shift++;
			}
			lambda = updated;
		}
		int degree = degree(lambda);
		if (degree == 0 || degree > ecCount || 2 * (degree - erasures.length) + erasures.length > ecCount)
		{
			return false;
		}
		// omega = S(x) * lambda(x) mod x^ecCount
		int[] omega = new int[ecCount];
		for (int i = 0; i < ecCount; i++)
		{
			int value = 0;
			for (int j = 0; j <= i && j < lambda.length; j++)
			{
				value = field.add(value, field.multiply(lambda[j], syndromes[i - j]));
			}
			omega[i] = value;
		}
		int found = 0;
		for (int position = 0; position < n; position++)
		{
			int locator = field.exp(n - 1 - position);
			int inverse = field.inverse(locator);
			if (evaluateLow(lambda, inverse) != 0)
			{
				continue;
			}
			found++;
			int denominator = evaluateLow(derivative(lambda), inverse);
			if (denominator == 0)
			{
				return false;
			}
			int numerator = field.multiply(field.exp((1 - field.getFirstRoot()) * (n - 1 - position)), evaluateLow(omega, inverse));
			int magnitude = field.subtract(0, field.multiply(numerator, field.inverse(denominator)));
			word[position] = field.subtract(word[position] % field.getSize(), magnitude);
		}
		return found == degree;
	}

	private int evaluateLow(int[] poly, int x)
	{
		int result = 0;
		for (int i = poly.length - 1; i >= 0; i--)
		{
			result = field.add(field.multiply(result, x), poly[i]);
		}
		return result;
	}

	/** Formal derivative: the coefficient of x^(i-1) is i times lambda_i. */
	private int[] derivative(int[] poly)
	{
		int[] result = new int[Math.max(1, poly.length - 1)];
		for (int i = 1; i < poly.length; i++)
		{
			int value = 0;
			for (int k = 0; k < i; k++)
			{
				value = field.add(value, poly[i]);
			}
			result[i - 1] = value;
		}
		return result;
	}

	private int[] multiply(int[] a, int[] b)
	{
		int[] result = new int[a.length + b.length - 1];
		for (int i = 0; i < a.length; i++)
		{
			for (int j = 0; j < b.length; j++)
			{
				result[i + j] = field.add(result[i + j], field.multiply(a[i], b[j]));
			}
		}
		return result;
	}

	private int[] scale(int[] poly, int factor)
	{
		int[] result = new int[poly.length];
		for (int i = 0; i < poly.length; i++)
		{
			result[i] = field.multiply(poly[i], factor);
		}
		return result;
	}

	private static int[] shiftUp(int[] poly, int count)
	{
		int[] result = new int[poly.length + count];
		System.arraycopy(poly, 0, result, count, poly.length);
		return result;
	}

	private int[] subtract(int[] a, int[] b)
	{
		int[] result = new int[Math.max(a.length, b.length)];
		for (int i = 0; i < result.length; i++)
		{
			int x = i < a.length ? a[i] : 0;
			int y = i < b.length ? b[i] : 0;
			result[i] = field.subtract(x, y);
		}
		return result;
	}

	private static int degree(int[] poly)
	{
		for (int i = poly.length - 1; i >= 0; i--)
		{
			if (poly[i] != 0)
			{
				return i;
			}
		}
		return 0;
	}
}
