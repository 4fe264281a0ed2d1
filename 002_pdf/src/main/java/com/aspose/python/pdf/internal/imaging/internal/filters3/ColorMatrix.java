package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

/**
 * Transforms RGBA-colour space of pixels
 */
public class ColorMatrix
{
	/**
	 * A 4x5 matrix, one row per output channel. type is 0 for fromArray, 1 for saturation, 2 for
	 * hueRotate and 3 for grayscale. A default instance has type 0 and a null matrix.
	 */
	private float[][] matrix;
	private Bitmap image = null;
	private int type;

	/**
	 * Constructs Color Matrix instance using matrix
	 * 
	 * @param array 4x5 matrix to copy
	 */
	public static ColorMatrix fromArray(float[][] array)
	{
		// Invalid input returns a default instance with a null matrix and type 0, which is the
		// same type as a valid copy. The input may be null, lack 4 rows, or have a null or
		// non-5-length row. Rows are copied, so later edits to the input do not reach this
		// instance.
		final int N = 4;
		final int M = 5;
		if (array != null && (array.length == N))
		{
			float[][] copy = new float[N][M];
			for (int i = 0; i < N; i++)
			{
				if (array[i] == null || array[i].length != M)
					return new ColorMatrix();
				System.arraycopy(array[i], 0, copy[i], 0, M);
			}
			ColorMatrix matrix = new ColorMatrix();
			matrix.type = 0;
			matrix.matrix = copy;
			return matrix;
		}
		return new ColorMatrix();
	}

	/**
	 * Gets the Bitmap to which matrix should be applied.
	 * 
	 * @return Bitmap
	 */
	public Bitmap getImage()
	{
		return image;
	}

	/**
	 * Only the alpha row is nonzero, so RGB become 0 and alpha becomes the luminance. The weights
	 * sum to 1. Every grayscale instance shares this array, and getMatrix returns it directly.
	 */
	private static float[][] LUMA_MATRIX = new float[][] { { 0.0f, 0, 0, 0, 0 }, { 0.0f, 0, 0, 0, 0 },
			{ 0.0f, 0, 0, 0, 0 }, { 0.2125f, 0.7154f, 0.0721f, 0, 0 } };

	/**
	 * Creates a grayscale matrix weighted for the human eye.
	 */
	public static ColorMatrix grayscale()
	{
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.type = 3;
		colorMatrix.matrix = LUMA_MATRIX;
		return colorMatrix;
	}

	/**
	 * Gets type
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Gets matrix
	 */
	public float[][] getMatrix()
	{
		return matrix;
	}

	/**
	 * Creates a saturation matrix for the given amount.
	 * 
	 * @param amount saturation amount
	 */
	public static ColorMatrix saturation(float amount)
	{
		// Each row sums to 1 for any amount. Amount 1 gives the identity, and amount 0 gives every
		// row the weights 0.213, 0.715 and 0.072.
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.type = 1;
		colorMatrix.matrix = new float[][] {
				{ 0.213f + 0.787f * amount, 0.715f - 0.715f * amount, 0.072f - 0.072f * amount, 0, 0 },
				{ 0.213f - 0.213f * amount, 0.715f + 0.285f * amount, 0.072f - 0.072f * amount, 0, 0 },
				{ 0.213f - 0.213f * amount, 0.715f - 0.715f * amount, 0.072f + 0.928f * amount, 0, 0 },
				{ 0, 0, 0, 1, 0 } };
		return colorMatrix;
	}

	public void apply(Bitmap image)
	{

	}

	/**
	 * Creates a hue rotation matrix for the given angle.
	 * 
	 * @param angle rotation angle in radians
	 */
	public static ColorMatrix hueRotate(float angle)
	{

		// The angle is in radians. An angle of 0 gives the identity, since cos is 1 and sin is 0.
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.type = 2;

		float cosA = (float) MathUtils.cos(angle);
		float sinA = (float) MathUtils.sin(angle);
		float r = (0.213f);
		float g = (0.715f);
		float b = (0.072f);

		colorMatrix.matrix = new float[][] {
				{ r + cosA * 0.787f - sinA * r, g - cosA * g - sinA * g, b - cosA * b + sinA * 0.928f, 0, 0 },
				{ r - cosA * r + sinA * 0.143f, g + cosA * 0.285f + 0.140f * sinA, b - cosA * b - sinA * 0.283f, 0, 0 },
				{ r - cosA * r - sinA * 0.787f, g - cosA * g + sinA * g, b + cosA * 0.928f + sinA * b, 0, 0 },
				{ 0, 0, 0, 1, 0 } };
		return colorMatrix;
	}
}
