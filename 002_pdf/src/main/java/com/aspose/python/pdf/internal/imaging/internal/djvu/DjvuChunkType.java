package com.aspose.python.pdf.internal.imaging.internal.djvu;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * DjVu chunk types.
 */
public final class DjvuChunkType extends EnumBase
{
	/**
	 * Exposes addConstant to the static block below, which registers each name against its integer
	 * value.
	 */
	private static final class TypeRegistrar extends EnumBuilder
	{
		TypeRegistrar()
		{
			super (DjvuChunkType.class, Integer.class);
		}

		void addType(String name, int value)
		{
			super.addConstant(name, value);
		}
	}

	/** Unknown (unrecognized by this library) */
	public static final Integer UNKNOWN = 0;

	/** Block of data */
	public static final Integer FORM = 1;

	/** Multi-page document */
	public static final Integer FORM_DJVM = 2;

	/** Single-page document */
	public static final Integer FORM_DJVU = 3;

	/** Shared INCL forms */
	public static final Integer FORM_DJVI = 4;

	/** Indexes to thumbnails */
	public static final Integer FORM_THUM = 5;

	/** Document directory */
	public static final Integer DIRM = 6;

	/** Bookmarks */
	public static final Integer NAVM = 7;

	/** Shared annotations */
	public static final Integer ANTA = 8;

	public static final Integer ANTZ = 9;

	/** Hidden text including layout information */
	public static final Integer TXTA = 10;

	public static final Integer TXTZ = 11;

	/** JB2 dictionary data */
	public static final Integer DJBZ = 12;

	/** JB2 stencil data */
	public static final Integer SJBZ = 13;

	/** Foreground colors data in InterWavelet IW4 */
	public static final Integer FG44 = 14;

	/** Background colors data in InterWavelet IW4 */
	public static final Integer BG44 = 15;

	/** Thumbnail */
	public static final Integer TH44 = 16;

	/** Watermark bitmask */
	public static final Integer WMRM = 17;

	public static final Integer FGBZ = 18;

	/** General information */
	public static final Integer INFO = 19;

	/** External shared object */
	public static final Integer INCL = 20;

	/** JPEG data */
	public static final Integer BGJP = 21;

	/** JPEG data */
	public static final Integer FGJP = 22;

	public static final Integer SMMR = 23;
	
	/**
	 * These boxed Integer fields are not compile-time constants, so they are assigned in textual
	 * order. This block must stay after them, or unboxing a still-null field would throw
	 * NullPointerException.
	 */
	static
	{
		TypeRegistrar registrar = new TypeRegistrar();
		// Values run from 0 to 23 without gaps, and each constant is added exactly once. The
		// string given here is the name tied to the value and keeps its exact case, for example
		// "FGbz".
		registrar.addType("Unknown", UNKNOWN);
		registrar.addType("Form", FORM);
		registrar.addType("Form_Djvm", FORM_DJVM);
		registrar.addType("Form_Djvu", FORM_DJVU);
		registrar.addType("Form_Djvi", FORM_DJVI);
		registrar.addType("Form_Thum", FORM_THUM);
		registrar.addType("Dirm", DIRM);
		registrar.addType("Navm", NAVM);
		registrar.addType("Anta", ANTA);
		registrar.addType("Antz", ANTZ);
		registrar.addType("Txta", TXTA);
		registrar.addType("Txtz", TXTZ);
		registrar.addType("Djbz", DJBZ);
		registrar.addType("Sjbz", SJBZ);
		registrar.addType("FG44", FG44);
		registrar.addType("BG44", BG44);
		registrar.addType("TH44", TH44);
		registrar.addType("WMRM", WMRM);
		registrar.addType("FGbz", FGBZ);
		registrar.addType("Info", INFO);
		registrar.addType("Incl", INCL);
		registrar.addType("BGjp", BGJP);
		registrar.addType("FGjp", FGJP);
		registrar.addType("Smmr", SMMR);
		// Registration happens only after every constant has been added.
		register(registrar);
	}

	private DjvuChunkType()
	{
	}
}
