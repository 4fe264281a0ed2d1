/*
 * Reads a text stream as pairs of lines, a numeric group code followed by its value, and returns
 * each pair as a DwgEntity. getHeader and getFooter share the same read logic: getHeader throws
 * ExportException when a group code line is not an integer, while getFooter returns null there,
 * which lets a caller stop reading. The state shared between calls is the current groupCode and
 * the pending flag, which together carry a group code that was read ahead into the next call. Text
 * values in some categories pass through decode, which uses codePage and the flags from the
 * DataContainer settings.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.TextReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.rendering.ValueDecoder;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.LineReader;

public class DxfReader implements Layout {
	private TextReader reader;
	private final ByteStream input;

	public DxfReader(ByteStream input, DataContainer settings) {
		this.input = input;
		this.settings = settings;
		codePage = settings.getCodePage();

		// The line reader always uses the fixed CODE_PAGE encoding; the code page taken from
		// settings is applied later, in decode.
		reader = new LineReader(input, CodePageEncoding.getEncoding(CODE_PAGE));

		pending = false;
	}

	@Override
	public final int getCount() {
		return 0;
	}

	private int groupCode;
	// Set when a group code has already been read ahead and not yet consumed.
	private boolean pending;
	private DataContainer settings;
	private int codePage;

	public static final int CODE_PAGE = 28591;

	@Override
	public final void flush() {
	}

	@Override
	public final DwgEntity getHeader() {
		String value;

		// When pending is set, groupCode already holds a code read ahead by the previous call, so
		// reading another line here would skip a pair.
		if (!pending) {
			readGroupCode();
		} else {
			pending = false;
		}

		// The tag category of the group code decides how the value line is treated; categories not
		// listed below keep the raw line.
		switch (TagFactory.getTagCategory(groupCode)) {
		default:
			value = reader.readLine();
			return new DwgEntity(groupCode, value);

		case 1:
		case 2:
		case 6:
			value = decode(reader.readLine());
			return new DwgEntity(groupCode, value);

		case 5:
			// Consecutive lines with the same group code are joined into one value.
			int startCode = groupCode;
			TextBuilder2 data = new TextBuilder2();

			// Example: codes c, c, d with d different from c append both c values in order, stop
			// with d in groupCode, and return one entity under c.
			do {
				data.append(reader.readLine());
				readGroupCode();
			} while (groupCode == startCode);

			// The loop has already consumed the group code that ended the run, so pending hands it
			// to the next call.
			pending = true;
			return new DwgEntity(startCode, data.toString());

		// Category 7 values are read and dropped, and the method recurses to return the next pair
		// instead.
		case 7:
			reader.readLine();
			return getHeader();
		}
	}

	@Override
	public final DwgEntity getFooter() {
		String value;

		if (!pending) {
			// A group code line that does not parse as an integer ends reading with null rather
			// than an exception.
			if (!tryReadGroupCode()) {
				return null;
			}
		} else {
			pending = false;
		}

		switch (TagFactory.getTagCategory(groupCode)) {
		default:
			value = reader.readLine();
			return new DwgEntity(groupCode, value);

		case 1:
		case 2:
		case 6:
			value = decode(reader.readLine());
			return new DwgEntity(groupCode, value);

		case 5:
			// Consecutive lines with the same group code are joined into one value.
			int startCode = groupCode;
			TextBuilder2 data = new TextBuilder2();

			do {
				data.append(reader.readLine());
				// Here a failed parse returns null, and the text gathered so far for this run is
				// dropped.
				if (!tryReadGroupCode()) {
					return null;
				}
			} while (groupCode == startCode);

			pending = true;
			return new DwgEntity(startCode, data.toString());

		case 7:
			reader.readLine();
			return getFooter();
		}
	}

	@Override
	public final void setCount(int value) {
		// codePage is replaced by value unless it currently equals 45; once it is 45 it keeps that
		// value.
		if (codePage != 45)
		{
			codePage = value;
		}
	}

	private void readGroupCode() {
		String text = reader.readLine();
		// The array serves as an out parameter for tryParse; its content is copied back into
		// groupCode before the check, so groupCode is assigned even when parsing fails.
		int[] out_groupCode = {groupCode};
		boolean flag = !IntFormatter.tryParse(text, out_groupCode);
		groupCode = out_groupCode[0];
		if (flag) {
			throw new ExportException("Invalid group code");
		}
	}

	private boolean tryReadGroupCode() {
		String text = reader.readLine();
		int[] out_groupCode = {groupCode};
		boolean flag = !IntFormatter.tryParse(text, out_groupCode);
		groupCode = out_groupCode[0];
		if (flag) {
			return false;
		}

		return true;
	}

	private String decode(String value) {
		// The raw line is converted with the fixed CODE_PAGE encoding, then ValueDecoder applies
		// the current codePage and the normalize-spaces, trim and keep-empty settings.
		String text = CodePageEncoding.getEncoding(CODE_PAGE).convert(value);
		String result = ValueDecoder.decode(text, codePage, settings.getNormalizeSpaces(), settings.getTrimValues(),
				settings.getKeepEmpty());

		return result;
	}
}
