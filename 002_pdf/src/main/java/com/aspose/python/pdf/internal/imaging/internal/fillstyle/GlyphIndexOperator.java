/*
 * Fill-style operator that reads a color index record into a FillStyle's foreground color, or tags
 * the style as kind 2 and adds it to the context's style list.
 */
package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.playback.OperatorContext;
import com.aspose.python.pdf.internal.officeart.ColorEntry;
import com.aspose.python.pdf.internal.styles.FillStyle;

public class GlyphIndexOperator implements FrameSource<FillStyle> {
	@Override
	public final void execute(OperatorContext context, FillStyle item) {
		readGlyph(context, item);
	}

	@Override
	public final void executeConditional(OperatorContext context, FillStyle item, byte case_id, int case_arg) {
		// Only case 1 reads a record; other case ids leave the stream and item untouched.
		if (case_id == 1) {
			readGlyph(context, item);
		}
	}

	@Override
	public final void executeIndexed(OperatorContext context, FillStyle item, int case_arg) {
		item.setKind(2);
		context.getStyles().add(item);
	}

	private static void readGlyph(OperatorContext context, FillStyle item) {
		int colorIndex = context.getReader().readUInt16() & 65535;
		// Skips 2 bytes after the color index before the next record.
		context.getStream().seek(2L, 1);
		item.setForeColor((ColorEntry) context.getResources().getColors().get(colorIndex));
	}
}
