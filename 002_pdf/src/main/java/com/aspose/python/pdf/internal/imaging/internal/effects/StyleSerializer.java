/*
 * Reads and rewrites a stream whose bytes are the body of a descriptor dictionary, mapping the
 * dictionary's nested row, shape and line entries to and from style objects. parseDictionary wraps
 * the raw bytes so DescriptorTreeReader can read them as one dictionary. writeEntry then edits one
 * row of that tree in place: its name bytes, its rect list and its line list. It re-serializes the
 * whole tree and strips the wrapper again. The read helpers walk the same keys in the other
 * direction, building ParagraphProperties and GraphicsState values. Every key comes from the
 * shared keyMap, which ensureKeyMap fills once from the first dictionary parsed, so loadFrom or
 * writeEntry must run before any helper that reads it.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.text.ByteArraySource;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphProperties;
import com.aspose.python.pdf.internal.imaging.internal.text.PropertySet;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.List;

/**
 * One instance keeps one key map for its lifetime, so streams given to the same instance are all
 * read with the keys derived from the first one.
 */
public class StyleSerializer {
    /**
     * Stays null until loadFrom or writeEntry runs, and is not replaced afterwards by either path.
     * Every encode and read helper dereferences it, so calling them earlier ends in a
     * NullPointerException.
     */
    private KeyNames keyMap;

    public final KeyNames getKeyMap() {
        return this.keyMap;
    }

    private void setKeyMap(KeyNames value) {
        this.keyMap = value;
    }

    /**
     * Parses the stream only to seed the key map, then discards the dictionary. If the map is
     * already set, the call just parses and changes nothing.
     */
    public final void loadFrom(PdfStream stream) {
        Dictionary<String, Object> dictionary = parseDictionary(stream);
        ensureKeyMap(dictionary);
    }

    /**
     * Concatenates every match path found under the dictionary, in the order the recursive search
     * added them. No separator is added because each path already ends in "; ", so "a.b; " and "c;
     * " give "a.b; c; ". It returns an empty string when nothing matches; the recursion's own
     * relative-path return value is not used.
     */
    private static String joinEntries(Dictionary<String, Object> dictionary, String target) {
        ObjectList<String> matches = new ObjectList<>();
        collectDictMatchesRec(dictionary, target, matches, "");
        String result = StringHelper.EMPTY;
        Iterator<String> iterator = matches.iterator();
        try {
            while (iterator.hasNext()) {
                String name = iterator.next();
                result = StringHelper.concat(result, name);
            }
        } finally {
            // The dispose step runs even if concatenation throws, and only for iterators that
            // implement Disposable.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Only the first call has an effect. Later dictionaries, even with different structure, keep
     * using the map built from the first one.
     */
    private void ensureKeyMap(Dictionary<String, Object> data) {
        if (this.keyMap == null) {
            this.keyMap = PdfStream.createKeyNames(data);
        }
    }

    /**
     * Expects the stream data to be a dictionary body without its outer delimiters. The buffer is
     * four bytes longer: two delimiter bytes before the data and two after. For 10 data bytes the
     * buffer is 14 long, with the data at positions 2 through 11. A reader result that is not a
     * Dictionary fails the cast here with a ClassCastException.
     */
    public static Dictionary<String, Object> parseDictionary(PdfStream stream) {
        byte[] source = stream.getData();
        // Wrap the raw data in "<<" ... ">>" so it reads as a dictionary.
        byte[] buffer = new byte[source.length + 4];
        buffer[0] = 60;
        buffer[1] = 60;
        buffer[buffer.length - 2] = 62;
        buffer[buffer.length - 1] = 62;

        // The copy starts at offset 2 and spans exactly source.length bytes, so it ends just
        // before the two trailing bytes set above and leaves all four delimiter bytes intact.
        SystemArray.copy(source, 0, buffer, 2, source.length);

        ByteArraySource byteSource = new ByteArraySource(buffer);
        Object result = (new DescriptorTreeReader(byteSource)).read();
        return (Dictionary<String, Object>) result;
    }

    /**
     * Each call re-parses the current stream data, so edits from earlier calls on the same stream
     * are kept. The order matters: parse, make sure the key map exists, encode against it, then
     * replace the stream data. index selects an element of the list under the rows key and must
     * lie within it.
     */
    public final void writeEntry(PdfStream stream,
                                 int index,
                                 String name,
                                 Pair<PropertySet, Integer>[] shape,
                                 Pair<com.aspose.python.pdf.internal.imaging.internal.text.KeyNames, Integer>[] line) {
        Dictionary<String, Object> data = parseDictionary(stream);
        ensureKeyMap(data);
        stream.setData(encodeEntry(data, index, name, shape, line));
    }

    /**
     * Mutates the parsed tree in place and serializes the whole tree, so rows other than index are
     * written back unchanged. The name is encoded and escaped before storage. Rects and lines sit
     * under separate keys of the selected entry, so the order of the two apply calls does not
     * affect either result.
     */
    private byte[] encodeEntry(Object data,
                               int index,
                               String name,
                               Pair<PropertySet, Integer>[] shape,
                               Pair<com.aspose.python.pdf.internal.imaging.internal.text.KeyNames, Integer>[] line) {
        byte[] encodedName = PdfSerializer.escape(Encoding.getBytes(name));
        Object entry = DescriptorTreeReader.getList(data, this.keyMap.rowsKey()).get_Item(index);
        DescriptorTreeReader.setValue(entry, this.keyMap.bytesKey(), encodedName);
        applyRects(shape, entry);
        applyLines(line, entry);
        // The serializer emits the outer delimiters that parseDictionary added, and the copy drops
        // two bytes at each end. For 50 serialized bytes it copies positions 2 through 47 into a
        // 46-byte buffer, so output smaller than four bytes cannot be handled.
        byte[] dictionaryBytes = PdfSerializer.serializeLatin1(data);
        // Strip the surrounding "<<" and ">>".
        byte[] buffer = new byte[dictionaryBytes.length - 4];
        System.arraycopy(dictionaryBytes, 2, buffer, 0, buffer.length);
        return buffer;
    }

    /**
     * Resizes the entry's line list to exactly styles.length, then writes each style into its
     * matching line. Surplus lines are dropped from the end, and missing ones are appended from
     * the key map's default line template.
     */
    private void applyLines(Pair<com.aspose.python.pdf.internal.imaging.internal.text.KeyNames, Integer>[] styles,
                            Object entry) {
        ObjectList<Object> lines = DescriptorTreeReader.getList(entry, this.keyMap.linesKey());
        // The second argument is a count, not an end index. With 5 lines and 3 styles,
        // removeRange(3, 2) removes positions 3 and 4.
        if (lines.size() > styles.length) {
            lines.removeRange(styles.length, lines.size() - styles.length);
        }

        if (lines.size() < styles.length) {
            for (int i = lines.size(); i < styles.length; i++) {
                // The template is parsed again for every appended line, so each new line is a
                // separate object and editing one cannot change another.
                ByteArraySource byteSource = new ByteArraySource(this.keyMap.defaultLineBytes());
                Object lineItem = (new DescriptorTreeReader(byteSource)).read();
                lines.addItem(lineItem);
            }
        }

        for (int i = 0; i < lines.size(); i++) {
            Dictionary<String, Object> lineDict = (Dictionary<String, Object>) lines.get_Item(i);
            Dictionary<String, Object> countBox = TypeChecks.as(DescriptorTreeReader.getValue(lineDict, this.keyMap.countKey()), Dictionary.class);
            // A line whose count value is missing or not a dictionary only gets its count set to
            // 1. Its index and paragraph values are left as they were, and styles[i] is not used
            // for it.
            if (countBox == null) {
                DescriptorTreeReader.setValue(lineDict, this.keyMap.countKey(), 1);
                continue;
            }

            // The pair's second value becomes the line's index, and its first value supplies every
            // paragraph field written below.
            DescriptorTreeReader.setValue(lineDict, this.keyMap.lineIndexKey(), styles[i].getSecond());
            Dictionary<String, Object> paragraph = DescriptorTreeReader.getDictionary(lineDict, this.keyMap.lineParamsKey());
            com.aspose.python.pdf.internal.imaging.internal.text.KeyNames style = styles[i].getFirst();
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(0), style.getJustification());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(1), style.getFirstLineIndent());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(2), style.getStartIndent());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(3), style.getEndIndent());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(4), style.getSpaceBefore());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(5), style.getSpaceAfter());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(9), style.isAutoHyphenate());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(10), style.getHyphenatedWordSize());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(11), style.getPreHyphen());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(12), style.getPostHyphen());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(13), style.getConsecutiveHyphens());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(14), style.getZone());
            // Each spacing array becomes a list of boxed doubles of the same length. applyStyle
            // later reads only the first three elements back.
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(17), toList(style.getWordSpacing()));
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(18), toList(style.getLetterSpacing()));
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(19), toList(style.getGlyphSpacing()));
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(21), style.isHanging());
            DescriptorTreeReader.setValue(paragraph, this.keyMap.paragraphKey(29), style.isEveryLineComposer());
        }
    }

    /**
     * Preserves element order, and an empty array yields an empty list.
     */
    private static Object toList(double[] values) {
        ObjectList<Object> list = new ObjectList<>();
        for (double value : values) {
            list.addItem(value);
        }
        return list;
    }

    /**
     * Uses the same trim-then-append resizing as applyLines, with the default shape template.
     * Every rect then receives its style, because there is no per-item guard like the count check
     * on lines.
     */
    private void applyRects(Pair<PropertySet, Integer>[] styles,
                            Object entry) {
        ObjectList<Object> rects = DescriptorTreeReader.getList(entry, this.keyMap.rectsKey());
        if (rects.size() > styles.length) {
            rects.removeRange(styles.length, rects.size() - styles.length);
        }

        if (rects.size() < styles.length) {
            for (int i = rects.size(); i < styles.length; i++) {
                ByteArraySource byteSource = new ByteArraySource(this.keyMap.defaultShapeBytes());
                Object rect = (new DescriptorTreeReader(byteSource)).read();
                rects.addItem(rect);
            }
        }

        for (int i = 0; i < rects.size(); i++) {
            Object rect = rects.get_Item(i);
            DescriptorTreeReader.setValue(rect, this.keyMap.shapeIndexKey(), styles[i].getSecond());
            Dictionary<String, Object> style = DescriptorTreeReader.getDictionary(rect, this.keyMap.shapeStyleKey());
            PropertySet shapeStyle = styles[i].getFirst();
            // Font size is stored after MathUtils.round with 9 digits, while applyProperties reads
            // it back without rounding.
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(1), MathUtils.round(shapeStyle.getFontSize(), 9));
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(8), shapeStyle.getLineCap());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(4), shapeStyle.isVisible());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(5), shapeStyle.getOpacity());
            // Each color is written as a freshly built color dictionary, so fill and stroke never
            // share a value object.
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(53), toArgbList(shapeStyle.getFillColor()));
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(54), toArgbList(shapeStyle.getStrokeColor()));
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(70), shapeStyle.getLineJoin());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(88), shapeStyle.isUnderline());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(2), shapeStyle.isBold());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(3), shapeStyle.isItalic());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(13), shapeStyle.getZIndex());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(9), shapeStyle.getLineWidth());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(12), shapeStyle.getMiterLimit());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(11), shapeStyle.getDashPhase());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(0), shapeStyle.getRenderMode());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(18), shapeStyle.isLocked());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(19), shapeStyle.isHidden());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(20), shapeStyle.isEnabled());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(38), shapeStyle.getBorderWidth());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(7), shapeStyle.getScaleX());
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(6), shapeStyle.getScaleY());
            // Two booleans are stored as integers: strikeout true becomes 2 and false becomes 0,
            // and clipped true becomes 1 and false becomes 0. applyProperties compares against
            // exactly 2 and 1, so any other stored integer reads back as false.
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(16), shapeStyle.isStrikeout() ? 2 : 0);
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(15), shapeStyle.isClipped() ? 1 : 0);
            DescriptorTreeReader.setValue(style, this.keyMap.shapeKey(23), shapeStyle.isAutoSize());
        }
    }

    /**
     * Parses the default color template anew on each call and overwrites the first four slots of
     * the list under the path and values keys. The template list must already hold at least four
     * elements. Each channel is masked to 0..255 and divided by 255. Red, green and blue are
     * rounded to 2 digits, so R = 128 gives 0.50196 and then 0.5. Alpha is left unrounded, so A =
     * 128 stays 0.50196.
     */
    private Object toArgbList(Color2 color) {
        ByteArraySource byteSource = new ByteArraySource(this.keyMap.defaultColorBytes());
        Dictionary<String, Object> colorDict = (Dictionary<String, Object>) (new DescriptorTreeReader(byteSource)).read();
        Dictionary<String, Object> path = (Dictionary<String, Object>) colorDict.get_Item(this.keyMap.pathKey());
        ObjectList<Object> values = (ObjectList<Object>) path.get_Item(this.keyMap.valuesKey());
        values.set_Item(0, (color.getA() & 0xFF) / 255.0);
        values.set_Item(1, MathUtils.round((color.getR() & 0xFF) / 255.0, 2));
        values.set_Item(2, MathUtils.round((color.getG() & 0xFF) / 255.0, 2));
        values.set_Item(3, MathUtils.round((color.getB() & 0xFF) / 255.0, 2));
        return colorDict;
    }

    /**
     * Adapts a Java list for the recursive search. It returns the path summary relative to the
     * dictionary; full paths are added through the adapted matches list.
     */
    protected static String collectDictMatches(Dictionary<String, Object> dictionary, Object target, List<String> matches) {
        return collectDictMatchesRec(dictionary, target, ObjectList.fromJava(matches), "");
    }

    /**
     * Depth-first search for values whose string form equals target's. For each entry it first
     * descends into dictionary or list values with the key appended to prefix, then tests the
     * entry itself. matches receives full paths from the root, while the returned string holds
     * paths relative to this dictionary. For {a:{b:5}, c:5} with target 5, matches gets "a.b; "
     * and "c; " and the call returns "a.b; c; ".
     */
    private static String collectDictMatchesRec(Dictionary<String, Object> dictionary, Object target, GenericList<String> matches, String prefix) {
        String result = StringHelper.EMPTY;
        Iterator<KeyValuePair<String, Object>> entries = dictionary.iterator();
        try {
            while (entries.hasNext()) {
                KeyValuePair<String, Object> entry = entries.next();
                Object value = entry.getValue();
                if (TypeChecks.is(value, Dictionary.class)) {
                    Dictionary<String, Object> childDictionary = (Dictionary<String, Object>) value;
                    String keyPath = StringHelper.concatAll(new String[]{entry.getKey(), "."});
                    String childMatch = collectDictMatchesRec(childDictionary, target, matches, StringHelper.concatAll(new String[]{prefix, keyPath}));
                    if (!StringHelper.isNullOrEmpty(childMatch)) {
                        // The key is prefixed once per child result. A child returning "b; d; "
                        // under key a contributes "a.b; d; ", so only the first relative path
                        // carries the key.
                        result = StringHelper.concat(result, StringHelper.concatAll(new String[]{keyPath, childMatch}));
                    }
                }

                if (TypeChecks.is(value, ObjectList.class)) {
                    ObjectList<Object> list = (ObjectList<Object>) value;
                    String keyPath = StringHelper.concatAll(new String[]{entry.getKey(), "."});
                    String childMatch = collectListMatchesRec(list, target, matches, StringHelper.concatAll(new String[]{prefix, keyPath}));
                    if (!StringHelper.isNullOrEmpty(childMatch)) {
                        result = StringHelper.concat(result, StringHelper.concatAll(new String[]{keyPath, childMatch}));
                    }
                }

                // Comparison is on toString, so an Integer 5 matches a target whose string form is
                // "5". A null value throws a NullPointerException here.
                if (StringHelper.areEqual(entry.getValue().toString(), target.toString())) {
                    String keyPath = StringHelper.concatAll(new String[]{entry.getKey(), "; "});
                    matches.addItem(StringHelper.concatAll(new String[]{prefix, keyPath}));
                    result = StringHelper.concatAll(new String[]{result, keyPath});
                    // The first direct match ends the scan of this dictionary, so later entries,
                    // including nested containers, are not searched.
                    break;
                }
            }
        } finally {
            if (TypeChecks.is(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }
        return result;
    }

    /**
     * Same adapter as collectDictMatches, but it starts the search from a list.
     */
    protected static String collectListMatches(List<Object> items, Object target, List<String> matches) {
        return collectListMatchesRec(ObjectList.fromJava(items), target, ObjectList.fromJava(matches), "");
    }

    /**
     * The list counterpart of collectDictMatchesRec. Containers are labelled "item=N." and direct
     * hits "Item=N; ". The first direct hit stops the scan of this list.
     */
    private static String collectListMatchesRec(GenericList<Object> items, Object target, GenericList<String> matches, String prefix) {
        String result = StringHelper.EMPTY;
        Iterator<Object> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (TypeChecks.is(item, Dictionary.class)) {
                    Dictionary<String, Object> dictionary = (Dictionary<String, Object>) item;
                    // indexOf finds the first equal element, so for duplicate equal items the
                    // label shows the first one's position. In [x, x] both elements are labelled
                    // item=0.
                    String indexKey = StringHelper.concatAll(new String[]{"item=", IntFormatter.format(items.indexOf(item)), "."});
                    String childMatch = collectDictMatchesRec(dictionary, target, matches, StringHelper.concatAll(new String[]{prefix, indexKey}));
                    if (!StringHelper.isNullOrEmpty(childMatch)) {
                        result = StringHelper.concat(result, StringHelper.concatAll(new String[]{indexKey, childMatch}));
                    }
                }

                if (TypeChecks.is(item, ObjectList.class)) {
                    ObjectList<Object> list = (ObjectList<Object>) item;
                    String indexKey = StringHelper.concatAll(new String[]{"item=", IntFormatter.format(items.indexOf(item)), "."});
                    String childMatch = collectListMatchesRec(list, target, matches, StringHelper.concatAll(new String[]{prefix, indexKey}));
                    if (!StringHelper.isNullOrEmpty(childMatch)) {
                        result = StringHelper.concat(result, StringHelper.concatAll(new String[]{indexKey, childMatch}));
                    }
                }

                if (StringHelper.areEqual(item.toString(), target.toString())) {
                    String indexKey = StringHelper.concatAll(new String[]{"Item=", IntFormatter.format(items.indexOf(item)), "; "});
                    matches.addItem(StringHelper.concatAll(new String[]{prefix, indexKey}));
                    result = StringHelper.concatAll(new String[]{result, indexKey});
                    break;
                }
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * applyStyle uses this for every scalar paragraph field, so a stored value of an unexpected
     * boxed type never throws there.
     */
    private static <T> T castOrDefault(Class<T> type, Object value) {
        // Any value of another type, null included, falls back to TypeChecks.defaultValue(type).
        // For example, a Double stored under an Integer key is not converted.
        return TypeChecks.is(value, type) ? (T) value : (T) TypeChecks.defaultValue(type);
    }

    /**
     * Builds a jagged grid with one array per row under the rows key and one ParagraphProperties
     * per cell under the lines key. Each cell starts as a copy of defaultStyle and is overlaid
     * only when its content value is a dictionary. The style dictionary is taken from the cell's
     * properties under the primary key, or else under the fallback key. A row without cells yields
     * a zero-length array.
     */
    private ParagraphProperties[][] readStyleGrid(Dictionary<String, Object> entry, com.aspose.python.pdf.internal.imaging.internal.text.KeyNames defaultStyle) {
        ObjectList<Object> rows = DescriptorTreeReader.getList(entry, this.keyMap.rowsKey());
        ObjectList<ParagraphProperties[]> result = new ObjectList<>();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get_Item(i);
            ObjectList<ParagraphProperties> rowResult = new ObjectList<>();
            ObjectList<Object> cells = DescriptorTreeReader.getList(row, this.keyMap.linesKey());
            for (int j = 0; j < cells.size(); j++) {
                ParagraphProperties styleState = new ParagraphProperties();
                styleState.copyFrom(defaultStyle);
                Dictionary<String, Object> cell = (Dictionary<String, Object>) cells.get_Item(j);
                Dictionary<String, Object> content = TypeChecks.as(DescriptorTreeReader.getValue(cell, this.keyMap.contentKey()), Dictionary.class);
                if (content != null) {
                    Dictionary<String, Object> properties = DescriptorTreeReader.getDictionary(cell, this.keyMap.propertiesKey());
                    Dictionary<String, Object> styleDict = null;
                    // Presence is tested with containsKey, so if the primary key exists but does
                    // not hold a dictionary, the fallback key is not tried and the cell keeps the
                    // default copy.
                    if (properties.containsKey(this.keyMap.primaryStyleKey())) {
                        styleDict = TypeChecks.as(DescriptorTreeReader.getValue(properties, this.keyMap.primaryStyleKey()), Dictionary.class);
                    } else if (properties.containsKey(this.keyMap.fallbackStyleKey())) {
                        styleDict = TypeChecks.as(DescriptorTreeReader.getValue(properties, this.keyMap.fallbackStyleKey()), Dictionary.class);
                    }
                    if (styleDict != null) {
                        applyStyle(styleState, styleDict);
                    }
                }
                rowResult.addItem(styleState);
            }
            result.addItem(rowResult.toArray(new ParagraphProperties[0]));
        }
        return result.toArray(new ParagraphProperties[0][0]);
    }

    /**
     * Reads the dictionary under the frame key and converts it through readRow, so the result is a
     * GraphicsState built without any default style.
     */
    private PropertySet readFrame(Dictionary<String, Object> entry) {
        Dictionary<String, Object> cells = DescriptorTreeReader.getDictionary(entry, this.keyMap.frameKey());
        return readRow(cells);
    }

    /**
     * Takes the dictionary under the cell key and converts it through readCell.
     */
    private ParagraphProperties readCellFromKey(Dictionary<String, Object> entry) {
        Dictionary<String, Object> cell = DescriptorTreeReader.getDictionary(entry, this.keyMap.cellKey());
        return readCell(cell);
    }

    /**
     * Starts from a freshly constructed ParagraphProperties. A null entry therefore returns that
     * default state, and otherwise only the keys present in the entry change it.
     */
    private ParagraphProperties readCell(Dictionary<String, Object> entry) {
        ParagraphProperties state = new ParagraphProperties();
        Dictionary<String, Object> styleDict = TypeChecks.as(entry, Dictionary.class);
        if (styleDict == null) {
            return state;
        }
        applyStyle(state, styleDict);
        return state;
    }

    /**
     * Mirrors the paragraph writes in applyLines: each key present in style overwrites one field
     * of state, and absent keys leave the value already there, such as the copy taken from
     * defaultStyle in readStyleGrid. Scalars pass through castOrDefault, while the three spacing
     * fields are rebuilt from lists.
     */
    private void applyStyle(com.aspose.python.pdf.internal.imaging.internal.text.KeyNames state, Dictionary<String, Object> style) {
        String justificationKey = this.keyMap.paragraphKey(0);
        if (style.containsKey(justificationKey)) {
            state.setJustification(castOrDefault(Integer.class, style.get_Item(justificationKey)));
        }

        String firstIndentKey = this.keyMap.paragraphKey(1);
        if (style.containsKey(firstIndentKey)) {
            state.setFirstLineIndent(castOrDefault(Double.class, style.get_Item(firstIndentKey)));
        }

        String startIndentKey = this.keyMap.paragraphKey(2);
        if (style.containsKey(startIndentKey)) {
            state.setStartIndent(castOrDefault(Double.class, style.get_Item(startIndentKey)));
        }

        String endIndentKey = this.keyMap.paragraphKey(3);
        if (style.containsKey(endIndentKey)) {
            state.setEndIndent(castOrDefault(Double.class, style.get_Item(endIndentKey)));
        }

        String spaceBeforeKey = this.keyMap.paragraphKey(4);
        if (style.containsKey(spaceBeforeKey)) {
            state.setSpaceBefore(castOrDefault(Double.class, style.get_Item(spaceBeforeKey)));
        }

        String spaceAfterKey = this.keyMap.paragraphKey(5);
        if (style.containsKey(spaceAfterKey)) {
            state.setSpaceAfter(castOrDefault(Double.class, style.get_Item(spaceAfterKey)));
        }

        String autoHyphenateKey = this.keyMap.paragraphKey(9);
        if (style.containsKey(autoHyphenateKey)) {
            state.setAutoHyphenate(castOrDefault(Boolean.class, style.get_Item(autoHyphenateKey)));
        }

        String hyphenatedWordSizeKey = this.keyMap.paragraphKey(10);
        if (style.containsKey(hyphenatedWordSizeKey)) {
            state.setHyphenatedWordSize(castOrDefault(Integer.class, style.get_Item(hyphenatedWordSizeKey)));
        }

        String preHyphenKey = this.keyMap.paragraphKey(11);
        if (style.containsKey(preHyphenKey)) {
            state.setPreHyphen(castOrDefault(Integer.class, style.get_Item(preHyphenKey)));
        }

        String postHyphenKey = this.keyMap.paragraphKey(12);
        if (style.containsKey(postHyphenKey)) {
            state.setPostHyphen(castOrDefault(Integer.class, style.get_Item(postHyphenKey)));
        }

        String consecutiveHyphensKey = this.keyMap.paragraphKey(13);
        if (style.containsKey(consecutiveHyphensKey)) {
            state.setConsecutiveHyphens(castOrDefault(Integer.class, style.get_Item(consecutiveHyphensKey)));
        }

        String zoneKey = this.keyMap.paragraphKey(14);
        if (style.containsKey(zoneKey)) {
            state.setZone(castOrDefault(Double.class, style.get_Item(zoneKey)));
        }

        String wordSpacingKey = this.keyMap.paragraphKey(17);
        if (style.containsKey(wordSpacingKey)) {
            Object wordSpacingObj = style.get_Item(wordSpacingKey);
            ObjectList<Object> values = TypeChecks.as(wordSpacingObj, ObjectList.class);
            // Only a list value is used, and it must have at least three elements, of which only
            // the first three are read. Any other value type leaves the existing word spacing
            // untouched.
            if (values != null) {
                state.setWordSpacing(new double[]{
                        TypeChecks.unbox(values.get_Item(0), double.class),
                        TypeChecks.unbox(values.get_Item(1), double.class),
                        TypeChecks.unbox(values.get_Item(2), double.class)});
            }
        }

        String letterSpacingKey = this.keyMap.paragraphKey(18);
        if (style.containsKey(letterSpacingKey)) {
            Object letterSpacingObj = style.get_Item(letterSpacingKey);
            ObjectList<Object> values = TypeChecks.as(letterSpacingObj, ObjectList.class);
            // Follows the same rule as word spacing: a list value supplies exactly three doubles,
            // and a non-list value is ignored.
            if (values != null) {
                state.setLetterSpacing(new double[]{
                        TypeChecks.unbox(values.get_Item(0), double.class),
                        TypeChecks.unbox(values.get_Item(1), double.class),
                        TypeChecks.unbox(values.get_Item(2), double.class)});
            }
        }

        String glyphSpacingKey = this.keyMap.paragraphKey(19);
        if (style.containsKey(glyphSpacingKey)) {
            Object glyphSpacingObj = style.get_Item(glyphSpacingKey);
            ObjectList<Object> values = TypeChecks.as(glyphSpacingObj, ObjectList.class);
            // Follows the same three-element rule as the other two spacing fields.
            if (values != null) {
                state.setGlyphSpacing(new double[]{
                        TypeChecks.unbox(values.get_Item(0), double.class),
                        TypeChecks.unbox(values.get_Item(1), double.class),
                        TypeChecks.unbox(values.get_Item(2), double.class)});
            }
        }

        String hangingKey = this.keyMap.paragraphKey(21);
        if (style.containsKey(hangingKey)) {
            state.setHanging(castOrDefault(Boolean.class, style.get_Item(hangingKey)));
        }

        String everyLineComposerKey = this.keyMap.paragraphKey(29);
        if (style.containsKey(everyLineComposerKey)) {
            state.setEveryLineComposer(castOrDefault(Boolean.class, style.get_Item(everyLineComposerKey)));
        }
    }

    /**
     * The shape counterpart of readStyleGrid. It iterates rows and then the rect list of each row,
     * and reads every rect's dictionary under the shape style key. Each cell gets a new
     * GraphicsState on which applyTo is called with defaultStyle, and then the cell's own
     * properties are overlaid.
     */
    private GraphicsState[][] readRowGrid(Dictionary<String, Object> entry, PropertySet defaultStyle) {
        ObjectList<Object> rows = DescriptorTreeReader.getList(entry, this.keyMap.rowsKey());
        ObjectList<GraphicsState[]> result = new ObjectList<>();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get_Item(i);
            ObjectList<GraphicsState> rowResult = new ObjectList<>();
            ObjectList<Object> cells = DescriptorTreeReader.getList(row, this.keyMap.rectsKey());
            for (int j = 0; j < cells.size(); j++) {
                Dictionary<String, Object> cell = DescriptorTreeReader.getDictionary(cells.get_Item(j), this.keyMap.shapeStyleKey());
                GraphicsState style = new GraphicsState();
                style.applyTo(defaultStyle);
                applyProperties(style, cell);
                rowResult.addItem(style);
            }
            result.addItem(rowResult.toArray(new GraphicsState[0]));
        }
        return result.toArray(new GraphicsState[0][0]);
    }

    /**
     * Unlike readRowGrid, no default style is involved, so keys absent from entry keep
     * GraphicsState's constructor values.
     */
    private GraphicsState readRow(Dictionary<String, Object> entry) {
        GraphicsState state = new GraphicsState();
        applyProperties(state, entry);
        return state;
    }

    /**
     * Reverses the writes in applyRects: each key present overwrites one property, and absent keys
     * leave target unchanged. Most scalars go through TypeChecks.unbox, but a few fields use
     * direct casts or dedicated converters, so their accepted stored types differ.
     */
    private void applyProperties(PropertySet target, Dictionary<String, Object> properties) {
        KeyNames keys = this.keyMap;
        String fontSizeKey = keys.shapeKey(1);
        if (properties.containsKey(fontSizeKey)) {
            target.setFontSize(TypeChecks.unbox(properties.get_Item(fontSizeKey), double.class));
        }

        String lineCapKey = keys.shapeKey(8);
        if (properties.containsKey(lineCapKey)) {
            target.setLineCap(TypeChecks.unbox(properties.get_Item(lineCapKey), int.class));
        }

        String visibleKey = keys.shapeKey(4);
        if (properties.containsKey(visibleKey)) {
            target.setVisible(TypeChecks.unbox(properties.get_Item(visibleKey), boolean.class));
        }

        String opacityKey = keys.shapeKey(5);
        if (properties.containsKey(opacityKey)) {
            target.setOpacity(TypeChecks.unbox(properties.get_Item(opacityKey), double.class));
        }

        String fillColorKey = keys.shapeKey(53);
        if (properties.containsKey(fillColorKey)) {
            // The array under the color's path key is cloned, so the style object never shares
            // storage with the parsed tree. Later edits to either one do not affect the other.
            target.setFillColor(DescriptorTreeReader.getArray(properties.get_Item(fillColorKey), keys.pathKey()).Clone());
        }

        String strokeColorKey = keys.shapeKey(54);
        if (properties.containsKey(strokeColorKey)) {
            target.setStrokeColor(DescriptorTreeReader.getArray(properties.get_Item(strokeColorKey), keys.pathKey()).Clone());
        }

        String lineJoinKey = keys.shapeKey(70);
        if (properties.containsKey(lineJoinKey)) {
            target.setLineJoin(TypeChecks.unbox(properties.get_Item(lineJoinKey), int.class));
        }

        String underlineKey = keys.shapeKey(88);
        if (properties.containsKey(underlineKey)) {
            target.setUnderline(TypeChecks.unbox(properties.get_Item(underlineKey), boolean.class));
        }

        String boldKey = keys.shapeKey(2);
        if (properties.containsKey(boldKey)) {
            target.setBold(TypeChecks.unbox(properties.get_Item(boldKey), boolean.class));
        }

        String italicKey = keys.shapeKey(3);
        if (properties.containsKey(italicKey)) {
            target.setItalic(TypeChecks.unbox(properties.get_Item(italicKey), boolean.class));
        }

        String zIndexKey = keys.shapeKey(13);
        if (properties.containsKey(zIndexKey)) {
            // A direct Integer cast: a stored value of any other boxed type, such as a Double,
            // throws a ClassCastException instead of being converted.
            target.setZIndex((Integer) properties.get_Item(zIndexKey));
        }

        String lineWidthKey = keys.shapeKey(9);
        if (properties.containsKey(lineWidthKey)) {
            target.setLineWidth(PdfSerializer.toDouble(properties.get_Item(lineWidthKey)));
        }

        String miterLimitKey = keys.shapeKey(12);
        if (properties.containsKey(miterLimitKey)) {
            // Direct Integer cast, with the same ClassCastException on any other boxed type as the
            // z-index above.
            target.setMiterLimit((Integer) properties.get_Item(miterLimitKey));
        }

        String dashPhaseKey = keys.shapeKey(11);
        if (properties.containsKey(dashPhaseKey)) {
            target.setDashPhase((Integer) properties.get_Item(dashPhaseKey));
        }

        String renderModeKey = keys.shapeKey(0);
        if (properties.containsKey(renderModeKey)) {
            // Render mode is applied through updateRenderMode rather than a plain setter, so any
            // extra work that method does happens here during reading.
            target.updateRenderMode(TypeChecks.unbox(properties.get_Item(renderModeKey), int.class));
        }

        String lockedKey = keys.shapeKey(18);
        if (properties.containsKey(lockedKey)) {
            target.setLocked(TypeChecks.unbox(properties.get_Item(lockedKey), boolean.class));
        }

        String enabledKey = keys.shapeKey(20);
        if (properties.containsKey(enabledKey)) {
            target.setEnabled(TypeChecks.unbox(properties.get_Item(enabledKey), boolean.class));
        }

        String borderWidthKey = keys.shapeKey(38);
        if (properties.containsKey(borderWidthKey)) {
            // Border width is unboxed to int and passed to updateBorderWidth, so a fractional
            // stored value is read as an int.
            target.updateBorderWidth(TypeChecks.unbox(properties.get_Item(borderWidthKey), int.class));
        }

        String scaleXKey = keys.shapeKey(7);
        if (properties.containsKey(scaleXKey)) {
            target.setScaleX(TypeChecks.unbox(properties.get_Item(scaleXKey), double.class));
        }

        String scaleYKey = keys.shapeKey(6);
        if (properties.containsKey(scaleYKey)) {
            target.setScaleY(TypeChecks.unbox(properties.get_Item(scaleYKey), double.class));
        }

        String strikeoutKey = keys.shapeKey(16);
        if (properties.containsKey(strikeoutKey)) {
            // Only the stored value 2 reads as strikeout, matching the 2/0 encoding written by
            // applyRects.
            target.setStrikeout(TypeChecks.unbox(properties.get_Item(strikeoutKey), int.class) == 2);
        }

        String clippedKey = keys.shapeKey(15);
        if (properties.containsKey(clippedKey)) {
            // Only the stored value 1 reads as clipped, matching the 1/0 encoding written by
            // applyRects.
            target.setClipped(TypeChecks.unbox(properties.get_Item(clippedKey), int.class) == 1);
        }

        String hiddenKey = keys.shapeKey(19);
        if (properties.containsKey(hiddenKey)) {
            target.setHidden(TypeChecks.unbox(properties.get_Item(hiddenKey), boolean.class));
        }

        String autoSizeKey = keys.shapeKey(23);
        if (properties.containsKey(autoSizeKey)) {
            target.setAutoSize(TypeChecks.unbox(properties.get_Item(autoSizeKey), boolean.class));
        }
    }
}
