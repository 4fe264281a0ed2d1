/*
 * Wraps a layer's text annotation record, whose items hold a raw descriptor blob (RawDataRecord)
 * and a Unicode text value (UnicodeStringRecord), and reads color, font size, justification and
 * text by searching the decoded blob for keys such as /FillColor, /FontSize, /Justification and
 * /Text. Construction parses each raw record into an EngineDataSerializer and TextBox and hooks a
 * callback that sets streamLoaded, which switches later edits to read the serializer's bytes
 * instead of the record. drawText edits the blob as a Windows-1251 string (text value, fill color,
 * font size), updates the style runs and an optional PdfStream text layer, writes the blob back,
 * then spreads the text over the layer's text segments. resizeToText renders the shape and fits
 * the layer bounds to the rendered image.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.TimeoutException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.psd.TextBlockRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers.TextLayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.EngineDataResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.KeyNames;
import com.aspose.python.pdf.internal.imaging.internal.effects.PdfStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.StyleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.records.RawDataRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;
import com.aspose.python.pdf.internal.imaging.internal.text.ByteArraySource;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging.internal.font.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.SegmentStyle;
import com.aspose.python.pdf.internal.imaging.internal.text.PropertySet;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.TextSegment;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.EngineDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.TypedList;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.RunSettings;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextProperties2;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextStyleHolder;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.imaging.internal.query.CollectionSearcher;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.AsyncOperation;
import com.aspose.python.pdf.internal.asynctasks.AsyncOperations;
import com.aspose.python.pdf.internal.asynctasks.TaskAction;
import com.aspose.python.pdf.internal.asynctasks.TaskFunction;
import com.aspose.python.pdf.internal.asynctasks.ProgressReporter;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.threading.ThreadHelper;
import com.aspose.python.pdf.internal.threading.WaitHandle;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class TextFieldAppearance extends TextDrawerBase {
    private static final int Level = 3;
    private static final byte BACKSLASH = 92;
    private static final byte SLASH = 47;
    private static final byte OPEN_PAREN = 40;
    private static final byte CLOSE_PAREN = 41;
    private static final CodePageEncoding WINDOWS_1251 = CodePageEncoding.getEncodingByName("Windows-1251");
    private static final CodePageEncoding UTF16_BE = CodePageEncoding.getEncodingByName("utf-16BE");
    /**
     * May be null; most accessors then fall back to an empty string, null or no action, while
     * getRawData throws.
     */
    private final EngineDataResource annotation;
    /**
     * Set by findTextLayer to the first PdfStream block of the context; stays null when no such
     * block exists, and writeText is then skipped.
     */
    private PdfStream textLayer;
    /**
     * Replaced every time loadAppearance parses a raw record; the change callback is attached only
     * by registerCallback.
     */
    private EngineDataSerializer appearance = null;
    /**
     * Built from the same dictionary as appearance; its font entries drive the font choice in
     * selectFont.
     */
    private TextBox box;
    /**
     * Set to true by the change callback and never reset; from then on getStreamText reads the
     * serializer's bytes rather than the raw record.
     */
    private boolean streamLoaded = false;
    /**
     * Set by layoutText when the requested size differs from the current one by more than 0.1;
     * getExtent also passes it to selectFont.
     */
    private boolean fontSizeChanged = false;

    public TextFieldAppearance(PsdLayer layer, ImageResourceSet resources, EngineDataResource annotation) {
        super(layer, resources);
        this.annotation = annotation;
        // Must follow the annotation assignment, because registerCallback walks the annotation's
        // items.
        registerCallback();
    }

    @Override
    public FontDetails getExtent() {
        // selectFont takes a one-element array so it can rewrite the string; here the rewritten
        // copy is thrown away. The size is the parsed /FontSize value when that key is found,
        // otherwise 10, or 0 when fontSizeChanged is set.
        return selectFont(new String[]{getRawData()}, fontSizeChanged, 0);
    }

    @Override
    public Color2 getColor() {
        String text = getRawData();
        int fillIndex = StringHelper.indexOf(text, "/FillColor", (short) 4);
        if (fillIndex != -1) {
            int openIndex = StringHelper.indexOfFrom(text, "[", fillIndex, (short) 4);
            // The closing bracket is searched from the /FillColor key, not from '['. For "[ 1 0 0
            // 0 ]" open is 0 and close is 10, so the substring takes 8 chars from index 1, " 1 0 0
            // 0"; after trimming and splitting on spaces this gives four components in A, R, G, B
            // order.
            return parseColor(StringHelper.split(StringHelper.trim(
                    StringHelper.substring(text, openIndex + 1, StringHelper.indexOfFrom(text, "]", fillIndex, (short) 4) - openIndex - 2)), new char[]{' '}));
        }
        // A blob without /FillColor reads as black.
        return Color2.getBlack();
    }

    @Override
    public String getRawText() {
        String text = StringHelper.EMPTY;
        if (this.annotation != null) {

            for (DataItem item : this.annotation.getItems()) {
                if (TypeChecks.isInstance(item, UnicodeStringRecord.class)) {
                    // Only the first Unicode string record counts; later ones are ignored.
                    return ((UnicodeStringRecord) item).getValue();
                }
            }
            return text;
        }
        return text;
    }

    @Override
    public void setText(String s) {
        if (this.annotation != null) {

            for (DataItem item : this.annotation.getItems()) {
                if (TypeChecks.isInstance(item, UnicodeStringRecord.class)) {
                    ((UnicodeStringRecord) item).setValue(StringHelper.concat(new String[]{s, CharHelper.toString('\0')}));
                    return;
                }
            }
            return;
        }
    }

    public final double[] getCoordinates() {
        if (this.annotation != null) {
            return this.annotation.getTransform();
        }
        return null;
    }

    public final void setCoordinates(double[] newCoords) {
        if (annotation != null) {
            annotation.setTransform(newCoords);
        }
    }

    /**
     * Returns text rendering details.
     */
    @Override
    public TextFormat getFontInfo() {
        String text = getRawData();
        TextFormat format = new TextFormat();

        // Default alignment 0 is kept when /Justification is missing or no '/' follows it.
        format.setLineAlignment(0);

        int fieldIndex = StringHelper.indexOfFrom(text, "/Justification", 0, (short) 4);
        if (fieldIndex != -1) {
            int mIndex = StringHelper.indexOfFrom(text, "/", fieldIndex + 14, (short) 4);
            if (mIndex != -1) {
                // 14 is the length of "/Justification"; the number lies between the key and the
                // next '/'. For "/Justification 2 /..." it parses 2, which maps to line alignment
                // 1; 1 maps to 2, and any other value keeps 0.
                int align = IntFormatter.parse(StringHelper.trim(StringHelper.substring(text, fieldIndex + 14,
                        mIndex - fieldIndex - 14)));
                if (align == 2) {
                    format.setLineAlignment(1);
                } else if (align == 1) {
                    format.setLineAlignment(2);
                }
            }
        }
        return format;
    }

    public final EngineDataSerializer getAppearance() {
        return appearance;
    }

    public final TextBox getBox() {
        return box;
    }

    public final boolean isFontSizeChanged() {
        return fontSizeChanged;
    }

    @Override
    public void drawText(String text, Point2 position, float fontSize, Color2 color) {
        int mode = ContainerUtils.getRootInt(getFrame());
        // Editing is allowed only when the root mode is 0 with a licensed state, or when the mode
        // is 2; otherwise the call throws before anything is changed.
        boolean canUseTextLayer = mode == 0 && LicenseBase.getLicenseState() == LicenseState.Licensed ||
                mode == 2;
        if (!canUseTextLayer) {
            throw new PdfException2("Update text is supported only in licensed mode");
        }
        layoutText(text, position, fontSize, color);
    }

    private void layoutText(String text, Point2 position, float fontSize, Color2 color) {
        // A move is detected by comparing the target point with the frame's current top-left; size
        // alone is never compared.
        boolean positionChanged = !(position.getY() == getFrame().getTop() && position.getX() == getFrame().getLeft());
        // Computed before the blob is rewritten, because getColor reads the blob and setStreamText
        // replaces it further down.
        boolean colorChanged = Color2.op_Inequality(getColor(), color);
        if (positionChanged) {
            int oldHeight = getFrame().getHeight();
            int oldWidth = getFrame().getWidth();
            getFrame().setTop(position.getY());
            getFrame().setLeft(position.getX());
            // Keeps the frame size across the move: a frame at left 10, top 20, 100 wide and 30
            // high moved to (50, 60) gets right 150 and bottom 90.
            getFrame().setBottom(getFrame().getTop() + oldHeight);
            getFrame().setRight(getFrame().getLeft() + oldWidth);
            if (this.annotation != null) {
                // Transform entries 4 and 5 get the new left and top; this goes through whatever
                // array getTransform returns.
                this.annotation.getTransform()[4] = ValueConverter.ToDouble(getFrame().getLeft());
                this.annotation.getTransform()[5] = ValueConverter.ToDouble(getFrame().getTop());
            }
        }
        PsdLayer[] layers = getContext().getLayers();
        if (layers.length > 0) {
            PsdLayer bgLayer = layers[0];
            // When the first layer has no area, the first later layer with positive width and
            // height is used; if none qualifies, the check below throws.
            if (bgLayer.getWidth() <= 0 || bgLayer.getHeight() <= 0) {

                for (int i = 1; i < layers.length; i++) {
                    if (layers[i].getWidth() > 0 && layers[i].getHeight() > 0) {
                        bgLayer = layers[i];
                        break;
                    }
                }
            }
            if (bgLayer.getWidth() <= 0 || bgLayer.getHeight() <= 0) {
                throw new PdfException2("Image contains no background layer");
            }
            // Must run before writeText so that textLayer is set.
            findTextLayer();
            // updateText gets the text with carriage returns removed, while the blob, the segments
            // and the Unicode record below get the original text.
            updateText(StringHelper.replace(text, "\r", StringHelper.EMPTY));
            String[] streamTextRef = {getStreamText()};
            // Both edits work on the same one-element array in order: first the /Text value, then
            // the /FillColor components.
            replaceTextValue(streamTextRef, text);
            applyFillColor(streamTextRef, color);
            String styledStreamText = streamTextRef[0];
            // getExtent still reads the unchanged record here, since setStreamText runs later. A
            // current size of 12 with a request of 12.05 is no change; a request of 12.2 is.
            fontSizeChanged = MathUtils.abs(getExtent().getSize() - fontSize) > 0.1D;
            getAppearance().getDocument().getStyleRun().getDefaultRunData().getStyleSheet().getStyleSheet().setFontSize(fontSize);
            TextStyleHolder holder = getAppearance().getDocument().getStyleRun().getRuns().get(0);
            // Besides the default run, only the first style run gets the new size.
            holder.getStyleSheet().getStyleSheet().setFontSize(fontSize);

            if (textLayer != null) {
                writeText(text, fontSize, color);
            }

            streamTextRef[0] = styledStreamText;
            // Called for its side effect: when fontSizeChanged is set, the number after /FontSize
            // in streamTextRef[0] is replaced. The returned font details are discarded.
            selectFont(streamTextRef, fontSizeChanged, fontSize);
            setStreamText(streamTextRef[0]);
            // The frame is assumed to be an Annotated shape; the cast throws otherwise.
            Annotated shape = (Annotated) getFrame();
            String remainingText = text;
            TextSegment[] segments = shape.getTextBody().getSegments();

            // Distribute the new text over the existing segments; drop surplus segments, append new ones for extra lines
            for (int i = 0; i < segments.length; i++) {
                TextSegment segment = segments[i];
                if (colorChanged) {
                    segment.getStyle().setFillColor(color);
                }
                if (fontSizeChanged) {
                    segment.getStyle().setFontSize(fontSize);
                }
                if (remainingText.length() <= 0) {
                    // Once the text is used up, this and all later segments are removed by calling
                    // removeAt(i) repeatedly, because each removal shifts the next segment into
                    // slot i. With 5 segments and the text exhausted at i = 2, removeAt(2) runs
                    // three times.
                    int segCount = segments.length - i;

                    for (int j = 0; j < segCount; j++) {
                        shape.getTextBody().removeAt(i);
                    }
                    break;
                }
                String segmentText = segment.getText();
                int length =
                        segmentText.length() == 0 ? 1 : Math.min(segmentText.length(), remainingText.length());
                String partialText = StringHelper.substring(remainingText, 0, length);
                if (StringHelper.contains(partialText, "\r") &&
                        !StringHelper.endsWith(partialText, "\r")) {
                    // A chunk is cut just after its first carriage return. Old segment "Hello" and
                    // remaining "Hi\rthere" give "Hi\rth", which is trimmed to "Hi\r" (length 3).
                    length = StringHelper.indexOf(partialText, "\r", (short) 4) + 1;
                    partialText = StringHelper.substring(remainingText, 0, length);
                }
                segment.setText(partialText);
                remainingText = StringHelper.substring(remainingText, length, remainingText.length() - length);
                // Only the last segment takes the leftover text. Leftover text containing carriage
                // returns becomes new segments, each with the new color and size and the font id
                // and name of that last segment; other leftover text is appended to the last
                // segment.
                if (i == segments.length - 1 && remainingText.length() > 0) {
                    if (StringHelper.contains(remainingText, "\r")) {
                        Iterator iterator = SegmentSplitter.split(remainingText).iterator();
                        try {
                            while (iterator.hasNext()) {
                                TextSegment textSegment = (TextSegment) iterator.next();
                                PropertySet style = textSegment.getStyle();
                                style.setFillColor(color);
                                style.setFontSize(fontSize);
                                ((SegmentStyle) style).setFontId(segment.getStyle().getFontId());
                                ((SegmentStyle) style).setFontName(segment.getStyle().getFontName());
                                shape.getTextBody().add(textSegment);
                            }
                        } finally {
                            if (TypeChecks.is(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                    } else {
                        segment.setText(StringHelper.concat(new String[]{segment.getText(), remainingText}));
                    }
                    remainingText = StringHelper.EMPTY;
                }
            }
            // The Unicode record gets the full text with carriage returns, plus the NUL that
            // setText adds.
            setText(text);
            shape.getTextBody().normalize();
            return;
        }
        throw new PdfException2("Image contains no layers");
    }

    /**
     * The result is written back through rawDataRef[0], and the inserted component string is
     * returned; when /FillColor is absent the array is left unchanged and an empty string is
     * returned.
     */
    public static String applyFillColor(String[] rawDataRef, Color2 color) {
        int fieldIndex = StringHelper.indexOf(rawDataRef[0], "/FillColor", (short) 4);
        if (fieldIndex != -1) {
            int openIndex = StringHelper.indexOfFrom(rawDataRef[0], "[", fieldIndex, (short) 4);
            int closeIndex = StringHelper.indexOfFrom(rawDataRef[0], "]", fieldIndex, (short) 4);
            // Clears everything between the two characters after '[' and the character before ']'.
            // For "[ 1 0 0 0 ]" it removes 7 chars from index 2, leaving "[  ]", and the new
            // components go in at index 2.
            rawDataRef[0] = StringHelper.remove(rawDataRef[0], openIndex + 2, closeIndex - openIndex - 3);
            // Components are written in A, R, G, B order, each followed by a space, which matches
            // the four-component case of parseColor.
            String sb = StringHelper.concat(new String[]{formatColorComponent(color.getA() & 0xFF),
                    formatColorComponent(color.getR() & 0xFF),
                    formatColorComponent(color.getG() & 0xFF),
                    formatColorComponent(color.getB() & 0xFF)});
            rawDataRef[0] = StringHelper.insert(rawDataRef[0], openIndex + 2, sb);
            return sb;
        }
        return StringHelper.EMPTY;
    }

    /**
     * Resizes text element to fit content.
     *
     * @param alignText Boolean to set if text should be aligned after resizing.
     */
    public final void resizeToText(boolean alignText) {
        // The frame is assumed to be an Annotated shape, as in layoutText.
        Annotated shape = (Annotated) getFrame();
        RasterImage rasterImage = null;
        boolean result = false;
        try {
            TextBlockRenderer renderer = new TextBlockRenderer(shape);
            rasterImage = renderer.render(true);
            // The mode is read from the rendered image rather than the frame; a failing check
            // throws inside the try, so the finally block closes the image.
            int mode = ContainerUtils.getRootInt(rasterImage);
            boolean isFrameDataAllowToUpdate = mode == 0 && LicenseBase.getLicenseState() == LicenseState.Licensed ||
                    mode == 2;
            if (!isFrameDataAllowToUpdate) {
                throw new PdfException2("Update text is supported only in licensed mode");
            }
            TextFormat format = shape.getAppearance().getFontInfo();
            PsdLayer layer = getFrame();
            if (format != null && alignText) {
                // Alignment 2 moves the left edge by the full width difference and alignment 1 by
                // half of it. For a shape 200 wide rendered at 120, left moves by 80 or by 40.
                if (format.getLineAlignment() == 2) {
                    layer.setLeft(layer.getLeft() + (shape.getWidth() - rasterImage.getWidth()));
                } else if (format.getLineAlignment() == 1) {
                    layer.setLeft(layer.getLeft() + (shape.getWidth() - rasterImage.getWidth()) / 2);
                }
            }
            // The layer is resized to the rendered image after any horizontal shift, so right is
            // computed from the new left.
            layer.setBottom(layer.getTop() + rasterImage.getHeight());
            layer.setRight(layer.getLeft() + rasterImage.getWidth());
            ColorBlender.LayerPixelProcessor processor = new ColorBlender.LayerPixelProcessor(rasterImage, layer);
            // Pixels go through the processor only when the rendered bounds are not empty.
            if (!rasterImage.getBounds().isEmpty()) {
                rasterImage.loadPartialArgb32Pixels(rasterImage.getBounds(), processor);
            }
            shape.setCachedImage(rasterImage);
            layer.setNeedsRefresh(true);
            // Marks success so that the finally block keeps the image in the shape's cache; on any
            // exception the cache is cleared and the image is closed.
            result = true;
        } finally {
            if (!result && rasterImage != null) {
                shape.setCachedImage((RasterImage) null);
                rasterImage.close();
            }
        }
    }

    public final void applySerializer(EngineDataSerializer serializer) {
        if (this.annotation != null) {
            int i = 0;

            // Every raw record gets the serializer's bytes and is parsed again, so appearance and
            // box end up built from the last such record.
            while (i < this.annotation.getItems().length) {
                if (TypeChecks.isInstance(this.annotation.getItems()[i], RawDataRecord.class)) {
                    byte[] data = serializer.getBytes();
                    ((RawDataRecord) this.annotation.getItems()[i]).setData(data);
                    loadAppearance(data);
                }
                i++;
            }
        }
    }

    public final void applyFont(RectangleF rect, float fontSize) {
        findTextLayer();
        // Returns quietly when the context has no PdfStream block.
        if (textLayer == null) {
            return;
        }
        Dictionary dictionary = StyleSerializer.parseDictionary(textLayer);
        KeyNames keyNames = PdfStream.createKeyNames(dictionary);
        int index = annotation.getLayerIndex();
        ObjectList<Dictionary> keys = DescriptorTreeReader.readEntries(dictionary, keyNames.rowsKey());
        // Also returns quietly when the entry list is missing or too short for the annotation's
        // layer index.
        if (keys == null || keys.size() <= index) {
            return;
        }
        // The text layer is renamed only when updateBounds reports a change.
        if (TextLayerFactory.updateBounds(keys.get_Item(index), rect, keyNames, fontSize)) {
            String name = PdfStream.getStreamName(dictionary);
            textLayer.setName(name);
        }
    }

    private static String formatColorComponent(int component) {
        // Divides by 255 with five decimals and replaces any comma with a dot, so the output does
        // not depend on the culture. 128 gives "0.50196", which is shortened below to ".50196 "; 0
        // keeps "0.00000 " and 255 gives "1.00000 ".
        String formatted = StringHelper.replace(FloatChecks.format((float) component / 255.0F, "0.00000"), ",", ".");

        // The leading zero is dropped only for nonzero components, which parseComponent restores
        // by prefixing "0".
        if (formatted.charAt(0) == '0' && component != 0) {
            formatted = StringHelper.remove(formatted, 0, 1);
        }

        return StringHelper.concat(new String[]{formatted, " "});
    }

    private void writeText(String text, double fontSize, Color2 color) {
        textLayer.writeTextAt(annotation.getLayerIndex(), text, fontSize, color);
    }

    // Encodes as UTF-16BE and backslash-escapes parentheses and backslashes; slashes too unless onlyLiteral is set
    public static byte[] encodePdfString(String text, boolean onlyLiteral) {
        byte[] data = UTF16_BE.encode(text);
        ByteArrayBuffer buffer = new ByteArrayBuffer();

        // Walks the UTF-16BE output one code unit (two bytes) at a time, high byte first.
        for (int i = 0; i < data.length - 1; i += 2) {
            buffer.writeByte(data[i]);
            // '(' is escaped only when the high byte is 0 or 6; the backslash goes between the
            // high and the low byte. "(" becomes 00 5C 28.
            if ((data[i] & 255) == 0 && data[i + 1] == OPEN_PAREN) {
                buffer.writeByte(BACKSLASH);
            }

            if ((data[i] & 255) == 6 && data[i + 1] == OPEN_PAREN) {
                buffer.writeByte(BACKSLASH);
            }

            // With onlyLiteral false, "a/b" becomes 00 61 00 5C 2F 00 62.
            if ((data[i] & 255) == 0 && data[i + 1] == SLASH && !onlyLiteral) {
                buffer.writeByte(BACKSLASH);
            }

            escapeBytes(data[i], data[i + 1], buffer);
            buffer.writeByte(data[i + 1]);
        }

        return buffer.toByteArray();
    }

    private static void escapeBytes(byte high, byte low, ByteArrayBuffer buffer) {
        if (high == BACKSLASH) {
            // When the high byte is a backslash, it is the last byte written, because the checks
            // above only insert bytes for high bytes 0 and 6. The method steps back over it and
            // writes a backslash followed by that byte again, doubling it.
            byte prev = buffer.getByteAt(buffer.getPosition() - 1);
            buffer.setPosition(buffer.getPosition() - 1);
            buffer.writeByte((byte) '\\');
            buffer.writeByte(prev);
        }

        // The low byte is checked on its own, so any code unit whose low byte is 0x29 or 0x5C gets
        // a backslash before that byte, whatever its high byte.
        if (low == BACKSLASH || low == CLOSE_PAREN) {
            buffer.writeByte((byte) '\\');
        }

    }

    private String getStreamText() {
        String text;
        // Before the callback fires the text comes from the raw record; afterwards it comes from
        // the serializer.
        if (streamLoaded) {
            byte[] bytes = appearance.getBytes();
            text = WINDOWS_1251.decode(bytes, 0, bytes.length);
        } else {
            text = getRawData();
        }
        return text;
    }

    private static void replaceTextValue(String[] rawDataRef, String text) {
        int textIdx = StringHelper.indexOf(rawDataRef[0], "/Text", (short) 4);
        int openIdx = StringHelper.indexOfFrom(rawDataRef[0], "(", textIdx, (short) 4);
        // Keeps the two characters after '(' and the two before ')': with '(' at 10 and ')' at 30,
        // start is 13 and end is 27, so 15 characters are replaced.
        int startIdx = openIdx + 3;
        int endIdx = StringHelper.indexOfFrom(rawDataRef[0], ")", startIdx + 1, (short) 4) - 3;
        byte[] bytes = encodePdfString(text, false);
        // Decoding the escaped bytes as Windows-1251 carries them into the string that
        // setStreamText later encodes back with the same code page.
        String value = WINDOWS_1251.decode(bytes, 0, bytes.length);
        rawDataRef[0] = StringHelper.remove(rawDataRef[0], startIdx, endIdx - startIdx + 1);
        rawDataRef[0] = StringHelper.insert(rawDataRef[0], startIdx, value);
    }

    private void findTextLayer() {
        if (getContext() != null && getContext().getBlocks() != null) {

            for (PsdBlock block : getContext().getBlocks()) {
                if (TypeChecks.isInstance(block, PdfStream.class)) {
                    // Only the first PdfStream block is used; when none is found any earlier value
                    // is kept.
                    this.textLayer = (PdfStream) block;
                    return;
                }
            }
        }
    }

    private String getRawData() {
        String text = StringHelper.EMPTY;
        if (this.annotation != null) {

            // The loop does not stop early, so with several raw records the last one wins, while
            // setRawData writes to all of them.
            for (DataItem item : this.annotation.getItems()) {
                if (TypeChecks.isInstance(item, RawDataRecord.class)) {
                    byte[] bytes = ((RawDataRecord) item).getData();
                    text = WINDOWS_1251.decode(bytes, 0, bytes.length);
                }
            }
        }
        // Also throws when there is no annotation or no raw record, since text then stays empty.
        if (StringHelper.isNullOrEmpty(text)) {
            throw new PdfException2("Raw data is empty");
        }
        return text;
    }

    private static void pause(ProgressReporter e) {
        // The progress reporter is ignored; the sleep only gives the regex match a 500 ms limit.
        ThreadHelper.sleep(500);
    }

    private FontDetails selectFont(String[] rawDataRef, boolean fontSizeNeedsUpdate, float newFontSize) {
        ObjectList<String> systemFonts = new ObjectList<String>();
        ObjectList<String> pdfrep = new ObjectList<String>();
        float size = 10.0F;
        // These two family names are never picked as the system font, but they still go into
        // pdfrep.
        ObjectList<String> excludedFonts = new ObjectList<String>();
        excludedFonts.addItem("AdobeInvisFont");
        excludedFonts.addItem("MyriadPro-Regular");

        Iterator iterator = box.getFontEntries().iterator();
        try {
            while (iterator.hasNext()) {
                FontEntry entry = (FontEntry) iterator.next();
                if (!excludedFonts.contains(entry.getFamilyName())) {
                    systemFonts.addItem(entry.getFamilyName());
                }

                pdfrep.addItem(entry.getFamilyName());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (fontSizeNeedsUpdate) {
            size = newFontSize;
        }

        int fontSizeIndex = StringHelper.indexOfFrom(rawDataRef[0], "/FontSize", 0, (short) 4);
        if (fontSizeIndex != -1) {
            int newFontSizeIndex = StringHelper.indexOfFrom(rawDataRef[0], "/", fontSizeIndex + 9, (short) 4);
            if (newFontSizeIndex != -1) {
                // The value is the text between "/FontSize" (9 characters) and the next '/',
                // trimmed; it sits in an array so the anonymous task can read it.
                String[] tempArray = {StringHelper.substring(rawDataRef[0], fontSizeIndex + 9,
                        newFontSizeIndex - fontSizeIndex - 9)};
                tempArray[0] = StringHelper.trim(tempArray[0]);
                // The regex match races a 500 ms sleep; a match still running afterwards counts as a timeout
                AsyncOperation sleepOperation = AsyncOperations.create(new TaskAction() {
                    @Override
                    public void run(ProgressReporter e) {
                        pause(e);
                    }
                });
                AsyncOperation matchOperation = AsyncOperations.create(new TaskFunction() {
                    @Override
                    public Object invoke(ProgressReporter e) {
                        return RegexPattern.match(tempArray[0], "^\\d+(\\.\\d+)?").getValue();
                    }
                });

                AsyncOperation[] operations = new AsyncOperation[]{sleepOperation, matchOperation};

                for (AsyncOperation op : operations) {
                    op.runAsync();
                }

                // Blocks until the first of the two operations signals its wait handle.
                WaitHandle.waitAny(CollectionSearcher.ofType(AsyncOperation.class, SystemArray.asList(operations)).selectAs(WaitHandle.class, new Functions.Func1<AsyncOperation, WaitHandle>() {
                    @Override
                    public WaitHandle invoke(AsyncOperation t) {
                        return t.getAsyncWaitHandle();
                    }
                }).toArray());
                if (matchOperation.isBusy()) {
                    throw new TimeoutException("Regular Expression Timeout Exception");
                }

                String value = ((String) matchOperation.getResult());
                // The leading number is parsed with the invariant culture: "12.5 " gives 12.5 and
                // replaces the default of 10 or the requested size.
                size = FloatChecks.parse(value, Culture.getInvariant());
                if (fontSizeNeedsUpdate) {
                    // The first occurrence of the matched text after the key is replaced by the
                    // new size with one decimal and a dot, so 14 becomes "14.0".
                    int fontSizePosition = StringHelper.indexOfFrom(rawDataRef[0], value, fontSizeIndex + 9, (short) 4);
                    rawDataRef[0] = StringHelper.remove(rawDataRef[0], fontSizePosition, value.length());
                    String newSizeString = StringHelper.replace(FloatChecks.format(newFontSize, "0.0"), ",", ".");
                    rawDataRef[0] = StringHelper.insert(rawDataRef[0], fontSizePosition, newSizeString);
                }
            }
        }

        if (systemFonts.size() > 0) {
            return new FontDetails(systemFonts.get_Item(0), size);
        } else {
            if (pdfrep.size() > 0) {
                // With no usable system font, the second entry is chosen when there are exactly
                // two, otherwise the first; no entries at all gives null.
                if (pdfrep.size() == 2) {
                    return new FontDetails(pdfrep.get_Item(1), size);
                }

                return new FontDetails(pdfrep.get_Item(0), size);
            }

            return null;
        }
    }

    private Color2 parseColor(String[] components) {
        // Requires the frame's container to be a PsdImage; the color mode is read from it.
        short colorMode = TypeChecks.<PsdImage>castTo(getFrame().getContainer(),
                PsdImage.class).getColorMode();
        // Five components with color mode 4 are read as alpha, cyan, magenta, yellow and black;
        // each channel is (255 - ink) * (255 - black) / 255, so cyan 0 with black 128 gives red
        // 127. Five components with another mode fall through and throw.
        if (components.length == 5 && colorMode == 4) {
            int alpha = parseComponent(components[0]);
            int cyan = parseComponent(components[1]);
            int magenta = parseComponent(components[2]);
            int yellow = parseComponent(components[3]);
            int black = parseComponent(components[4]);
            return Color2.fromArgb(alpha,
                    (255 - cyan) * (255 - black) / 255,
                    (255 - magenta) * (255 - black) / 255,
                    (255 - yellow) * (255 - black) / 255);
        } else if (components.length == 4) {
            return Color2.fromArgb(parseComponent(components[0]),
                    parseComponent(components[1]),
                    parseComponent(components[2]),
                    parseComponent(components[3]));
        } else {
            throw new PdfException2("Error parsing color component data");
        }
    }

    private static int parseComponent(String component) {
        String normalized = component;
        // Restores the leading zero that formatColorComponent drops, so ".50196" is parsed as
        // "0.50196" before being scaled by 255.
        if (component.charAt(0) == '.') {
            normalized = StringHelper.insert(component, 0, "0");
        }
        float value = FloatChecks.parse(normalized, Culture.getInvariant());
        return TypeChecks.toInt(value * 255.0F);
    }

    private void setStreamText(String text) {
        // Encodes with the same code page used for decoding, so the escaped bytes from
        // replaceTextValue return to their byte values.
        setRawData(WINDOWS_1251.encode(text));
    }

    private void setRawData(byte[] data) {
        if (this.annotation != null) {

            for (DataItem item : this.annotation.getItems()) {
                if (TypeChecks.isInstance(item, RawDataRecord.class)) {
                    ((RawDataRecord) item).setData(data);
                }
            }
        }
    }

    private void registerCallback() {
        if (this.annotation != null) {
            ChangeHandler<TextFieldAppearance, EventArgs> callback = new ChangeHandler<TextFieldAppearance,
                    EventArgs>(this) {
                @Override
                protected void handle(TextFieldAppearance owner, Object sender, EventArgs args) {
                    // Ignores the owner argument and the sender and only marks the stream as
                    // loaded.
                    TextFieldAppearance.this.onLoaded(sender, args);
                }
            };

            // Each raw record gets its own serializer with the callback attached; appearance and
            // box end up built from the last raw record.
            for (DataItem item : this.annotation.getItems()) {
                if (TypeChecks.isInstance(item, RawDataRecord.class)) {
                    loadAppearance(((RawDataRecord) item).getData());
                    appearance.callbacks.add(callback);
                }
            }
        }
    }

    private void loadAppearance(byte[] data) {
        ByteArraySource source = new ByteArraySource(data);
        DescriptorTreeReader tr = new DescriptorTreeReader(source);
        Dictionary dictionary = (Dictionary) tr.read();
        this.appearance = new EngineDataSerializer(dictionary);
        this.box = new TextBox(dictionary);
        // Font ids are filled in right after parsing, so every run starts with a font id copied
        // from its "Font" value.
        applyDefaultFont(this.appearance.getDocument().getStyleRun());
    }

    private void onLoaded(Object sender, EventArgs e) {
        this.streamLoaded = true;
    }

    private static void applyDefaultFont(RunSettings settings) {
        TypedList<TextStyleHolder> runs = settings.getRuns();
        int count = runs.size();

        for (int i = 0; i < count; i++) {
            TextProperties2 style = runs.get_Item(i).getStyleSheet().getStyleSheet();
            // Copies each run's "Font" entry into its font id, for every run in the style run
            // list.
            style.setFontId(style.getValue(Integer.class, "Font"));
        }
    }
}
