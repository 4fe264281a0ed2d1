package com.aspose.python.barcode.internal.bmp;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.common.MemoryStream;
import org.junit.jupiter.api.Test;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The BMP the generator saves: file and info header fields, bottom-up BGR rows padded to four
 * bytes, and a file that a standard reader decodes to the same pixels; and the bitmap a drawn
 * 1-bit image is recorded as.
 */
class BmpImageWriterTest
{
	private static byte[] write(BufferedImage image) throws Exception
	{
		MemoryStream stream = new MemoryStream();
		BmpImageWriter writer = new BmpImageWriter(null);
		writer.setOutput(stream);
		writer.write(null, new IIOImage(image, null, null), null);
		byte[] all = new byte[(int) stream.length()];
		stream.setPosition(0);
		stream.read(all, 0, all.length);
		return all;
	}

	@Test
	void headerRowsAndPixels() throws Exception
	{
		// Width 3 gives 9 bytes of pixels per row, padded to 12.
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
		int[] colors = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF000000, 0xFFFFFFFF, 0x80123456 };
		for (int i = 0; i < colors.length; i++)
			image.setRGB(i % 3, i / 3, colors[i]);

		byte[] bmp = write(image);
		ByteBuffer header = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals('B', bmp[0]);
		assertEquals('M', bmp[1]);
		assertEquals(54 + 2 * 12, header.getInt(2));
		assertEquals(bmp.length, header.getInt(2));
		assertEquals(54, header.getInt(10));
		assertEquals(40, header.getInt(14));
		assertEquals(3, header.getInt(18));
		assertEquals(2, header.getInt(22));
		assertEquals(1, header.getShort(26));
		assertEquals(24, header.getShort(28));
		assertEquals(0, header.getInt(30));
		assertEquals(2 * 12, header.getInt(34));
		// No resolution property: 96 dpi, 3780 pixels per metre.
		assertEquals(3780, header.getInt(38));
		assertEquals(3780, header.getInt(42));

		// The first stored row is the bottom one, in B, G, R order, then three padding bytes.
		byte[] bottomRow = Arrays.copyOfRange(bmp, 54, 66);
		assertEquals(0, bottomRow[0]);
		assertEquals(0, bottomRow[2]);
		assertEquals((byte) 0xFF, bottomRow[3]);
		assertEquals((byte) 0x56, bottomRow[6]);
		assertEquals((byte) 0x34, bottomRow[7]);
		assertEquals((byte) 0x12, bottomRow[8]);
		assertEquals(0, bottomRow[9] | bottomRow[10] | bottomRow[11]);

		BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(bmp));
		for (int i = 0; i < colors.length; i++)
			assertEquals(colors[i] & 0xFFFFFF, decoded.getRGB(i % 3, i / 3) & 0xFFFFFF, "pixel " + i);
	}

	@Test
	void recordedOneBitBitmapKeepsThePixelOrder() throws Exception
	{
		// Without encoders a drawn 1-bit image is stored as a BMP; the first pixel of a row takes
		// the high bit of its byte.
		BufferedImage image = new BufferedImage(9, 1, BufferedImage.TYPE_BYTE_BINARY);
		image.getRaster().setSample(0, 0, 0, 1);
		image.getRaster().setSample(1, 0, 0, 1);
		image.getRaster().setSample(8, 0, 0, 1);

		byte[] bmp = new BmpImage(image, false, new int[1]).getData();
		int pixels = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN).getInt(10);
		assertEquals((byte) 0xC0, bmp[pixels]);
		assertEquals((byte) 0x80, bmp[pixels + 1]);
	}

	@Test
	void writingWithoutOutputFails()
	{
		BmpImageWriter writer = new BmpImageWriter(null);
		assertThrows(IllegalStateException.class,
				() -> writer.write(null, new IIOImage(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), null, null), null));
		assertThrows(IllegalArgumentException.class, () -> writer.setOutput("not a stream"));
	}
}
