/*
 * Turns code text into the list of QR segments to be written, chosen by QREncodeMode. Extended
 * text goes through encodeText, which strips a leading FNC1, splits at ECI markers and backslash
 * mode selectors, and inserts an ECI switch segment whenever the ECI changes. Binary text becomes
 * one byte segment, ECI mode wraps the whole text in the given ECI, and any other mode picks per
 * symbol between base ECI 3 and the requested ECI. Every path ends in splitByCharset, which
 * converts ECI data to raw bytes and cuts Auto data into single-mode runs.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.encoding2.EciEncoder.Segment;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class QrSegmenter
{
	/**
	 * ECI treated as the default: data in it needs no switch segment and is written with
	 * DefaultEncoder.
	 */
	private static final int defaultEci = 3;
	/**
	 * eci is ignored for EXTENDED and BINARY. In the default branch it is the alternative tried
	 * against base ECI 3, and 0 means there is none.
	 */
	public static List<QrSegment> encodeSegments(QREncodeMode encodeMode, int eci, String text)
	{
		List<QrSegment> segments;
		switch (encodeMode)
		{
			case EXTENDED:
				segments = QrSegmenter.encodeText(text);
				break;
			case BINARY:
				segments = QrSegmenter.encodeBinary(text);
				break;
			case ECI:
			{
				List<Segment> eciSegments = new ArrayList<Segment>();
				eciSegments.add(new Segment(eci, text));
				segments = QrSegmenter.encodeEciSegments(eciSegments);
				break;
			}
			default:
				segments = QrSegmenter.encodeEciSegments(QrSegmenter.splitByEci(text, defaultEci, eci));
				break;
		}

		return QrSegmenter.splitByCharset(segments);
	}

	/**
	 * Any char above 255 rejects the whole text, with no fallback to another ECI.
	 */
	private static List<QrSegment> encodeBinary(String text)
	{
		// Check if text can be represented as 1-byte chars
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			if (255 < (int) ch)
				throw new InvalidCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode " +
					"mode. Char '{1}' cannot be converted to single byte.", new Object[] { text, Character.valueOf(text.charAt(i)) }));
		}

		List<QrSegment> segments = new ArrayList<QrSegment>();
		segments.add(new QrSegment(QrSegmentType.Data, text, new DefaultEncoder()));
		return segments;
	}

	/**
	 * FNC1 is extracted before ECI markers are split, so it must lead the raw text, and it becomes
	 * the first segment.
	 */
	protected static List<QrSegment> encodeText(String text)
	{
		int eci = defaultEci;

		List<QrSegment> segments = new ArrayList<QrSegment>();
		String[] textHolder = new String[] { text };
		FlaggedText fnc1FlaggedText = QrSegmentUtils.extractFnc1(textHolder);
		text = textHolder[0];

		if (fnc1FlaggedText != null)
			if (com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty(fnc1FlaggedText.text))
				segments.add(new QrSegment(QrSegmentType.FNC1_FirstPos));
			else
				segments.add(new QrSegment(QrSegmentType.FNC1_SecondPos, fnc1FlaggedText.text, new Fnc1SecondPosEncoder()));

		// Split data into segments: per ECI and per encode modes
		List<Segment> eciSegments = com.aspose.python.barcode.internal.encoding2.EciEncoder.splitByEciMarkers(text, defaultEci);
		// eci starts at the default, so text before any marker emits no switch segment. Each
		// change of encoding adds a QrSegment(eci) before its data.
		for (int i = 0; i < eciSegments.size(); i++)
		{
			Segment segment = eciSegments.get(i);
			if (eci != segment.encoding)
			{
				eci = segment.encoding;
				segments.add(new QrSegment(eci));
			}

			GenericList2<Pair<EncodingMode, String>> modeSegments = QrSegmentUtils.splitIntoSegments(QrSegmentUtils.unescapeFnc1(segment.text));
			for (int modeIdx = 0; modeIdx < modeSegments.size(); modeIdx++)
			{
				Pair<EncodingMode, String> mode = modeSegments.get(modeIdx);
				if (!QrSegmentUtils.isValidForMode(mode.second, mode.first))
					throw new IllegalArgumentException("String: \"" + mode.second + "\" cannot be compacted in mode: " + mode.first.toString());

				// Explicit Numeric, AlphaNumeric and Bytes selectors encode through
				// DefaultEncoder, so they are allowed only while the default ECI is active. Kanji
				// has its own Shift JIS encoder, and Auto follows the ECI.
				if (mode.first != EncodingMode.Auto &&
					mode.first != EncodingMode.Kanji &&
					eci != defaultEci)
					throw new IllegalArgumentException("Manual Numeric, Alphanumeric and Byte compaction " +
						"selectors are supported only with the default ECI ISO/IEC 8859-1");

				switch (mode.first)
				{
					case Numeric:
					case AlphaNumeric:
					case Bytes:
						segments.add(new QrSegment(QrSegmentType.Data, mode.second, new DefaultEncoder(), mode.first, true));
						break;
					case Kanji:
						segments.add(new QrSegment(QrSegmentType.Data, mode.second, new ShiftJisEncoder(), mode.first, true));
						break;
					case Auto:
					default:
						// Auto text under a non-default ECI becomes EciData, which convertEciData
						// later turns into raw bytes.
						if (eci != defaultEci)
							segments.add(new QrSegment(QrSegmentType.EciData, mode.second, new EciEncoder(eci)));
						else
							segments.add(new QrSegment(QrSegmentType.Data, mode.second, new DefaultEncoder(), EncodingMode.Auto));
						break;
				}
			}
		}

		// Runs last so that it sees the data segments of every ECI run.
		escapePercent(segments);

		return segments;
	}

	/**
	 * Applies only when the first segment is FNC1. In Auto and AlphaNumeric data a literal "%" is
	 * doubled first, and then the group separator U+001D becomes "%", so "a%b", U+001D, "c"
	 * becomes "a%%b%c". Reversing the two steps would double the percent signs that stand for
	 * separators.
	 */
	protected static void escapePercent(List<QrSegment> segments)
	{
		if (segments.size() == 0)
			return;

		if (segments.get(0).getType() != QrSegmentType.FNC1_FirstPos &&
			segments.get(0).getType() != QrSegmentType.FNC1_SecondPos)
			return;

		for (int segmentIdx = 0; segmentIdx < segments.size(); segmentIdx++)
		{
			QrSegment segment = segments.get(segmentIdx);
			if (segment.getType() == QrSegmentType.Data ||
				segment.getType() == QrSegmentType.EciData)
			{
				if (null != segment.getText() &&
					(segment.getMode() == EncodingMode.Auto || segment.getMode() == EncodingMode.AlphaNumeric))
				{
					segment.setText(segment.getText().replace("%", "%%"));
					segment.setText(segment.getText().replace('\u001d', '%'));
				}
			}
		}
	}

	/**
	 * Runs of symbols that chooseEci assigns the same ECI are joined into one Segment. lastEci
	 * starts at baseEci, so leading base-ECI text opens no switch, and empty text gives an empty
	 * list.
	 */
	public static List<Segment> splitByEci(String text, int baseEci, int eci)
	{
		List<Segment> segments = new ArrayList<Segment>();

		List<String> symbols = splitSymbols(text);

		int lastEci = baseEci;
		int eciToUse = lastEci;

		StringBuilder accum = new StringBuilder();
		for (int i = 0; i < symbols.size(); i++)
		{
			eciToUse = chooseEci(symbols, i, baseEci, lastEci, eci);

			if (lastEci != eciToUse)
			{
				// accum is empty only when the very first symbol already switches away from
				// baseEci, so no empty segment is emitted.
				if (accum.length() > 0)
					segments.add(new Segment(lastEci, accum.toString()));

				lastEci = eciToUse;
				accum = new StringBuilder();
			}

			accum.append(symbols.get(i));
		}

		if (accum.length() > 0)
			segments.add(new Segment(lastEci, accum.toString()));

		return segments;
	}

	/**
	 * A symbol encodable in only one ECI forces that ECI. When both fit, the current ECI is kept
	 * to avoid switch segments, except that a run in the selected ECI returns to the base when
	 * needsEciSwitch finds that it pays off.
	 */
	private static int chooseEci(List<String> symbols, int pos, int baseEci, int lastEci, int eci)
	{
		String barcodeSymbol = symbols.get(pos);
		boolean encodableInBaseEci = QrSegmentUtils.isEncodableSymbol(barcodeSymbol);
		boolean encodableInSelectedEci = eci == 0 ? false : com.aspose.python.barcode.internal.encoding2.EciEncoder.canEncode(eci, barcodeSymbol);

		if (!encodableInBaseEci && !encodableInSelectedEci)
			throw new InvalidCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.",
				new Object[] { barcodeSymbol, Integer.valueOf(eci) }));
		else if (!encodableInBaseEci && encodableInSelectedEci)
			// selected eci only
			return eci;
		else if (encodableInBaseEci && !encodableInSelectedEci)
			// base eci only
			return baseEci;
		else
		{
			// encodable in both
			if (lastEci == baseEci)
			{
				return baseEci;
			}
			else if (needsEciSwitch(symbols, pos, eci))
			{
				// switching back to the base eci pays off for the following symbols
				return baseEci;
			}
		}

		return lastEci;
	}

	/**
	 * Scans forward from pos: a symbol outside the base ECI ends the scan with false, and one
	 * outside the selected ECI gives true. Otherwise each symbol adds the extra bits it costs in
	 * the selected ECI, counting 8 bits per base byte or 13 for Kanji. A symbol taking 3 bytes
	 * adds 24 - 8 = 16, so two of them reach the 20-bit threshold.
	 */
	private static boolean needsEciSwitch(List<String> symbols, int pos, int eci)
	{
		// returns true if a following symbol cannot be encoded in the selected eci,
		// or if encoding the following symbols in the base eci saves enough bits
		int bitsRequired = 0;

		for (int i = pos; i < symbols.size(); i++)
		{
			// check if current symbol is encodable in base eci
			String currentSymbol = symbols.get(i);
			if (!QrSegmentUtils.isEncodableSymbol(currentSymbol))
				return false;

			// check if current symbol is not encodable in selected eci
			List<Byte> currentBytes = eci == 0 ? null : com.aspose.python.barcode.internal.encoding2.EciEncoder.encodeToBytes(eci, currentSymbol);
			if (currentBytes == null)
				return true;

			if (ShiftJisEncoder.isKanjiChar(symbols.get(i).charAt(0)))
			{
				bitsRequired += (currentBytes.size() * 8) - 13;
			}
			else
			{
				bitsRequired += (currentBytes.size() * 8) - 8;
			}

			// if bits required reached - eci switch needed
			if (bitsRequired >= 20)
				return true;
		}
		return false;
	}

	/**
	 * Uses the same ECI switching as encodeText but has no mode selectors. Default-ECI text
	 * becomes Auto Data, and other text becomes EciData with an EciEncoder for that ECI.
	 */
	protected static List<QrSegment> encodeEciSegments(List<Segment> eciSegments)
	{
		List<QrSegment> segments = new ArrayList<QrSegment>();

		int eci = defaultEci;
		for (int i = 0; i < eciSegments.size(); i++)
		{
			Segment segment = eciSegments.get(i);
			if (eci != segment.encoding)
			{
				eci = segment.encoding;
				segments.add(new QrSegment(eci));
			}

			if (eci != defaultEci)
				segments.add(new QrSegment(QrSegmentType.EciData, segment.text, new EciEncoder(eci)));
			else
				segments.add(new QrSegment(QrSegmentType.Data, segment.text, new DefaultEncoder(), EncodingMode.Auto));
		}

		return segments;
	}

	/**
	 * Keeps a high surrogate with the following char, so a supplementary char is one symbol. A
	 * high surrogate as the last char makes substring throw, and the catch then starts over and
	 * splits every char on its own.
	 */
	private static List<String> splitSymbols(String text)
	{
		List<String> symbols = null;
		try
		{
			symbols = new ArrayList<String>();
			for (int symbolIdx = 0; symbolIdx < text.length(); symbolIdx++)
			{
				char symbolChar = text.charAt(symbolIdx);
				if (CharHelper.isHighSurrogate(symbolChar))
				{
					symbols.add(text.substring(symbolIdx, symbolIdx + 2));
					symbolIdx++;
				}
				else
					symbols.add(text.substring(symbolIdx, symbolIdx + 1));
			}
		}
		catch (java.lang.Throwable t)
		{
			symbols = new ArrayList<String>();
			for (int i = 0; i < text.length(); i++)
				symbols.add(CharHelper.charToString(text.charAt(i)));
		}

		return symbols;
	}


	/**
	 * Replaces each EciData segment in place with a Data segment whose chars are the encoded bytes
	 * 0..255, so later steps treat it as single-byte Auto text. It changes the list it is given;
	 * splitByCharset passes it the result of QrSegment.copyAll.
	 */
	protected static List<QrSegment> convertEciData(List<QrSegment> segments)
	{
		for (int i = 0; i < segments.size(); i++)
		{
			if (segments.get(i).getType() == QrSegmentType.EciData)
			{
				List<Byte> encodedBytes = segments.get(i).encode();
				StringBuilder dataStringBuilder = new StringBuilder();
				for (byte b : encodedBytes)
				{
					// The byte's low eight bits: a sign-extended char would be read as another mode.
					dataStringBuilder.append((char)(b & 0xFF));
				}

				segments.set(i, new QrSegment(
					QrSegmentType.Data,
					dataStringBuilder.toString(),
					new DefaultEncoder(),
					EncodingMode.Auto));
			}
		}
		return segments;
	}

	/**
	 * Auto Data segments that are not nested are cut wherever detectMode changes. For modes
	 * Numeric, Numeric, Bytes, a three-char text yields a two-char Numeric segment and a one-char
	 * Bytes segment. Kanji runs get a ShiftJisEncoder, other runs keep the segment's encoder, and
	 * all other segments pass through in order.
	 */
	protected static List<QrSegment> splitByCharset(List<QrSegment> initialSegments)
	{
		List<QrSegment> segments = new ArrayList<QrSegment>();
		List<QrSegment> segmentsCopy = convertEciData(QrSegment.copyAll(initialSegments));
		for (int iter = 0; iter < segmentsCopy.size(); iter++)
		{
			QrSegment segment = segmentsCopy.get(iter);
			if (segment.getType() == QrSegmentType.Data &&
				segment.getMode() == EncodingMode.Auto &&
				!segment.isNested())
			{
				// Split segment with auto compaction mode by mode data characters
				String text = segment.getText();

				List<QrSegment> autoSegments = new ArrayList<QrSegment>();
				EncodingMode currentEncode = EncodingMode.Auto;
				StringBuilder modeSymbols = new StringBuilder();
				for (char symbol : text.toCharArray())
				{
					EncodingMode cuurentSymbolPuCompaction = QrSegmentUtils.detectMode(symbol);
					// currentEncode starts as Auto, which detectMode never returns, so the first
					// symbol never flushes an empty run.
					if (currentEncode != EncodingMode.Auto &&
						currentEncode != cuurentSymbolPuCompaction)
					{
						autoSegments.add(new QrSegment(
							QrSegmentType.Data,
							modeSymbols.toString(),
							currentEncode == EncodingMode.Kanji ? (Fnc1Encoder)new ShiftJisEncoder() : segment.encoder,
							currentEncode));
						modeSymbols = new StringBuilder();
					}
					currentEncode = cuurentSymbolPuCompaction;
					modeSymbols.append(symbol);
				}
				if (0 < modeSymbols.length())
				{
					autoSegments.add(new QrSegment(
						QrSegmentType.Data,
						modeSymbols.toString(),
						currentEncode == EncodingMode.Kanji ? (Fnc1Encoder)new ShiftJisEncoder() : segment.encoder,
						currentEncode));
				}

				segments.addAll(autoSegments);
			}
			else
			{
				// Keep all other segments as is.
				segments.add(segment);
			}
		}

		return segments;
	}
}
