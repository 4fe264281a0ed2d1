/*
 * Turns a list of PDF417 data codewords, led by a length codeword, into a Pdf417Candidate by
 * running a mode state machine. decodeCodewords looks up the StateHandler for the current mode,
 * lets it consume codewords through one-element index and count arrays, and takes the mode it
 * returns. decodeSymbol is the shared check that handlers call to spot control codewords (above
 * 899) and pick the next mode. Decoded text collects in a DecodingContext, and storeMacroField
 * moves it into the message or the macro file-header fields.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.composite.BitStringConverter;
import com.aspose.python.barcode.internal.composite.CompactionDecoder;
import com.aspose.python.barcode.internal.decode4.Pdf417Candidate;
import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes the data codewords of a PDF417 symbol.
 * 
 */
public class Pdf417Decoder
{
	/**
	 * Holds one handler per EncodingMode constant, 13 in all, so decodeCodewords always finds a
	 * handler. The instances are reused for every decode by this decoder.
	 */
	private static class StateTable
	{
		private final HashDictionary<EncodingMode, StateHandler> handlers = new HashDictionary<EncodingMode, StateHandler>();

		public StateTable()
		{
			handlers.add(EncodingMode.End, new EndState());
			handlers.add(EncodingMode.Start, new StartState());
			handlers.add(EncodingMode.TextLatchMode, new TextModeDecoder());
			handlers.add(EncodingMode.ByteLatchMode, new ByteLatchState());
			handlers.add(EncodingMode.ByteShiftMode, new ByteShiftState());
			handlers.add(EncodingMode.NumericLatchMode, new NumericLatchState());
			handlers.add(EncodingMode.MacroSeparator, new MacroHeaderState());
			handlers.add(EncodingMode.MacroStart, new MacroStartState());
			handlers.add(EncodingMode.MacroTerminator, new MacroTerminatorState());
			handlers.add(EncodingMode.ReaderInitialisation, new NoOpState());
			handlers.add(EncodingMode.Linked, new NoOpState());
			handlers.add(EncodingMode.GS1Composite, new NoOpState());
			handlers.add(EncodingMode.ECILatchMode, new EciState());
		}

		public StateHandler getHandler(EncodingMode mode)
		{
			if (handlers.containsKey(mode))
			{
				return handlers.get(mode);
			}
			return null;
		}
	}

	// Latch mode & Shift codewords

	// Byte compaction latches
	static final int LATCH_BYTE_901 = 901;
	/**
	 * ByteLatchState checks whether its latch codeword was 924, and in that case decodes every
	 * five-codeword group as six bytes.
	 */
	static final int LATCH_BYTE_924 = 924; // 901 alias

	// Byte shift
	static final int SHIFT_BYTE_913 = 913;

	// Numeric compaction latch
	static final int LATCH_NUMERIC_902 = 902;

	// Text compaction latch
	static final int LATCH_TEXT_900 = 900;

	// ECI codewords
	static final int ECI_LATCH_925 = 925;
	static final int ECI_LATCH_926 = 926;
	static final int ECI_LATCH_927 = 927;

	// Control Block
	static final int MACRO_SEPARATOR_923 = 923;
	static final int MACRO_START_928 = 928;
	static final int MACRO_TERMINATOR_922 = 922;

	private static final int READER_INIT_921 = 921;
	private static final int GS1_COMPOSITE_920 = 920;
	private static final int LINKED_918 = 918;


	// / Special States for Text Compaction Mode
	static final char ESCAPE_0 = (char)65520;
	static final char ESCAPE_1 = (char)65521;
	static final char ESCAPE_2 = (char)65522;
	static final char ESCAPE_3 = (char)65523;
	static final char ESCAPE_4 = (char)65524;
	static final char ESCAPE_5 = (char)65525;

	/// Character Set Tables
	public static char[][] CHAR_TABLES = {
			{ 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
					'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ' ', ESCAPE_3,
					ESCAPE_1, ESCAPE_2 },
			{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r', '\t', ',', ':',
					'#', '-', '.', '$', '/', '+', '%', '*', '=', '^', ESCAPE_5, ' ', ESCAPE_0,
					ESCAPE_4, ESCAPE_2 },
			{ ';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', '\r', '\t', ',',
					':', '\n', '-', '.', '$', '/', '"', '|', '*', '(', ')', '?', '{', '}',
					'\'', ESCAPE_4 },
			{ 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
					'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', ESCAPE_0,
					ESCAPE_1, ESCAPE_2 } };

	private final StateTable stateTable = new StateTable();

	public Pdf417Decoder()
	{
	}

	/**
	 * codewords.get(0) must be the length codeword, which seeds the remaining count; an empty list
	 * makes codewordsPrim[0] throw.
	 */
	public Pdf417Candidate decode(List<Integer> codewords)
	{
		int[] codewordsPrim = Arrays.stream(codewords.toArray(new Integer[0])).mapToInt(Integer::intValue).toArray();
		return this.decodeCodewords(codewordsPrim, 0, codewordsPrim[0]);
	}

	/**
	 * Runs handlers until one returns End or the remaining count drops below zero. StartState
	 * resets the index to 1 and the count to codewords[0]-1, so the arguments only decide whether
	 * the loop is entered.
	 */
	protected Pdf417Candidate decodeCodewords(int codewords[], int currentCodeword, int remainingCodewords)
	{
		DecodingContext context = new DecodingContext();

		while ((remainingCodewords >= 0) && (context.currentMode != EncodingMode.End))
		{
			// Flag modes are recorded here, before their NoOpState handler sends decoding back to
			// text mode.
			switch (context.currentMode)
			{
				case ReaderInitialisation:
					context.readerInitialised = true;
				break;
				case Linked:
					context.linked = true;
				break;
				case GS1Composite:
					context.gs1Composite = true;
				break;
				default:
				break;
			}

			StateHandler handler = stateTable.getHandler(context.currentMode);
			if (handler != null)
			{
				// One-element arrays act as in-out parameters, so the handler's moves of index and
				// count carry into the next pass.
				int[] currentCodeWordRef = new int[] { currentCodeword };
				int[] remainingCodewordsRef = new int[] { remainingCodewords };
				context.currentMode = handler.decode(codewords, currentCodeWordRef, remainingCodewordsRef, context, context.currentMode);
				currentCodeword = currentCodeWordRef[0];
				remainingCodewords = remainingCodewordsRef[0];
			}
		}

		// Store the last parsed segment in a macro sequence.
		if (context.currentMode == EncodingMode.End)
		{
			// This also flushes pending bytes and, when no macro field is open, sets decodedText.
			Pdf417Decoder.storeMacroField(context);
		}

		Pdf417Candidate parsed = new Pdf417Candidate();

		// Get a resulting message.
		String text = context.decodedText;
		// decodedText is null when storeMacroField never ran with macroField NONE; an empty
		// message is returned then.
		if (text == null)
		{
			text = "";
		}
		parsed.text = text;
		// For GS1 composite data, the decoded chars are turned into a bit string and decoded again
		// by CompactionDecoder.
		if (context.gs1Composite)
		{
			parsed.text = CompactionDecoder.decode(BitStringConverter.toBits(parsed.text));
		}

		parsed.macroSegmentIndex = context.segmentId;
		parsed.fileName = context.segmentName;
		parsed.rows = context.terminated;

		// fileHeader exists only after MacroHeaderState has read a macro separator field.
		if (context.fileHeader != null)
		{
			parsed.macroSegmentCount = context.fileHeader.getSegmentIndex();
			parsed.timestamp = context.fileHeader.getFileName();
			parsed.checksumType = DotNetDateTime.fromDateTime(context.fileHeader.getTimeStamp());
			parsed.sender = context.fileHeader.getSender();
			parsed.recipient = context.fileHeader.getAddressee();
			parsed.errorLevel = context.fileHeader.getFileSize();
			parsed.columns = context.fileHeader.getChecksum();
		}

		parsed.isInverted = context.readerInitialised;
		parsed.isMirrored = context.linked;
		parsed.isLastRow = context.gs1Composite;

		return parsed;
	}

	/**
	 * Closes the field being collected. Pending bytes are flushed into textBuffer, the text is
	 * stored where macroField points, and textBuffer is emptied for the next field. Under NONE the
	 * text replaces decodedText; under CONTROL_HEADER no case matches and the text is dropped. The
	 * file-header cases need fileHeader, which MacroHeaderState creates before setting them.
	 */
	static void storeMacroField(DecodingContext state)
	{
		// Flush any current Text.
		EciState.flushText(state);

		switch (state.macroField)
		{
			case DecodingContext.MacroField.NONE:
				state.decodedText = state.textBuffer.toString();
				break;
			case DecodingContext.MacroField.FILE_NAME:
				state.fileHeader.setFileName(state.textBuffer.toString());
				break;
			case DecodingContext.MacroField.SEGMENTS_COUNT:
				// Reads the decimal digits that numeric mode left in the buffer.
				state.fileHeader.setSegmentIndex(DigitFormat.parse(state.textBuffer.toString()));
				break;
			case DecodingContext.MacroField.TIME_STAMP:
				// The text is a count of seconds added to the fixed base built here, so "60" gives
				// one minute after it.
				state.fileHeader.setTimeStamp(LocalDateTime.of(1970, 1, 1, 0, 0).plusSeconds(Long.parseLong(state.textBuffer.toString())));
				break;
			case DecodingContext.MacroField.SENDER:
				state.fileHeader.setSender(state.textBuffer.toString());
				break;
			case DecodingContext.MacroField.ADDRESSEE:
				state.fileHeader.setAddressee(state.textBuffer.toString());
				break;
			case DecodingContext.MacroField.FILE_SIZE:
				state.fileHeader.setFileSize(DigitFormat.parse(state.textBuffer.toString()));
				break;
			case DecodingContext.MacroField.CHECKSUM:
				state.fileHeader.setChecksum(DigitFormat.parse(state.textBuffer.toString()));
				break;
		}

		state.textBuffer = new MutableText();
	}

	/**
	 * Checks the codeword at the index. It returns true with the next mode in retVal[0] when the
	 * index is past the data or the codeword is a control codeword. For a data codeword it returns
	 * false with context.currentMode and leaves the index alone. Latch, shift, macro and flag
	 * codewords are consumed here; ECI codewords are not, so EciState can read them. Example: 902
	 * moves the index by one and yields NumericLatchMode, while 57 yields false.
	 */
	static boolean decodeSymbol(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode[] retVal)
	{
		EncodingMode newMode = context.currentMode;
		boolean handled = true;

		// End stops both the handler's loop and decodeCodewords; the extra decrement takes a zero
		// count below zero.
		if (codewordIndex[0] >= codewords.length || remainingCodewords[0] < 1)
		{
			// Stop at the loc > length
			retVal[0] = EncodingMode.End;
			codewordIndex[0]++;
			remainingCodewords[0]--;
			return true; // End of program
		}

		switch (codewords[codewordIndex[0]])
		{
			// These values force a new latched mode and remove the
			// current state getting ignore.
			case LATCH_TEXT_900:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				context.pendingText = null; // reset any potential state.
				newMode = EncodingMode.TextLatchMode;
				break;
			case LATCH_BYTE_901:
			case LATCH_BYTE_924: // Alias of 901
				codewordIndex[0]++;
				remainingCodewords[0]--;
				context.pendingText = null; // reset any potential state.
				newMode = EncodingMode.ByteLatchMode; // now a Byte Latch Mode
				break;
			case LATCH_NUMERIC_902:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				context.pendingText = null; // reset any potential state.
				newMode = EncodingMode.NumericLatchMode;
				break;
			case SHIFT_BYTE_913:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				newMode = EncodingMode.ByteShiftMode;
				break;
			case ECI_LATCH_925: // Change character set.
			case ECI_LATCH_926:
			case ECI_LATCH_927:
				// The ECI codeword is left for the ECI state to read.
				newMode = EncodingMode.ECILatchMode;
				break;

			case MACRO_START_928:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				newMode = EncodingMode.MacroStart;
				break;
			case MACRO_SEPARATOR_923:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				newMode = EncodingMode.MacroSeparator;
				break;
			case MACRO_TERMINATOR_922:
				newMode = EncodingMode.MacroTerminator;
				codewordIndex[0]++;
				remainingCodewords[0]--;
				break;
			case LINKED_918:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				newMode = EncodingMode.Linked;
				break;
			case GS1_COMPOSITE_920:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				newMode = EncodingMode.GS1Composite;
				break;
			case READER_INIT_921:
				codewordIndex[0]++;
				remainingCodewords[0]--;
				newMode = EncodingMode.ReaderInitialisation;
				break;
			default:
				// Other codewords above 899, such as 919, are skipped with the mode unchanged but
				// still count as handled.
				if (codewords[codewordIndex[0]] > 899)
				{
					codewordIndex[0]++;
					remainingCodewords[0]--;
				}
				else
				{
					handled = false;
				}
				break;
		}

		if (handled)
		{
			// Only handled control codewords update previousMode, which EciState later returns to.
			context.previousMode = context.currentMode; // Save the mode state.
		}

		retVal[0] = newMode;

		return handled;
	}
}
