/*
 * Lays out the text of a layer's text field as lines of rasterized glyphs and turns them into one
 * ARGB image. render first reads the paragraph box and splits each text segment into runs. It
 * measures every character and wraps the runs into TextLine entries held in the shared lineBuffer.
 * It then computes line extents, composes the cropped line bitmaps with their alignment, and
 * passes the result through the source matrix when that matrix is not the identity. Along the way
 * it moves and resizes the source bounds, may attach new pixel data to the source and may fill
 * CMYK channel data.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TextFieldAppearance;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TransformMatrix;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TransformedFilter;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2;
import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.TextSegment;
import com.aspose.python.pdf.internal.imaging.internal.render4.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.imaging.internal.options.PsdLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ArrayConverters;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderTarget;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.layout.LineBuffer;
import com.aspose.python.pdf.internal.imaging.internal.text.TextRunStyle;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.FontStyle2;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.paints.SolidBrushImpl;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.List;

/**
 * Holds per-source layout state: the fields below are written while lines are laid out and read
 * back while the final image is composed.
 */
public class TextBlockRenderer {
	/**
	 * Colour every glyph canvas is cleared to before a character is drawn, so pixels outside the
	 * glyph stay transparent.
	 */
	public static final Color2 TRANSPARENT = Color2.getTransparent();

	private final Annotated source;
	private final PsdImage host;

	/**
	 * Lines built during layout, in order; computeLineArea, computeExtents, applyOverflow and
	 * layoutSegments2 all read it by index.
	 */
	private final LineBuffer lineBuffer;
	private final ObjectList<TextRun> lines = new ObjectList<TextRun>();

	/**
	 * Target box size: it starts as the source's text bounds size and, when the appearance is a
	 * TextFieldAppearance, becomes the box size scaled by the matrix scale; it limits line width
	 * in getLineArea, applyOverflow and layoutSegments2.
	 */
	private final SizeF contentBounds = new SizeF();
	/**
	 * Copied from the first run's isClipped flag. When true, layoutSegments2 stops drawing at the
	 * first line wider than contentBounds; when false, applyOverflow may push trailing runs of
	 * too-wide lines down.
	 */
	private boolean wrapText = true;
	/**
	 * Where the run being wrapped starts in the paragraph's text, which the line-break analysis
	 * is indexed by.
	 */
	private int textOffset;
	/**
	 * Set by render and forced to true in initLayout when the box text differs from the source
	 * text; it enables applyOverflow and the contentBounds width in layoutSegments2.
	 */
	private boolean needsRelayout = false;
	/**
	 * True only when load options exist, are a PsdLoadContext and ask for layout width; it keeps
	 * layoutSegments2 from replacing the image width with the content width.
	 */
	private final boolean clipContent;

	/**
	 * Holds the superscript and subscript factors set in initLayout and does the line splitting in
	 * wrapSegment; local variables named metrics in layoutSegments and wrapSegment shadow it,
	 * hence this.metrics there.
	 */
	private final MatrixUtil metrics = new MatrixUtil();
	/**
	 * Stays null with the one-argument constructor, in which case the CMYK channel conversion is
	 * skipped.
	 */
	private RawDataSettings pixelFormatSource;

	public TextBlockRenderer(Annotated source) {
		this.source = source;
		// contentBounds must hold a size before getLineArea runs below, since the line area width
		// is taken from it.
		source.getTextBounds().getSize().CloneTo(contentBounds);
		this.host = TypeChecks.tryCast(source.getContainer(), PsdImage.class);
		this.clipContent = host.getLayerAndMaskInfo().getLoadOptions() != null
				&& TypeChecks.tryCast(host.getLayerAndMaskInfo().getLoadOptions(), PsdLoadContext.class).useLayoutWidth();
		// The buffer's line width is the ceiled contentBounds width, or the source width when
		// there is no TextFieldAppearance.
		int width = getLineArea().getWidth();
		this.lineBuffer = new LineBuffer(width);
	}

	/**
	 * Initializes a new instance of the {@link TextBlockRenderer} class that also
	 * converts the rendered pixels to the pixel format of the given source.
	 *
	 * @param source            The text field source.
	 * @param pixelFormatSource Pixel format source.
	 */
	public TextBlockRenderer(Annotated source, RawDataSettings pixelFormatSource) {
		this(source);
		this.pixelFormatSource = pixelFormatSource;
		source.getTextBounds().getSize().CloneTo(contentBounds);
	}

	public final LineBuffer getLineBuffer() {
		return lineBuffer;
	}

	/**
	 * initLayout must run first: it fills lineBuffer, which layoutSegments2 then measures,
	 * composes and turns into the returned image.
	 */
	public final RasterImage render(boolean needsRelayout) {
		this.needsRelayout = needsRelayout;
		initLayout();
		return layoutSegments2();
	}

	/**
	 * Collects the run styles of a paragraph, merging adjacent runs with equal
	 * options together with their lengths.
	 *
	 */
	public static void splitRuns(com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox paragraph, ObjectList<TextOptions>[] runs,
								 ObjectList<Integer>[] counts) {
		// runs and counts are one-element output arrays. The method works directly on the list
		// from getLineRuns: when run i has the same options as the current group, its length is
		// added to the previous entry and its own entry is removed. Example with options A, A, B
		// and lengths 3, 2, 4: i = 1 adds A and merges the lengths to 5, 4; i = 2 starts group B,
		// and after the loop B is added, giving runs A, B and counts 5, 4.
		counts[0] = paragraph.getLineRuns();
		final int N = counts[0].size();

		TextOptions last = paragraph.getRunOptions(0);

		// A single run needs no merging; the loop below starts at run 1 and would read past it.
		if (N == 1) {
			ObjectList<TextOptions> list = new ObjectList<TextOptions>();
			list.addItem(last);
			runs[0] = list;
			return;
		}

		runs[0] = new ObjectList<TextOptions>();

		int i = 1;
		// Counts the entries already removed, so i - removed is where run i currently sits in
		// counts.
		int removed = 0;
		boolean isMerged = false;
		TextOptions options;
		do {
			options = paragraph.getRunOptions(i);
			// Each group's options are added once, on the step after the group starts; isMerged
			// means the group's options are already in runs.
			if (!isMerged) {
				runs[0].addItem(last);
			}

			if (TextOptions.areEqual(options, last)) {
				counts[0].set_Item(i - 1 - removed, Integer.valueOf(
						counts[0].get_Item(i - 1 - removed).intValue() + counts[0].get_Item(
								i - removed).intValue()));
				counts[0].removeAt(i - removed);
				removed++;
				isMerged = true;
			} else {
				isMerged = false;
				last = options;
			}
		} while (++i < N);

		// The last options still need adding only when the final step started a new group; after a
		// merge they are already present.
		if (!isMerged) {
			runs[0].addItem(options);
		}
	}

	private void initLayout() {
		TextFieldAppearance appearance = TypeChecks.tryCast(source.getAppearance(), TextFieldAppearance.class);
		if (appearance != null) {
			// Clipping of the first run decides wrapping for the whole box.
			wrapText = appearance.getBox().getRunOptions(0).isClipped();
			final float dScale = MatrixUtil.scaleOf(source.getMatrix());

			// The box size is scaled with the matrix so that wrapping widths match the size glyphs
			// are drawn at, since scaleFont scales fonts by the same factor.
			appearance.getBox().scaled(dScale).getSize().CloneTo(contentBounds);
		}

		// Without a TextFieldAppearance no lines are laid out at all.
		if (appearance == null) {
			return;
		}
		com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox paragraph = appearance.getBox();

		// Copied before layout because resolveSegmentFont reads these factors for every segment
		// whose baseline is 1 or 2.
		metrics.setSuperscriptScale((float) paragraph.getSuperscriptScale());
		metrics.setSuperscriptOffset((float) paragraph.getSuperscriptOffset());
		metrics.setSubscriptScale((float) paragraph.getSubscriptScale());
		metrics.setSubscriptOffset((float) paragraph.getSubscriptOffset());

		paragraph.getText();

		// A changed text forces relayout; the overflow flag this call fills is discarded.
		if (checkOverflow(appearance, new boolean[]{false})) {
			needsRelayout = true;
		}

		layoutSegments();
	}

	/**
	 * Returns true when the box text and the source text differ once cs[1] is mapped to cs[0] and
	 * every carriage return and null character is removed, or, if they match, when the box text
	 * length differs from the summed lengths of the merged runs. overflow[0] is set true when
	 * nothing changed or the run lengths cover the whole source text.
	 */
	private boolean checkOverflow(TextFieldAppearance appearance, boolean[] overflow) {
		com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox paragraph = appearance.getBox();

		String text = paragraph.getText();
		char[] cs = MatrixUtil.getLineSeparators();
		boolean changed = !StringHelper.areEqual(
				StringHelper.replace(StringHelper.replace(StringHelper.replace(
						text, cs[1], cs[0]), "\r", StringHelper.EMPTY), "\0",
						StringHelper.EMPTY),
				StringHelper.replace(StringHelper.replace(StringHelper.replace(
						source.getText(), cs[1], cs[0]), "\r",
						StringHelper.EMPTY), "\0", StringHelper.EMPTY));

		int count = 0;
		{
			ObjectList<TextOptions>[] r = new ObjectList[]{null};
			ObjectList<Integer>[] c = new ObjectList[]{null};
			splitRuns(paragraph, r, c);

			Iterator iterator = c[0].iterator();
			while (iterator.hasNext()) {
				count += ((Integer) iterator.next()).intValue();
			}
		}

		if (!changed) {
			// For example, box text "Hi\r" and source "Hi" both normalise to "Hi"; merged run
			// lengths summing to 3 match the length 3, so no change is reported, while lengths
			// summing to 2 would report one.
			changed = text.length() != count;
		}

		overflow[0] = !changed || count >= source.getText().length();
		return changed;
	}

	/**
	 * The font size is scaled by dScale through Annotated.scaleFont; if the result names a font
	 * that is not installed and the host has a non-empty name, the host image's name is used as
	 * the font name instead.
	 */
	private FontDetails scaleFont(FontDetails font, float dScale) {
		FontDetails f = Annotated.scaleFont(font, font.getSize(), dScale);

		String s = getFontFamily();
		if (!Annotated.isFontInstalled(f) && !StringHelper.isNullOrEmpty(s)) {
			f = Annotated.withFontName(f, s);
		}

		return f;
	}

	private void layoutSegments() {
		TextSegment[] segments = source.getTextBody().getSegments();
		// With no segments nothing is laid out.
		if (segments.length <= 0) {
			return;
		}

		com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox paragraph = TypeChecks.tryCast(source.getAppearance(),
				TextFieldAppearance.class).getBox();

		LayoutMetrics metrics = new LayoutMetrics(paragraph);
		// Skips leading segments that hold only line separators, so the block never starts with
		// blank lines; because the second loop begins at the first segment with text, prev is set
		// before any blank segment reaches addSegment.
		int start = 0;
		for (TextSegment segment : segments) {
			String s = StringHelper.replace(segment.getText(),
					MatrixUtil.getLineSeparators()[1], MatrixUtil.getLineSeparators()[0]);
			if (!StringHelper.isNullOrEmpty(
					StringHelper.trim(s, MatrixUtil.getLineSeparators()))) {
				break;
			}

			++start;
		}

		// from is the index of the line a segment starts on: it advances by one after a segment
		// ending in a line separator and by the extra lines a wrapped segment produced.
		int from = 0;
		TextSegment prev = null;

		for (int i = start; i < segments.length; i++) {
			TextSegment segment = segments[i];
			// textOffset is recomputed from all earlier segments, including skipped leading ones,
			// so it indexes the paragraph text the LineLayout analysis uses.
			textOffset = 0;
			for (int k = 0; k < i; k++) {
				textOffset += segments[k].getText().length();
			}
			String s = StringHelper.replace(segment.getText(),
					MatrixUtil.getLineSeparators()[1], MatrixUtil.getLineSeparators()[0]);
			if (prev != null && StringHelper.endsWith(StringHelper.replace(prev.getText(),
					MatrixUtil.getLineSeparators()[1], MatrixUtil.getLineSeparators()[0]),
					CharHelper.charToString(MatrixUtil.getLineSeparators()[0]))) {
				++from;
			}
			if (StringHelper.isNullOrEmpty(
					StringHelper.trim(s, MatrixUtil.getLineSeparators()))) {
				// A blank segment becomes one empty line styled like the previous segment.
				addSegment(prev, from);
			} else if (!StringHelper.isNullOrEmpty(
					StringHelper.trimEnd(s, MatrixUtil.getLineSeparators()))) {
				// wrapSegment returns one plus the extra lines created, so from grows by those
				// extras: a segment whose single piece wraps onto three lines returns 3 and moves
				// from on by 2.
				from += wrapSegment(segment, from, metrics) - 1;
			}
			prev = segment;
		}
	}

	/**
	 * Resolves the scaled font of a segment and its baseline shift.
	 *
	 */
	private FontDetails resolveSegmentFont(TextSegment segment, float dScale,
										   double[] extraOffset) {
		// Style flags from the segment's TextRunStyle are combined with the segment's own
		// underline, strikeout, bold and italic options; the font name falls back to the family
		// when none is set.
		TextRunStyle a = source.getStyles()[segment.getOptions().getStyleIndex()];
		int flags = a.getFlags();
		flags |= segment.getOptions().isUnderline() ? FontStyle2.Underline : 0;
		flags |= segment.getOptions().isStrikeout() ? FontStyle2.Strikeout : 0;
		flags |= segment.getOptions().isBold() ? FontStyle2.Bold : 0;
		flags |= segment.getOptions().isItalic() ? FontStyle2.Italic : 0;

		String fontName = a.getFontName() != null ? a.getFontName() : a.getFontFamily();
		FontDetails fx = new FontDetails(fontName,
				(float) segment.getOptions().getFontSize(), flags, 2);
		FontDetails f = scaleFont(fx, dScale);

		// The baseline shift starts as the scaled spacing option and is handed back to the caller
		// in extraOffset[0].
		extraOffset[0] = segment.getOptions().getSpacing() * dScale;
		// Baseline 1 raises the shift and 2 lowers it, both by the unreduced size times the offset
		// factor, before the size is multiplied by the scale factor: a 20 unit font with
		// superscript offset 0.3 and scale 0.6 gets a shift of +6 and a size of 12.
		if (segment.getOptions().getBaseline()
				== 1) {
			extraOffset[0] += (double) (f.getSize() * metrics
					.getSuperscriptOffset());
			f = new FontDetails(f.getName(),
					f.getSize() * metrics.getSuperscriptScale(),
					f.getStyle(), f.getUnit());
		} else if (segment.getOptions().getBaseline() == 2) {
			extraOffset[0] -= (double) (f.getSize() * metrics
					.getSubscriptOffset());
			f = new FontDetails(f.getName(),
					f.getSize() * metrics.getSubscriptScale(),
					f.getStyle(), f.getUnit());
		}

		// apply font size
		TextFieldAppearance appearance = source.getAppearance();
		// When the text changed and the appearance reports a new font size, that size replaces
		// whatever was computed above, including any superscript or subscript reduction.
		if (checkOverflow(appearance, new boolean[]{false}) && appearance.isFontSizeChanged()) {
			f = new FontDetails(f.getName(), appearance.getAppearance().getSize(),
					f.getStyle(), f.getUnit());
		}
		return f;
	}

	private String getFontFamily() {
		// Returns the host image's name, or an empty string when there is no host, which scaleFont
		// treats as no fallback.
		if (host != null) {
			return host.getName();
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Adds an empty line of the run according to font metrics.
	 *
	 */
	private void addSegment(TextSegment segment, int index) {
		// Builds a one pixel wide, fully transparent run carrying "\r" whose height is the font
		// size in pixels, so a blank line still takes vertical space. Tracking and kerning are the
		// font size times the option over 1000, converted to int: a size of 24 with tracking 50
		// gives 1.2 before conversion. Hidden runs get flag 1, visible runs 0.
		final float dScale = MatrixUtil.scaleOf(source.getMatrix());
		double[] extraOffset = new double[]{0.0};
		FontDetails font = resolveSegmentFont(segment, dScale, extraOffset);
		double xOffset = extraOffset[0];
		int f = ValueConverter.ToInt32(Double.valueOf(font.getSize() * segment.getOptions().getTracking()
				/ 1000.0));
		double s = ValueConverter.ToInt32(Double.valueOf(font.getSize()
				* segment.getOptions().getKerning() / 1000.0));

		int padding = TypeChecks.toInt32(segment.getOptions().getPadding() * dScale);
		float a = (float) segment.getStyle().getLineSpacing();
		int align = MatrixUtil.toAlignment(segment.getStyle().getAlignment());

		TextRun r = new TextRun("\r", index, font,
				segment.getOptions().getColor().Clone(), f, s,
				segment.getOptions().isVisible() ? 0 : 1, padding, a, xOffset, align);

		// The ascent is the font's line spacing, the same value wrapLine gives text runs, so blank
		// lines and text lines are spaced alike.
		r.setAscent(ValueConverter.ToInt32(Float.valueOf(FontConverter.getLineSpacing(font))));
		final Size2 size = new Size2(1,
				ValueConverter.ToInt32(Float.valueOf(FontConverter.getFontSize(font))));

		r.setPixels(new int[size.getWidth() * size.getHeight()]);
		r.setWidth(size.getWidth());
		r.setHeight(size.getHeight());

		lineBuffer.add(r, true);
	}

	private int wrapSegment(TextSegment segment, int index, LayoutMetrics metrics) {
		// Trailing separators are dropped because layoutSegments counts the segment's line break
		// itself rather than treating it as text.
		String text = StringHelper.trimEnd(
				StringHelper.replace(segment.getText(),
						MatrixUtil.getLineSeparators()[1], MatrixUtil.getLineSeparators()[0]),
				MatrixUtil.getLineSeparators());

		final float dScale = MatrixUtil.scaleOf(source.getMatrix());
		int padding = TypeChecks.toInt32(segment.getOptions().getPadding() * dScale);
		float a = (float) segment.getStyle().getLineSpacing();

		double[] extraOffset = new double[]{0.0};
		FontDetails font = resolveSegmentFont(segment, dScale, extraOffset);
		double xOffset = extraOffset[0];

		// splitLines yields pairs of font and text; each piece may carry its own font, so tracking
		// and kerning are recomputed from that piece's size, with kerning rounded up here.
		Pair[] list = this.metrics.splitLines(segment.getOptions().getLevel(),
				font, text);

		// start begins at 1 and adds the lines beyond the first that each piece produced, giving
		// layoutSegments one plus the extra lines.
		int start = 1;
		for (Pair t : list) {
			int f = ValueConverter.ToInt32(Double.valueOf(((FontDetails) t.getFirst())
					.getSize() * segment.getOptions().getTracking() / 1000.0));
			double s = MathUtils.ceil(
					((FontDetails) t.getFirst()).getSize() * segment.getOptions().getKerning() / 1000.0);
			int align = MatrixUtil.toAlignment(segment.getStyle().getAlignment());

			final String str = (String) t.getSecond();
			TextRun r = new TextRun(str, index, (FontDetails) t.getFirst(),
					segment.getOptions().getColor().Clone(), f, s,
					segment.getOptions().isVisible() ? 0 : 1, padding, a, xOffset, align);

			start += layoutLine(r, metrics) - 1;
			// Moving textOffset past the piece keeps the next piece's LineLayout aligned with its
			// position in the paragraph text.
			textOffset += str.length();
		}

		return start;
	}

	private int layoutLine(TextRun run, LayoutMetrics metrics) {
		final int N;
		// Finds where the run starts, wraps it into one run per line and appends each to
		// lineBuffer; the returned count tells callers how many lines the run used.
		ObjectList<TextRun> wrapped = wrapLine(run, metrics, computeLineArea(run));
		for (int i = 0; i < wrapped.size(); i++) {
			TextRun r = wrapped.get_Item(i);
			lineBuffer.add(r, false);
		}

		return (N = wrapped.size());
	}

	private Rectangle2 getLineArea() {
		// The left edge is the smallest, over all paragraphs, of where a line with that alignment
		// would start: 0 keeps the source left, 2 places the box at the right of the source and 1
		// centres it. With left 10, source width 200 and content width 150, right alignment gives
		// 60 and centring gives 35.
		int x = Integer.MAX_VALUE;
		TextFieldAppearance appearance = TypeChecks.tryCast(this.source.getAppearance(),
				TextFieldAppearance.class);
		if (appearance == null) {
			// Without a TextFieldAppearance the source rectangle itself is used.
			return new Rectangle2(this.source.getLeft(), this.source.getTop(), this.source.getWidth(),
					this.source.getHeight());
		}

		com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox paragraph = appearance.getBox();
		int count = paragraph.getParagraphCount();
		for (int i = 0; i < count; i++) {
			int align = MatrixUtil.toAlignment(paragraph.getParagraphStyle(i).getAlignment());
			if (align == 0) {
				x = MathUtils.min(x, this.source.getLeft());
			} else if (align == 2) {
				x = MathUtils.min(x,
						TypeChecks.toInt32(MathUtils.ceil(this.source.getLeft()
								+ (this.source.getWidth() - contentBounds.getWidth()))));
			} else if (align == 1) {
				x = MathUtils.min(x,
						TypeChecks.toInt32(MathUtils.ceil(this.source.getLeft()
								+ (this.source.getWidth() - contentBounds.getWidth()) / 2.0F)));
			}
		}

		// Width and height are the ceiled contentBounds, so callers get the wrap width from here.
		return new Rectangle2(x, this.source.getTop(),
				TypeChecks.toInt32(MathUtils.ceil(contentBounds.getWidth())),
				TypeChecks.toInt32(MathUtils.ceil(contentBounds.getHeight())));
	}

	/**
	 * Gets the area in which the given run starts.
	 *
	 * @return The line bounds.
	 */
	private Rectangle2 computeLineArea(TextRun run) {
		// wrapLine only reads the left edge of the result.
		final Rectangle2 region;

		int index = lineBuffer.count();
		int width = getLineArea().getWidth();

		if (index > 0) {
			TextLine last = lineBuffer.get(index - 1);
			ObjectList<TextRun> runs = last.getRuns();
			TextRun r = runs.get_Item(runs.size() - 1);
			if (index - 1 >= run.getIndex()) {
				region = new Rectangle2(
						TypeChecks.toInt32(last.getWidth() + r.getSpacing()), 0,
						last.getAreaWidth(), 1);
			} else {
				region = new Rectangle2(0, 0, width, 1);
			}
		} else {
			region = new Rectangle2(0, 0, width, 1);
		}

		return region;
	}

	/**
	 * Measures each character of the run and returns the boxes together with
	 * their common bounds.
	 *
	 */
	private static Pair<ObjectList<TextBox>, Rectangle2> measureText(TextRun run,
																	 float dScale,
																	 int alignment,
																	 GlyphRasterizer rasterizer) {
		// Lays glyphs out left to right: each box's left offset and advance are added to the
		// running pen x, while xMin and xMax follow the extents. Ascent is the largest glyph top
		// other than -1, and interlineLead is the height of the tallest non-space glyph. The
		// returned rectangle carries xMin, that ascent, the width and that height, and the run's
		// text width is set to the final pen x.
		String text = run.getText();
		ObjectList<TextBox> boxes = new ObjectList<TextBox>();

		TextBox last = null;
		int ascent = 0, interlineLead = 0;
		final int N = text.length();
		double x = 0.0, xMax = 0.0, xMin = 0.0;
		for (int i = 0; i < N; i++) {
			TextBox tb = measureCharacter(i, run, rasterizer);
			if (tb.getBounds().getTop() != -1) {
				ascent = MathUtils.max(ascent, tb.getBounds().getTop());
			}
			if (interlineLead < tb.getBounds().getHeight() && !" ".equals(tb.getText())) {
				interlineLead = tb.getBounds().getHeight();
			}

			// When drawing is scaled up, each later glyph is pulled left by the previous glyph's
			// width times the excess scale, so scaled glyphs do not spread apart.
			if (last != null && dScale > 1.0F) {
				tb.setLeft(tb.getLeft()
						- ((int) (last.getBounds().getWidth() * (dScale - 1.0F))));
			} else if (last == null && alignment != 0) {
				if (dScale > 1.0F) {
					int s = -TypeChecks.toInt32(
							tb.getBounds().getWidth() * (dScale - 1.0F));
					if (s < alignment) {
						alignment = s;
					}
				}
				tb.setLeft(tb.getLeft() + alignment);
			}

			// Example: advances 10 and 12 with left offsets 0 and 2 give x = 10, then 24, so xMax
			// is 24, xMin is 0 and the width is 24.
			if (i == 0) {
				x = tb.getAdvance() + tb.getLeft();
				xMax = tb.getAdvance();
				xMin = 0.0;
			} else {
				x += tb.getAdvance() + tb.getLeft();
				if (xMax < x) {
					xMax = x;
				}
				double left = x - tb.getAdvance();
				if (left < xMin) {
					xMin = left;
				}
			}

			boxes.addItem(tb);
			last = tb;
		}

		int width = TypeChecks.toInt32(xMax - xMin);
		run.setTextWidth(x);

		return new Pair<ObjectList<TextBox>, Rectangle2>(boxes,
				new Rectangle2(TypeChecks.toInt32(xMin), ascent, width, interlineLead));
	}

	private ObjectList<TextRun> wrapLine(TextRun run, LayoutMetrics metrics,
										 Rectangle2 region) {
		// The run is measured twice: this pass uses zero-filled bitmaps only to get the boxes for
		// line breaking, and each wrapped piece is rasterized for real further below.
		final float dScale = MatrixUtil.scaleOf(source.getMatrix());
		final int alignment = lineBuffer.indexOf(run);

		Pair measured = measureText(run, dScale, alignment,
				/* Glyph rasterizer callback */
				new GlyphRasterizer() {

					@Override
					public Pair<int[], Rectangle2> rasterize(String s,
															 FontDetails font,
															 Color2 c, SizeF size) {
						return createEmptyBitmap(size);
					}
				});

		// textOffset places the boxes within the paragraph text for the break analysis.
		LineLayout renderer = new LineLayout((ObjectList<TextBox>) measured.getFirst(), metrics, textOffset);

		final Rectangle2 area = getLineArea();
		ObjectList wrapped;
		// Only runs with visible characters are broken against the area size, starting at the
		// region's left edge; whitespace-only runs stay one piece.
		if (!StringHelper.isNullOrEmpty(StringHelper.trim(run.getText()))) {
			wrapped = renderer.splitLinesFrom(area.getSize(), region.getLeft());
		} else {
			wrapped = new ObjectList();
			wrapped.addItem(measured.getFirst());
		}

		int offset = 0;
		int lineSpacing = ValueConverter.ToInt32(Float.valueOf(FontConverter.getLineSpacing(run.getFont())));
		int leftWhitespace = 0;
		ObjectList<TextRun> list = new ObjectList<TextRun>();
		for (int i = 0; i < wrapped.size(); i++) {
			String substring = StringHelper.substring(run.getText(), offset,
					((ObjectList) wrapped.get_Item(i)).size());
			// On continuation lines that begin at the left margin, leading whitespace is cut from
			// the piece so wrapped lines do not start indented.
			if (i > 0 && !StringHelper.areEqual(substring,
					StringHelper.trimStart(substring)) && region.getLeft() == 0
					&& StringHelper.trimStart(substring).length() > 0) {
				leftWhitespace = substring.length()
						- StringHelper.trimStart(substring).length();
				substring = StringHelper.substring(run.getText(), offset + leftWhitespace,
						((ObjectList) wrapped.get_Item(i)).size() - leftWhitespace);
			}
			String text = substring;

			// Each piece gets the next line index after the run's own, which computeLineArea
			// compares against the buffer size.
			TextRun r = new TextRun(run, run.getIndex() + i, text);
			offset += ((ObjectList) wrapped.get_Item(i)).size() + leftWhitespace;
			leftWhitespace = 0;
			list.addItem(r);
			// Empty pieces keep no pixels or size; only pieces with text are rasterized.
			if (!StringHelper.isNullOrEmpty(text)) {
				Pair boxes = measureText(r, dScale, alignment,
						/* Glyph rasterizer callback */
						new GlyphRasterizer() {
							@Override
							public Pair<int[], Rectangle2> rasterize(String s,
																	 FontDetails font,
																	 Color2 c, SizeF size) {
								return rasterizeText(s, font, c, size);
							}
						});

				r.setBoxes((ObjectList) boxes.getFirst());

				Rectangle2 r2 = (Rectangle2) boxes.getSecond();
				// The piece bitmap uses the size measured in this second pass, and glyphs are
				// blended into it at the pen position; intersecting with br clips glyphs that
				// would spill outside it.
				int[] bitmap = new int[r2.getHeight() * r2.getWidth()];
				Rectangle2 br = new Rectangle2(0, 0, r2.getWidth(), r2.getHeight());

				double x = r2.getLeft();
				int ascent = 0;
				for (int j = 0; j < ((ObjectList) boxes.getFirst()).size(); j++) {
					TextBox tb = (TextBox) ((ObjectList) boxes.getFirst()).get_Item(j);
					// A positive extra left widens the gap before the glyph; the left offset is
					// added only from the second glyph on, the first glyph starting at the
					// measured xMin.
					if (tb.getExtraLeft() > 0.0) {
						x += tb.getExtraLeft();
					}
					if (j > 0) {
						x += tb.getLeft();
					}

					ascent = TypeChecks.toInt32(
							MathUtils.max(tb.getMeasuredHeight() - lineSpacing, ascent));
					Rectangle2 sr = new Rectangle2(TypeChecks.toInt32(x), tb.getBounds().getTop(),
							tb.getBounds().getWidth(), tb.getBounds().getHeight());

					Rectangle2 ir = Rectangle2.intersect(br, sr);
					int[][] temp = new int[][]{bitmap};
					blendPixels(temp, br, tb.getPixels(), sr, ir);
					bitmap = temp[0];
					// The pen moves by the glyph's bitmap width, not its advance, and the final
					// pen x becomes the run's right edge.
					x += (double) tb.getBounds().getWidth();
				}

				r.setAscent(lineSpacing);
				r.setPixels(bitmap);
				r.setWidth(r2.getWidth());
				r.setHeight(r2.getHeight());
				r.setRight(x);
			}
		}
		return list;
	}

	/**
	 * Returns the first row holding any non-zero pixel, or the height when all pixels are zero;
	 * measureLine crops away the rows above it.
	 */
	private static int findTopOffset(int[] bitmap, Rectangle2 region) {
		int height = region.getHeight();
		int width = region.getWidth();

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitmap[x + y * width] != 0) {
					return y;
				}
			}
		}

		return height;
	}

	/**
	 * Same scan by columns, returning the width for a blank bitmap.
	 */
	private static int findLeftOffset(int[] bitmap, Rectangle2 region) {
		int width = region.getWidth();
		int height = region.getHeight();

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (bitmap[x + y * width] != 0) {
					return x;
				}
			}
		}

		return width;
	}

	/**
	 * Measures the glyph and its metrics.
	 *
	 */
	private static TextBox measureCharacter(int position, TextRun run,
											GlyphRasterizer rasterizer) {
		// Each character is measured alone; a tab is measured as four spaces but still rasterized
		// as the tab character.
		String s = CharHelper.charToString(run.getText().charAt(position));

		FontDetails f = run.getFont();
		Color2 c = run.getColor();

		SizeF size = new SizeF();
		if ("\t".equals(s)) {
			ImageGraphics.measureStringFont(f, "    ").CloneTo(size);
		} else {
			ImageGraphics.measureStringFont(f, s).CloneTo(size);
		}

		// The rasterizer decides whether the box gets real glyph pixels or a blank array of the
		// measured size.
		Pair<int[], Rectangle2> bitmap = rasterizer.rasterize(s, f, c, size);

		double spacing = run.getSpacing();
		// Padding applies to every character and the run's spacing only from the second character
		// on, so tracking opens gaps between characters and not before the first.
		double offsetX = run.getPadding() + ((position > 0) ? spacing : 0.0);

		// extra keeps the difference between the measured width and its integer conversion.
		float extra = size.getWidth() - TypeChecks.toInt32(size.getWidth());
		return new TextBox(s, bitmap.getFirst(), bitmap.getSecond(), offsetX,
				offsetX < 0.0 ? offsetX : 0.0, run.getOffset(), size.getHeight(), extra);
	}

	/**
	 * Rasterizes the label and calculates bounds.
	 *
	 */
	private Pair<int[], Rectangle2> rasterizeText(String label, FontDetails font,
												  Color2 color, SizeF size) {
		// A glyph is drawn only when both integer dimensions are positive; otherwise an empty
		// array comes back with a rectangle of the converted size.
		if (TypeChecks.toInt32(size.getWidth()) > 0
				&& TypeChecks.toInt32(size.getHeight()) > 0) {
			CachedRasterImage2 image = new CachedRasterImage2(host,
					TypeChecks.toInt32(size.getWidth()),
					TypeChecks.toInt32(size.getHeight()));
			// The canvas is cleared to transparent, the label is drawn with a solid brush at the
			// origin and its ARGB pixels are read back; the temporary image is closed in every
			// case.
			try {
				ImageGraphics graphics = new ImageGraphics(image);
				graphics.beginUpdate();
				graphics.clear(TRANSPARENT);
				graphics.drawString(label, font, new SolidBrushImpl(color),
						0.0F, 0.0F);
				graphics.endUpdate();
				Rectangle2 r = image.getBounds();
				Rectangle2 rb = new Rectangle2(0, 0, r.getWidth(), r.getHeight());
				int[] ibmp = image.loadArgb32Pixels(rb);
				return new Pair<int[], Rectangle2>(ibmp, rb);
			} finally {
				image.close();
			}
		}
		return new Pair<int[], Rectangle2>(new int[0],
				new Rectangle2(0, 0, TypeChecks.toInt32(size.getWidth()),
						TypeChecks.toInt32(size.getHeight())));
	}

	/**
	 * Zero-filled pixels for the first measuring pass, where only glyph sizes matter.
	 */
	private static Pair<int[], Rectangle2> createEmptyBitmap(SizeF size) {
		return new Pair<int[], Rectangle2>(
				new int[TypeChecks.toInt32(size.getWidth() * size.getHeight())],
				new Rectangle2(0, 0, TypeChecks.toInt32(size.getWidth()),
						TypeChecks.toInt32(size.getHeight())));
	}

	private void computeExtents(Size2[] boundsOut, double[] heightOut, double[] yOffsetOut) {
		heightOut[0] = 0.0;
		yOffsetOut[0] = 0.0;

		for (int index = 0, count = lines
				.size(); index < count; ++index) {
			TextRun run = lines.get_Item(index);
			if (index == 0) {
				yOffsetOut[0] += (double) run.getHeight();
			} else {
				TextRun prevRun = lines.get_Item(index - 1);
				double lineBreak = prevRun.getBottom() - (prevRun.getHeight() - prevRun.getDescent())
						- run.getDescent();
				yOffsetOut[0] += lineBreak + run.getHeight();
			}
		}

		// Empty trailing lines are removed and overflowing runs are moved before any line is
		// measured, so the sizes below describe the final lines.
		removeTrailingEmptyLines();
		applyOverflow(0);

		// maxExtent tracks the widest line; maxWidth holds the largest running total of line
		// heights plus leadings, which becomes the height.
		int maxExtent = 0;
		double totalInterlineLead = 0.0, maxWidth = 0.0;

		for (int index = 0, count = lineBuffer
				.count(); index < count; ++index) {
			TextLine line = lineBuffer.get(index);
			ObjectList<TextRun> runs = line.getRuns();

			int prevExtent = maxExtent;
			if (maxExtent < line.getWidth()) {
				maxExtent = line.getWidth();
			}

			for (int startOffet = 0; startOffet < runs.size(); ++startOffet) {
				TextRun run = runs.get_Item(startOffet);

				// A run that reaches further above its descent than the line has room for grows
				// the line's text height by the difference.
				int runExtent = run.getHeight() - run.getDescent();
				int extent = runExtent - (line.getTextHeight() - line.getAscent());
				if (extent > 0) {
					line.setTextHeight(line.getTextHeight() + extent);
				}

				// A raised run needs extra rows above when its offset plus descent exceeds the
				// line ascent: ascent 10, descent 3 and offset 12 give 5 rows, while offset 6
				// gives -1 and nothing. Lowered runs need rows below: ascent 10, run extent 12,
				// offset -4 and text height 20 give ceil(10 + 12 + 4 - 20 + 1) = 7.
				if (run.getOffset() > 0.0) {
					int delta = TypeChecks.toInt32(
							MathUtils.ceil(-(line.getAscent() - run.getOffset() + runExtent
									- run.getHeight())));
					if (delta > 0 && line.getExtraAbove() < delta) {
						line.setExtraAbove(delta);
					}
				} else if (run.getOffset() < 0.0) {
					int delta = TypeChecks.toInt32(
							MathUtils.ceil(line.getAscent() + runExtent - run.getOffset()
									- line.getTextHeight() + 1.0));
					if (delta > 0 && line.getExtraBelow() < delta) {
						line.setExtraBelow(delta);
					}
				}
			}

			// Trailing characters that trimEnd strips from the last run are removed from its boxes
			// one by one, shrinking the line width and the run's right edge by each advance, so
			// trailing spaces do not widen the result.
			int trimLeft = runs.get_Item(runs.size() - 1).getText()
					.length() - StringHelper.trimEnd(
					runs.get_Item(runs.size() - 1).getText(), new char[0]).length();
			if (trimLeft > 0) {
				TextRun last = runs.get_Item(runs.size() - 1);
				ObjectList<TextBox> boxes = last.getBoxes();
				if (boxes != null) {
					for (int i = 0; i < trimLeft; i++) {
						int j = boxes.size() - 1;
						line.setWidth(line.getWidth() - boxes.get_Item(j).getAdvance());
						last.setRight(last.getRight() - boxes.get_Item(j).getAdvance());
						maxExtent = MathUtils.max(prevExtent, line.getWidth());
						boxes.removeAt(j);
					}

					// With every box removed, the width is taken without the run's x offset.
					if (boxes.size() == 0) {
						maxExtent = MathUtils.max(prevExtent,
								line.getWidth() - ValueConverter.ToInt32(Double.valueOf(last.getXOffset())));
					}
				}
			}

			// The extra rows are added to the total height, and the extra rows above move the
			// baseline down.
			line.setTotalHeight(line.getTextHeight() + line.getExtraAbove() + line.getExtraBelow());
			line.setAscent(line.getAscent() + line.getExtraAbove());

			if (index > 0) {
				TextLine prevLine = lineBuffer.get(index - 1);
				// Leading is the line spacing minus the previous line's part below its ascent and
				// minus this line's ascent, so the gap between consecutive baselines equals the
				// line spacing.
				line.setLeading(line.getLineSpacing() - (prevLine.getTotalHeight() - prevLine.getAscent())
						- line.getAscent());
				if (totalInterlineLead + line.getLeading() < 0.0) {
					heightOut[0] += (double) -(prevLine.getTotalHeight() + line.getLeading());
				}

				// Example: a first line of total height 20 sets the running total to 20; a second
				// of height 18 with leading 4 brings it to 42.
				totalInterlineLead += (double) (line.getTotalHeight() + line.getLeading());
				if (maxWidth < totalInterlineLead) {
					maxWidth = totalInterlineLead;
				}
			} else {
				heightOut[0] = line.getExtraAbove();
				maxWidth = line.getTotalHeight();
				totalInterlineLead = maxWidth;
			}
		}

		boundsOut[0] = new Size2(maxExtent, TypeChecks.toInt32(MathUtils.ceil(maxWidth)));
	}

	/**
	 * Walks from the last line backwards and removes lines until one has a run with non-whitespace
	 * text; if no line has text, every line is removed.
	 */
	private void removeTrailingEmptyLines() {
		boolean hasText = false;
		int count = lineBuffer.count();
		for (int index = count - 1; index >= 0; index--) {
			ObjectList<TextRun> runs = lineBuffer.get(index).getRuns();
			for (int i = runs.size() - 1; i >= 0; i--) {
				if (!StringHelper.isNullOrEmpty(StringHelper.trim(runs.get_Item(i).getText()))) {
					hasText = true;
					break;
				}
			}
			if (hasText) {
				return;
			}
			lineBuffer.removeAt(index);
			count--;
		}
	}

	/**
	 * Acts only when relayout is requested, the box has a size and clipping is off. Lines wider
	 * than the ceiled content width shed trailing runs: widths are summed from the end, with
	 * negative x offsets added back, until the rest fits. With a limit of 100 and run widths 60,
	 * 30 and 40, dropping the last run leaves 90, so only that run moves.
	 */
	private void applyOverflow(int index) {
		final boolean doWrap = needsRelayout && !contentBounds.isEmpty()
				&& !wrapText;
		int fit = TypeChecks.toInt32(MathUtils.ceil(contentBounds.getWidth()));

		final int count = lineBuffer.count();

		if (doWrap) {
			for (int i = index; i < count; i++) {
				TextLine line = lineBuffer.get(i);
				int w = line.getWidth();

				ObjectList<TextRun> runs = line.getRuns();
				if (w > fit) {
					final int M = runs.size();

					double s = 0.0;
					for (int j = M - 1; j >= 0; j--) {
						TextRun r = runs.get_Item(j);
						s += (double) r.getWidth();
						if (r.getXOffset() < 0.0) {
							s -= r.getXOffset();
						}

						if (w - s < fit) {
							// If even the first run would have to go, j is 0 and the line is left
							// as it is.
							if (j > 0) {
								if (i < count - 1) {
									// Runs are taken from the end and inserted at the front of the
									// next line, which keeps their order, and each moves one line
									// index down; both lines are then rebuilt by clearing them and
									// adding their runs through addRuns.
									TextLine next = lineBuffer.get(i + 1);
									for (; j < M; j++) {
										final TextRun r2 = runs.get_Item(runs.size() - 1);
										r2.setIndex(r2.getIndex() + 1);
										next.getRuns().insertItem(0, r2);
										runs.removeItem(r2);
									}

									lineBuffer.get(i).clearRuns();
									addRuns(runs);

									TextLine nextLine = lineBuffer.get(i + 1);
									ObjectList<TextRun> nextRuns = nextLine.getRuns();
									nextLine.clearRuns();
									addRuns(nextRuns);
								} else {
									int k = j;

									// On the last line the moved runs are appended to lineBuffer
									// in order, as new lines.
									for (; j < M; j++) {
										final TextRun r2 = runs.get_Item(k);
										r2.setIndex(r2.getIndex() + 1);
										runs.removeItem(r2);
										lineBuffer.add(r2, false);
									}

									line.clearRuns();
									addRuns(runs);
								}

								// The recursive call rechecks from this line on, including lines
								// just appended, since count was fixed before they were added; a
								// moved run can push the next line over the limit in turn.
								applyOverflow(i);
							}
							break;
						}
					}
				}
			}
		}
	}

	// Re-adds the given runs to the line buffer, disposing the iterator when it supports it.
	private void addRuns(ObjectList<TextRun> runs) {
		Iterator iterator = runs.iterator();
		try {
			while (iterator.hasNext()) {
				TextRun r2 = (TextRun) iterator.next();
				lineBuffer.add(r2, false);
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/* -------------------------------------------------------------------- */

	private RasterImage layoutSegments2() {
		/* Compute extents */
		Size2 extents = new Size2();

		{
			// computeExtents fills the per-line metrics that the loop below relies on.
			Size2[] bounds = new Size2[]{extents};
			computeExtents(bounds, new double[]{0.0}, new double[]{0.0});
			bounds[0].CloneTo(extents);
		}

		// The image is at least as wide as the source.
		int width = MathUtils.max(extents.getWidth(), source.getWidth());
		int height = extents.getHeight();

		double offsetY = 0.0;

		boolean isContentEmpty = contentBounds.isEmpty();
		// When relaying out without layout-width clipping, the image width becomes the content
		// width instead.
		if (!isContentEmpty && (needsRelayout) && !clipContent) {
			width = TypeChecks.toInt32(MathUtils.ceil(contentBounds.getWidth()));
		}

		// A zero-sized result gets an empty image and no drawing. If the height is non-zero,
		// computeExtents saw at least one line, so lineBuffer.get(widestLine) below has a line to
		// read.
		if (width == 0 || height == 0) {
			return new CachedRasterImage2(host, width, height);
		}

		Rectangle2 extentRect = new Rectangle2(0, 0, width, height);

		/* render output bitmap */
		int[] bitmap = new int[width * height];

		int count = lineBuffer.count();
		RectangleF textBounds = source.getTextBounds();
		boolean isBoundsEmpty = textBounds.isEmpty();
		float maxWidth = textBounds.getWidth();
		// widestLine stays 0 unless a line wider than the text bounds is drawn while the bounds
		// are empty; its alignment later positions the source.
		int widestLine = 0;

		/* combine bitmap lines */
		for (int i = 0; i < count; ++i) {
			TextLine line = lineBuffer.get(i);

			int w = line.getWidth();
			// Each line's leading is added before the line is drawn and its total height after, so
			// offsetY is the top of the next line.
			offsetY += (double) line.getLeading();

			Pair lb = measureLine(line);

			// With wrapping on, the first line wider than the content stops drawing, and later
			// lines are dropped.
			if ((!isContentEmpty && wrapText) && w > contentBounds.getWidth()) {
				break;
			}

			int alignShift = 0;
			// Lines wider than the text bounds are skipped when the bounds are set; with empty
			// bounds the widest line so far is recorded instead.
			if (w > maxWidth) {
				if (!isBoundsEmpty) {
					continue;
				}
				widestLine = i;
				maxWidth = w;
			}

			// Alignment 1 centres the line in the image width and 2 right-aligns it: with width
			// 200 and a line of 120, the shifts are 40 and 80.
			switch (line.getAlignment()) {
				case 1:
					alignShift = (width - w) / 2;
					break;
				case 2:
					alignShift = width - w;
					break;
				default:
					break;
			}

			int topOffset = TypeChecks.toInt32(MathUtils.ceil(offsetY));

			// The destination uses the cropped size from measureLine, so a line's ink starts at
			// alignShift and topOffset.
			final Rectangle2 r1 = new Rectangle2(alignShift, topOffset,
					((Rectangle2) lb.getSecond()).getWidth(), ((Rectangle2) lb.getSecond()).getHeight());
			final Rectangle2 ir1 = Rectangle2.intersect(extentRect, r1);
			int[][] temp = new int[][]{bitmap};
			blendPixels(temp, extentRect, (int[]) lb.getFirst(), r1, ir1);
			bitmap = temp[0];

			offsetY += (double) line.getTotalHeight();
		}

		RasterImage image = null;

		/* apply transform to image */
		TransformMatrix matrix = new TransformMatrix();
		matrix.setMatrix(source.getMatrix());

		// With an identity matrix the bitmap is used as is, and the source bounds and channels are
		// updated from it through convertToPixelFormat.
		if (!matrix.isNotIdentity()) {
			RasterImage plain = new CachedRasterImage2(host, width, height);
			plain.saveArgb32Pixels(plain.getBounds(), bitmap);
			convertToPixelFormat(width, height, widestLine, bitmap);
			return plain;
		}

		/* prepare image filter */
		RenderTarget bmp = new RenderTarget(new Rectangle2(0, 0, width, height));
		bmp.saveArgb32Pixels(bmp.getBounds(), bitmap);

		// The new image is disposed only when an exception escapes; on success the caller owns it.
		boolean isException = true;
		try {
			TransformedFilter filter = new TransformedFilter(source.getMatrix(), width,
					height);
			ImageProcessor imageProcessor = new ImageProcessor(bmp, filter);
			FrameEncoder.process(bmp.getBounds(), imageProcessor);

			image = new CachedRasterImage2(host, filter.getBounds().getWidth(),
					filter.getBounds().getHeight());
			convertToPixelFormat(filter.getBounds().getWidth(),
					filter.getBounds().getHeight(), widestLine, filter.getPixels());
			image.saveArgb32Pixels(filter.getBounds(), filter.getPixels());

			isException = false;
		} finally {
			if (isException && image != null) {
				image.dispose();
			}
		}

		return image;
	}

	private void convertToPixelFormat(int[] bitmap) {
		// Only the low 16 bits of the channel count are used.
		int colorSize = source.getChannelCount() & 0xffff;
		ChannelBuffer[] channels = source.getChannels();
		// Channel data is rewritten only with a pixel format source whose format is CMYK or CMYKA;
		// each channel gets one byte per pixel, and with five channels the inverted conversion is
		// used.
		if (pixelFormatSource != null) {
			final byte[] bgra;
			PixelFormat pixelFormat = pixelFormatSource.getPixelDataFormat();
			bgra = new byte[bitmap.length * 4];
			ArrayConverters.littleEndian.encodeInts(bitmap, bgra);

			boolean isInverted = colorSize == 5;

			if (PixelFormat.op_Equality(pixelFormat, PixelFormat.getCmyk())
					|| PixelFormat.op_Equality(pixelFormat,
					PixelFormat.getCmyka())) {

				for (int i = 0; i < colorSize; i++) {
					channels[i].setData(new byte[bitmap.length]);
				}
				for (int i = 0; i < bitmap.length; i++) {
					final byte[] cmyk;
					if (isInverted) {
						cmyk = ColorConverter.argbToInvertedCmyk(bitmap[i]);
					} else {
						cmyk = ColorConverter.argbToCmyk(bitmap[i]);
					}

					// Channel j takes byte j of the converted pixel, for as many channels as
					// colorSize.
					for (int j = 0; j < colorSize; j++) {
						channels[j].getData()[i] = cmyk[j];
					}
				}
			}
		}
	}

	/**
	 * Realigns the source with the new image width using the alignment of the given line: centring
	 * moves the left edge by half the width difference and right alignment by all of it, so a 150
	 * wide image in a 200 wide right-aligned source moves right by 50. The right and bottom edges
	 * then follow from w and h.
	 */
	private void convertToPixelFormat(int w, int h, int lineIndex, int[] bitmap) {
		switch (lineBuffer.get(lineIndex).getAlignment()) {
			case 1:
				source.setLeft(source.getLeft() + (source.getWidth() - w) / 2);
				break;
			case 2:
				source.setLeft(source.getLeft() + (source.getWidth() - w));
				break;
			default:
				break;
		}

		Rectangle2 a = source.getBounds();
		source.setRight(source.getLeft() + w);
		source.setBottom(source.getTop() + h);

		// Pixels and channels are written only when the bounds actually changed.
		if (Rectangle2.op_Inequality(source.getBounds(), a)) {
			// Unless raw data is in use and available, a new cached image of the new size is
			// attached to the source and filled with the bitmap.
			if (!source.getUseRawData() || !source.isRawDataAvailable()) {
				Rectangle2 r = new Rectangle2(0, 0, w, h);
				source.attachLoader(new CachedRasterImage(w, h, source.getPalette(),
						source.getBufferSettings()));
				source.saveArgb32Pixels(r, bitmap);
			}

			convertToPixelFormat(bitmap);
		}
	}

	/**
	 * Composes the runs of a line into one bitmap, cropped to its content.
	 *
	 */
	private static Pair<int[], Rectangle2> measureLine(TextLine line) {
		// Runs are drawn left to right into a canvas of the line's width and total height. Each is
		// placed at the pen x plus its x offset, never below 0, and at the line ascent minus its
		// descent and baseline offset: ascent 15, descent 3 and offset 4 put the run's top at 8.
		Rectangle2 region = new Rectangle2(0, 0, line.getWidth(), line.getTotalHeight());
		int[] bitmap = new int[line.getWidth() * line.getTotalHeight()];

		ObjectList<TextRun> runs = line.getRuns();
		double l = 0.0;
		int yOffset = line.getAscent();

		Iterator iterator = runs.iterator();
		try {
			while (iterator.hasNext()) {
				TextRun r = (TextRun) iterator.next();
				Rectangle2 br = new Rectangle2(
						ValueConverter.ToInt32(Double.valueOf(MathUtils.max(0.0, l + r.getXOffset()))),
						TypeChecks.toInt32(
								MathUtils.ceil(yOffset - r.getDescent() - r.getOffset())),
						r.getWidth(), r.getHeight());

				Rectangle2 ir = Rectangle2.intersect(br, region);
				// Runs without area, such as empty pieces, are skipped and do not move the pen.
				if (!br.hasArea()) {
					continue;
				}

				int[][] t = new int[][]{bitmap};
				blendPixels(t, region, r.getPixels(), br, ir);

				bitmap = t[0];
				l += r.getAdvance();
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		// Blank rows above the ink and blank columns left of it are cropped, so callers position
		// the line by its visible content; a fully blank line crops to zero width and height.
		int top = findTopOffset(bitmap, region);
		int left = findLeftOffset(bitmap, region);

		int[] croppedPixels = PixelCopier.crop(bitmap, region,
				new Rectangle2(left, top, region.getWidth() - left,
						region.getHeight() - top));
		region.setWidth(region.getWidth() - left);
		region.setHeight(region.getHeight() - top);

		return new Pair<int[], Rectangle2>(croppedPixels, region);
	}

	/**
	 * Blends src onto dst over blendRegion, given in destination coordinates; every caller passes
	 * a destination region at the origin, so x + y * width indexes dst directly. The array in
	 * dst[0] is changed in place, and each pixel is blended by ColorBlender at full opacity.
	 */
	private static void blendPixels(int[][] dst, Rectangle2 dstRegion,
									int[] src, Rectangle2 srcRegion, Rectangle2 blendRegion) {
		int ir = blendRegion.getRight(),
				ib = blendRegion.getBottom(),
				it = blendRegion.getTop();

		int[] dstRgba = dst[0];

		final int width = dstRegion.getWidth();
		final int srcWidth = srcRegion.getWidth();

		for (int x = blendRegion.getLeft(); x < ir; x++) {
			for (int y = it; y < ib; y++) {
				int dstOffset = x + y * width;
				// The source row is found from the distance to srcRegion's origin and uses the
				// source row stride, so src and dst may have different widths.
				int srcOffset = (x - srcRegion.getX()) + (y - srcRegion.getY()) * srcWidth;
				dstRgba[dstOffset] = ColorBlender.blendColors(
						dstRgba[dstOffset],
						src[srcOffset], 1.0F);
			}
		}
	}

	/**
	 * Lets measureText share one measuring path for the blank first pass and for the drawing pass.
	 */
	private interface GlyphRasterizer {
		Pair<int[], Rectangle2> rasterize(String label, FontDetails font, Color2 color,
										  SizeF size);
	}
}
