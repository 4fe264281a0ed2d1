package com.aspose.python.barcode.internal.reedsolomon;

/**
 * A finite field for Reed-Solomon error correction: either a binary field GF(2^m) built from a
 * primitive polynomial, or a prime field GF(p) with a primitive element. The generator polynomial
 * of a code over the field has the consecutive roots a^firstRoot, a^(firstRoot+1), ...
 */
public final class GaloisField
{
	private final int size;

	private final boolean prime;

	private final int firstRoot;

	private final int[] expTable;

	private final int[] logTable;

	/**
	 * @param modulus the primitive polynomial of a binary field, or the prime p of a prime field
	 * @param size number of field elements
	 * @param prime whether the field is a prime field
	 * @param generator the primitive element (2 for binary fields)
	 * @param firstRoot exponent of the first root of the generator polynomial
	 */
	private GaloisField(int modulus, int size, boolean prime, int generator, int firstRoot)
	{
		this.size = size;
		this.prime = prime;
		this.firstRoot = firstRoot;
		this.expTable = new int[size];
		this.logTable = new int[size];
		int x = 1;
		for (int i = 0; i < size; i++)
		{
			expTable[i] = x;
			if (prime)
			{
				x = (x * generator) % modulus;
			}
			else
			{
				x <<= 1;
				if (x >= size)
				{
					x ^= modulus;
					x &= size - 1;
				}
			}
		}
		for (int i = 0; i < size - 1; i++)
		{
			logTable[expTable[i]] = i;
		}
	}

	private static final GaloisField QR = new GaloisField(0x011D, 256, false, 2, 0);
	private static final GaloisField DATA_MATRIX = new GaloisField(0x012D, 256, false, 2, 1);
	private static final GaloisField AZTEC_PARAM = new GaloisField(0x13, 16, false, 2, 1);
	private static final GaloisField AZTEC_DATA_6 = new GaloisField(0x43, 64, false, 2, 1);
	private static final GaloisField AZTEC_DATA_10 = new GaloisField(0x409, 1024, false, 2, 1);
	private static final GaloisField AZTEC_DATA_12 = new GaloisField(0x1069, 4096, false, 2, 1);
	private static final GaloisField HAN_XIN_DATA = new GaloisField(0x163, 256, false, 2, 1);
	private static final GaloisField HAN_XIN_INFO = new GaloisField(0x13, 16, false, 2, 1);
	private static final GaloisField PDF417 = new GaloisField(929, 929, true, 3, 1);
	private static final GaloisField DOT_CODE = new GaloisField(113, 113, true, 3, 1);

	/** QR Code and Micro QR Code: GF(256), x^8+x^4+x^3+x^2+1, roots from a^0. */
	public static GaloisField qrField()
	{
		return QR;
	}

	/** Data Matrix: GF(256), x^8+x^5+x^3+x^2+1, roots from a^1. */
	public static GaloisField getDataMatrixField()
	{
		return DATA_MATRIX;
	}

	/** Aztec mode message: GF(16), x^4+x+1. */
	public static GaloisField aztecParam()
	{
		return AZTEC_PARAM;
	}

	/** Aztec data with 6-bit words (1 and 2 layers); also MaxiCode's field. */
	public static GaloisField aztecData6()
	{
		return AZTEC_DATA_6;
	}

	/** Aztec data with 8-bit words (3 to 8 layers); the same field as Data Matrix. */
	public static GaloisField aztecData8()
	{
		return DATA_MATRIX;
	}

	/** Aztec data with 10-bit words (9 to 22 layers). */
	public static GaloisField aztecData10()
	{
		return AZTEC_DATA_10;
	}

	/** Aztec data with 12-bit words (23 to 32 layers). */
	public static GaloisField aztecData12()
	{
		return AZTEC_DATA_12;
	}

	/** MaxiCode: GF(64), x^6+x+1. */
	public static GaloisField maxiCodeField()
	{
		return AZTEC_DATA_6;
	}

	public static GaloisField getDefault()
	{
		return AZTEC_DATA_6;
	}

	/** Han Xin data: GF(256), x^8+x^6+x^5+x+1. */
	public static GaloisField hanXinDataField()
	{
		return HAN_XIN_DATA;
	}

	/** Han Xin function information: GF(16), x^4+x+1. */
	public static GaloisField hanXinInfoField()
	{
		return HAN_XIN_INFO;
	}

	/** PDF417 and MicroPDF417: the prime field GF(929) with primitive element 3. */
	public static GaloisField getInstance929()
	{
		return PDF417;
	}

	/** DotCode: the prime field GF(113) with primitive element 3. */
	public static GaloisField getInstance113()
	{
		return DOT_CODE;
	}

	public int getSize()
	{
		return size;
	}

	/** Exponent of the first root of the generator polynomial. */
	public int getFirstRoot()
	{
		return firstRoot;
	}

	public int add(int a, int b)
	{
		return prime ? (a + b) % size : a ^ b;
	}

	public int subtract(int a, int b)
	{
		return prime ? (size + a - b) % size : a ^ b;
	}

	public int multiply(int a, int b)
	{
		if (a == 0 || b == 0)
		{
			return 0;
		}
		return expTable[(logTable[a] + logTable[b]) % (size - 1)];
	}

	public int inverse(int a)
	{
		if (a == 0)
		{
			throw new ArithmeticException("0 has no inverse");
		}
		return expTable[(size - 1 - logTable[a]) % (size - 1)];
	}

	/** The primitive element raised to the power e (e may be negative). */
	public int exp(int e)
	{
		int m = e % (size - 1);
		if (m < 0)
		{
			m += size - 1;
		}
		return expTable[m];
	}

	public int log(int a)
	{
		if (a == 0)
		{
			throw new ArithmeticException("log(0)");
		}
		return logTable[a];
	}
}
