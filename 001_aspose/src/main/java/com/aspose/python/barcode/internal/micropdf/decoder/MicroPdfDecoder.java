/*
 * Finds MicroPDF417 symbols in a bitmap and turns them into decode results. The bitmap is scanned
 * once for bar runs, which are grouped and then decoded under the main standard into pair
 * candidates. The rows of those candidates are recovered, symbols are located inside them, and
 * parseSymbols converts each candidate's codewords to text. When gs1Composite is set, the same
 * grouped runs go through a second pass under the composite standard and are decoded by decodeRaw.
 * Unreadable candidates may become placeholder results, and removeRedundant finally drops any
 * placeholder whose area already holds a readable result.
 */
package com.aspose.python.barcode.internal.micropdf.decoder;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.composite.BitStringConverter;
import com.aspose.python.barcode.internal.composite.CompactionDecoder;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.TextDetailResult;
import com.aspose.python.barcode.internal.detect2.BarcodeGrouper;
import com.aspose.python.barcode.internal.detect2.BarcodeScanner;
import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;
import com.aspose.python.barcode.internal.filter2.RecognitionSettings;
import com.aspose.python.barcode.internal.geometry2.ItemIndex;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.layout.Candidate;
import com.aspose.python.barcode.internal.layout.LineRecovery;
import com.aspose.python.barcode.internal.layout.PairDetector;
import com.aspose.python.barcode.internal.layout.RssDecoder;
import com.aspose.python.barcode.internal.layout.RssSymbol;
import com.aspose.python.barcode.internal.layout.Standard;
import com.aspose.python.barcode.internal.micropdf.MatrixEncoder;
import com.aspose.python.barcode.internal.micropdf.SymbolScanner;
import com.aspose.python.barcode.internal.micropdf2.HighLevelEncoder;
import com.aspose.python.barcode.internal.micropdf2.ParseResult;

import java.util.ArrayList;
import java.util.List;

public class MicroPdfDecoder
{
	public static List<DecodeResult> decode(ByteBitmap bitmap, RecognitionSettings settings)
	{
		List<DecodeResult> ret = new ArrayList<DecodeResult>();
		List barcodes;

		// One scan and grouping serve both passes; the composite pass below reuses barcodes
		// instead of scanning again.
		barcodes = BarcodeGrouper.groupBarcodes(bitmap, BarcodeScanner.scanBarcodes(bitmap, true, settings), settings);

		// The main pass decodes under ISO_24728_Main, and the composite pass below repeats the
		// same chain with ISO_24723_Composite.
		List<Candidate> candidates = PairDetector.detectPairs(RssDecoder.decodeByType(RssSymbol.fromPatterns(barcodes), Standard.ISO_24728_Main, settings.context), settings.context);

		// Rows are recovered on the candidate list itself, since the call returns nothing, before
		// symbols are searched for inside it.
		LineRecovery.recoverLines(candidates, settings.context);

		// Search for symbols inside each candidate
		SymbolScanner.scan(candidates, bitmap, settings);

		ret.addAll(MicroPdfDecoder.parseSymbols(candidates, settings));

		if (settings.gs1Composite)
		{
			List<Candidate> x_candidates = PairDetector.detectPairs(RssDecoder.decodeByType(RssSymbol.fromPatterns(barcodes), Standard.ISO_24723_Composite, settings.context), settings.context);
			LineRecovery.recoverLines(x_candidates, settings.context);

			// Search for symbols inside each candidate
			SymbolScanner.scan(x_candidates, bitmap, settings);

			// Composite candidates go through decodeRaw, which skips the high-level parse and the
			// GS1 handling that parseSymbols applies.
			ret.addAll(MicroPdfDecoder.decodeRaw(x_candidates, settings));
		}

		// Results from both passes are filtered together, so a placeholder from one pass can be
		// dropped because of a readable result from the other.
		return removeRedundant(ret);
	}

	/**
	 * Keeps every readable result, and keeps a placeholder (inverted) result only when no readable
	 * result lies in its quad. For example, an unreadable candidate at the same place as a decoded
	 * symbol is dropped, while one surrounded only by other placeholders stays. Kept results stay
	 * in input order.
	 */
	protected static List<DecodeResult> removeRedundant(List<DecodeResult> result)
	{
		List<DecodeResult> ret = new ArrayList<DecodeResult>();
		// The index covers the whole input, including the element being checked. That element is
		// itself inverted, so it never counts as a readable neighbour.
		ItemIndex<DecodeResult> idx = new ItemIndex<DecodeResult>(result);
		List<DecodeResult> elems;
		for (int i = 0; i < result.size(); i++)
		{
			DecodeResult elem = result.get(i);
			if (elem.inverted)
			{
				elems = idx.getItemsInQuad(elem.location);
				boolean visible = false;
				for (int j = 0; j < elems.size(); j++)
				{
					DecodeResult elem2 = elems.get(j);
					if (!elem2.inverted)
					{
						visible = true;
						break;
					}
				}
				if (visible)
				{
					continue;
				}
			}
			ret.add(elem);
		}
		return ret;
	}

	/**
	 * Decodes each candidate's codewords straight to bits and passes them through the compaction
	 * decoder. A candidate whose codewords cannot be built yields a placeholder through
	 * addUnreadable, or nothing when settings.inverted is false.
	 */
	protected static List<DecodeResult> decodeRaw(List<Candidate> candidates, RecognitionSettings settings)
	{
		List<DecodeResult> ret = new ArrayList<DecodeResult>();
		for (int i = 0; i < candidates.size(); i++)
		{
			settings.context.test(true);
			Candidate candidate = candidates.get(i);
			CodewordList x = MatrixEncoder.encode(candidate);

			if (null == x)
			{
				addUnreadable(candidate, settings, ret);
				continue;
			}

			String text = CompactionDecoder.decode(BitStringConverter.decodeCodewords(x));

			TextDetailResult dr = new TextDetailResult(DecodeType.MICRO_PDF_417, text);
			dr.quality = 100.0f;
			dr.inverted = false;
			// Raw results always report padded and trimmed as true, unlike parseSymbols, which
			// takes these flags from the parse result.
			dr.padded = true;
			dr.trimmed = true;
			dr.quietZone = candidate.rapIndex;
			dr.location = new Quad(candidate.bounds);
			// score holds the angle computed from the result's quad; quality is the separate fixed
			// value set above.
			dr.score = GeometryUtils.computeAngle(dr.location);
			ret.add(dr);
		}
		return ret;
	}

	/**
	 * Runs the codewords through HighLevelEncoder. A null codeword list and a null parse result
	 * both turn into a placeholder via addUnreadable.
	 */
	protected static List<DecodeResult> parseSymbols(List<Candidate> candidates, RecognitionSettings settings)
	{
		List<DecodeResult> ret = new ArrayList<DecodeResult>();
		for (int i = 0; i < candidates.size(); i++)
		{
			settings.context.test(true);
			Candidate candidate = candidates.get(i);
			CodewordList x = MatrixEncoder.encode(candidate);

			if (null == x)
			{
				addUnreadable(candidate, settings, ret);
				continue;
			}

			HighLevelEncoder encoder = new HighLevelEncoder();
			ParseResult pr = encoder.encode(x);

			if (null == pr)
			{
				addUnreadable(candidate, settings, ret);
				continue;
			}

			String text = pr.text;

			if (pr.gs1 && !pr.compacted)
			{
				// A one-element array used as an out parameter. If parsing with the group
				// separator 0x1D fails, text keeps its unparsed value.
				String[] parsed = new String[]{ "" };
				if (Gs1Helper.tryParseElementString(text, new char[]{ '\u001D' }, true, parsed))
				{
					text = parsed[0];
				}
			}

			// Compacted results replace text with the compaction decoding of pr.text as bits. The
			// GS1 branch above never runs for them, so the two transformations never combine.
			if (pr.compacted)
			{
				text = CompactionDecoder.decode(BitStringConverter.toBits(pr.text));
			}

			TextDetailResult dr = new TextDetailResult(DecodeType.MICRO_PDF_417, text);
			dr.quality = 100.0f;
			dr.inverted = false;
			dr.wrapped = pr.wrapped;
			dr.trimmed = pr.trimmed;
			// padded mirrors the compacted flag here rather than being fixed as it is in
			// decodeRaw.
			dr.padded = pr.compacted;
			dr.bordered = pr.bordered;
			dr.quietZone = candidate.rapIndex;
			// GS1 data changes only the reported type to GS_1_MICRO_PDF_417; every other field is
			// set the same way.
			if (pr.gs1)
			{
				dr.type = DecodeType.GS_1_MICRO_PDF_417;
			}

			if (null != pr.segment)
			{
				// 928 block: type is the file id, width the segment index; 923 fields: height the
				// segment count, text the file name, rows the file size, label the sender, caption
				// the addressee, columns the checksum; ready is the 922 terminator.
				dr.content = String.valueOf(pr.segment.getType());
				dr.version = pr.segment.getWidth();
				dr.maskPattern = pr.segment.getHeight();
				dr.encoded = pr.segment.getText();
				dr.size = pr.segment.getRows();
				dr.prefix = pr.segment.getLabel();
				dr.suffix = pr.segment.getCaption();
				// encoding receives the segment time, converted by DotNetDateTime.fromDateTime.
				dr.encoding = DotNetDateTime.fromDateTime(pr.segment.getTime());
				dr.errorCorrection = pr.segment.getColumns();
				dr.fixed = pr.segment.isReady();
			}

			dr.location = new Quad(candidate.bounds);
			dr.score = GeometryUtils.computeAngle(dr.location);
			ret.add(dr);
		}
		return ret;
	}

	/**
	 * Adds a placeholder only when settings.inverted is set; otherwise the unreadable candidate
	 * leaves no result at all. Placeholders carry quality 0 and inverted set to true, which is the
	 * flag removeRedundant checks.
	 */
	protected static void addUnreadable(Candidate candidate, RecognitionSettings settings, List<DecodeResult> ret)
	{
		if (!settings.inverted)
		{
			return;
		}

		TextDetailResult dr = new TextDetailResult(DecodeType.MICRO_PDF_417, "MicroPdf417 was found but cannot be recognized");
		dr.quality = 0.0f;
		dr.inverted = true;
		dr.quietZone = candidate.rapIndex;
		dr.location = new Quad(candidate.bounds);
		dr.score = GeometryUtils.computeAngle(dr.location);
		ret.add(dr);
	}
}
