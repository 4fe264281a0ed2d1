/*
 * Reads a path record into a GraphicsState: two or four measures, an index read as a sized value,
 * and, from version 600, a list of point pairs with one mode byte each. The fixed padding between
 * fields depends on the version. Before 600 the second pair and the lists are not read, so the
 * clip path is set to (0, 0).
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class PathHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		int index;
		double x;
		double y;
		double y1;
		double x1;
		GraphicsState el = TypeChecks.asType(args, GraphicsState.class);
		if (el == null)
		{
			return;
		}
		ByteStream r = reader.getStream();
		// Below 600 two measures are read, then 8 bytes are skipped (10 below 400), then the
		// index, then 20 bytes.
		if (cdrReader.getVersion() < 600)
		{
			x = reader.readMeasure(cdrReader.getBitsPerPixel());
			y = reader.readMeasure(cdrReader.getBitsPerPixel());
			x1 = 0.0D;
			y1 = 0.0D;
			if (cdrReader.getVersion() < 400)
			{
				r.seek(2L, 1);
			}
			r.seek(8L, 1);
			index = reader.readSizedValue(cdrReader.getBitsPerPixel());
			r.seek(20L, 1);
		}
		else
		{
			x = reader.readMeasure(cdrReader.getBitsPerPixel());
			y = reader.readMeasure(cdrReader.getBitsPerPixel());
			x1 = reader.readMeasure(cdrReader.getBitsPerPixel());
			y1 = reader.readMeasure(cdrReader.getBitsPerPixel());
			// Two 16-byte blocks are skipped before the index.
			r.seek(16L, 1);
			r.seek(16L, 1);
			index = reader.readSizedValue(cdrReader.getBitsPerPixel());
			if (cdrReader.getVersion() < 800)
			{
				r.seek(8L, 1);
			}
			else if (cdrReader.getVersion() < 900)
			{
				r.seek(12L, 1);
			}
			else
			{
				r.seek(20L, 1);
			}
			// The count is read as unsigned, so a raw 0xFFFF means 65535, not -1.
			int size = reader.readInt16() & 0xFFFF;
			r.seek(2L, 1);
			// Each point takes two measures and a mode byte: 2 * 2 + 1 = 5 bytes at 16 bpp, 9 at
			// 32. The count is capped so that size * recsize fits in what remains.
			short recsize = (short) (2 * ((cdrReader.getBitsPerPixel() == 16) ? 2 : 4) + 1);
			if (size > reader.getRemaining() / recsize)
			{
				size = (int) (reader.getRemaining() / recsize);
			}
			EffectParams[] mapping = new EffectParams[size];
			byte[] mode = new byte[size];

			// The record stores all pairs first and then all mode bytes, so these two loops must
			// stay separate and in this order.
			for (int i = 0; i < size; ++i)
			{
				double hx = reader.readMeasure(cdrReader.getBitsPerPixel());
				double hy = reader.readMeasure(cdrReader.getBitsPerPixel());
				mapping[i] = new EffectParams(hx, hy);
			}

			for (int i = 0; i < size; ++i)
			{
				mode[i] = reader.readByte();
			}
			el.setPatterns(mapping);
			el.setData(mode);
		}
		// Index, matrix and clip path are set on both branches; patterns and data are set only
		// from 600.
		el.setIndex(index);
		el.setMatrix(new EffectParams(x, y));
		el.setClipPath(new EffectParams(x1, y1));
	}
}
