package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.am.Locator;
import com.aspose.python.barcode.internal.am.Scan;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.linescan.Grid;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A symbol drawn with the generator's small default modules (2 px) is found and read from its
 * pixels, straight and turned: the corner filter keeps such a symbol's finder (its size in square
 * pixels, its colour lines inside bars a module thick).
 */
class MatrixDecoderTest
{
	private static final BoolCheck NO_LIMIT = new BoolCheck()
	{
		@Override
		public boolean test(boolean throwException)
		{
			return false;
		}
	};

	/** The encoder's matrix drawn on a white page, modules of px pixels, turned by degrees about the centre. */
	private static ByteBitmap draw(String text, double px, double degrees)
	{
		DataMatrixEncoder encoder = new DataMatrixEncoder();
		encoder.setEncodeMode(DataMatrixEncodeMode.ASCII);
		encoder.useQuietZone = false;
		String[] rows = encoder.encode(text).toString().trim().split("\n");
		int size = (int) (rows.length * px * 2.5);
		double c = size / 2.0, half = rows.length / 2.0, cos = Math.cos(Math.toRadians(degrees)), sin = Math.sin(Math.toRadians(degrees));
		ByteBitmap bitmap = new ByteBitmap(size, size);
		for (int y = 0; y < size; y++)
		{
			for (int x = 0; x < size; x++)
			{
				// the module under the pixel centre, turned back
				double u = ((x + 0.5 - c) * cos + (y + 0.5 - c) * sin) / px + half;
				double v = (-(x + 0.5 - c) * sin + (y + 0.5 - c) * cos) / px + half;
				boolean dark = u >= 0 && v >= 0 && v < rows.length && u < rows[(int) v].trim().length() && rows[(int) v].trim().charAt((int) u) == '1';
				bitmap.data[y * size + x] = dark ? 0 : (byte) 0xFF;
			}
		}
		return bitmap;
	}

	private static String read(ByteBitmap bitmap)
	{
		List<ScanResult> results = MatrixDecoder.decodeGrid(bitmap, new ScanOptions(RecognitionSettings.createNormalQuality()), NO_LIMIT);
		return results.isEmpty() ? null : results.get(0).text;
	}

	@Test
	void twoPixelModulesRead()
	{
		assertEquals("Aspose123", read(draw("Aspose123", 2, 0)));
	}

	@Test
	void turnedSmallModulesRead()
	{
		assertEquals("Aspose123", read(draw("Aspose123", 3, 30)));
	}

	@Test
	void blocksOfAWideGridComposedSideBySide()
	{
		// two square blocks of 10 x 10 modules, side by side over image x 0..100 and 100..200
		FloatQuad left = new FloatQuad(new RectF(0, 0, 100, 100)), right = new FloatQuad(new RectF(100, 0, 100, 100));
		Grid blocks = new Grid(left);
		blocks.cells = new FloatQuad[][] { { left }, { right } };
		ElementBitmap modules = Locator.composeBlocks(new Scan(new Geometry(5, 5, 20, 10), null, null, blocks));
		assertTrue(modules.get(15, 5).getX() > 100);
	}
}
