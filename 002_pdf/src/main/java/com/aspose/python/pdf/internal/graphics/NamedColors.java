/*
 * Gives 141 named colors fixed int codes from 27 to 167 and, when the class is initialized, hands
 * the same name and value pairs to EnumBase through a nested builder. The fields are compile-time
 * constants, so other code that reads them gets the number inlined and does not run the static
 * block by doing so. Names and values must stay in step: each field needs an addConstant call with
 * the same spelling, or the registered table and the fields drift apart.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Defines constant values to enumerate colors
 */
public final class NamedColors extends EnumBase
{
	/**
	 * Private and empty, so no instance is ever made; the class is used only for its static codes
	 * and as the key given to the builder.
	 */
	private NamedColors()
	{
	}

	/**
	 * Transparent takes the lowest code, 27, ahead of the alphabetical run; after it each constant
	 * is one more than the line above, so a color's code is 27 plus its position after
	 * Transparent, e.g. AliceBlue at position 1 gets 28.
	 */
	public final static int Transparent = 27;
	public final static int AliceBlue = 28;
	public final static int AntiqueWhite = 29;
	public final static int Aqua = 30;
	public final static int Aquamarine = 31;
	public final static int Azure = 32;
	public final static int Beige = 33;
	public final static int Bisque = 34;
	/**
	 * Worked check of the sequence: Black is the eighth name after Transparent, so its code is 27
	 * + 8 = 35.
	 */
	public final static int Black = 35;
	public final static int BlanchedAlmond = 36;
	public final static int Blue = 37;
	public final static int BlueViolet = 38;
	public final static int Brown = 39;
	public final static int BurlyWood = 40;
	public final static int CadetBlue = 41;
	public final static int Chartreuse = 42;
	public final static int Chocolate = 43;
	public final static int Coral = 44;
	public final static int CornflowerBlue = 45;
	public final static int Cornsilk = 46;
	public final static int Crimson = 47;
	public final static int Cyan = 48;
	/**
	 * The Dark names run without a gap from 49 to 65; inserting a new name here in alphabetical
	 * order would shift every later code by one, so any code already stored or compared elsewhere
	 * would then name a different color.
	 */
	public final static int DarkBlue = 49;
	public final static int DarkCyan = 50;
	public final static int DarkGoldenrod = 51;
	public final static int DarkGray = 52;
	public final static int DarkGreen = 53;
	public final static int DarkKhaki = 54;
	public final static int DarkMagenta = 55;
	public final static int DarkOliveGreen = 56;
	public final static int DarkOrange = 57;
	public final static int DarkOrchid = 58;
	public final static int DarkRed = 59;
	public final static int DarkSalmon = 60;
	public final static int DarkSeaGreen = 61;
	public final static int DarkSlateBlue = 62;
	public final static int DarkSlateGray = 63;
	public final static int DarkTurquoise = 64;
	public final static int DarkViolet = 65;
	public final static int DeepPink = 66;
	public final static int DeepSkyBlue = 67;
	public final static int DimGray = 68;
	public final static int DodgerBlue = 69;
	public final static int Firebrick = 70;
	public final static int FloralWhite = 71;
	public final static int ForestGreen = 72;
	public final static int Fuchsia = 73;
	public final static int Gainsboro = 74;
	public final static int GhostWhite = 75;
	public final static int Gold = 76;
	public final static int Goldenrod = 77;
	/**
	 * Only the Gray spelling appears, here and in DarkGray, DimGray, LightGray, SlateGray and the
	 * rest; there is no Grey entry, so the registered table holds nothing under that spelling.
	 */
	public final static int Gray = 78;
	public final static int Green = 79;
	public final static int GreenYellow = 80;
	public final static int Honeydew = 81;
	public final static int HotPink = 82;
	public final static int IndianRed = 83;
	public final static int Indigo = 84;
	public final static int Ivory = 85;
	public final static int Khaki = 86;
	public final static int Lavender = 87;
	public final static int LavenderBlush = 88;
	public final static int LawnGreen = 89;
	public final static int LemonChiffon = 90;
	public final static int LightBlue = 91;
	public final static int LightCoral = 92;
	public final static int LightCyan = 93;
	public final static int LightGoldenrodYellow = 94;
	public final static int LightGray = 95;
	public final static int LightGreen = 96;
	public final static int LightPink = 97;
	public final static int LightSalmon = 98;
	public final static int LightSeaGreen = 99;
	public final static int LightSkyBlue = 100;
	public final static int LightSlateGray = 101;
	public final static int LightSteelBlue = 102;
	public final static int LightYellow = 103;
	/**
	 * Lime and LimeGreen are separate entries with consecutive codes 104 and 105; the codes
	 * reflect position in this list and nothing more.
	 */
	public final static int Lime = 104;
	public final static int LimeGreen = 105;
	public final static int Linen = 106;
	public final static int Magenta = 107;
	public final static int Maroon = 108;
	public final static int MediumAquamarine = 109;
	public final static int MediumBlue = 110;
	public final static int MediumOrchid = 111;
	public final static int MediumPurple = 112;
	public final static int MediumSeaGreen = 113;
	public final static int MediumSlateBlue = 114;
	public final static int MediumSpringGreen = 115;
	public final static int MediumTurquoise = 116;
	public final static int MediumVioletRed = 117;
	public final static int MidnightBlue = 118;
	public final static int MintCream = 119;
	public final static int MistyRose = 120;
	public final static int Moccasin = 121;
	public final static int NavajoWhite = 122;
	public final static int Navy = 123;
	public final static int OldLace = 124;
	public final static int Olive = 125;
	public final static int OliveDrab = 126;
	public final static int Orange = 127;
	public final static int OrangeRed = 128;
	public final static int Orchid = 129;
	public final static int PaleGoldenrod = 130;
	public final static int PaleGreen = 131;
	public final static int PaleTurquoise = 132;
	public final static int PaleVioletRed = 133;
	public final static int PapayaWhip = 134;
	public final static int PeachPuff = 135;
	public final static int Peru = 136;
	public final static int Pink = 137;
	public final static int Plum = 138;
	public final static int PowderBlue = 139;
	public final static int Purple = 140;
	/**
	 * Red is at position 114 after Transparent, giving 27 + 114 = 141; the same arithmetic works
	 * for every constant down to YellowGreen.
	 */
	public final static int Red = 141;
	public final static int RosyBrown = 142;
	public final static int RoyalBlue = 143;
	public final static int SaddleBrown = 144;
	public final static int Salmon = 145;
	public final static int SandyBrown = 146;
	public final static int SeaGreen = 147;
	public final static int SeaShell = 148;
	public final static int Sienna = 149;
	public final static int Silver = 150;
	public final static int SkyBlue = 151;
	public final static int SlateBlue = 152;
	public final static int SlateGray = 153;
	public final static int Snow = 154;
	public final static int SpringGreen = 155;
	public final static int SteelBlue = 156;
	public final static int Tan = 157;
	public final static int Teal = 158;
	public final static int Thistle = 159;
	public final static int Tomato = 160;
	public final static int Turquoise = 161;
	public final static int Violet = 162;
	public final static int Wheat = 163;
	public final static int White = 164;
	public final static int WhiteSmoke = 165;
	public final static int Yellow = 166;
	/**
	 * YellowGreen closes the list at 167, so the codes fill exactly the 141 values from 27 to 167;
	 * a new color leaves existing codes untouched only if it takes a value above 167, and it also
	 * needs its own addConstant call below.
	 */
	public final static int YellowGreen = 167;

	/**
	 * Runs once, when the class itself is initialized; because javac inlines compile-time
	 * constants, reading a field such as NamedColors.Red from other code does not trigger this
	 * block.
	 */
	static
	{
		// The builder's constructor has already added every name and value pair by the time
		// register receives it.
		EnumBase.register(new NamedColorsInitializer());
	}

	/**
	 * Private and nested, so only code inside NamedColors can create it; it has no fields of its
	 * own and does all its work in the constructor.
	 */
	private final static class NamedColorsInitializer extends EnumBase.EnumBuilder
	{

		NamedColorsInitializer()
		{
			// Ties the table to NamedColors and declares Integer as the value type, matching the
			// int fields, even though each value below is passed as a long.
			super(NamedColors.class, Integer.class);
			// Each call pairs a name string with the field's value, widened to long by the cast,
			// and widening never changes a value, so 27 stays 27; the string must match the field
			// name exactly, because the text is the only name handed over.
			addConstant("Transparent", (long) NamedColors.Transparent);
			// The calls follow the same order as the fields above; keeping the two lists parallel
			// makes a missing or misspelled entry easy to spot when a color is added or renamed.
			addConstant("AliceBlue", (long) NamedColors.AliceBlue);
			addConstant("AntiqueWhite", (long) NamedColors.AntiqueWhite);
			addConstant("Aqua", (long) NamedColors.Aqua);
			addConstant("Aquamarine", (long) NamedColors.Aquamarine);
			addConstant("Azure", (long) NamedColors.Azure);
			addConstant("Beige", (long) NamedColors.Beige);
			addConstant("Bisque", (long) NamedColors.Bisque);
			addConstant("Black", (long) NamedColors.Black);
			addConstant("BlanchedAlmond", (long) NamedColors.BlanchedAlmond);
			addConstant("Blue", (long) NamedColors.Blue);
			addConstant("BlueViolet", (long) NamedColors.BlueViolet);
			addConstant("Brown", (long) NamedColors.Brown);
			addConstant("BurlyWood", (long) NamedColors.BurlyWood);
			addConstant("CadetBlue", (long) NamedColors.CadetBlue);
			addConstant("Chartreuse", (long) NamedColors.Chartreuse);
			addConstant("Chocolate", (long) NamedColors.Chocolate);
			addConstant("Coral", (long) NamedColors.Coral);
			addConstant("CornflowerBlue", (long) NamedColors.CornflowerBlue);
			addConstant("Cornsilk", (long) NamedColors.Cornsilk);
			addConstant("Crimson", (long) NamedColors.Crimson);
			addConstant("Cyan", (long) NamedColors.Cyan);
			addConstant("DarkBlue", (long) NamedColors.DarkBlue);
			addConstant("DarkCyan", (long) NamedColors.DarkCyan);
			addConstant("DarkGoldenrod", (long) NamedColors.DarkGoldenrod);
			addConstant("DarkGray", (long) NamedColors.DarkGray);
			addConstant("DarkGreen", (long) NamedColors.DarkGreen);
			addConstant("DarkKhaki", (long) NamedColors.DarkKhaki);
			addConstant("DarkMagenta", (long) NamedColors.DarkMagenta);
			addConstant("DarkOliveGreen", (long) NamedColors.DarkOliveGreen);
			addConstant("DarkOrange", (long) NamedColors.DarkOrange);
			addConstant("DarkOrchid", (long) NamedColors.DarkOrchid);
			addConstant("DarkRed", (long) NamedColors.DarkRed);
			addConstant("DarkSalmon", (long) NamedColors.DarkSalmon);
			addConstant("DarkSeaGreen", (long) NamedColors.DarkSeaGreen);
			addConstant("DarkSlateBlue", (long) NamedColors.DarkSlateBlue);
			addConstant("DarkSlateGray", (long) NamedColors.DarkSlateGray);
			addConstant("DarkTurquoise", (long) NamedColors.DarkTurquoise);
			addConstant("DarkViolet", (long) NamedColors.DarkViolet);
			addConstant("DeepPink", (long) NamedColors.DeepPink);
			addConstant("DeepSkyBlue", (long) NamedColors.DeepSkyBlue);
			addConstant("DimGray", (long) NamedColors.DimGray);
			addConstant("DodgerBlue", (long) NamedColors.DodgerBlue);
			addConstant("Firebrick", (long) NamedColors.Firebrick);
			addConstant("FloralWhite", (long) NamedColors.FloralWhite);
			addConstant("ForestGreen", (long) NamedColors.ForestGreen);
			addConstant("Fuchsia", (long) NamedColors.Fuchsia);
			addConstant("Gainsboro", (long) NamedColors.Gainsboro);
			addConstant("GhostWhite", (long) NamedColors.GhostWhite);
			addConstant("Gold", (long) NamedColors.Gold);
			addConstant("Goldenrod", (long) NamedColors.Goldenrod);
			// Each line reads its value from the field instead of repeating the number, so
			// changing a code in the field list is enough to change what is registered, while the
			// name string still has to be edited by hand.
			addConstant("Gray", (long) NamedColors.Gray);
			addConstant("Green", (long) NamedColors.Green);
			addConstant("GreenYellow", (long) NamedColors.GreenYellow);
			addConstant("Honeydew", (long) NamedColors.Honeydew);
			addConstant("HotPink", (long) NamedColors.HotPink);
			addConstant("IndianRed", (long) NamedColors.IndianRed);
			addConstant("Indigo", (long) NamedColors.Indigo);
			addConstant("Ivory", (long) NamedColors.Ivory);
			addConstant("Khaki", (long) NamedColors.Khaki);
			addConstant("Lavender", (long) NamedColors.Lavender);
			addConstant("LavenderBlush", (long) NamedColors.LavenderBlush);
			addConstant("LawnGreen", (long) NamedColors.LawnGreen);
			addConstant("LemonChiffon", (long) NamedColors.LemonChiffon);
			addConstant("LightBlue", (long) NamedColors.LightBlue);
			addConstant("LightCoral", (long) NamedColors.LightCoral);
			addConstant("LightCyan", (long) NamedColors.LightCyan);
			addConstant("LightGoldenrodYellow", (long) NamedColors.LightGoldenrodYellow);
			addConstant("LightGray", (long) NamedColors.LightGray);
			addConstant("LightGreen", (long) NamedColors.LightGreen);
			addConstant("LightPink", (long) NamedColors.LightPink);
			addConstant("LightSalmon", (long) NamedColors.LightSalmon);
			addConstant("LightSeaGreen", (long) NamedColors.LightSeaGreen);
			addConstant("LightSkyBlue", (long) NamedColors.LightSkyBlue);
			addConstant("LightSlateGray", (long) NamedColors.LightSlateGray);
			addConstant("LightSteelBlue", (long) NamedColors.LightSteelBlue);
			addConstant("LightYellow", (long) NamedColors.LightYellow);
			addConstant("Lime", (long) NamedColors.Lime);
			addConstant("LimeGreen", (long) NamedColors.LimeGreen);
			addConstant("Linen", (long) NamedColors.Linen);
			addConstant("Magenta", (long) NamedColors.Magenta);
			addConstant("Maroon", (long) NamedColors.Maroon);
			addConstant("MediumAquamarine", (long) NamedColors.MediumAquamarine);
			addConstant("MediumBlue", (long) NamedColors.MediumBlue);
			addConstant("MediumOrchid", (long) NamedColors.MediumOrchid);
			addConstant("MediumPurple", (long) NamedColors.MediumPurple);
			addConstant("MediumSeaGreen", (long) NamedColors.MediumSeaGreen);
			addConstant("MediumSlateBlue", (long) NamedColors.MediumSlateBlue);
			addConstant("MediumSpringGreen", (long) NamedColors.MediumSpringGreen);
			addConstant("MediumTurquoise", (long) NamedColors.MediumTurquoise);
			addConstant("MediumVioletRed", (long) NamedColors.MediumVioletRed);
			addConstant("MidnightBlue", (long) NamedColors.MidnightBlue);
			addConstant("MintCream", (long) NamedColors.MintCream);
			addConstant("MistyRose", (long) NamedColors.MistyRose);
			addConstant("Moccasin", (long) NamedColors.Moccasin);
			addConstant("NavajoWhite", (long) NamedColors.NavajoWhite);
			addConstant("Navy", (long) NamedColors.Navy);
			addConstant("OldLace", (long) NamedColors.OldLace);
			addConstant("Olive", (long) NamedColors.Olive);
			addConstant("OliveDrab", (long) NamedColors.OliveDrab);
			addConstant("Orange", (long) NamedColors.Orange);
			addConstant("OrangeRed", (long) NamedColors.OrangeRed);
			addConstant("Orchid", (long) NamedColors.Orchid);
			addConstant("PaleGoldenrod", (long) NamedColors.PaleGoldenrod);
			addConstant("PaleGreen", (long) NamedColors.PaleGreen);
			addConstant("PaleTurquoise", (long) NamedColors.PaleTurquoise);
			addConstant("PaleVioletRed", (long) NamedColors.PaleVioletRed);
			addConstant("PapayaWhip", (long) NamedColors.PapayaWhip);
			addConstant("PeachPuff", (long) NamedColors.PeachPuff);
			addConstant("Peru", (long) NamedColors.Peru);
			addConstant("Pink", (long) NamedColors.Pink);
			addConstant("Plum", (long) NamedColors.Plum);
			addConstant("PowderBlue", (long) NamedColors.PowderBlue);
			addConstant("Purple", (long) NamedColors.Purple);
			// Because the values come from the fields, two entries can share a code only if two
			// fields do; each of the 141 fields has its own code, so every registered name maps to
			// a distinct value.
			addConstant("Red", (long) NamedColors.Red);
			addConstant("RosyBrown", (long) NamedColors.RosyBrown);
			addConstant("RoyalBlue", (long) NamedColors.RoyalBlue);
			addConstant("SaddleBrown", (long) NamedColors.SaddleBrown);
			addConstant("Salmon", (long) NamedColors.Salmon);
			addConstant("SandyBrown", (long) NamedColors.SandyBrown);
			addConstant("SeaGreen", (long) NamedColors.SeaGreen);
			addConstant("SeaShell", (long) NamedColors.SeaShell);
			addConstant("Sienna", (long) NamedColors.Sienna);
			addConstant("Silver", (long) NamedColors.Silver);
			addConstant("SkyBlue", (long) NamedColors.SkyBlue);
			addConstant("SlateBlue", (long) NamedColors.SlateBlue);
			addConstant("SlateGray", (long) NamedColors.SlateGray);
			addConstant("Snow", (long) NamedColors.Snow);
			addConstant("SpringGreen", (long) NamedColors.SpringGreen);
			addConstant("SteelBlue", (long) NamedColors.SteelBlue);
			addConstant("Tan", (long) NamedColors.Tan);
			addConstant("Teal", (long) NamedColors.Teal);
			addConstant("Thistle", (long) NamedColors.Thistle);
			addConstant("Tomato", (long) NamedColors.Tomato);
			addConstant("Turquoise", (long) NamedColors.Turquoise);
			addConstant("Violet", (long) NamedColors.Violet);
			addConstant("Wheat", (long) NamedColors.Wheat);
			addConstant("White", (long) NamedColors.White);
			addConstant("WhiteSmoke", (long) NamedColors.WhiteSmoke);
			addConstant("Yellow", (long) NamedColors.Yellow);
			// This is the last call; a field added above without a matching call here can still be
			// read from Java code but is absent from the table given to EnumBase.
			addConstant("YellowGreen", (long) NamedColors.YellowGreen);
		}
	}
}
