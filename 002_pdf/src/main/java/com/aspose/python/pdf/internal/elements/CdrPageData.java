package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.color.ProfileMap;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The CDR document being read: the root of the element tree, with the tables the records refer to
 * by id (text, shape styles, fonts, outlines, bitmaps, raw data) and the page count.
 */
public class CdrPageData extends ContainerNode {
    private final ImageLoadOptions context;
    private final ProfileMap colorProfiles;
    private final DictionaryObject<TextRecord> textRecords = new DictionaryObject<TextRecord>();
    private final DictionaryObject<ShapeRecord> shapes = new DictionaryObject<ShapeRecord>();
    private final DictionaryObject<FontInfo> fonts = new DictionaryObject<FontInfo>();
    private final DictionaryObject<ColorElement> outlines = new DictionaryObject<ColorElement>();
    private final DictionaryObject<GroupRecord> groupTable = new DictionaryObject<GroupRecord>();
    private final DictionaryObject<DibElement> dibs = new DictionaryObject<DibElement>();
    private final DictionaryObject<RawDataElement> rawData = new DictionaryObject<RawDataElement>();
    private final DictionaryObject<Bitmap> images = new DictionaryObject<Bitmap>();
    private final DictionaryObject<Bitmap> masks = new DictionaryObject<Bitmap>();
    private final ObjectList<TextElement> blocks = new ObjectList<TextElement>();
    private final ObjectList<Short> clipIds = new ObjectList<Short>();
    private final SortedMap<Short, GlyphInfo> groups = new TreeMap<Short, GlyphInfo>();
    private int version;
    private int currentState;
    private int frame;
    private int color;
    private int pageCount;
    private float pixelWidth;
    private float pixelHeight;
    private TextStyle style;

    private CdrPageData(ImageLoadOptions context, ProfileMap colorProfiles) {
        this.context = context;
        this.colorProfiles = colorProfiles;
    }

    public static CdrPageData create(ImageLoadOptions context, ProfileMap colorProfiles) {
        return new CdrPageData(context, colorProfiles);
    }

    public ImageLoadOptions getContext() {
        return context;
    }

    public ProfileMap getColorProfiles() {
        return colorProfiles;
    }

    /** Text records by text id; a later record with the same id replaces the earlier one. */
    public DictionaryObject<TextRecord> getTextRecords() {
        return textRecords;
    }

    /** Shape style (fill and outline) records by id. */
    public DictionaryObject<ShapeRecord> getShapes() {
        return shapes;
    }

    /** Object-table (font style) records by key. */
    public DictionaryObject<FontInfo> getFonts() {
        return fonts;
    }

    /** Outline (pen) records by id. */
    public DictionaryObject<ColorElement> getOutlines() {
        return outlines;
    }

    public DictionaryObject<GroupRecord> getGroupTable() {
        return groupTable;
    }

    public DictionaryObject<DibElement> getDibs() {
        return dibs;
    }

    public DictionaryObject<RawDataElement> getRawData() {
        return rawData;
    }

    public DictionaryObject<Bitmap> getImages() {
        return images;
    }

    public DictionaryObject<Bitmap> getMasks() {
        return masks;
    }

    /** The text blocks in reading order. */
    public ObjectList<TextElement> getBlocks() {
        return blocks;
    }

    public ObjectList<Short> getClipIds() {
        return clipIds;
    }

    /** Linked objects by object id. */
    public SortedMap<Short, GlyphInfo> getGroups() {
        return groups;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int value) {
        currentState = value;
    }

    /** The document's current frame, handed to each frame record the reader meets (0 until set). */
    public int getFrame() {
        return frame;
    }

    public void setFrame(int value) {
        frame = value;
    }

    /** The document's current colour, handed to each page the colour opcode meets (0 until set). */
    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int value) {
        pageCount = value;
    }

    public float getPixelWidth() {
        return pixelWidth;
    }

    public void setPixelWidth(float value) {
        pixelWidth = value;
    }

    public float getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelHeight(float value) {
        pixelHeight = value;
    }

    /**
     * The document's default text style: the font a text run falls back to when it names no font,
     * no font name or a zero size. No record of the file sets one, so it is the factory's default
     * font at 16, the size the CDR render state's default font has (CdrRenderState.setTextStyle).
     */
    public TextStyle getStyle() {
        if (style == null) {
            EffectFactory factory = EffectFactory.getInstance();
            style = new TextStyle(factory.createFont(factory.getDefaultFontName(), 16.0F, 0));
        }
        return style;
    }

    /**
     * A text style: the font it draws with.
     */
    public static final class TextStyle {
        private final Font2 font;

        TextStyle(Font2 font) {
            this.font = font;
        }

        public Font2 getFont() {
            return font;
        }
    }

    /**
     * Drops the element tree and the tables.
     */
    public void dispose() {
        getChildren().clear();
        textRecords.clear();
        shapes.clear();
        fonts.clear();
        outlines.clear();
        groupTable.clear();
        dibs.clear();
        rawData.clear();
        images.clear();
        masks.clear();
        blocks.clear();
        clipIds.clear();
        groups.clear();
    }
}
