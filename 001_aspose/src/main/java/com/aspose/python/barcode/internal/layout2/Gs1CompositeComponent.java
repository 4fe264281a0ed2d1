/*
 * Lays out and draws a two-part composite symbol. A PDF417 component, built from the text after
 * the first '|', sits above a linear component built from the text before it, with a separator
 * pattern between them. The constructor splits the data and picks the linear renderer by
 * symbology. createMetrics and createSegment query both components and merge their results. render
 * builds both arrangements, computes horizontal offsets that align the parts, and draws the PDF417
 * part, the separator and the linear part from top to bottom. Each entry point switches the shared
 * BarcodeParams symbology option to the component being queried, then sets it to the composite
 * type before returning.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.BarLayoutCalculator;
import com.aspose.python.barcode.internal.factory.LayoutProvider;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.factory.Pattern2;
import com.aspose.python.barcode.internal.factory.Segment;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.params2.BarcodeParams;

public class Gs1CompositeComponent implements LayoutProvider {
    /**
     * The settings supply the linear symbology type whenever metrics and segments are requested.
     */
    private com.aspose.barcode.generation.BarcodeSettings settings;
    /**
     * This is the type of the linear component. It decides the renderer, the separator pattern and
     * the placement rule.
     */
    private final com.aspose.barcode.generation.EncodeTypeInfo symbology;
    /**
     * Text before the first '|' in the input. It feeds the linear component and the separator
     * pattern.
     */
    private String primaryData;
    /**
     * Text after the first '|'. The PDF417 component encodes it.
     */
    private String compositeData;
    private ScaledRenderer pdf417Component;
    private BaseRenderer linearComponent;

    /**
     * Holds horizontal offsets from render's origin: start shifts the PDF417 part, end shifts the
     * separator pattern, and width shifts the linear component.
     */
    private static class Placement {
        private int start;

        public int getStart() {
            return start;
        }

        void setStart(int value) {
            this.start = value;
        }

        private int end;

        public int getEnd() {
            return end;
        }

        void setEnd(int value) {
            this.end = value;
        }

        private int width;

        public int getWidth() {
            return width;
        }

        void setWidth(int value) {
            this.width = value;
        }
    }

    public Gs1CompositeComponent(com.aspose.barcode.generation.BarcodeSettings s, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, TextLayouter textLayouter, com.aspose.barcode.generation.EncodeTypeInfo symbology) {
        this.settings = s;
        this.symbology = symbology;

        // For "123|ABC" the '|' is at index 3. The primary data is "123", and the composite data
        // starts at index 4 with length 7 - 1 - 3 = 3, giving "ABC".
        primaryData = StringHelper.substringRange(data, 0, StringHelper.indexOfChar(data, '|'));
        compositeData = StringHelper.substringRange(data, StringHelper.indexOfChar(data, '|') + 1, data.length() - 1 - StringHelper.indexOfChar(data, '|'));

        // The PDF417 component gets an empty text argument.
        pdf417Component = new ScaledRenderer(s, this.compositeData, "", captionThickness, textLayouter);

        createLinearComponent(s, this.primaryData, text, captionThickness, textLayouter);
    }

    private void createLinearComponent(com.aspose.barcode.generation.BarcodeSettings s, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThckness, TextLayouter textLayouter) {
        // Only the EAN/UPC components get the text cut at the first '|' (their own digits); the
        // other types receive the full text.
        String newText = StringHelper.splitChar(text, '|')[0];
        // Each accepted type maps to one renderer. The EAN/UPC renderers also receive two empty
        // strings and null caption settings.
        if (symbology == EncodeTypes.EAN_13)
        {
            linearComponent = new Ean13Layout(s, data, newText, captionThckness, "", "", null, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.UPCA)
        {
            linearComponent = new ThreePartRenderer(s, data, newText, captionThckness, "", "", null, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_EXPANDED)
        {
            linearComponent = new BaseRenderer(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
        {
            linearComponent = new BaseRenderer(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_TRUNCATED)
        {
            linearComponent = new BaseRenderer(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_EXPANDED_STACKED)
        {
            linearComponent = new GroupedBarRenderer(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.EAN_8)
        {
            linearComponent = new Ean8Layout(s, data, newText, captionThckness, "", "", null, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_LIMITED)
        {
            linearComponent = new PlainRenderer(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.UPCE)
        {
            linearComponent = new TwoPartRenderer(s, data, newText, captionThckness, "", "", null, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_STACKED)
        {
            linearComponent = new DataBarStackedLayout(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)
        {
            linearComponent = new DataBarStackedOmniLayout(s, data, text, captionThckness, textLayouter, symbology);
        }
        else if (symbology == EncodeTypes.GS_1_CODE_128)
        {
            linearComponent = new BaseRenderer(s, data, text, captionThckness, textLayouter, symbology);
        }
        else
        {
            // Any other type is rejected here, so an unsupported linear type fails during
            // construction.
            throw new BarCodeException("Incorrect 1D component type.");
        }
    }

    @Override
    public void render(Canvas deco, IntPoint point, Arrangement arrangement) {
        // The PDF417 arrangement is built while the shared params report PDF_417. The option is
        // then switched to the linear type before the separator pattern and the linear arrangement
        // are built from the same params.
        arrangement.getBarcode().setSymbologyOptions(EncodeTypes.PDF_417);
        Arrangement pdf417Arrangement = pdf417Component.createArrangement(arrangement.getBarcode());
        arrangement.getBarcode().setSymbologyOptions(symbology);

        String barPattern = this.encodeBinaryPattern(symbology, primaryData);
        Pattern2 symbol = buildSymbolData(arrangement.getBarcode());
        Arrangement linearArrangement = linearComponent.createArrangement(arrangement.getBarcode());

        // Alignment compares the first line of the composite data with the first line of the
        // separator pattern.
        Placement placement = computePlacement(compositeData, barPattern, symbology, linearArrangement);
        pdf417Component.render(deco, new IntPoint(point.getX() + placement.getStart(), point.getY()), pdf417Arrangement);

        // The separator is drawn just below the PDF417 part's weight. The linear component goes a
        // further symbol position lower: 6 units for EAN/UPC, 1 unit for the others.
        drawLinearPart(deco, point.copy(), pdf417Arrangement, barPattern, symbol, placement.getEnd());
        linearComponent.render(deco, new IntPoint(point.getX() + placement.getWidth(), point.getY() + pdf417Arrangement.getSegment().getWeight() + symbol.getPosition()), linearArrangement);

        // Leaves the shared option at the composite type once drawing is done.
        arrangement.getBarcode().setSymbologyOptions(EncodeTypes.GS_1_COMPOSITE_BAR);
    }

    /**
     * Draws the separator pattern with the widths from buildSymbolData, shifted right by the
     * placement end and down by the PDF417 weight.
     */
    private void drawLinearPart(Canvas deco, IntPoint shift, Arrangement pdf417Arrangement, String binaryString, Pattern2 symbol, int offsetLinearBarcode) {
        BarLayoutCalculator.drawBars(deco, new IntPoint(shift.getX() + offsetLinearBarcode, shift.getY() + pdf417Arrangement.getSegment().getWeight()), binaryString, symbol.barcode(), symbol.getWidths());
    }

    /**
     * Example with resolution 2: a 20-character composite line against a 30-character pattern line
     * gives -20, which shifts the PDF417 part right by 10. A 40-character line against 30 gives
     * +20, which shifts the separator and the linear component right by 20 instead.
     */
    private Placement computePlacement(String pdf417Data, String linearData, com.aspose.barcode.generation.EncodeTypeInfo symbology, Arrangement linearArrangement) {
        int linearLength = StringHelper.splitChar(linearData, '\n')[0].length();
        int pdf417Length = StringHelper.splitChar(pdf417Data, '\n')[0].length();
        int unit = linearArrangement.getBarcode().getResolution();
        int difference = unit * (pdf417Length - linearLength);

        int leftShift = 0, rightshift = 0;
        if (difference < 0) {
            leftShift = -difference / 2;
        }
        else {
            rightshift = difference;
        }

        // EAN/UPC linear components get one extra unit of shift. Both branches add the linear left
        // margin to start and end, but not to width.
        if (symbology == EncodeTypes.EAN_8 || symbology == EncodeTypes.EAN_13 || symbology == EncodeTypes.UPCA || symbology == EncodeTypes.UPCE) {
            Placement result = new Placement();
            result.setStart(leftShift + linearArrangement.getMetrics().getLeftMargin());
            result.setEnd(rightshift + linearArrangement.getMetrics().getLeftMargin());
            result.setWidth(rightshift + unit);
            return result;
        }
        else {
            Placement result = new Placement();
            result.setStart(leftShift + linearArrangement.getMetrics().getLeftMargin());
            result.setEnd(rightshift + linearArrangement.getMetrics().getLeftMargin());
            result.setWidth(rightshift);
            return result;
        }
    }

    @Override
    public Metrics createMetrics(BarcodeParams barcode, AutoSizeMode localAutoSize, int width) {
        // Each component is measured with the option set to its own type, and the option is set to
        // the composite type before returning.
        barcode.setSymbologyOptions(EncodeTypes.PDF_417);
        Metrics pdf417Metrics = pdf417Component.createMetrics(barcode, localAutoSize, width);
        barcode.setSymbologyOptions(this.settings.getDataRegion().getBarcode());
        Metrics linearMetrics = linearComponent.createMetrics(barcode, localAutoSize, width);
        barcode.setSymbologyOptions(EncodeTypes.GS_1_COMPOSITE_BAR);

        Metrics result = new Metrics();
        result.setFont(linearMetrics.getFont());
        result.setScale(linearMetrics.getScale());
        result.setNext(linearMetrics.getNext());
        result.setBaseWidth(MathHelper.max(linearMetrics.getBaseWidth(), pdf417Metrics.getBaseWidth()));
        result.setLeftMargin(MathHelper.max(linearMetrics.getLeftMargin(), pdf417Metrics.getLeftMargin()));
        result.setRightMargin(MathHelper.max(linearMetrics.getRightMargin(), pdf417Metrics.getRightMargin()));
        return result;
    }

    @Override
    public Segment createSegment(BarcodeParams barcode, AutoSizeMode localAutoSize, Metrics metrics, int count) {
        barcode.setSymbologyOptions(EncodeTypes.PDF_417);
        Metrics pdf417Metrics = pdf417Component.createMetrics(barcode, localAutoSize, count);
        Segment pdf417Segment = pdf417Component.createSegment(barcode, localAutoSize, pdf417Metrics, count);
        barcode.setSymbologyOptions(this.settings.getDataRegion().getBarcode());
        Metrics linearMetrics = linearComponent.createMetrics(barcode, localAutoSize, count);
        Segment linearSegment = linearComponent.createSegment(barcode, localAutoSize, linearMetrics, count);
        Pattern2 symbol = buildSymbolData(barcode);
        barcode.setSymbologyOptions(EncodeTypes.GS_1_COMPOSITE_BAR);

        int[] linear = linearSegment.getSizes();
        int[] intermediate = symbol.getWidths();
        int[] composite = pdf417Segment.getSizes();

        int[] mergedSizes = new int[composite.length + intermediate.length + linear.length];
        for (int i = 0; i < pdf417Segment.getSizes().length; i++) {
            mergedSizes[i] = composite[i];
        }

        for (int i = 0; i < symbol.getWidths().length; i++) {
            mergedSizes[pdf417Segment.getSizes().length + i] = intermediate[i];
        }

        for (int i = 0; i < linearSegment.getSizes().length; i++) {
            mergedSizes[pdf417Segment.getSizes().length + symbol.getWidths().length + i] = linear[i];
        }

        Segment result = new Segment();
        result.setSizes(mergedSizes);
        result.setParent((Segment) null);
        result.setWeight(linearSegment.getWeight() + symbol.getPosition() + pdf417Segment.getWeight());
        return result;
    }

    @Override
    public Arrangement createArrangement(BarcodeParams init) {
        Arrangement arrangement = new Arrangement(init, AutoSizeMode.NONE);
        int width = (int)(init.getRotation() * 1.4F);
        arrangement.setMetrics(createMetrics(init, AutoSizeMode.NONE, width));
        arrangement.setSegment(createSegment(init, AutoSizeMode.NONE, arrangement.getMetrics(), init.getRotation()));
        return arrangement;
    }

    @Override
    public Arrangement createSizedArrangement(BarcodeParams barcode, int expectedSize, int allowedSize, AutoSizeMode localAutoSize) {
        // Sized arrangements are refused for every mode, so callers have to use createArrangement.
        throw new BarCodeException(StringHelper.format("Autosize mode {0} is not available for GS1 Composite barcode", new Object[]{localAutoSize}));
    }

    private String encodeBinaryPattern(com.aspose.barcode.generation.EncodeTypeInfo symbology, String primaryData) {
        String output;
        MutableText pattern;
        // Only the first line of the primary data is used, with '0' characters trimmed by
        // trimChars before encoding.
        primaryData = StringHelper.trimChars(StringHelper.splitChar(primaryData, '\n')[0], new char[]{'0'});
        // Four '0' characters frame the inverted inner characters and take the place of the first
        // and last four input characters. Characters other than '0' and '1' are dropped. For
        // example, "1100101011" keeps indices 4 and 5 ("10"), inverts them to "01", and yields
        // "0000010000".
        if (symbology == EncodeTypes.DATABAR_LIMITED)
        {
            pattern = new MutableText();
            pattern.append("0000");
            for (int i = 4; i < primaryData.length() - 4; i++)
            {
                if (primaryData.charAt(i) == '1')
                {
                    pattern.append('0');
                }
                else if (primaryData.charAt(i) == '0')
                {
                    pattern.append('1');
                }
            }
            pattern.append("0000");
            output = pattern.toString();
        }
        else if (symbology == EncodeTypes.GS_1_CODE_128)
        {
            // Inverts every '0' and '1' with no frame, and drops any other character.
            MutableText patternBuilder = new MutableText();
            for (char s : primaryData.toCharArray()) {
                if (s == '1') {
                    patternBuilder.append('0');
                } else if (s == '0') {
                    patternBuilder.append('1');
                }
            }
            output = patternBuilder.toString();
        }
        else if (symbology == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || symbology == EncodeTypes.DATABAR_TRUNCATED || symbology == EncodeTypes.DATABAR_STACKED || symbology == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || symbology == EncodeTypes.DATABAR_EXPANDED || symbology == EncodeTypes.DATABAR_EXPANDED_STACKED)
        {
            // Applies the same framed inversion as the limited case to the six DataBar types.
            pattern = new MutableText();
            pattern.append("0000");
            for (int i = 4; i < primaryData.length() - 4; i++)
            {
                if (symbology != EncodeTypes.DATABAR_OMNI_DIRECTIONAL && symbology != EncodeTypes.DATABAR_TRUNCATED
                        && symbology != EncodeTypes.DATABAR_STACKED && symbology == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) {}
                if (symbology != EncodeTypes.DATABAR_EXPANDED && symbology == EncodeTypes.DATABAR_EXPANDED_STACKED) {}
                if (primaryData.charAt(i) == '1')
                {
                    pattern.append('0');
                }
                else if (primaryData.charAt(i) == '0')
                {
                    pattern.append('1');
                }
            }
            pattern.append("0000");

            output = pattern.toString();
        }
        else if (symbology == EncodeTypes.EAN_8 || symbology == EncodeTypes.EAN_13 || symbology == EncodeTypes.UPCA || symbology == EncodeTypes.UPCE)
        {
            // Builds six newline-ended rows: two of the form 01, zeros, 10, then two of the form
            // 1, zeros, 1, then two more of the first form. Each row is the trimmed data length
            // plus 2 wide, so for length 4 the rows are "010010" and "100001".
            MutableText text = new MutableText();
            text.append("01");
            text.appendRepeat('0', primaryData.length() - 2);
            text.append("10\n");

            MutableText separator = new MutableText();
            separator.append("1");
            separator.appendRepeat('0', primaryData.length());
            separator.append("1\n");

            MutableText result = new MutableText();
            result.append((Object) text);
            result.append((Object) text);
            result.append((Object) separator);
            result.append((Object) separator);
            result.append((Object) text);
            result.append((Object) text);
            output = result.toString();
        }
        else
        {
            // Any other linear type throws.
            throw new BarCodeException(StringHelper.format("{0} - Incorrect linear component type", new Object[]{symbology}));
        }
        return output;
    }

    /**
     * For EAN/UPC the pattern gets six widths of one resolution unit each, matching the six rows
     * from encodeBinaryPattern, and a position of six units. Other types get one width and a
     * position of one unit. render uses the position as the gap before the linear component, and
     * createSegment adds it to the segment weight.
     */
    private Pattern2 buildSymbolData(BarcodeParams barcode) {
        Pattern2 pattern;
        if (barcode.getSymbologyOptions() == EncodeTypes.EAN_8 || barcode.getSymbologyOptions() == EncodeTypes.EAN_13 || barcode.getSymbologyOptions() == EncodeTypes.UPCA || barcode.getSymbologyOptions() == EncodeTypes.UPCE)
        {
            pattern = new Pattern2();
            pattern.setBarcode(barcode);
            pattern.setPosition(barcode.getResolution() * 6);
            pattern.setWidths(new int[]{ barcode.getResolution(), barcode.getResolution(), barcode.getResolution(), barcode.getResolution(), barcode.getResolution(), barcode.getResolution() });
        }
        else
        {
            pattern = new Pattern2();
            pattern.setBarcode(barcode);
            pattern.setPosition(barcode.getResolution());
            pattern.setWidths(new int[] { barcode.getResolution() });
        }
        return pattern;
    }
}
