/*
 * Turns a list of style dictionaries into positioned text runs and draws them into a graphics
 * group. The first layoutText overload walks the dictionaries in order and resolves each entry's
 * font, spacing, indents, tabs and line breaks. It splits text into runs that fit the available
 * width, optionally hyphenating long words, and then groups runs by line index and passes each
 * group through alignRuns for horizontal and vertical placement. The second overload places
 * prepositioned text items as they are. Both overloads clear and refill the shared runs list that
 * getText and render read, and both set the laid-out flag, which getText and render require before
 * producing anything.
 */
package com.aspose.python.pdf.internal.textlayout;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.util.Iterator;
import java.util.logging.Logger;

class TextBlockLayout {
	/**
	 * Ordered output of the latest layout call; layoutText replaces it with the aligned list at
	 * its end, so it is not the same list object between calls.
	 */
	private GenericList<TextRun> runs;

	/**
	 * Set to true by either layoutText overload and never reset, so getText and render stay empty
	 * until the first layout.
	 */
	private boolean laidOut = false;

	boolean isLaidOut() {
		return laidOut;
	}

	/**
	 * Joins the run texts in run order with no separators. addRun has already stripped line
	 * breaks, and alignment may have split runs into single characters, so the result holds the
	 * visible characters without the original line structure.
	 */
	String getText() {
		if (!isLaidOut()) {
			return "";
		}

		TextBuilder2 builder = new TextBuilder2();
		for (TextRun run : runs) {
			builder.append(run.text);
		}
		String result = builder.toString();

		return result;
	}

	/**
	 * Builds one child group that carries the offset and rotation and adds it to the target before
	 * filling it, so every run's position is interpreted in that translated and rotated frame.
	 */
	void render(GraphicGroup group, PointF offset, SizeF maxResolution, float angle) {
		if (!isLaidOut()) {
			return;
		}

		GraphicGroup b = new GraphicGroup();
		b.setTransform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, offset.getX(), offset.getY()));
        // An angle equal to zero skips the rotation, leaving a pure translation; any other angle
        // is applied negated.
        if(!FloatFormatter.isEqual(angle,0f)){
            b.getTransform().rotate(-angle);
        }
		group.add((ApsNode) b);

		for (TextRun r : runs) {
			// A run without a color is drawn in black, and the same color is passed for both paint
			// arguments of the text element.
			DrColor brush = r.color != null ? r.color : DrColor.BLACK;
			
			TextElement ge = new TextElement(r.font,brush,brush,r.position.copy(),StringHelper.trim(r.text, new char[]{}),maxResolution.copy(),r.charSpacing);
			b.add(ge);

			// The width is measured on the same trimmed text that is drawn, so a decoration line
			// spans exactly the drawn glyphs.
			float width = FontMetrics.measureText(r.font, StringHelper.trim(r.text, new char[]{}));
			// Bit 4 is set by layoutText when the underline value is 1, and the line uses the
			// font's own underline offset and thickness.
			if ((r.font.getFlags() & 4) == 4) {
				drawDecoration(r, FontMetrics.getUnderlineOffset(r.font), FontMetrics.getUnderlineThickness(r.font), width, b);
			}
			// Bit 8 is set by layoutText when the strike value is 1; offset and thickness come
			// from the font's strike settings instead.
			if ((r.font.getFlags() & 8) == 8) {
				drawDecoration(r, r.font.getStrike().getOffset(), r.font.getStrike().getThickness(), width, b);
			}
		}
	}

	/**
	 * Adds one horizontal line as its own graphic element, starting at the run's position with its
	 * y reduced by thickness and running for width units. The pen is built from the run color and
	 * the offset argument.
	 */
	private static void drawDecoration(TextRun r, float offset, float thickness, float width, GraphicGroup m) {
		GraphicElement decoration = new GraphicElement(new DrPen(r.color, offset));
		PathConsumer decoLine = new PathConsumer();
		PointF start = new PointF(r.position.getX(), r.position.getY() - thickness);
		decoLine.addLine(start.copy(), new PointF(start.getX() + width, start.getY()));
		decoration.add((ApsNode) decoLine);
		m.add((ApsNode) decoration);
	}

	/**
	 * Normalizes and stores one run. The style group passed as styleIndex occupies the same
	 * constructor slot that justifyWords fills with a run's lineIndex, which is what layoutText
	 * later groups runs by.
	 */
	private void addRun(String text, com.aspose.python.pdf.internal.foundation.drawing.TextFragment2 font, PointF position, SizeF size,
			int styleIndex, AttributeParser.TextAlignment alignment, AttributeParser.VerticalAlign verticalAlign, DrColor color, int segmentIndex,
			float charSpacing) {
		text = StringHelper.replace(StringHelper.replace(StringHelper.replace(text, "\r", StringHelper.Empty), "\n", StringHelper.Empty),
					"", StringHelper.Empty);

		// Blank and whitespace-only pieces are dropped here, but the callers still advance their
		// left position by the measured width, so blanks keep their horizontal space without
		// producing a run.
		if (text.length() == 0 || StringHelper.trim(text, new char[]{}).length() == 0) {
			return;
		}

		// The stored y is the given y plus the font descent; copies of position and size are
		// stored, so the caller's objects are not shared with the run.
		position = new PointF(position.getX(), position.getY() + FontMetrics.getDescent(font));
		TextRun r = new TextRun(text, font, position.copy(), size.copy(), styleIndex, alignment, verticalAlign, color, charSpacing);
		r.segmentIndex = segmentIndex;
		runs.addItem(r);
	}

	/**
	 * Returns the block size as width and height. Per entry it tracks a pen position (left, top),
	 * the lowest y reached (bottom) and the widest x reached (right). It then aligns the runs line
	 * by line and computes the final size from the bounds, padding, border and caption.
	 */
	SizeF layoutText(GenericList<StyleDictionary> styles, LayoutOptions options) {
		runs.clear();
		laidOut = true;

		// A zero width falls back to the maximum width, and then to 10000. Example: width 0, max
		// width 0, padding 5 and 5 gives 10000 - 10 = 9990.
		float boundsWidth = options.getBounds().getWidth();
		if (boundsWidth == 0.0f) {
			boundsWidth = options.getBounds().getMaxWidth() == 0.0f ? 10000.0f : options.getBounds().getMaxWidth();
		}
		if (options.getPadding() != null) {
			boundsWidth -= (options.getPadding().getLeft() + options.getPadding().getRight());
		}

		float left = 0;
		float top = 0;
		float bottom = 0;
		float right = 0;
		int currentStyle = 0;
		float lastLineSpacing = 0;
		float previousLineHeight = 0;

		// These hyphenation thresholds matter only when wrapping is enabled; the wrap options
		// replace all three together.
		boolean enableWrapping = false;
		int maxChars = 7;
		int minChars = 3;
		int minRun = 3;

		if (options.getWrapOptions() != null) {
			enableWrapping = options.getWrapOptions().isWrapping();
			maxChars = options.getWrapOptions().getMaxChars();
			minChars = options.getWrapOptions().getMinChars();
			minRun = options.getWrapOptions().getMinRun();
		}

		// Counts lines within the current style group. It is reset to 1 when the group changes and
		// incremented for each line advance, and alignRuns uses it to tell lines apart.
		int segmentIndex = 1;
		float height = 0;

		for (StyleDictionary style : styles) {
			float horizontalSpacing = 0;
			float verticalSpacing = 0;
			float leftIndentToApply = 0;
			float rightIndentToApply = 0;
			String text = StringHelper.Empty;
			DrColor color = options.getColor();
			// The size under key 14 (default 36) is used only as the tab unit below; the font
			// itself is sized from key 1.
			float[] fontSizeOut = {36.0f};
			style.tryGet(14, fontSizeOut);
			float fontSize = fontSizeOut[0];

			boolean isProcessed = true;

			// Image anchors need all three keys and are recognized only for kind "uri" with "raw"
			// encoding. Their text is read here instead of in the common path below, and the
			// "###EmbedAnchor" marker becomes a single space.
			if (style.contains(21) && style.contains(20) && style.contains(19)) {
				String imageName = StringHelper.Empty;
				String imageEncoding = StringHelper.Empty;
				String imageKind = StringHelper.Empty;

				String[] imageNameOut = {imageName};
				style.tryGet(21, imageNameOut);
				imageName = imageNameOut[0];

				String[] imageEncodingOut = {imageEncoding};
				style.tryGet(20, imageEncodingOut);
				imageEncoding = imageEncodingOut[0];

				String[] imageKindOut = {imageKind};
				style.tryGet(19, imageKindOut);
				imageKind = imageKindOut[0];

				if ("uri".equals(imageKind) && "raw".equals(imageEncoding)) {
					String[] textOut = {text};
					style.tryGet(16, textOut);
					text = textOut[0];
					isProcessed = false;
					if ("###EmbedAnchor".equals(text)) {
						text = " ";
					}

					if (!StringHelper.isNullOrEmpty(imageName)
							&& options.getContext().getImageSource() != null) {
						String localImageName = StringHelper.trimEnd(imageName, new char[]{});
						ImageAnchor imageObj = null;
						// Only lookups that produce an ImageAnchor are cached, so a name missing
						// from the font map is looked up again on each later entry.
						if (!(imageCache.containsKey(localImageName))) {
							com.aspose.python.pdf.internal.textlayout.FontCatalog fontCatalog = options.getContext().getFontCatalog();
							FontEntry[] entryOut = {null};
							boolean found = fontCatalog.getFontMap().tryGetValue(localImageName, entryOut);
							FontEntry fe = entryOut[0];
							if (found) {
								imageObj = TypeHelper.as(fe, ImageAnchor.class);

								if (imageObj != null) {
									// The anchor is bound to the layout context before it is
									// cached, so cached anchors are already bound when reused.
									imageObj.bind(options.getContext());
									imageCache.set_Item(localImageName, imageObj);
								}
							}
						} else {
							imageObj = imageCache.get_Item(localImageName);
						}

						if (imageObj != null) {
							// A bound anchor's cached text replaces the entry text; a null value
							// becomes one space, which still gets measured and advances the pen
							// even though addRun will not store it.
							text = imageObj.getCachedText();
							if (text == null) {
								text = " ";
							}
						}
					}
				}
			}
			if (isProcessed) {
				String[] textOut = {text};
				style.tryGet(16, textOut);
				text = textOut[0];
			}

			// A zero font size skips the entry before any spacing, group or pen change, so it
			// leaves no trace in the layout.
			String fontName = ValueConverter.decodeString(style.get(0, ValueConverter.encode("Arial")));
			float fs = ValueConverter.toFloat(style.get(1,
					ValueConverter.encode(10.0f)));
			if (FloatFormatter.isEqual(fs, 0.0f)) {
				continue;
			}

			// Character spacing is stored as a string under key 26 and parsed here, defaulting to
			// "0".
			float charSpacing = NumberParser.parseFloat(
					ValueConverter.decodeString(style.get(26, ValueConverter.encode("0"))));

			AttributeParser.FontStyle2 fontStyle = ValueConverter.toFontStyle(style.get(2,
					ValueConverter.encode(AttributeParser.FontStyle2.NORMAL)));
			AttributeParser.FontWeight fontWeight = ValueConverter.toFontWeight(style.get(3,
					ValueConverter.encode(AttributeParser.FontWeight.NORMAL)));
			
		    int underline = 0;
			int strike = 0;
			
			underline = ValueConverter
						.toInt(style.get(22, ValueConverter.encode(0)));
			strike = ValueConverter
						.toInt(style.get(23, ValueConverter.encode(0)));

			// Justification supplies the default indents; its top and bottom spacing are tripled
			// into the two local spacing values.
			if (options.getJustification() != null) {
				leftIndentToApply = options.getJustification().getLeftIndent();
				rightIndentToApply = options.getJustification().getRightIndent();

				horizontalSpacing = options.getJustification().getTopSpacing() * 3.0f;
				verticalSpacing = options.getJustification().getBottomSpacing() * 3.0f;
			}

			// Values found under keys 9 and 10 override the justification indents; the spacing
			// values from keys 11 and 8 default to zero.
			int[] styleGroupOut = {0};
			style.tryGet(6, styleGroupOut);
			int styleGroup = styleGroupOut[0];

			float[] leftIndentOut = {leftIndentToApply};
			style.tryGet(9, leftIndentOut);
			leftIndentToApply = leftIndentOut[0];

			float[] rightIndentOut = {rightIndentToApply};
			style.tryGet(10, rightIndentOut);
			rightIndentToApply = rightIndentOut[0];

			float[] verticalSpacingOut = {0.0f};
			style.tryGet(11, verticalSpacingOut);
			float verticalSpacingOther = verticalSpacingOut[0];

			float[] horizontalSpacingOut = {0.0f};
			style.tryGet(8, horizontalSpacingOut);
			float horizontalSpacingOther = horizontalSpacingOut[0];

			AttributeParser.TextAlignment alignment = AttributeParser.TextAlignment.LEFT;
			AttributeParser.VerticalAlign verticalAlignment = AttributeParser.VerticalAlign.DEFAULT;

			AttributeParser.VerticalAlign[] verticalAlignmentOut = {verticalAlignment};
			style.tryGet(18, verticalAlignmentOut);
			verticalAlignment = verticalAlignmentOut[0];

			AttributeParser.TextAlignment[] alignmentOut = {alignment};
			style.tryGet(17, alignmentOut);
			alignment = alignmentOut[0];
			
			if (style.contains(27)) {
				color = ValueConverter.toColor(style.get(27));
			}

			// Key 7 sets both indents and both spacing values to one common value, overriding
			// everything read above.
			if (style.contains(7)) {
				float commonIndent = ValueConverter.toFloat(style.get(7));
				horizontalSpacingOther = commonIndent;
				verticalSpacingOther = commonIndent;
				rightIndentToApply = commonIndent;
				leftIndentToApply = commonIndent;
			}

			// A change of style group starts a new paragraph. top grows by the spacing values and
			// the previous paragraph's trailing spacing. Only a positive group that is not the
			// first entry also resets left to the indent, remembers the previous line height,
			// records the new group and schedules a line advance.
			boolean needsIncrement = false;
			if (styleGroup != currentStyle) {
				segmentIndex = 1;
				top += horizontalSpacing + verticalSpacingOther + lastLineSpacing;
				if (styleGroup > 0 && styles.indexOf(style) != 0) {
					left = leftIndentToApply;
					needsIncrement = true;
					currentStyle = styleGroup;
					lastLineSpacing = horizontalSpacingOther;
					previousLineHeight = height;
					height = 0;
				}
			}

			float[] hangingIndentOut = {0.0f};
			style.tryGet(12, hangingIndentOut);
			float hangingIndent = hangingIndentOut[0];

			// The line height under key 4 defaults to the height carried over from the previous
			// entry, and a nonzero justification line height overrides both.
			float[] lineSpacingOut = {height};
			style.tryGet(4, lineSpacingOut);
			height = lineSpacingOut[0];

			if (options.getJustification() != null && options.getJustification().getLineHeight() != 0.0f) {
				height = options.getJustification().getLineHeight();
			}

			com.aspose.python.pdf.internal.foundation.drawing.TextFragment2 font;
			int flag = 0;
			short extraFlags = 0;

			// Flag bits: 2 for italic, 1 for bold, 4 for underline value 1 and 8 for strike value
			// 1. Underline or strike value 2 instead sets 0x20 or 0x10, passed to the font
			// separately.
			if (fontStyle.equals(AttributeParser.FontStyle2.ITALIC)) {
				flag |= 2;
			}

			if (fontWeight.equals(AttributeParser.FontWeight.BOLD)) {
				flag |= 1;
			}

			if (underline == 1) {
				flag |= 4;
			} else if (underline == 2) {
				extraFlags |= 0x20;
			}
			if (strike == 1) {
				flag |= 8;
			} else if (strike == 2) {
				extraFlags |= 0x10;
			}

			font = TextFragmentFactory.create(options.getContext().getFontCatalog().getFontSet(), fontName, fs, flag,
						text);

			if (extraFlags != 0) {
				font.setFlags(extraFlags);
			}

			// Null unless the layout context also implements TextConstraints; it is used only to
			// cap the line height.
			TextConstraints tc = TypeHelper.as(options.getContext(), TextConstraints.class);

			float calcHeight = FontMetrics.getAscent(font) - FontMetrics.getDescent(font);

			// When the requested font reports zero height, the height is measured with Arial at
			// the same size and flags, and then the requested font is recreated, so drawing still
			// uses the requested font.
			if (AnnotationValueHelper.isEqual(calcHeight, 0.0f)) {
				font = TextFragmentFactory.create(options.getContext().getFontCatalog().getFontSet(), "Arial", fs, flag,
						text);
				calcHeight = FontMetrics.getAscent(font) - FontMetrics.getDescent(font);

				font = TextFragmentFactory
						.create(options.getContext().getFontCatalog().getFontSet(), fontName, fs, flag, text);
			}

			float delta = 0;

			// A DEFAULT vertical alignment on the entry falls back to the justification's
			// alignment.
			AttributeParser.VerticalAlign valign = verticalAlignment.equals(AttributeParser.VerticalAlign.DEFAULT)
					? (options.getJustification() != null ? options.getJustification().getVerticalAlignment()
							: AttributeParser.VerticalAlign.DEFAULT)
					: verticalAlignment;

			// A zero line height becomes the font size. For alignment values 0 and 3 in
			// auto-height mode, when the available height minus padding exceeds the font height,
			// top moves down by any excess of font height over size. Example: size 10, font height
			// 12 gives top + 2.
			if (FloatFormatter.isEqual(height, 0.0f)) {
				height = fs;
				switch (valign.getValue()) {
				case 0:
				case 3: {
					float paddingSumUp = 0.0f;
					if (options.getPadding() != null) {
						paddingSumUp = (options.getPadding().getTop() + options.getPadding().getBottom());
					}
					if ((options.isAutoHeight())
							&& MathHelper.max(options.getBounds().getLineHeightLimit(), options.getBounds().getHeight())
									- paddingSumUp > calcHeight) {
						if (calcHeight > fs) {
							top += calcHeight - fs;
						}
					}
					break;
				}
				default:
					break;
				}
			}

			// A font taller than a nonzero line height limit is shifted down by half the excess
			// for values 0 and 3. Example: font height 14, limit 10 gives delta = 2.
			if (!FloatFormatter.isEqual(options.getBounds().getLineHeightLimit(), 0.0f)
					&& calcHeight > options.getBounds().getLineHeightLimit()) {
				switch (valign.getValue()) {
				case 0:
				case 3:
					delta = (calcHeight - options.getBounds().getLineHeightLimit()) / 2.0f;
					break;
				default:
					break;
				}
			} else if (calcHeight < height) {
				switch (valign.getValue()) {
				case 0:
				case 2:
				case 3: {
					float maxWidth = height;
					if (options.getBounds().getLineHeightLimit() != 0.0f
							&& options.getBounds().getLineHeightLimit() < height) {
						maxWidth = options.getBounds().getLineHeightLimit();
					}
					break;
				}
				default:
					break;
				}
			}

			// A positive maximum line width from the constraints caps the line height.
			if (tc != null && tc.getMaxLineWidth() > 0) {
				if (tc.getMaxLineWidth() < height) {
					height = tc.getMaxLineWidth();
				}
			}

			// An entry with key 15 is a line break. It places no text, moves left back to the
			// indent minus the hanging indent, advances top by height plus delta and bottom by
			// height, and starts a new segment.
			if (style.contains(15)) {
				left = leftIndentToApply - hangingIndent;
				bottom += height;
				top = top + height + delta;
				segmentIndex++;
			} else {
				// Only the first entry resets left to the indent; later entries continue from
				// wherever the previous entry left the pen.
				if (styles.indexOf(style) == 0) {
					left = leftIndentToApply;
				}
				// Tab entries place no text. Left snaps forward to the next multiple of the tab
				// unit. Example: unit 36, left 50, count 1 gives 50 + 36 - 14 = 72. With a tab
				// stop list, only the first stop is used, and only when its kind is 0.
				if (style.contains(13)) {
					if (style.contains(28)) {
						GenericList<TabStop> stops = ValueConverter.toList(style.get(28));
						if (((TabStop) stops.get_Item(0)).getKind() == 0) {
							left += ((TabStop) stops.get_Item(0)).getPosition() - left % fontSize;
						}
					} else {
						left += ValueConverter.toInt(style.get(13)) * fontSize
								- left % fontSize;
					}
					if (needsIncrement) {
						top += height;
					}
					continue;
				}
				// A short text that is the only entry gets 5% of its font size as extra width.
				// Example: size 20 adds 1 unit.
				if (text.length() < 30 && styles.size() == 1) {
					boundsWidth += 0.05f * fs;
				}

				// Line endings are normalized to CR and tabs become four spaces, so the split
				// below sees one separator per break and tabs measure as spaces.
				text = StringHelper.replace(StringHelper.replace(StringHelper.replace(text, "\r\n", "\r"), "\n\r", "\r"), "\t",
						"    ");

				text = StringHelper.replace(text, "", "&");
				String[] runsArr = StringHelper.splitLines(text,(char)13,(char)10,(char)8233);

				for (int i = 0; i < runsArr.length; i++) {
					String runText = runsArr[i];
					if (StringHelper.contains(runText, "")) {
						font = TextFragmentFactory.create(options.getContext().getFontCatalog().getFontSet(), "Arial", fs, 1, text);
					}
					// An empty line places nothing but still extends bottom to its baseline.
					if (runText.length() == 0) {
						bottom = MathHelper.max(bottom,
								new PointF(left, height + top).getY());
					}
					boolean forceSplit = false;
					// Each pass places as much of runText as fits and leaves the rest for the next
					// pass on a new line; the loop ends when runText is empty or a pass breaks out
					// after placing the whole remainder.
					while (runText.length() > 0) {
						// A pending line advance moves top down by the previous line height when
						// that is at least the font size, and otherwise by the current line
						// height.
						if (needsIncrement) {
							top += previousLineHeight < fs ? height : previousLineHeight;
							segmentIndex++;
							needsIncrement = false;
						}

						// lines after the first line break that do not start the remaining text are marked
						AttributeParser.VerticalAlign va = AttributeParser.VerticalAlign.DEFAULT;
						if (StringHelper.contains(text, "\r")) { 
							String s = StringHelper.substring(text,
									(StringHelper.indexOf(text, "\r") + 1));
							if (!StringHelper.startsWith(s, runText))
								va = AttributeParser.VerticalAlign.LAST_LINE;
						}

						// A width equal to one space or to zero falls back to the space width
						// times the length. Example: 3 characters with a space of 2.5 give 7.5.
						float w = FontMetrics.measureText(font,
								((runText)), charSpacing);

						if (w == FontMetrics.measureText(font, " ", 0.0f)
								|| w == 0.0f) {
							w = FontMetrics.measureText(font, " ", 0.0f)
									* ((runText).length());
						}

						// When the remainder fits before the right indent, it is placed at
						// baseline height + top + delta and the pen moves right by its width.
						if (left + w <= boundsWidth - rightIndentToApply) {
							PointF newLoc = new PointF(left, height + top + delta);

							addRun((runText), font, newLoc.copy(), new SizeF(w, calcHeight),
									styleGroup, alignment, va, color, segmentIndex, charSpacing);  
							bottom = MathHelper.max((float) bottom, (float) newLoc.getY());
							left += w;

							right = MathHelper.max((float) right, left);
							break;
						} else {
							// Otherwise the text is scanned backwards from its last character for
							// the rightmost break position whose prefix fits.
							int currentPos = (runText).length() - 1;
							int substringLen;

							// per character: length of its word and its position inside that word
							short[] distLeft2 = null;
							short[] distRight2 = null;
							short curr = 0;
							// Spaces and slashes separate words here. Example for "ab cd": the
							// entries for a, b, c, d are 2 in the first array and 1, 2, 1, 2 in
							// the second, and the space gets 0 in both.
							if (enableWrapping) {
								distLeft2 = new short[currentPos + 1];
								distRight2 = new short[currentPos + 1];
								int lastWhiteSpace = 0;
								curr = 0;
								for (int i1 = 0; i1 < (runText).length(); i1++) {
									if ((runText).charAt(i1) != ' '
											&& (runText).charAt(i1) != '/') {
										curr++;
									} else {
										distLeft2[i1] = 0;
										distRight2[i1] = 0;
										int k = 1;
										for (int j = lastWhiteSpace; j < i1; j++) {
											distLeft2[j] = curr;
											distRight2[j] = ((short) (k++));
										}
										lastWhiteSpace = i1 + 1;
										curr = 0;
									}
								}
								if (curr != 0) {
									int k = 1;
									for (int i1 = lastWhiteSpace; i1 < (runText).length(); i1++) {
										distLeft2[i1] = curr;
										distRight2[i1] = ((short) (k++));
									}
								}
							}

							// A space or slash at pos allows a split there. forceSplit then stays
							// set for smaller positions until a prefix fails to fit.
							for (int pos = currentPos; pos >= 0; pos--) {
								if ((runText).charAt(pos) == ' '
										|| (runText).charAt(pos) == '/') {
									forceSplit = true;
								}

								boolean hyphenatedPos = false;
								// A hyphenation split before pos needs the word to be at least
								// maxChars long, the character before pos to be at least minChars
								// into it, and at least minRun characters left after it. Example
								// with 7, 3, 3: in an 8-letter word, pos - 1 at letter 4
								// qualifies, since 8 - 4 = 4.
								if (enableWrapping && !forceSplit && pos > 0) {
									forceSplit = distLeft2[pos - 1] >= maxChars 
										&& distRight2[pos - 1] >= minChars
										&& distLeft2[pos - 1] - distRight2[pos - 1] >= minRun;
									hyphenatedPos = true;
								}

								// The candidate line is runText[0, pos), measured with a trailing
								// hyphen when the split came from the hyphenation rule.
								if (forceSplit && pos != 0) {
									substringLen = pos;
									String v = StringHelper.substring((runText),
											0, substringLen);

									if (hyphenatedPos) {
										v = StringHelper.concat(v, "-");
									}
									w = FontMetrics.measureText(font, v, charSpacing);
									if (left + w <= boundsWidth - rightIndentToApply) {
										PointF newLoc1 = new PointF(left,
												height + top + delta);
										addRun(v, font, newLoc1.copy(), new SizeF(w, calcHeight),
												styleGroup, alignment, va, color, segmentIndex, charSpacing); 
										bottom = MathHelper.max((float) bottom,
												(float) (newLoc1.getY() + height));
										right = MathHelper.max((float) right, left + w);
										// The remainder skips a space at the split point but keeps
										// a slash or the first letter after a hyphen. Example:
										// "foo bar" split at the space (pos 3) leaves "bar", which
										// goes to the next line.
										if (pos < runText.length() - 1) {
											int start = 0;
											start = runText.charAt(pos) == ' ' ? pos + 1 : pos;

											// The substring helper takes a start and a length, so
											// this keeps everything from start to the end.
											runText = StringHelper.substring(runText,
												start, runText.length() - start);
											needsIncrement = true;
											left = leftIndentToApply - hangingIndent;
											break;
										}
										// Reached when the split is at the last character, so only
										// that separator is left and it is discarded, ending the
										// pass.
										left = left + w;
										runText = StringHelper.Empty;
										break;
									}
									// The prefix did not fit, so scanning continues to the left
									// for an earlier break.
									forceSplit = false;
								}
								// No usable break was found. If the whole remainder overflows and
								// the pen is already at the line start, it is placed overflowing
								// and right is set to the full width, so the loop cannot repeat
								// forever. If the pen is not at the line start, nothing is placed
								// and the remainder retries on a new line.
								if (pos == 0) {
									w = FontMetrics.measureText(font, runText,
											charSpacing);
									if (left + w > boundsWidth - rightIndentToApply) {
										if (Float.compare(left, leftIndentToApply - hangingIndent) == 0) {
											PointF newLoc1 = new PointF(left,
													height + top + delta);
											addRun(runText, font, newLoc1.copy(), new SizeF(w, calcHeight),
													styleGroup, alignment, va, color, segmentIndex, charSpacing); 
											bottom = MathHelper.max((float) bottom,
													(float) (newLoc1.getY() + height));

											right = MathHelper.max((float) right, boundsWidth);
											runText = StringHelper.Empty;
										}
									} else if (StringHelper.indexOf((runText), " ") == -1) {
										forceSplit = true;
									} else {
										runText = StringHelper.Empty;
									}
									left = leftIndentToApply - hangingIndent;
									needsIncrement = true;
								}
							}
						}
					}
					// Every split line except the last, and any fully consumed line, leaves the
					// pen at the line start with an advance pending.
					if (runText.length() == 0 || i + 1 <= runsArr.length - 1) {
						left = leftIndentToApply - hangingIndent;
						needsIncrement = true;
					}
				}
			}
		}
		// Laying out JUSTIFY text clears the options' justified flag as a side effect.
		if (options.getJustification() != null
				&& options.getJustification().getAlignment().equals(AttributeParser.TextAlignment.JUSTIFY)) {
			options.setJustified(false);
		}

		// The width is at least the minimum-height bound. Right-to-left text, or a zero bounds
		// width, uses the widest run extent; otherwise the bounds width is used. Example: runs
		// reaching x 120 with width 0 and minimum 50 give 120.
		float ww = MathHelper.max(options.getBounds().getMinHeight(),
				options.isRightToLeft() ? getMaxRight()
						: FloatFormatter.isEqual(options.getBounds().getWidth(), 0.0f)
								? getMaxRight() : options.getBounds().getWidth());

		// A visible border reduces the width only when an explicit bounds width was given.
		BorderSettings bs = TypeHelper.as(options.getBorder(), BorderSettings.class);
		if (bs != null) {
			if (!FloatFormatter.isEqual(options.getBounds().getWidth(), 0.0f)) {
				if (bs.isVisible()) {
					ww -= options.getBorder().getWidth();
				}
			}
		}

		float captionOffset = 0;
		CaptionSettings captionSettings = TypeHelper.as(
				options.getContext().getResources().get(CaptionSettings.getKey()),
				CaptionSettings.class);
		if (captionSettings != null) {
			captionOffset = captionSettings.getWidth();
		}
		// The height is the bounds height minus the caption width, but at least the last entry's
		// line height and the line height limit.
		float hh = MathHelper.max(options.getBounds().getHeight() - captionOffset,
				MathHelper.max(height, options.getBounds().getLineHeightLimit()));

		// Padding is taken off the height only when a line height limit is set.
		if (!FloatFormatter.isEqual(options.getBounds().getLineHeightLimit(), 0.0f)) {
			if (options.getPadding() != null && (!FloatFormatter.isEqual(options.getPadding().getBottom(), 0.0f)
					|| !FloatFormatter.isEqual(options.getPadding().getTop(), 0.0f))) {
				hh -= (options.getPadding().getBottom() + options.getPadding().getTop());
			}
		}

		{
			// Adjacent runs with equal line index are aligned as one group. alignRuns receives the
			// width as right, the height as its bottom parameter, and the accumulated content
			// bottom as maxRight.
			GenericList<TextRun> alignedRuns = new GenericList<TextRun>();
			GenericList<TextRun> lineRuns = new GenericList<TextRun>();
			for (int i = 0; i < runs.size(); i++) {
				if (i > 0) {
					if (runs.get_Item(i).lineIndex != runs.get_Item(i - 1).lineIndex) {
						alignedRuns.addRange(alignRuns(lineRuns, ww, hh, bottom, options));
						lineRuns.clear();
					}
				}
				lineRuns.addItem(runs.get_Item(i));
			}

			if (lineRuns.size() > 0) {
				alignedRuns.addRange(alignRuns(lineRuns, ww, hh, bottom, options));
			}

			runs = alignedRuns;
		}

		// Without a line height limit, the height is the content bottom plus vertical padding, but
		// at least the bounds height minus the caption width.
		if (FloatFormatter.isEqual(options.getBounds().getLineHeightLimit(), 0.0f)) {
			if (options.getPadding() != null) {
				bottom += options.getPadding().getTop() + options.getPadding().getBottom();
			}
			return new SizeF(ww, MathHelper.max(bottom, options.getBounds().getHeight() - captionOffset));
		} else {
			// With a line limit, an explicit width and a single run of two or more characters, the
			// characters are spread across the width. Example: available 100, run width 40,
			// maxLines 4 gives step 15. The first character starts at 7.5, and a 10-wide character
			// puts the next one at 32.5.
			if (options.getMaxLines() > 0 && options.getBounds().getWidth() > 0f
					&& runs.size() == 1 && runs.get_Item(0).text.length() > 1) {
   
				GenericList<TextRun> updRuns = new GenericList<TextRun>();
				float rightBound = ww;

				if (options.getPadding() != null) {
					rightBound -= (options.getPadding().getLeft() + options.getPadding().getRight());
				}

				if (runs.get_Item(0).size.getWidth() < rightBound) {
					float step = (rightBound - runs.get_Item(0).size.getWidth()) / options.getMaxLines();
					TextRun oldRun = runs.get_Item(0);
					float currentX = step * 0.5f;
					for (int i = 0; i < oldRun.text.length(); i++) {
						char ch = oldRun.text.charAt(i);

						float w = FontMetrics
								.measureText(oldRun.font, CharHelper.charToString(ch));
						updRuns.addItem(new TextRun(CharHelper.charToString(ch), oldRun.font,
								new PointF(currentX, oldRun.position.getY()),
								new SizeF(w, oldRun.size.getHeight()), oldRun.lineIndex, oldRun.alignment,
								oldRun.verticalAlignment, oldRun.color, oldRun.charSpacing));
						currentX += w + step;
					}
					runs = updRuns;
				}
			}
			return new SizeF(ww, hh);
		}
	}

	/**
	 * Places each TextItem at its own coordinates, moved by the left and top padding, with a font
	 * built from the item's underline and bold settings. Items that are not TextItems are skipped,
	 * and the size comes from measureItems.
	 */
	final SizeF layoutText(GenericList<StyleDictionary> styles, LayoutOptions options,
			LayoutItem[] items) {
		runs.clear();
		laidOut = true;

		int textCount = 0;
		int rowCounter = 0;
		float previousTop = 0;
		float offsetLeft = 0;
		float offsetTop = 0;
		if (options != null) {
			if (options.getPadding() != null) {
				offsetLeft = options.getPadding().getLeft();
				offsetTop = options.getPadding().getTop();
			}
		}

		for (int i = 0; i < items.length; i++) {      
			TextItem t = TypeHelper.as(items[i], TextItem.class);
			if (t != null) {
				String txt = t.getText();
				String fontName = t.getFontName();
				float fontSize = (float) t.getSize();

				int flags = 0;
				if (t.isUnderlined()) {
					flags |= 2;
				}
				if (t.isBold()) {
					flags |= 1;
				}

				com.aspose.python.pdf.internal.foundation.drawing.TextFragment2 font = TextFragmentFactory.create(options.getContext().getFontCatalog().getFontSet(), fontName, fontSize, flags, txt);

				float width = FontMetrics.measureText(font, txt, 0.0f);
				float top = (float) t.getTop();
				float descent = FontMetrics.getDescent(font);

				PointF position = new PointF(((float) t.getLeft() - offsetLeft),
						top - descent - offsetTop);

				DrColor color = t.getColor();
				// The row counter is used as the segment index. It grows whenever an item's top
				// differs from the previous text item's top by more than 1.
				if (textCount != 0) {
					if (!FontNameChecker.approxEquals(top, previousTop, 1.0)) {
						rowCounter++;
					}
				}

				// Subtracting the descent here and adding it back in addRun leaves the stored y at
				// the item top minus the top padding.
				addRun(txt, font, position.copy(), new SizeF(width, fontSize), 0, AttributeParser.TextAlignment.LEFT,
						AttributeParser.VerticalAlign.DEFAULT, color, rowCounter, 0.0f);
				textCount++;
				previousTop = top;
			}
		}
		return measureItems(items).copy();
	}

	/**
	 * Each ItemBox overwrites the result, so the size of the last box in the array is returned, or
	 * a zero size when there is none.
	 */
	private SizeF measureItems(LayoutItem[] items) {
		SizeF area = new SizeF();
		float width = 0;
		float height = 0;
		for (int i = 0; i < items.length; i++) {
			ItemBox b = TypeHelper.as(items[i], ItemBox.class);
			if (b != null) {
				width = (float) b.getWidth();
				height = (float) b.getHeight();
				area.setWidth(width);
				area.setHeight(height);
			}
		}
		return area;
	}

	/**
	 * Returns the largest run right edge (x plus width), or 0 when there are no runs.
	 */
	private float getMaxRight() {
		float right = 0;
		for (TextRun run : runs) {
			right = MathHelper.max(right, run.position.getX() + run.size.getWidth());
		
		}
		return right;
	}

	/**
	 * Aligns one line group in place and returns it or its replacement list. Horizontal and
	 * vertical alignment come from the first run, and LEFT and DEFAULT fall back to the
	 * justification settings. Value 1 centers, 2 and 3 justify, and 5 right-aligns per segment;
	 * vertical value 1 shifts by the overflow and 2 centers.
	 */
	private static GenericList<TextRun> alignRuns(GenericList<TextRun> runs, float right, float bottom,
			float maxRight, LayoutOptions opts) {
		TextRun firstRun = runs.get_Item(0);
		AttributeParser.TextAlignment alignment = (firstRun.alignment.equals(AttributeParser.TextAlignment.LEFT)
				? (opts.getJustification() != null ? opts.getJustification().getAlignment()
						: AttributeParser.TextAlignment.LEFT)
				:firstRun.alignment);

		AttributeParser.VerticalAlign vAlign = (firstRun.verticalAlignment.equals(AttributeParser.VerticalAlign.DEFAULT)
				? opts.getJustification() != null ? opts.getJustification().getVerticalAlignment()
						: AttributeParser.VerticalAlign.DEFAULT
				:firstRun.verticalAlignment);
				
		// In auto-height mode the horizontal padding reduces the available width.
		if(opts.isAutoHeight() && opts.getPadding() != null){
			right -= (opts.getPadding().getLeft() + opts.getPadding().getRight());
		}

		float captionWidth = 0;
		// A reserved width is used only for a caption placed on the left with a positive reserve
		// value, and it is removed from the centering space.
		CaptionSettings captionSettings = TypeHelper.as(opts.getContext().getResources().get("caption"), CaptionSettings.class);
		if (captionSettings != null && captionSettings.getValues().containsKey("reserve")) {
			ReserveValue reserveValue = TypeHelper.as(captionSettings.getValues().get_Item("reserve"), ReserveValue.class);
			float value = 0;
			if (reserveValue != null) {
				value = TypeHelper.convert(
						reserveValue.getValue(), float.class).floatValue();
			}
			if (captionSettings.getPlacement().equals(AttributeParser.Placement.LEFT) && value > 0) {
				captionWidth = value;
			}
		}

		float leftOffset = 0;
		float vertical = 0;

		// Each run moves right by half of the width left after the caption and the overlap. The
		// overlap is the width of all runs sharing its baseline, itself included. Example: right
		// 200, overlap 80 gives a shift of 60.
		if (alignment.getValue() == 1) {
			for (TextRun r : runs) {
				float overlap = measureOverlap(runs, r);
				float delta = (right - captionWidth - overlap) / 2.0f;
				r.position = new PointF(r.position.getX() + delta, r.position.getY());
			}
		} 
		else if (alignment.getValue() == 2 || alignment.getValue() == 3) {
			// collect runs line by line and justify the words of completed lines
			GenericList<TextRun> alignedRuns = new GenericList<TextRun>();
			GenericList<TextRun> buffer = new GenericList<TextRun>();
			// The buffer is flushed when the next run has the same line index but a new segment,
			// in which case it is justified, or a different line index and y, in which case it is
			// copied unchanged.
			for	(TextRun r : runs) {
				if (buffer.size() == 0) {
					buffer.addItem(r);
					continue;
				}
				float lp = buffer.get_Item(buffer.size() - 1).position.getY();
				int lastLineIndex = buffer.get_Item(buffer.size() - 1).segmentIndex;
				int idx = buffer.get_Item(buffer.size() - 1).lineIndex;	
				
				if ((idx == r.lineIndex && lastLineIndex != r.segmentIndex) || (idx != r.lineIndex && lp != r.position.getY())) {
					if (idx == r.lineIndex) {
						justifyWords(right, buffer, alignedRuns);
					}
					else {
						for (TextRun st : buffer) {
							alignedRuns.addItem(st);
						}
					}
					buffer.clear();
				}
				buffer.addItem(r);
			}
			// The trailing line is justified only for FILL, so under JUSTIFY the last line keeps
			// its natural spacing.
			if(buffer.size() > 0){
				if(alignment.equals(AttributeParser.TextAlignment.FILL)){
					justifyWords(right, buffer, alignedRuns);
				}
				else{
					for (TextRun st : buffer) {
						alignedRuns.addItem(st);
					}
				}
			}
			runs = alignedRuns;
		} 
		else if (alignment.getValue() == 5) {
			int j = 1;
			GenericList<TextRun> lineBuffer = new GenericList<TextRun>();
			// The loop runs one step past the end so the last segment gets flushed; j starts at 1
			// because segment indexes start at 1.
			for (int i = 0; i <= runs.size(); i++) {
				if (i == 0) {
					lineBuffer.addItem(runs.get_Item(i));
					continue;
				}
				// Each segment shifts by the space between its right edge and the available width,
				// plus its own starting x. Example: right 200, first x 10, last run ending at 150
				// gives delta 60.
				if (i == runs.size() || j != runs.get_Item(i).segmentIndex) {
					if (lineBuffer.size() > 0) {
						float space = lineBuffer.get_Item(0).position
								.getX();
						float delta = right - (lineBuffer.get_Item(lineBuffer.size() - 1).position
								.getX() + lineBuffer.get_Item(lineBuffer.size() - 1).size.getWidth()) + space;

						if(opts.isAutoHeight() && opts.getPadding() != null){
							delta -= opts.getPadding().getRight();
						}

						for (TextRun lne : lineBuffer) {
							if(opts.getJustification() != null){
								delta -= opts.getJustification().getRightIndent();
							}

							lne.position = new PointF(lne.position.getX() + delta,
									lne.position.getY());
						}
						lineBuffer.clear();
					}

					if (i >= runs.size()) {
						continue;
					}
					j = runs.get_Item(i).segmentIndex;
				}
				if (i < runs.size()) lineBuffer.addItem(runs.get_Item(i));
			}
		}

		// Value 1 computes a shift equal to maxRight minus the smaller of the two heights. Value 2
		// moves the runs immediately by half that amount minus half of each font's descent. Both
		// skip a zero maxRight or one equal to bottom.
		switch (vAlign.getValue()) {
		case 1:
			if (maxRight != 0.0f && !FloatFormatter.isEqual(maxRight, bottom)) {
				vertical = maxRight - MathHelper.min(bottom, maxRight);
			}
			break;
		case 2:
			if (maxRight != 0.0f && !FloatFormatter.isEqual(maxRight, bottom)) {
				float shift = (maxRight - MathHelper.min(bottom, maxRight)) / 2.0f;
				for (TextRun r : runs) {
					r.position = new PointF(r.position.getX(),
							r.position.getY() + shift - FontMetrics.getDescent(r.font) / 2.0f);
				}
			}
			break;
		default:
			break;
		}

		// The vertical shift plus the justification's top spacing is added to every run's y;
		// nothing is added when both are zero.
		float calcHeight = vertical;
		if (opts.getJustification() != null) {
			calcHeight += opts.getJustification().getTopSpacing();
		}

		if (leftOffset != 0 || calcHeight != 0) {
			for (TextRun lne : runs) {
				lne.position = new PointF(lne.position.getX() + leftOffset,
						lne.position.getY() + calcHeight);
			}
		}

		return runs;
	}

	/**
	 * Spaces get the average space width of the buffered runs, plus an equal share of the slack.
	 * Example: maxRight 100, left 0, three words of 60 in total and space 4 give gap (100 - 68) /
	 * 3 ≈ 10.67, so the spaces become about 14.67. The justified line is emitted as one run per
	 * character; otherwise the buffer is copied unchanged.
	 */
	private static void justifyWords(float maxRight, GenericList<TextRun> buffer, GenericList<TextRun> alignedRuns) {
		int i = 0;
		float sw = 0;
		GenericList<String> words = new GenericList<String>();
		GenericList<Float> widths = new GenericList<Float>();
		GenericList<Integer> wordStarts = new GenericList<Integer>();
		float ww = 0;
		for (i = 0; i < buffer.size(); i++) {																	
			TextRun p = buffer.get_Item(i);
			sw += FontMetrics.measureText(p.font, " ");
			// Splitting on single spaces yields empty words for consecutive spaces, and they still
			// count toward the word total and take a gap.
			String[] currentWords =StringHelper.split(p.text,(char)' ');
			for (String word : currentWords) {
				words.addItem(word);
				float wwd = FontMetrics.measureText(p.font, word);
				widths.addItem(wwd);
				ww += wwd;
				wordStarts.addItem(i);
			}
		}
		if (buffer.size() > 0 && words.size() > 0) {
			float left = buffer.get_Item(0).position.getX();
			float endPoint = ww + left;
			sw /= buffer.size();
			float gap = (maxRight - (endPoint + sw * (words.size() - 1))) / words.size();

			// Justification happens for any clearly positive gap, or for a negative one smaller
			// than half a space, so lines are never squeezed more than that.
			if (!FloatFormatter.isEqual(gap,0f) && gap > 0 || MathHelper.abs(gap) < sw / 2.0f) {			
				sw += gap;			
				float currentLeft = left;
				for (i = 0; i < words.size(); i++) {
					String word = words.get_Item(i);
					TextRun tr = buffer.get_Item(wordStarts.get_Item(i));
					for (int j = 0; j < word.length(); j++) {
						char ch = word.charAt(j);
						float wd = FontMetrics
								.measureText(tr.font, CharHelper.charToString(ch));
						alignedRuns.addItem(new TextRun(CharHelper.charToString(ch), tr.font,
								new PointF(currentLeft, tr.position.getY()),
								new SizeF(wd, tr.size.getHeight()), tr.lineIndex, tr.alignment, tr.verticalAlignment, tr.color, tr.charSpacing));
						currentLeft += wd;
					}
					currentLeft += sw;
				}
				return;
			}
		}
		for(TextRun p:buffer){
			alignedRuns.addItem(p);
		}
	}

	/**
	 * Sums the widths of runs whose y lies within half of r's height of r's y, r included.
	 * Example: height 10, y 50 counts runs at y 53 but not at y 56.
	 */
	private static float measureOverlap(GenericList<TextRun> runs, TextRun r) {
		if (runs.size() == 0) {
			return 0;
		}

		float overlap = 0;
		float y = r.position.getY();
		float h = r.size.getHeight();

		Iterator iterator = runs.iterator();
		try {
			while (iterator.hasNext()) {
				TextRun r2 = (TextRun) iterator.next();
				if (MathHelper.abs(r2.position.getY() - y) > 0.5 * h) continue;

				overlap += r2.size.getWidth();
			}
		} finally {
			// The iterator is disposed when it implements Disposable, even if summing throws.
			if (TypeHelper.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return overlap;
	}

	private static final Logger log = LoggerFactory.getLogger(TextBlockLayout.class.getName());
	/**
	 * Image anchors keyed by trimmed name. The cache lives as long as this instance and is not
	 * cleared by layoutText, so a bound anchor is reused across layouts.
	 */
	private HashDictionary<String, ImageAnchor> imageCache;
	/**
	 * Both collections start empty so that layoutText can clear runs and consult the cache on the
	 * first call.
	 */
	TextBlockLayout() {
		runs = new GenericList<TextRun>();
		imageCache = new HashDictionary<String, ImageAnchor>();
	}
}
