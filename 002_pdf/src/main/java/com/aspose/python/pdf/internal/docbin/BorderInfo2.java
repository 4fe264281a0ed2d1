/*
 * Holds one border's color, width, spacing, line style, shadow flag and hidden flag, and moves
 * them between those properties and a binary stream. The BinaryReader overload of writeContent
 * fills the fields in a fixed sequence: the color, a width byte, a spacing byte, then one 16-bit
 * word that packs the style and both flags. The BinaryWriter overload emits the same sequence, so
 * the two overloads must always change together. The nested LineStyle class lists the numeric
 * style codes as int constants and registers camelCase names for them with EnumBase in its static
 * initializer.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.drawing3.ColorRef;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * Параметры границы.
 */
public class BorderInfo2 extends XmlElementBase
{
    /**
     * Starts as a fresh ColorRef because the reader overload calls read on the existing object
     * instead of creating one. If setColor stores null here, both writeContent overloads throw
     * NullPointerException.
     */
    private ColorRef color = new ColorRef();

    /**
     * Цвет границы
     */
    public ColorRef getColor()
    {
        // Returns the stored instance itself, not a copy, so changes made through the returned
        // object alter this border and what it writes.
        return color;
    }

    /**
     * Stores the reference as given, with no copy and no null check, so the border and the caller
     * then share that ColorRef.
     */
    public void setColor(ColorRef value)
    {
        color = value;
    }

    /**
     * A short lets the result of BitConverter.readUInt8 be assigned without a cast, and the writer
     * passes it straight back to writeUInt8.
     */
    private short width;

    /**
     * Ширина
     */
    public short getWidth()
    {
        return width;
    }

    public void setWidth(short value)
    {
        width = value;
    }

    /**
     * Kept as an int, but it travels through the stream as one byte-sized field: the reader widens
     * the value and the writer narrows it to short.
     */
    private int spacing;

    /**
     * Расстояние
     */
    public int getSpacing()
    {
        return spacing;
    }

    public void setSpacing(int value)
    {
        spacing = value;
    }

    /**
     * After a read this holds only the low five bits of the flags word, so 0 to 31. The LineStyle
     * codes from NONE (0) through INSET (27) fall in that range.
     */
    private byte style;

    /**
     * Стиль
     */
    public byte getStyle()
    {
        // Java bytes are signed, but values produced by a read are 0 to 31, so they come back
        // non-negative.
        return style;
    }

    /**
     * Accepts any byte. The writer ORs style & 0xff into the packed word unchanged, so only values
     * 0 to 31 stay clear of the shadow and hidden bits.
     */
    public void setStyle(byte value)
    {
        style = value;
    }

    /**
     * Carried in bit 5 of the packed word: a read sets it from that bit, and a write adds 0x20
     * when it is true.
     */
    private boolean shadow;

    /**
     * Тень
     */
    public boolean isShadow()
    {
        return shadow;
    }

    public void setShadow(boolean value)
    {
        shadow = value;
    }

    /**
     * Carried in bit 6 of the packed word: a read sets it from that bit, and a write adds 0x40
     * when it is true.
     */
    private boolean hidden;

    /**
     * Скрытый
     */
    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean value)
    {
        hidden = value;
    }

    /**
     * Despite its name, this overload reads. It consumes the border from mStream in exactly the
     * sequence the BinaryWriter overload produces, so reading any field out of turn would shift
     * every field after it.
     */
    @Override
    protected void writeContent(BinaryReader mStream)
    {
			// The color comes first and is read into the existing ColorRef. ColorRef.read decides
			// how many bytes the color takes, and the width byte is read from wherever that leaves
			// the stream.
			getColor().read(mStream);
			setWidth(BitConverter.readUInt8(mStream));
			// Spacing uses the same one-byte read as width and is widened to int for the property.
			setSpacing((int)BitConverter.readUInt8(mStream));

			// Bits 0-4 hold the style, bit 5 the shadow flag, bit 6 the hidden flag.
			int flags = BitConverter.readUInt16(mStream);
			// Masking with 0x1F keeps bits 0 to 4. For flags 0x0065 (binary 1100101) the style is
			// 5, which is LineStyle.SOLID.
			setStyle((byte)(flags & 0x1F));
			// An unsigned shift followed by a mask isolates bit 5; for 0x0065 it is 1, so shadow
			// becomes true. Bits 7 to 15 are read but stored nowhere, so they are not written
			// back.
			setShadow(((flags >>> 5) & 0x01) == 0x01);
			// The same test on bit 6; 0x0065 has that bit set, so hidden is true as well.
			setHidden(((flags >>> 6) & 0x01) == 0x01);
	}

    /**
     * Writes the fields in the order the reader overload expects: color, width, spacing, then the
     * packed flags word. Because no field holds bits 7 and up of that word, those bits are always
     * written as zero.
     */
    @Override
    protected void writeContent(BinaryWriter mStream)
    {
			// Delegates to ColorRef.write, which decides how many bytes the color takes; this
			// throws NullPointerException if the color was set to null.
			getColor().write(mStream);
			BitConverter.writeUInt8(mStream, getWidth());
			// The int spacing is narrowed to short, the same type width already has when it goes
			// to writeUInt8.
			BitConverter.writeUInt8(mStream, (short)getSpacing());
			// Builds the word from three parts: style & 0xff gives the style bits as an unsigned
			// value, and 1 << 5 (32) for shadow and 1 << 6 (64) for hidden are ORed in. For
			// example, style 5 with shadow true and hidden false gives 5 | 32 = 37, or 0x25, which
			// the reader turns back into the same three values.
			BitConverter.writeUInt16(mStream, (int)(getStyle() & 0xff | (isShadow() ? 1 << 5 : 0) | (isHidden() ? 1 << 6 : 0)));
	}

	 /**
	  * Holds the style codes as plain int constants rather than Java enum values, so they are
	  * stored and compared as numbers, and passing one to setStyle needs a byte cast. The codes
	  * are not contiguous: 2, 4 and 28 to 63 have no constant, and IGNORED stands alone at 255.
	  */
	 public static final class LineStyle extends EnumBase
	{
		// Without borders.
		public static final int NONE = 0;

		// A single line.
		public static final int SINGLE = 1;

		// A double line.
		public static final int DOUBLE_LINE = 3;

		// A solid line.
		public static final int SOLID = 5;

		// A dotted line.
		public static final int DOTTED = 6;

		// A dashed line.
		public static final int DASHED = 7;

		// Alternating dots and dashes
		public static final int DOT_DASH = 8;

		// Alternating dots and dashes with two dots for each dash.
		public static final int DOT_DOT_DASH = 9;

		// Triple line.
		public static final int TRIPLE = 10;

		// Thin-thick line (small gap).
		public static final int THIN_THICK_SMALL_GAP = 11;

		// Thick-thin line with (small gap).
		public static final int THICK_THIN_SMALL_GAP = 12;

		// Thin-thick-thin line with (small gap).
		public static final int THIN_THICK_THIN_SMALL_GAP = 13;

		// Thin-thick (medium gap) border.
		public static final int THIN_THICK_MEDIUM_GAP = 14;

		// Thick-thin (medium gap) line.
		public static final int THICK_THIN_MEDIUM_GAP = 15;

		// Thin-thick-thin (medium gap).
		public static final int THIN_THICK_THIN_MEDIUM_GAP = 16;

		// Thin-thick (large gap) line.
		public static final int THIN_THICK_LARGE_GAP = 17;

		// Thick-thin (large gap) line.
		public static final int THICK_THIN_LARGE_GAP = 18;

		// Thin-thick-thin (large gap) line.
		public static final int THIN_THICK_THIN_LARGE_GAP = 19;

		// Wavy line.
		public static final int WAVE = 20;

		// Double wavy line.		
		public static final int DOUBLE_WAVE = 21;

		// Dashed line (small gap).
		public static final int DASH_SMALL_GAP = 22;

		// Dash-dot stroked line.
		public static final int DASH_DOT_STROKED = 23;

		// 3D Embossed.
		public static final int THREE_D_EMBOSS = 24;

		// 3D Engraved.
		public static final int THREE_D_ENGRAVE = 25;

		// Outset line.
		public static final int OUTSET = 26;

		// Inset line.
		public static final int INSET = 27;

		// Apples.
		public static final int APPLES = 64;

		// Arched scallops.
		public static final int ARCHED_SCALLOPS = 65;

		// Baby pacifier.
		public static final int BABY_PACIFIER = 66;

		// Baby rattle.
		public static final int BABY_RATTLE = 67;

		// Three colored balloons.
		public static final int BALLOONS_3_COLORS = 68;

		// Hot-air balloons.
		public static final int BALLOONS_HOT_AIR = 69;

		// Black dashes.
		public static final int BASIC_BLACK_DASHES = 70;

		// Black dots.
		public static final int BASIC_BLACK_DOTS = 71;

		// Black squares.
		public static final int BASIC_BLACK_SQUARES = 72;

		// Thin lines.
		public static final int BASIC_THIN_LINES = 73;

		// White dashes.
		public static final int BASIC_WHITE_DASHES = 74;

		// White dots.
		public static final int BASIC_WHITE_DOTS = 75;

		// White squares.
		public static final int BASIC_WHITE_SQUARES = 76;

		// Wide inline.
		public static final int BASIC_WIDE_INLINE = 77;

		// Wide midline.
		public static final int BASIC_WIDE_MIDLINE = 78;

		// Wide outline.
		public static final int BASIC_WIDE_OUTLINE = 79;

		// Bats.
		public static final int BATS = 80;

		// Birds.
		public static final int BIRDS = 81;

		// Birds flight.
		public static final int BIRDS_FLIGHT = 82;

		// Cabins.
		public static final int CABINS = 83;

		// Cake slice.
		public static final int CAKE_SLICE = 84;

		// Candy corn.
		public static final int CANDY_CORN = 85;

		// Celtic knotwork.
		public static final int CELTIC_KNOTWORK = 86;

		// Certificate banner.
		public static final int CERTIFICATE_BANNER = 87;

		// Chain link.
		public static final int CHAIN_LINK = 88;

		// Champagne bottle.
		public static final int CHAMPAGNE_BOTTLE = 89;

		// Black checkered bar.
		public static final int CHECKED_BAR_BLACK = 90;

		// Color checkered bar.
		public static final int CHECKED_BAR_COLOR = 91;

		// Checkered.
		public static final int CHECKERED = 92;

		// Christmas tree.
		public static final int CHRISTMAS_TREE = 93;

		// Circles and lines.
		public static final int CIRCLES_LINES = 94;

		// Circles and rectangles.
		public static final int CIRCLES_RECTANGLES = 95;

		// Classical wave.
		public static final int CLASSICAL_WAVE = 96;

		// Clocks.
		public static final int CLOCKS = 97;

		// Compass.
		public static final int COMPASS = 98;

		// Confetti.
		public static final int CONFETTI = 99;

		// Confetti grays.
		public static final int CONFETTI_GRAYS = 100;

		// Confetti outline.
		public static final int CONFETTI_OUTLINE = 101;

		// Confetti streamers.
		public static final int CONFETTI_STREAMERS = 102;

		// Confetti white.
		public static final int CONFETTI_WHITE = 103;

		// Corner triangles.
		public static final int CORNER_TRIANGLES = 104;

		// Coupon cutout dashes.
		public static final int COUPON_CUTOUT_DASHES = 105;

		// Coupon cutout dots.
		public static final int COUPON_CUTOUT_DOTS = 106;

		// Crazy maze.
		public static final int CRAZY_MAZE = 107;

		// Butterfly.
		public static final int CREATURES_BUTTERFLY = 108;

		// Fish.
		public static final int CREATURES_FISH = 109;

		// Insects.
		public static final int CREATURES_INSECTS = 110;

		// Lady bug.
		public static final int CREATURES_LADY_BUG = 111;

		// Cross-stitch.
		public static final int CROSS_STITCH = 112;

		// Cup.
		public static final int CUP = 113;

		// Deco arch.
		public static final int DECO_ARCH = 114;

		// Deco arch colored.
		public static final int DECO_ARCH_COLOR = 115;

		// Deco blocks.
		public static final int DECO_BLOCKS = 116;

		// Diamonds gray.
		public static final int DIAMONDS_GRAY = 117;

		// Double D.
		public static final int DOUBLE_D = 118;

		// Double diamonds.
		public static final int DOUBLE_DIAMONDS = 119;

		// Earth 1.
		public static final int EARTH_1 = 120;

		// Earth 2.
		public static final int EARTH_2 = 121;

		// Eclipsing Squares 1.
		public static final int ECLIPSING_SQUARES_1 = 122;

		// Eclipsing Squares 2.
		public static final int ECLIPSING_SQUARES_2 = 123;

		// Eggs black.
		public static final int EGGS_BLACK = 124;

		// Fans.
		public static final int FANS = 125;

		// Film.
		public static final int FILM = 126;

		// Firecrackers.
		public static final int FIRECRACKERS = 127;

		// Flowers block print.
		public static final int FLOWERS_BLOCK_PRINT = 128;

		// Flowers daisies.
		public static final int FLOWERS_DAISIES = 129;

		// Flowers modern 1.
		public static final int FLOWERS_MODERN_1 = 130;

		// Flowers modern 2.
		public static final int FLOWERS_MODERN_2 = 131;

		// Flowers pansy.
		public static final int FLOWERS_PANSY = 132;

		// Flowers red rose.
		public static final int FLOWERS_RED_ROSE = 133;

		// Flowers roses.
		public static final int FLOWERS_ROSES = 134;

		// Flowers teacup.
		public static final int FLOWERS_TEACUP = 135;

		// Flowers tiny.
		public static final int FLOWERS_TINY = 136;

		// Gems.
		public static final int GEMS = 137;

		// Gingerbread man.
		public static final int GINGERBREAD_MAN = 138;

		// Gradient.
		public static final int GRADIENT = 139;

		// Handmade 1.
		public static final int HANDMADE_1 = 140;

		// Handmade 2.
		public static final int HANDMADE_2 = 141;

		// Heart balloon.
		public static final int HEART_BALLOON = 142;

		// Heart gray.
		public static final int HEART_GRAY = 143;

		// Hearts.
		public static final int HEARTS = 144;

		// Heebie jeebies.
		public static final int HEEBIE_JEEBIES = 145;

		// Holly.
		public static final int HOLLY = 146;

		// House funky.
		public static final int HOUSE_FUNKY = 147;

		// Hypnotic.
		public static final int HYPNOTIC = 148;

		// Ice cream cones.
		public static final int ICE_CREAM_CONES = 149;

		// Light bulb.
		public static final int LIGHT_BULB = 150;

		// Lightning 1.
		public static final int LIGHTNING_1 = 151;

		// Lightning 2.
		public static final int LIGHTNING_2 = 152;

		// Map pins.
		public static final int MAP_PINS = 153;

		// Maple leaf.
		public static final int MAPLE_LEAF = 154;

		// Maple muffins.
		public static final int MAPLE_MUFFINS = 155;

		// Marquee.
		public static final int MARQUEE = 156;

		// Marquee toothed.
		public static final int MARQUEE_TOOTHED = 157;

		// Moons.
		public static final int MOONS = 158;

		// Mosaic.
		public static final int MOSAIC = 159;

		// Music notes.
		public static final int MUSIC_NOTES = 160;

		// Northwest.
		public static final int NORTHWEST = 161;

		// Ovals.
		public static final int OVALS = 162;

		// Packages.
		public static final int PACKAGES = 163;

		// Palms black.
		public static final int PALMS_BLACK = 164;

		// Palms color.
		public static final int PALMS_COLOR = 165;

		// Paper clips
		public static final int PAPER_CLIPS = 166;

		// Papyrus.
		public static final int PAPYRUS = 167;

		// Party favor.
		public static final int PARTY_FAVOR = 168;

		// Party glass.
		public static final int PARTY_GLASS = 169;

		// Pencils.
		public static final int PENCILS = 170;

		// People.
		public static final int PEOPLE = 171;

		// People waving.
		public static final int PEOPLE_WAVING = 172;

		// People hats.
		public static final int PEOPLE_HATS = 173;

		// Poinsettias.
		public static final int POINSETTIAS = 174;

		// Postage stamp.
		public static final int POSTAGE_STAMP = 175;

		// Pumpkin 1.
		public static final int PUMPKIN_1 = 176;

		// Push pin note 2.
		public static final int PUSH_PIN_NOTE_2 = 177;

		// Push pin note 1.
		public static final int PUSH_PIN_NOTE_1 = 178;

		// Pyramids.
		public static final int PYRAMIDS = 179;

		// Pyramids above.
		public static final int PYRAMIDS_ABOVE = 180;

		// Quadrants.
		public static final int QUADRANTS = 181;

		// Rings.
		public static final int RINGS = 182;

		// Safari.
		public static final int SAFARI = 183;

		// Sawtooth.
		public static final int SAWTOOTH = 184;

		// Sawtooth gray.
		public static final int SAWTOOTH_GRAY = 185;

		// Scared cat.
		public static final int SCARED_CAT = 186;

		// Seattle.
		public static final int SEATTLE = 187;

		// Shadowed squares.
		public static final int SHADOWED_SQUARES = 188;

		// Sharks teeth.
		public static final int SHARKS_TEETH = 189;

		// Shorebird tracks.
		public static final int SHOREBIRD_TRACKS = 190;

		// Skyrocket.
		public static final int SKYROCKET = 191;

		// Snowflake fancy.
		public static final int SNOWFLAKE_FANCY = 192;

		// Snowflakes.
		public static final int SNOWFLAKES = 193;

		// Sombrero.
		public static final int SOMBRERO = 194;

		// Southwest.
		public static final int SOUTHWEST = 195;

		// Stars.
		public static final int STARS = 196;

		// Stars top.
		public static final int STARS_TOP = 197;

		// Stars 3D.
		public static final int STARS_3D = 198;

		// Stars black.
		public static final int STARS_BLACK = 199;

		// Stars shadowed.
		public static final int STARS_SHADOWED = 200;

		// Sun.
		public static final int SUN = 201;

		// Swirligig.
		public static final int SWIRLIGIG = 202;

		// Torn paper.
		public static final int TORN_PAPER = 203;

		// Torn paper black.
		public static final int TORN_PAPER_BLACK = 204;

		// Trees.
		public static final int TREES = 205;

		// Triangle party.
		public static final int TRIANGLE_PARTY = 206;

		// Triangles.
		public static final int TRIANGLES = 207;

		// Tribal 1.
		public static final int TRIBAL_1 = 208;

		// Tribal 2.
		public static final int TRIBAL_2 = 209;

		// Tribal 3.
		public static final int TRIBAL_3 = 210;

		// Tribal 4.
		public static final int TRIBAL_4 = 211;

		// Tribal 5.
		public static final int TRIBAL_5 = 212;

		// Tribal 6.
		public static final int TRIBAL_6 = 213;

		// Twisted lines 1.
		public static final int TWISTED_LINES_1 = 214;

		// Twisted lines 2.
		public static final int TWISTED_LINES_2 = 215;

		// Vine.
		public static final int VINE = 216;

		// Waveline.
		public static final int WAVELINE = 217;

		// Weaving angles.
		public static final int WEAVING_ANGLES = 218;

		// Weaving braid.
		public static final int WEAVING_BRAID = 219;

		// Weaving ribbon.
		public static final int WEAVING_RIBBON = 220;

		// Weaving strips.
		public static final int WEAVING_STRIPS = 221;

		// White flowers.
		public static final int WHITE_FLOWERS = 222;

		// Woodwork.
		public static final int WOODWORK = 223;

		// X illusions.
		public static final int X_ILLUSIONS = 224;

		// Zany triangles.
		public static final int ZANY_TRIANGLES = 225;

		// Zig zag.
		public static final int ZIG_ZAG = 226;

		// Zig zag stitch.
		public static final int ZIG_ZAG_STITCH = 227;

		// Ignored border style.
		public static final int IGNORED = 255;

		/**
		 * Runs when LineStyle is initialized. Reading one of its int constants does not trigger
		 * that, because Java substitutes compile-time constants at the point of use, so the
		 * registration depends on some other use of the class.
		 */
		static
		{
			// An anonymous ValueNameMapper subclass whose instance initializer fills the table,
			// typed for LineStyle with Integer values. addValue takes long numbers, which is why
			// every literal carries an L suffix.
			register(new EnumBase.ValueNameMapper(LineStyle.class, Integer.class)
			{
				{
					// The names are the constant names written in camelCase, and the numbers are
					// repeated as literals rather than referencing the constants, so a code
					// changed above must be changed here too.
					addValue("none", 0L);
					addValue("single", 1L);
					// Code 2 is skipped, so doubleLine is registered as 3.
					addValue("doubleLine", 3L);
					// Code 4 is skipped as well.
					addValue("solid", 5L);
					addValue("dotted", 6L);
					addValue("dashed", 7L);
					addValue("dotDash", 8L);
					addValue("dotDotDash", 9L);
					addValue("triple", 10L);
					addValue("thinThickSmallGap", 11L);
					addValue("thickThinSmallGap", 12L);
					addValue("thinThickThinSmallGap", 13L);
					addValue("thinThickMediumGap", 14L);
					addValue("thickThinMediumGap", 15L);
					addValue("thinThickThinMediumGap", 16L);
					addValue("thinThickLargeGap", 17L);
					addValue("thickThinLargeGap", 18L);
					addValue("thinThickThinLargeGap", 19L);
					addValue("wave", 20L);
					addValue("doubleWave", 21L);
					addValue("dashSmallGap", 22L);
					addValue("dashDotStroked", 23L);
					addValue("threeDEmboss", 24L);
					addValue("threeDEngrave", 25L);
					addValue("outset", 26L);
					// inset (27) is the last code below 64; nothing is registered for 28 through
					// 63.
					addValue("inset", 27L);
					// From here on the codes run without gaps from 64 through 227.
					addValue("apples", 64L);
					addValue("archedScallops", 65L);
					addValue("babyPacifier", 66L);
					addValue("babyRattle", 67L);
					addValue("balloons3Colors", 68L);
					addValue("balloonsHotAir", 69L);
					addValue("basicBlackDashes", 70L);
					addValue("basicBlackDots", 71L);
					addValue("basicBlackSquares", 72L);
					addValue("basicThinLines", 73L);
					addValue("basicWhiteDashes", 74L);
					addValue("basicWhiteDots", 75L);
					addValue("basicWhiteSquares", 76L);
					addValue("basicWideInline", 77L);
					addValue("basicWideMidline", 78L);
					addValue("basicWideOutline", 79L);
					addValue("bats", 80L);
					addValue("birds", 81L);
					addValue("birdsFlight", 82L);
					addValue("cabins", 83L);
					addValue("cakeSlice", 84L);
					addValue("candyCorn", 85L);
					addValue("celticKnotwork", 86L);
					addValue("certificateBanner", 87L);
					addValue("chainLink", 88L);
					addValue("champagneBottle", 89L);
					addValue("checkedBarBlack", 90L);
					addValue("checkedBarColor", 91L);
					addValue("checkered", 92L);
					addValue("christmasTree", 93L);
					addValue("circlesLines", 94L);
					addValue("circlesRectangles", 95L);
					addValue("classicalWave", 96L);
					addValue("clocks", 97L);
					addValue("compass", 98L);
					addValue("confetti", 99L);
					addValue("confettiGrays", 100L);
					addValue("confettiOutline", 101L);
					addValue("confettiStreamers", 102L);
					addValue("confettiWhite", 103L);
					addValue("cornerTriangles", 104L);
					addValue("couponCutoutDashes", 105L);
					addValue("couponCutoutDots", 106L);
					addValue("crazyMaze", 107L);
					addValue("creaturesButterfly", 108L);
					addValue("creaturesFish", 109L);
					addValue("creaturesInsects", 110L);
					addValue("creaturesLadyBug", 111L);
					addValue("crossStitch", 112L);
					addValue("cup", 113L);
					addValue("decoArch", 114L);
					addValue("decoArchColor", 115L);
					addValue("decoBlocks", 116L);
					addValue("diamondsGray", 117L);
					addValue("doubleD", 118L);
					addValue("doubleDiamonds", 119L);
					addValue("earth1", 120L);
					addValue("earth2", 121L);
					addValue("eclipsingSquares1", 122L);
					addValue("eclipsingSquares2", 123L);
					addValue("eggsBlack", 124L);
					addValue("fans", 125L);
					addValue("film", 126L);
					addValue("firecrackers", 127L);
					addValue("flowersBlockPrint", 128L);
					addValue("flowersDaisies", 129L);
					addValue("flowersModern1", 130L);
					addValue("flowersModern2", 131L);
					addValue("flowersPansy", 132L);
					addValue("flowersRedRose", 133L);
					addValue("flowersRoses", 134L);
					addValue("flowersTeacup", 135L);
					addValue("flowersTiny", 136L);
					addValue("gems", 137L);
					addValue("gingerbreadMan", 138L);
					addValue("gradient", 139L);
					addValue("handmade1", 140L);
					addValue("handmade2", 141L);
					addValue("heartBalloon", 142L);
					addValue("heartGray", 143L);
					addValue("hearts", 144L);
					addValue("heebieJeebies", 145L);
					addValue("holly", 146L);
					addValue("houseFunky", 147L);
					addValue("hypnotic", 148L);
					addValue("iceCreamCones", 149L);
					addValue("lightBulb", 150L);
					addValue("lightning1", 151L);
					addValue("lightning2", 152L);
					addValue("mapPins", 153L);
					addValue("mapleLeaf", 154L);
					addValue("mapleMuffins", 155L);
					addValue("marquee", 156L);
					addValue("marqueeToothed", 157L);
					addValue("moons", 158L);
					addValue("mosaic", 159L);
					addValue("musicNotes", 160L);
					addValue("northwest", 161L);
					addValue("ovals", 162L);
					addValue("packages", 163L);
					addValue("palmsBlack", 164L);
					addValue("palmsColor", 165L);
					addValue("paperClips", 166L);
					addValue("papyrus", 167L);
					addValue("partyFavor", 168L);
					addValue("partyGlass", 169L);
					addValue("pencils", 170L);
					addValue("people", 171L);
					addValue("peopleWaving", 172L);
					addValue("peopleHats", 173L);
					addValue("poinsettias", 174L);
					addValue("postageStamp", 175L);
					addValue("pumpkin1", 176L);
					// pushPinNote2 takes 177 and pushPinNote1 takes 178, the reverse of their
					// numeric suffixes, exactly as the constants above do.
					addValue("pushPinNote2", 177L);
					addValue("pushPinNote1", 178L);
					addValue("pyramids", 179L);
					addValue("pyramidsAbove", 180L);
					addValue("quadrants", 181L);
					addValue("rings", 182L);
					addValue("safari", 183L);
					addValue("sawtooth", 184L);
					addValue("sawtoothGray", 185L);
					addValue("scaredCat", 186L);
					addValue("seattle", 187L);
					addValue("shadowedSquares", 188L);
					addValue("sharksTeeth", 189L);
					addValue("shorebirdTracks", 190L);
					addValue("skyrocket", 191L);
					addValue("snowflakeFancy", 192L);
					addValue("snowflakes", 193L);
					addValue("sombrero", 194L);
					addValue("southwest", 195L);
					addValue("stars", 196L);
					addValue("starsTop", 197L);
					// The registered name is stars3d with a lower-case d, even though the constant
					// is STARS_3D, so any name match has to use this exact spelling.
					addValue("stars3d", 198L);
					addValue("starsBlack", 199L);
					addValue("starsShadowed", 200L);
					addValue("sun", 201L);
					addValue("swirligig", 202L);
					addValue("tornPaper", 203L);
					addValue("tornPaperBlack", 204L);
					addValue("trees", 205L);
					addValue("triangleParty", 206L);
					addValue("triangles", 207L);
					addValue("tribal1", 208L);
					addValue("tribal2", 209L);
					addValue("tribal3", 210L);
					addValue("tribal4", 211L);
					addValue("tribal5", 212L);
					addValue("tribal6", 213L);
					addValue("twistedLines1", 214L);
					addValue("twistedLines2", 215L);
					addValue("vine", 216L);
					addValue("waveline", 217L);
					addValue("weavingAngles", 218L);
					addValue("weavingBraid", 219L);
					addValue("weavingRibbon", 220L);
					addValue("weavingStrips", 221L);
					addValue("whiteFlowers", 222L);
					addValue("woodwork", 223L);
					addValue("xIllusions", 224L);
					addValue("zanyTriangles", 225L);
					addValue("zigZag", 226L);
					addValue("zigZagStitch", 227L);
					// 255 sits alone after the run that ends at 227. Cast to the byte style field
					// it becomes -1, so getStyle would return a negative number for it.
					addValue("ignored", 255L);
				}
			});
		}

		/**
		 * Private, so code outside LineStyle cannot create instances; the class exists only for
		 * its constants and the static registration.
		 */
		private LineStyle()
		{
		}
	}
}
