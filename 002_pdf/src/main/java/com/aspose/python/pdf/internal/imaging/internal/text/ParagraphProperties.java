/*
 * Stores one paragraph's layout settings as plain fields behind the KeyNames accessors. The
 * constructor fills in defaults through the setters. The three spacing setters accept only a
 * non-null array of exactly three entries, so those fields are never null once constructed.
 * setProperty sets a subset of the properties by name: the name maps to an index in the
 * propertyNames table, and the index maps to a setter. Copying and comparison are handed to
 * ParagraphHelper, which works through these same accessors.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import static com.aspose.python.pdf.internal.ms.System.StringHelper.concat;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castArray;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.helpers.NameTable;

public class ParagraphProperties implements KeyNames {
	/**
	 * Each spacing array holds exactly three values; validateSpacing enforces this in every
	 * setter, before the field is assigned.
	 */
	private double[] wordSpacing;
	private double[] letterSpacing;
	private double[] glyphSpacing;
	private int justification;
	private double firstLineIndent;
	private double startIndent;
	private double endIndent;
	private double spaceBefore;
	private double spaceAfter;
	private boolean autoHyphenate;
	private int hyphenatedWordSize;
	private int preHyphen;
	private int postHyphen;
	private int consecutiveHyphens;
	private double zone;
	private double hangingIndent;
	private int hyphenateCapitalizedWords;
	private boolean hanging;
	private boolean keepLinesTogether;
	private int maxLines;
	private boolean everyLineComposer;
	/**
	 * These four fields, along with keepLinesTogether and maxLines, are not set by the constructor
	 * and start at Java defaults (0, 0.0 or false). ParagraphHelper neither compares nor copies
	 * autoLeading, leadingType, burasagari or kinsokuOrder.
	 */
	private double autoLeading;
	private int leadingType;
	private boolean burasagari;
	private int kinsokuOrder;
	/**
	 * Each name's position is its case number in setProperty: Justification is 0 and
	 * EveryLineComposer is 17. Inserting or reordering a name shifts every later case, so the
	 * table and the switch must change together. Properties missing from the table, such as
	 * MaxLines or HangingIndent, cannot be set by name.
	 */
	private static final NameTable propertyNames
		= new NameTable("Justification", "FirstLineIndent", "StartIndent", "EndIndent", "SpaceBefore", "SpaceAfter", "AutoHyphenate", "HyphenatedWordSize", "PreHyphen", "PostHyphen", "ConsecutiveHyphens", "Zone", "HyphenateCapitalizedWords", "WordSpacing", "LetterSpacing", "GlyphSpacing", "Hanging", "EveryLineComposer");
	public ParagraphProperties() {
		setJustification((byte)0);
		setFirstLineIndent(0);
		setStartIndent(0);
		setEndIndent(0);
		setSpaceBefore(0);
		setSpaceAfter(0);
		setAutoHyphenate(false);
		setHyphenatedWordSize((byte)6);
		setPreHyphen((byte)0);
		setPostHyphen((byte)0);
		setConsecutiveHyphens((byte)0);
		setZone(36);
		// Each instance gets its own new arrays here, so two freshly built objects never share
		// spacing arrays. Sharing can only come later, through the setters or copyFrom.
		setWordSpacing(new double [] {1d, 1d, 1.33d});
		setLetterSpacing(new double[] {1d, 1d, 1.33d});
		setGlyphSpacing(new double[] {1d, 1d, 1.33d});
		setHanging(false);
		setEveryLineComposer(false);
		setHyphenateCapitalizedWords((byte)0);
		// 1.2f is a float literal widened to double, so the stored hanging indent is
		// 1.2000000476837158 and not exactly 1.2. areEqual still treats it as equal to 1.2,
		// because the difference is far below EPSILON.
		setHangingIndent(1.2f);
	}

	@Override
	public final int getJustification() {
		return this.justification;
	}

	@Override
	public final void setJustification(int value) {
		this.justification = value;
	}

	@Override
	public final double getFirstLineIndent() {
		return this.firstLineIndent;
	}

	@Override
	public final void setFirstLineIndent(double value) {
		this.firstLineIndent = value;
	}

	@Override
	public final double getStartIndent() {
		return this.startIndent;
	}

	@Override
	public final void setStartIndent(double value) {
		this.startIndent = value;
	}

	@Override
	public final double getEndIndent() {
		return this.endIndent;
	}

	@Override
	public final void setEndIndent(double value) {
		this.endIndent = value;
	}

	@Override
	public final double getSpaceBefore() {
		return this.spaceBefore;
	}

	@Override
	public final void setSpaceBefore(double value) {
		this.spaceBefore = value;
	}

	@Override
	public final double getSpaceAfter() {
		return this.spaceAfter;
	}

	@Override
	public final void setSpaceAfter(double value) {
		this.spaceAfter = value;
	}

	@Override
	public final boolean isAutoHyphenate() {
		return this.autoHyphenate;
	}

	@Override
	public final void setAutoHyphenate(boolean value) {
		this.autoHyphenate = value;
	}

	@Override
	public final int getHyphenatedWordSize() {
		return this.hyphenatedWordSize;
	}

	@Override
	public final void setHyphenatedWordSize(int value) {
		this.hyphenatedWordSize = value;
	}

	@Override
	public final int getPreHyphen() {
		return this.preHyphen;
	}

	@Override
	public final void setPreHyphen(int value) {
		this.preHyphen = value;
	}

	@Override
	public final int getPostHyphen() {
		return this.postHyphen;
	}

	@Override
	public final void setPostHyphen(int value) {
		this.postHyphen = value;
	}

	@Override
	public final int getConsecutiveHyphens() {
		return this.consecutiveHyphens;
	}
	@Override
	public final void setConsecutiveHyphens(int value) {
		this.consecutiveHyphens = value;
	}

	@Override
	public final double getZone() {
		return this.zone;
	}

	@Override
	public final void setZone(double value) {
		this.zone = value;
	}

	@Override
	public final double[] getWordSpacing() {
		// Returns the stored array itself, not a copy. Writing to its elements changes this object
		// without passing through validateSpacing.
		return this.wordSpacing;
	}

	@Override
	public final void setWordSpacing(double[] value) {
		// Validation runs before assignment, so a rejected value leaves the previous array in
		// place. The same holds for the letter and glyph spacing setters.
		validateSpacing(value, "WordSpacing");
		this.wordSpacing = value;
	}

	@Override
	public final double[] getLetterSpacing() {
		return this.letterSpacing;
	}

	@Override
	public final void setLetterSpacing(double[] value) {
		validateSpacing(value, "LetterSpacing");
		this.letterSpacing = value;
	}

	@Override
	public final double[] getGlyphSpacing() {
		return this.glyphSpacing;
	}

	@Override
	public final void setGlyphSpacing(double[] value) {
		validateSpacing(value, "GlyphSpacing");
		this.glyphSpacing = value;
	}

	@Override
	public final double getHangingIndent() {
		return this.hangingIndent;
	}

	@Override
	public final void setHangingIndent(double value) {
		this.hangingIndent = value;
	}

	@Override
	public final int getHyphenateCapitalizedWords() {
		return this.hyphenateCapitalizedWords;
	}

	@Override
	public final void setHyphenateCapitalizedWords(int value) {
		this.hyphenateCapitalizedWords = value;
	}

	@Override
	public final boolean isHanging() {
		return this.hanging;
	}

	@Override
	public final void setHanging(boolean value) {
		this.hanging = value;
	}

	@Override
	public final boolean isKeepLinesTogether() {
		return this.keepLinesTogether;
	}

	@Override
	public final void setKeepLinesTogether(boolean value) {
		this.keepLinesTogether = value;
	}

	@Override
	public final int getMaxLines() {
		return this.maxLines;
	}

	@Override
	public final void setMaxLines(int value) {
		this.maxLines = value;
	}

	@Override
	public final boolean isEveryLineComposer() {
		return this.everyLineComposer;
	}

	@Override
	public final void setEveryLineComposer(boolean value) {
		this.everyLineComposer = value;
	}

	@Override
	public final void copyFrom(KeyNames otherStyle) {
		// copyProperties writes into its first argument from its second, so this call overwrites
		// this object's settings with those of otherStyle.
		ParagraphHelper.copyProperties(this, otherStyle);}

	@Override
	public final boolean isEqualTo(KeyNames otherStyle) {
		// Uses the same tolerance rules as ParagraphHelper.areEqual; a null otherStyle raises
		// NullPointerException.
		return ParagraphHelper.areEqual(this, otherStyle);}

	@Override
	public final boolean matches(KeyNames otherStyle) {
		// Behaves exactly like isEqualTo; there is no looser form of matching.
		return isEqualTo(otherStyle);
	}

	@Override
	public final double getAutoLeading() {
		return this.autoLeading;
	}

	@Override
	public final void setAutoLeading(double value) {
		this.autoLeading = value;
	}

	@Override
	public final int getLeadingType() {
		return this.leadingType;
	}

	@Override
	public final void setLeadingType(int value) {
		this.leadingType = value;
	}

	@Override
	public final boolean isBurasagari() {
		return this.burasagari;
	}

	@Override
	public final void setBurasagari(boolean value) {
		this.burasagari = value;
	}

	@Override
	public final int getKinsokuOrder() {
		return this.kinsokuOrder;
	}

	@Override
	public final void setKinsokuOrder(int value) {
		this.kinsokuOrder = value;
	}

	/**
	 * Sets one property by name, converting the value to the setter's type with TypeChecks.cast or
	 * castArray. Spacing values still go through validateSpacing, so a wrong-length array is
	 * rejected here too.
	 */
	public final void setProperty(String propertyName, Object propertyValue) {
		switch (propertyNames.indexOf(propertyName)) {
			case 0:
				setJustification((int) cast(propertyValue, int.class));
				break;
			case 1:
				setFirstLineIndent((double) cast(propertyValue, double.class));
				break;
			case 2:
				setStartIndent((double) cast(propertyValue, double.class));
				break;
			case 3:
				setEndIndent((double) cast(propertyValue, double.class));
				break;
			case 4:
				setSpaceBefore((double) cast(propertyValue, double.class));
				break;
			case 5:
				setSpaceAfter((double) cast(propertyValue, double.class));
				break;
			case 6:
				setAutoHyphenate(cast(propertyValue, boolean.class));
				break;
			case 7:
				setHyphenatedWordSize(cast(propertyValue, int.class));
				break;
			case 8:
				setPreHyphen(cast(propertyValue, int.class));
				break;
			case 9:
				setPostHyphen(cast(propertyValue, int.class));
				break;
			case 10:
				setConsecutiveHyphens(cast(propertyValue, int.class));
				break;
			case 11:
				setZone(cast(propertyValue, double.class));
				break;
			case 12:
				setHyphenateCapitalizedWords(cast(propertyValue, int.class));
				break;
			case 13:
				setWordSpacing(castArray(propertyValue, double[].class));
				break;
			case 14:
				setLetterSpacing(castArray(propertyValue, double[].class));
				break;
			case 15:
				setGlyphSpacing(castArray(propertyValue, double[].class));
				break;
			case 16:
				setHanging(cast(propertyValue, boolean.class));
				break;
			case 17:
				setEveryLineComposer(cast(propertyValue, boolean.class));
				break;
			default:
				// Reached for any index outside 0 to 17, including names that have accessors but
				// are absent from propertyNames.
				throw new PdfException2("Unknown property name");
		}
	}

	/**
	 * Shared check for the three spacing setters; propertyName only shapes the message. Both
	 * failures raise ArgumentRangeException. For example, a two-element array gives "Length of
	 * WordSpacing property must be equal to 3".
	 */
	private static void validateSpacing(double[] spacing, String propertyName) {
		if (spacing == null) {

			throw new ArgumentRangeException(concat(propertyName, " property can not be null"));
		}
		if (spacing.length != 3) {

			throw new ArgumentRangeException(concat("Length of ", propertyName, " property must be equal to 3"));
		}
	}
}
