/*
 * Base for binary records that implement EmfRecord, pairing a type code with a payload whose
 * layout each subclass defines. A subclass reads its payload from a byte array in writeBytes,
 * reports the payload's byte length through getFlags, and writes it back in writeTo; getSize
 * builds on getFlags by adding a fixed 8 bytes. play casts the graphics context to EmfRecorder,
 * calls beginEmf, then hands control to the readFrom hook, which does nothing here. apply and
 * valueAt let subclasses remap stored values through an int table. The class also gathers numeric
 * codes that subclasses may report as their type.
 */
package com.aspose.python.barcode.internal.records5;

import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.io.IOException;

public abstract class Chunk implements EmfRecord {
	/**
	 * Record codes that subclasses can return from getType; Code8 and Code8Alt hold the same
	 * value, so a switch over these constants can list only one of them.
	 */
	public static final int Code8 = 0x00000008;
	public static final int Code68 = 0x00000044;
	public static final int Code41 = 0x00000029;
	public static final int Code45 = 0x0000002d;
	public static final int Code55 = 0x00000037;
	public static final int Code59 = 0x0000003b;
	public static final int Code76 = 0x0000004c;
	public static final int Code46 = 0x0000002e;
	public static final int Code61 = 0x0000003d;
	public static final int Code39 = 0x00000027;
	public static final int Code94 = 0x0000005e;
	public static final int Code93 = 0x0000005d;
	public static final int Code49 = 0x00000031;
	public static final int Code38 = 0x00000026;
	public static final int Code40 = 0x00000028;
	public static final int Code42 = 0x0000002a;
	public static final int Code60 = 0x0000003c;
	public static final int Code14 = 0x0000000e;
	public static final int Code29 = 0x0000001d;
	public static final int Code82 = 0x00000052;
	public static final int Code95 = 0x0000005f;
	public static final int Code53 = 0x00000035;
	public static final int Code75 = 0x0000004b;
	public static final int Code83 = 0x00000053;
	public static final int Code84 = 0x00000054;
	public static final int Code62 = 0x0000003e;
	public static final int Code71 = 0x00000047;
	public static final int Code65 = 0x00000041;
	public static final int Code72 = 0x00000048;
	public static final int Code70 = 0x00000046;
	public static final int Code1 = 0x00000001;
	public static final int Code30 = 0x0000001e;
	public static final int Code73 = 0x00000049;
	public static final int Code54 = 0x00000036;
	public static final int Code78 = 0x0000004e;
	public static final int Code36 = 0x00000024;
	public static final int Code27 = 0x0000001b;
	public static final int Code26 = 0x0000001a;
	public static final int Code74 = 0x0000004a;
	public static final int Code47 = 0x0000002f;
	public static final int Code79 = 0x0000004f;
	public static final int Code2 = 0x00000002;
	public static final int Code85 = 0x00000055;
	public static final int Code5 = 0x00000005;
	public static final int Code88 = 0x00000058;
	public static final int Code56 = 0x00000038;
	public static final int Code92 = 0x0000005c;
	public static final int Code3 = 0x00000003;
	public static final int Code86 = 0x00000056;
	public static final int Code4 = 0x00000004;
	public static final int Code87 = 0x00000057;
	public static final int Code6 = 0x00000006;
	public static final int Code89 = 0x00000059;
	public static final int Code8Alt = 0x00000008;
	public static final int Code91 = 0x0000005b;
	public static final int Code7 = 0x00000007;
	public static final int Code90 = 0x0000005a;
	public static final int Code96 = 0x00000060;
	public static final int Code97 = 0x00000061;
	public static final int Code52 = 0x00000034;
	public static final int Code43 = 0x0000002b;
	public static final int Code51 = 0x00000033;
	public static final int Code34 = 0x00000022;
	public static final int Code44 = 0x0000002c;
	public static final int Code33 = 0x00000021;
	public static final int Code31 = 0x0000001f;
	public static final int Code32 = 0x00000020;
	public static final int Code67 = 0x00000043;
	public static final int Code37 = 0x00000025;
	public static final int Code48 = 0x00000030;
	public static final int Code57 = 0x00000039;
	public static final int Code25 = 0x00000019;
	public static final int Code18 = 0x00000012;
	public static final int Code13 = 0x0000000d;
	public static final int Code23 = 0x00000017;
	public static final int Code80 = 0x00000050;
	public static final int Code17 = 0x00000011;
	public static final int Code16 = 0x00000010;
	public static final int Code28 = 0x0000001c;
	public static final int Code58 = 0x0000003a;
	public static final int Code50 = 0x00000032;
	public static final int Code15 = 0x0000000f;
	public static final int Code19 = 0x00000013;
	public static final int Code20 = 0x00000014;
	public static final int Code21 = 0x00000015;
	public static final int Code22 = 0x00000016;
	public static final int Code24 = 0x00000018;
	public static final int Code11 = 0x0000000b;
	public static final int Code12 = 0x0000000c;
	public static final int Code9 = 0x00000009;
	public static final int Code10 = 0x0000000a;
	public static final int Code35 = 0x00000023;
	public static final int Code77 = 0x0000004d;
	public static final int Code81 = 0x00000051;
	public static final int Code63 = 0x0000003f;
	public static final int Code64 = 0x00000040;
	public static final int Code66 = 0x00000042;
	public static final int Code98 = 0x00000062;
	public static final int Code99 = 0x00000063;
	public static final int Code100 = 0x00000064;
	public static final int Code101 = 0x00000065;
	public static final int Code102 = 0x00000066;
	public static final int Code103 = 0x00000067;
	public static final int Code104 = 0x00000068;
	public static final int Code105 = 0x00000069;
	public static final int Code106 = 0x0000006a;
	public static final int Code107 = 0x0000006b;
	public static final int Code108 = 0x0000006c;
	public static final int Code109 = 0x0000006d;
	public static final int Code110 = 0x0000006e;
	public static final int Code111 = 0x0000006f;
	public static final int Code112 = 0x00000070;
	public static final int Code113 = 0x00000071;
	public static final int Code114 = 0x00000072;
	public static final int Code115 = 0x00000073;
	public static final int Code116 = 0x00000074;
	public static final int Code117 = 0x00000075;
	public static final int Code118 = 0x00000076;
	public static final int Code119 = 0x00000077;
	public static final int Code120 = 0x00000078;
	public static final int Code121 = 0x00000079;
	public static final int Code122 = 0x0000007a;


	/**
	 * Parses the payload from buffer starting at position; length is the payload's byte count,
	 * which subclasses with a fixed payload size do not read.
	 */
	@Override
	public abstract void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException;

	/**
	 * Returns the record's type code.
	 */
	@Override
	public abstract int getType();
	/**
	 * Returns the payload length in bytes, not counting the fixed 8 bytes that getSize adds.
	 */
	@Override
	public abstract int getFlags();
	
	@Override
	public int getSize() {
		// For example, a payload of one 4-byte int gives 8 + 4 = 12, and an empty payload gives 8.
		return 8 + getFlags();
	}
	
	/**
	 * Implementations write only the payload at position and return position + getFlags().
	 */
	@Override
	public abstract int writeTo(byte[] buffer, int position);
	
	@Override
	public void play(
			GraphicsBase context, 
			Metafile metafile, 
			int startOffset) 
					throws BarcodeRuntimeException {
		// The cast throws ClassCastException when context is not an EmfRecorder, so play needs a
		// recorder as its context.
		EmfRecorder recorder = (EmfRecorder) context;
		// beginEmf runs on every play, before the subclass hook sees the recorder.
		recorder.beginEmf();
		this.readFrom(recorder, metafile, startOffset);
	}

	/**
	 * Hook for subclasses to act on the recorder during play; baseOffset carries play's
	 * startOffset, and the default does nothing.
	 */
	protected void readFrom(EmfRecorder context, Metafile metafile, int baseOffset)
			throws BarcodeRuntimeException {
	}

	/**
	 * Hook that takes a table of values; the default ignores it, and subclasses can map their own
	 * fields through the table with valueAt.
	 */
	public void apply(int[] values) {
	}
	
	// indices outside the table are returned unchanged
	protected int valueAt(int[] values, int i) {
		// With a 3-entry table, valueAt(values, 1) returns values[1], while indices 5 and -1 come
		// back as 5 and -1.
		if(i < 0 || i >= values.length) return i;
		return values[i];
	}
}
