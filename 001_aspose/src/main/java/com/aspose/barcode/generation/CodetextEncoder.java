package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding.EncodingMode;
import com.aspose.python.barcode.internal.encoding.QrSegmentUtils;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Builds extended codetext with compaction modes and FNC1 markers.
 */

public class CodetextEncoder extends MessageBuilder {
	ExtCompactionMode defaultMode = ExtCompactionMode.AUTO;
	/** The type of FNC1 marker. */
	Item fnc1 = null;

	/**
	 * Returns the character string corresponding to the compaction modes.
	 * 
	 * @param m Compaction mode
	 * @return String according to compaction mode
	 */
	final String modeToken(ExtCompactionMode m) {
		// AUTO, and any mode not listed, maps to "\auto".
		switch (m) {
		case NUMERIC:
			return "\\num";
		case ALPHA_NUMERIC:
			return "\\alnum";
		case BYTES:
			return "\\byte";
		case KANJI:
			return "\\kanji";
		default:
			return "\\auto";
		}
	}

	/**
	 * Adds an escape character to text.
	 * 
	 * @param t Text string that needs to be processed
	 * @return Processed string
	 */
	@Override
	String escapeText(String t) {
		// The backslash is doubled first. Otherwise the backslash inserted into "<\FNC1>" would
		// itself be doubled. Example: a\b<FNC1> becomes a\\b<\FNC1>.
		return t.replace("\\", "\\\\")
				.replace("<FNC1>", "<\\FNC1>");
	}

	/**
	 * Return marker of FNC1 in first position.
	 * 
	 * @param fnc1 Item of FNC1 marker in first position
	 * @return Marker of FNC1 in first position
	 */
	final String fnc1Marker(Item fnc1) {
		return "<FNC1>";
	}

	/**
	 * Return marker of FNC1 in second position.
	 * 
	 * @param fnc1 Item of FNC1 marker in second position
	 * @return Marker of FNC1 in second position
	 */
	final String fnc1WithValue(Item fnc1) {
		// build calls this only after confirming the marker is an Fnc1SecondMarker. Value "12"
		// yields "<FNC1>(12)".
		Fnc1SecondMarker marker = NumberUtil.tryCast(fnc1, Fnc1SecondMarker.class);
		return StringHelper.concatAll(new String[] { "<FNC1>(", marker.value, ")" });
	}

	/**
	 * Switches the encoding mode and return its code data.
	 * 
	 * @param item Message encoding sequence item
	 * @return Message element
	 */
	final String modeSwitchText(CodeItem item) {
		return StringHelper.concatAll(new String[] { formatIndex(item.code), escapeText(item.data) });
	}

	/**
	 * Return data buffer.
	 * 
	 * @param textSegment Segment encoded as a string
	 * @return Encoded text
	 */
	final String textSegmentText(TextSegment textSegment) {
		return StringHelper.concatAll(new String[] { modeToken(textSegment.mode), escapeText(textSegment.text) });
	}

	/**
	 * Return encoded text.
	 * 
	 * @param text Encoded text item
	 * @return Encoded text
	 */
	final String embeddedText(TextItem text) {
		return escapeText(text.text);
	}

	/**
	 * Reset local fields.
	 */
	@Override
	public void reset() {
		super.reset();
		// The FNC1 choice is cleared together with the inherited item state, so a reused encoder
		// starts without a marker.
		fnc1 = null;
	}

	/**
	 * Marker of FNC1 in the first position.
	 */
	static class Fnc1FirstMarker extends Item {

	}

	/**
	 * Marker of FNC1 in the second position, carrying its character value.
	 */
	static class Fnc1SecondMarker extends Item {
		/** Character value of AIM. */
		public String value;

		/**
		 * Constructor of class. Format of character value:<br>
		 * - two digits (00...99);<br>
		 * - a single letter (a...z and A...Z).
		 * 
		 * @param value - Character value of AIM.
		 */
		public Fnc1SecondMarker(String value) {
			this.value = value;
		}
	}

	/** Defines the text fragment along with its compaction mode. */
	static class TextSegment extends Item {
		/** Extended compaction mode. */
		public ExtCompactionMode mode = ExtCompactionMode.AUTO;
		/** Text fragment */
		public String text;

		/**
		 * Constructor that accepts trivial argument settings.
		 *
		 * @param mode QR expansion type mode
		 * @param text Text string associated with the expansion type
		 */
		public TextSegment(ExtCompactionMode mode, String text) {
			this.mode = mode;
			this.text = text;
		}
	}

	/**
	 * Designate the FNC1 in first position.
	 */
	public final void setFnc1First() {
		this.fnc1 = new CodetextEncoder.Fnc1FirstMarker();
	}

	/**
	 * A method defines the barcode as FNC1 in the second position. The method is
	 * used to specify character value of AIM.
	 * 
	 * @param value Character value of AIM.
	 */
	public final void setFnc1Second(String value) {
		// An empty value is rejected before any character is read.
		if (value.length() < 1) {
			throw new BarCodeException("FNC1 in second position value must be at least one symbol.");
		}

		int number = -1;
		// A single ASCII letter is accepted. The number, for example 'a' + 100 = 197, only marks
		// success; the stored marker keeps the original string.
		if (1 == value.length() && (value.charAt(0) >= 'a' && value.charAt(0) <= 'z'
				|| value.charAt(0) >= 'A' && value.charAt(0) <= 'Z')) {
			number = value.charAt(0) + 100;
		}
		// Exactly two characters must parse as digits 00 to 99. One digit, or three or more
		// characters, leaves -1 and throws below.
		if (number < 0 && 2 == value.length()) {
			// The one-element array serves as the out parameter for the parsed number.
			int[] r = new int[] { number };
			boolean parseFailed = !DigitFormat.tryParse(value, r);
			number = r[0];
			if (parseFailed) {
				number = -1;
			}
			if (number < 0 || 99 < number) {
				number = -1;
			}
		}

		if (number < 0) {
			throw new BarCodeException(
					StringHelper.concatAll(new String[] { "Incorrect value of FNC1 in second position:", value }));
		}

		this.fnc1 = new Fnc1SecondMarker(value);
	}

	/**
	 * Add a group separator to encoded sequence.
	 */
	public final void appendGroupSeparator() {
		// Appends the ASCII group separator character (0x1D) as ordinary text.
		appendText("\u001D");
	}

	/**
	 * Add text expression to encoded sequence.
	 * 
	 * @param mode  Encoding method
	 * @param value Text expression
	 */
	public final void addText(ExtCompactionMode mode, String value) {
		// Empty text is dropped before validation, so no empty segment is ever added.
		if ("".equals(value)) {
			return;
		}

		// The mode code is passed to EncodingMode.fromValue. Text the mode cannot hold throws
		// IllegalArgumentException.
		if (!QrSegmentUtils.isValidForMode(value, EncodingMode.fromValue(mode.getCode()))) {
			throw new IllegalArgumentException("Codetext: \"" + value + "\" cannot be compacted in mode: " + mode);
		}

		TextSegment seg = null;
		// A segment in the same mode as the last item is merged into it, so build writes one mode
		// token. Example: NUMERIC "12" then NUMERIC "34" become "\num1234".
		if (0 < items.size()) {
			seg = NumberUtil.tryCast(items.get(items.size() - 1), TextSegment.class);
		}

		if (null != seg && seg.mode == mode) {
			seg.text = StringHelper.concatAll(new String[] { seg.text, value });
		} else {
			items.add(new TextSegment(mode, value));
		}
	}

	/**
	 * Build extended symbol sequence.
	 * 
	 * @return Extended symbol sequence string
	 */
	@Override
	public String build() {
		// The FNC1 marker, if any, always comes before all items.
		StringBuilder s = new StringBuilder();

		if (null != fnc1) {
			if (NumberUtil.isInstance(fnc1, Fnc1FirstMarker.class)) {
				s.append(fnc1Marker(fnc1));
			}

			if (NumberUtil.isInstance(fnc1, Fnc1SecondMarker.class)) {
				s.append(fnc1WithValue(fnc1));
			}
		}

		// tc tracks the code now in effect, starting from the inherited mode. tm tracks the
		// compaction mode last written.
		int tc = mode;
		ExtCompactionMode tm = defaultMode;

		for (int i = 0; i < items.size(); i++) {
			CodeItem ti = NumberUtil.tryCast(items.get(i), CodeItem.class);
			TextSegment si = NumberUtil.tryCast(items.get(i), TextSegment.class);
			TextItem ii = NumberUtil.tryCast(items.get(i), TextItem.class);
			if (null != ti) {
				tc = ti.code;
				tm = defaultMode;
				s.append(modeSwitchText(ti));
			} else if (null != si) {
				// Numeric, alphanumeric and byte segments first switch back to the base code if a
				// code item changed it. KANJI and AUTO segments do not.
				if ((si.mode == ExtCompactionMode.NUMERIC || si.mode == ExtCompactionMode.ALPHA_NUMERIC
						|| si.mode == ExtCompactionMode.BYTES) && tc != mode) {
					s.append(formatIndex(mode));
					tc = mode;
					tm = defaultMode;
				}

				tm = si.mode;
				s.append(textSegmentText(si));
			} else if (null != ii) {
				// Plain text always returns to the base code, then to "\auto" if another
				// compaction mode was last active, so it is never read in a leftover mode.
				if (tc != mode) {
					s.append(formatIndex(mode));
					tc = mode;
					tm = defaultMode;
				}

				if (tm != defaultMode) {
					s.append(modeToken(defaultMode));
					tm = defaultMode;
				}

				s.append(embeddedText(ii));
			}
		}

		return s.toString();
	}
}
