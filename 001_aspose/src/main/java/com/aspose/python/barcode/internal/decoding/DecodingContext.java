/*
 * Mutable state shared by Pdf417Decoder and its state handlers for one decode: the current and
 * saved modes, the text and byte buffers, the ECI value, and the macro fields. Handlers fill
 * byteBuffer, EciState.flushText moves it into textBuffer, and storeMacroField routes textBuffer
 * to the field named by macroField.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class DecodingContext
{
	public EncodingMode currentMode;
	/**
	 * decodeSymbol sets this to the running mode whenever it handles a control codeword, and
	 * EciState returns to it.
	 */
	public EncodingMode previousMode;
	public ObjectList<Integer> pendingText;

	public DecodingContext()
	{
		this.currentMode = EncodingMode.Start;
		this.previousMode = EncodingMode.Start;

		this.pendingText = null;
		this.macroField = MacroField.NONE;
		this.fileHeader = null;
		this.terminated = false;

		this.textBuffer = new MutableText();
		this.byteBuffer = new MutableText();
		this.eciValue = 0;
		this.segmentId = -1;
		this.segmentName = "";
	}
	
	static final class MacroField extends EnumBase
	{
		public static final int NONE = 0;
		public static final int CONTROL_HEADER = 1;
		public static final int FILE_NAME = 2;
		public static final int SEGMENTS_COUNT = 3;
		public static final int TIME_STAMP = 4;
		public static final int SENDER = 5;
		public static final int ADDRESSEE = 6;
		public static final int FILE_SIZE = 7;
		public static final int CHECKSUM = 8;

		static
		{
			EnumBase.register(new EnumBase.PlainInfo(MacroField.class, Integer.class)
			{
				{
					addValue("None", NONE);
					addValue("ControlHeader", CONTROL_HEADER);
					addValue("FileName", FILE_NAME);
					addValue("SegmentsCount", SEGMENTS_COUNT);
					addValue("TimeStamp", TIME_STAMP);
					addValue("Sender", SENDER);
					addValue("Addressee", ADDRESSEE);
					addValue("FileSize", FILE_SIZE);
					addValue("Checksum", CHECKSUM);
				}
			});
		}

		private MacroField()
		{
		}
	}

	/**
	 * A MacroField constant naming where storeMacroField puts textBuffer. It starts at NONE, which
	 * stands for the main message.
	 */
	public int macroField;
	/**
	 * MacroHeaderState creates this before it sets any file-header macroField.
	 */
	MacroInfo fileHeader;
	public MutableText textBuffer;
	public MutableText byteBuffer;

	public int eciValue;

	String decodedText;

	/**
	 * Stays -1 until MacroStartState parses a segment index.
	 */
	public int segmentId;
	public String segmentName;
	public boolean terminated;

	boolean readerInitialised;
	boolean linked;
	boolean gs1Composite;
}
