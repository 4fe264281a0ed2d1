/*
 * Turns content stream bytes into an ordered list of commands. parse(ContentItem) joins the
 * decoded streams through getData, and the byte loop then gathers operands (names, strings,
 * arrays, dictionaries, numbers, booleans, null) until a bare keyword. create maps that keyword
 * through the static table to a command, which takes the gathered operands. BI is handled apart:
 * readInlineImage reads the image's key/value entries, then takes its raw data by the length
 * getInlineDataLength computes from those entries and the resources, or by scanning for a
 * standalone EI when that length is unknown.
 */
package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.clipping.ClipCommand;
import com.aspose.python.pdf.internal.clipping.EOClipCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetColorStrokeCommand;
import com.aspose.python.pdf.internal.compatibility.BXCommand;
import com.aspose.python.pdf.internal.compatibility.EXCommand;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObject;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.fontrender.MoveToNextLineShowTextCommand;
import com.aspose.python.pdf.internal.fontrender.ShowTextArrayCommand;
import com.aspose.python.pdf.internal.fontrender.TextShowCommand;
import com.aspose.python.pdf.internal.xobject2.XObjectDoOperator;
import com.aspose.python.pdf.internal.graphicscommands.LineCapCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineJoinCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineWidthCommand;
import com.aspose.python.pdf.internal.graphicscommands.MiterLimitCommand;
import com.aspose.python.pdf.internal.graphicsstate.ConcatenateMatrixCommand;
import com.aspose.python.pdf.internal.graphicsstate.DashCommand;
import com.aspose.python.pdf.internal.graphicsstate.FlatnessCommand;
import com.aspose.python.pdf.internal.graphicsstate.GSCommand;
import com.aspose.python.pdf.internal.graphicsstate.RenderingIntentCommand;
import com.aspose.python.pdf.internal.inlineimages.EICommand;
import com.aspose.python.pdf.internal.inlineimages.IdCommand;
import com.aspose.python.pdf.internal.inlineimages.InlineImageCommand;
import com.aspose.python.pdf.internal.io.PdfInput;
import com.aspose.python.pdf.internal.io.PdfReader;
import com.aspose.python.pdf.internal.markedcontent.BDCCommand;
import com.aspose.python.pdf.internal.markedcontent.BMCCommand;
import com.aspose.python.pdf.internal.markedcontent.DPCommand;
import com.aspose.python.pdf.internal.markedcontent.EMCCommand;
import com.aspose.python.pdf.internal.markedcontent.MarkedContentCommand;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.painting.ClosePathEOFillStrokeCommand;
import com.aspose.python.pdf.internal.painting.ClosePathFillStrokeCommand;
import com.aspose.python.pdf.internal.pathcommands.LineToCommand;
import com.aspose.python.pdf.internal.pathcommands.MoveToCommand;
import com.aspose.python.pdf.internal.pathcommands.ReCommand;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo1Command;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo2Command;
import com.aspose.python.pdf.internal.pathconstruction.CurveToCommand;
import com.aspose.python.pdf.internal.pathpainting.ClosePathStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.EOFillCommand;
import com.aspose.python.pdf.internal.pathpainting.EOFillStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.EndPathCommand;
import com.aspose.python.pdf.internal.pathpainting.FillCommand;
import com.aspose.python.pdf.internal.pathpainting.FillStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.ObsoleteFillCommand;
import com.aspose.python.pdf.internal.pathpainting.ShFillCommand;
import com.aspose.python.pdf.internal.pathpainting.StrokeCommand;
import com.aspose.python.pdf.internal.paths.ClosePathCommand;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;
import com.aspose.python.pdf.internal.textcommands.HorizontalScalingCommand;
import com.aspose.python.pdf.internal.textobjects.BTCommand;
import com.aspose.python.pdf.internal.textobjects.ETCommand;
import com.aspose.python.pdf.internal.textposition.TextMatrixCommand;
import com.aspose.python.pdf.internal.textpositioning.MoveTextPositionCommand;
import com.aspose.python.pdf.internal.textpositioning.MoveTextPositionSetLeadingCommand;
import com.aspose.python.pdf.internal.textpositioning.MoveToNextLineCommand;
import com.aspose.python.pdf.internal.textshowing.ShowTextCommand;
import com.aspose.python.pdf.internal.textstate.CharSpacingCommand;
import com.aspose.python.pdf.internal.textstate.CharWidthBoundingBoxCommand;
import com.aspose.python.pdf.internal.textstate.CharWidthCommand;
import com.aspose.python.pdf.internal.textstate.SelectFontCommand;
import com.aspose.python.pdf.internal.textstate.TextLeadingCommand;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;
import com.aspose.python.pdf.internal.textstate.TextRiseCommand;
import com.aspose.python.pdf.internal.textstate.WordSpacingCommand;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Reads a content stream (a page's Contents, one stream or an array of them, or a form's stream)
 * into its commands, in order: each operator with the operands before it. An inline image becomes
 * BI, ID (its entries as operands, its data kept with the command) and EI.
 */
public final class ContentParser {
    /**
     * Maps each operator keyword to a factory for its command type. Each lookup makes a new
     * command instance, so no command object is shared between two operators of a stream. Keys are
     * case-sensitive, so q and Q, f and F, and b and B map to different commands.
     */
    private static final Map<String, Supplier<Command>> COMMANDS = new HashMap<String, Supplier<Command>>();

    static {
        // The table is filled once when the class loads and is only read afterwards. create can
        // still build BI from it, though parse makes that command itself.
        COMMANDS.put("q", SaveStateCommand::new);
        COMMANDS.put("Q", RestoreStateCommand::new);
        COMMANDS.put("cm", ConcatenateMatrixCommand::new);
        COMMANDS.put("w", LineWidthCommand::new);
        COMMANDS.put("J", LineCapCommand::new);
        COMMANDS.put("j", LineJoinCommand::new);
        COMMANDS.put("M", MiterLimitCommand::new);
        COMMANDS.put("d", DashCommand::new);
        COMMANDS.put("ri", RenderingIntentCommand::new);
        COMMANDS.put("i", FlatnessCommand::new);
        COMMANDS.put("gs", GSCommand::new);
        COMMANDS.put("m", MoveToCommand::new);
        COMMANDS.put("l", LineToCommand::new);
        COMMANDS.put("c", CurveToCommand::new);
        COMMANDS.put("v", CurveTo1Command::new);
        COMMANDS.put("y", CurveTo2Command::new);
        COMMANDS.put("h", ClosePathCommand::new);
        COMMANDS.put("re", ReCommand::new);
        COMMANDS.put("S", StrokeCommand::new);
        COMMANDS.put("s", ClosePathStrokeCommand::new);
        COMMANDS.put("f", FillCommand::new);
        COMMANDS.put("F", ObsoleteFillCommand::new);
        COMMANDS.put("f*", EOFillCommand::new);
        COMMANDS.put("B", FillStrokeCommand::new);
        COMMANDS.put("B*", EOFillStrokeCommand::new);
        COMMANDS.put("b", ClosePathFillStrokeCommand::new);
        COMMANDS.put("b*", ClosePathEOFillStrokeCommand::new);
        COMMANDS.put("n", EndPathCommand::new);
        COMMANDS.put("W", ClipCommand::new);
        COMMANDS.put("W*", EOClipCommand::new);
        COMMANDS.put("BT", BTCommand::new);
        COMMANDS.put("ET", ETCommand::new);
        COMMANDS.put("Tc", CharSpacingCommand::new);
        COMMANDS.put("Tw", WordSpacingCommand::new);
        COMMANDS.put("Tz", HorizontalScalingCommand::new);
        COMMANDS.put("TL", TextLeadingCommand::new);
        COMMANDS.put("Tf", SelectFontCommand::new);
        COMMANDS.put("Tr", TextRenderingModeCommand::new);
        COMMANDS.put("Ts", TextRiseCommand::new);
        COMMANDS.put("Td", MoveTextPositionCommand::new);
        COMMANDS.put("TD", MoveTextPositionSetLeadingCommand::new);
        COMMANDS.put("Tm", TextMatrixCommand::new);
        COMMANDS.put("T*", MoveToNextLineCommand::new);
        COMMANDS.put("Tj", TextShowCommand::new);
        COMMANDS.put("TJ", ShowTextArrayCommand::new);
        COMMANDS.put("'", ShowTextCommand::new);
        COMMANDS.put("\"", MoveToNextLineShowTextCommand::new);
        COMMANDS.put("d0", CharWidthCommand::new);
        COMMANDS.put("d1", CharWidthBoundingBoxCommand::new);
        COMMANDS.put("cs", ColorSpaceCommand::new);
        COMMANDS.put("CS", ColorSpaceStrokeCommand::new);
        COMMANDS.put("sc", SetColorCommand::new);
        COMMANDS.put("SC", SetColorStrokeCommand::new);
        COMMANDS.put("scn", SetAdvancedColorCommand::new);
        COMMANDS.put("SCN", SetAdvancedColorStrokeCommand::new);
        COMMANDS.put("g", GrayCommand::new);
        COMMANDS.put("G", GrayStrokeCommand::new);
        COMMANDS.put("rg", RgbCommand::new);
        COMMANDS.put("RG", RgbStrokeCommand::new);
        COMMANDS.put("k", SetCMYKColorCommand::new);
        COMMANDS.put("K", SetCMYKColorStrokeCommand::new);
        COMMANDS.put("sh", ShFillCommand::new);
        COMMANDS.put("Do", XObjectDoOperator::new);
        COMMANDS.put("BI", InlineImageCommand::new);
        COMMANDS.put("ID", IdCommand::new);
        COMMANDS.put("EI", EICommand::new);
        COMMANDS.put("MP", MarkedContentCommand::new);
        COMMANDS.put("DP", DPCommand::new);
        COMMANDS.put("BMC", BMCCommand::new);
        COMMANDS.put("BDC", BDCCommand::new);
        COMMANDS.put("EMC", EMCCommand::new);
        COMMANDS.put("BX", BXCommand::new);
        COMMANDS.put("EX", EXCommand::new);
    }

    /** The command of the operator, without operands; an operator this table lacks gets a plain command. */
    public static Command create(String keyword) {
        Supplier<Command> command = COMMANDS.get(keyword);
        // An unknown keyword keeps its name in a plain Command, so operators outside the table
        // still pass through parse in order with their operands.
        return command == null ? new Command(keyword) : command.get();
    }

    /** The commands of the contents: a stream, or an array of streams read as one. */
    public GenericList<Command> parse(ContentItem contents) {
        // Without resources, a colour space given by a resource name cannot be resolved. An
        // unfiltered inline image that uses one is then delimited by scanning for EI.
        return parse(contents, null);
    }

    /**
     * The commands of the contents.
     *
     * @param resources the resources of the page or form, through which the colour space of an
     *                  inline image is found (to know the length of its data); may be null
     */
    public GenericList<Command> parse(ContentItem contents, PdfDictionary resources) {
        // Objects are read against the contents' own catalog when the contents is a PdfObject.
        // Anything else, including null, gets the empty catalog, so the reader always has one.
        PdfCatalog catalog = contents instanceof PdfObject ? ((PdfObject) contents).getCatalog() : null;
        return parse(getData(contents), catalog == null ? EmptyPdfCatalog.getInstance() : catalog, resources);
    }

    /** The decoded bytes of the contents; the streams of an array are joined by a line break. */
    static byte[] getData(ContentItem contents) {
        // The streams are copied into one buffer in array order, and array items that are not
        // streams are skipped. Null contents, or contents that are neither an array nor a stream,
        // give an empty buffer, and parsing that gives an empty command list.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ContentArray array = contents == null ? null : contents.toArray();
        if (array != null) {
            for (ContentItem part : array) {
                PdfStream stream = part.toStream();
                if (stream != null) {
                    data.writeBytes(stream.getData());
                    // The line break keeps the last token of one stream from running into the
                    // first token of the next. Without it, a stream ending in cm followed by one
                    // starting with Q would be read as the single word cmQ.
                    data.write('\n');
                }
            }
        } else if (contents != null && contents.toStream() != null) {
            data.writeBytes(contents.toStream().getData());
        }
        return data.toByteArray();
    }

    /**
     * Operands pile up in order until a bare keyword ends them; that keyword's command takes all
     * of them and the list starts over. Operands still pending when the data ends have no operator
     * and go into no command.
     */
    public GenericList<Command> parse(byte[] data, PdfCatalog catalog, PdfDictionary resources) {
        GenericList<Command> commands = new GenericList<Command>();
        GenericList<ContentItem> operands = new GenericList<ContentItem>();
        PdfInput in = new PdfInput(data);
        PdfReader reader = new PdfReader(new byte[0], new XrefRegistry());
        while (true) {
            in.skipWhitespace();
            int c = in.peekByte();
            if (c < 0) {
                break;
            }
            // Each of these bytes can only open an object: a name, a literal string, a hex string
            // or dictionary (both start with <), an array, or a number with its sign or leading
            // dot, as in .5 or -3. Anything else is read as a word.
            if (c == '/' || c == '(' || c == '<' || c == '[' || c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9')) {
                operands.addItem(reader.readObject(in, catalog));
                continue;
            }
            String word = readWord(in);
            if (word.isEmpty()) {
                // A delimiter that starts nothing here, such as ')' or ']': it is stepped over.
                in.readByte();
                continue;
            }
            // true, false and null are the only word-shaped operands; every other word is an
            // operator.
            if (word.equals("true") || word.equals("false")) {
                operands.addItem(new PdfBoolean(word.equals("true")));
                continue;
            }
            if (word.equals("null")) {
                operands.addItem(new PdfEmptyObject());
                continue;
            }
            // BI takes no operands, so any pending ones are dropped here. The BI command is added
            // before readInlineImage runs, so the list keeps the stream order BI, ID, EI.
            if (word.equals("BI")) {
                operands.clear();
                commands.addItem(new InlineImageCommand());
                readInlineImage(in, reader, catalog, resources, commands);
                continue;
            }
            Command command = create(word);
            // The command takes the operands gathered since the previous operator. Clearing the
            // list afterwards keeps them from being handed to the next operator too.
            command.addOperands(operands);
            operands.clear();
            commands.addItem(command);
        }
        return commands;
    }

    /**
     * Collects bytes, one char each, up to the next whitespace, delimiter or end of input. The
     * result is empty when the next byte is itself a delimiter, and callers check for that before
     * using the word.
     */
    private static String readWord(PdfInput in) {
        StringBuilder word = new StringBuilder();
        int c;
        while ((c = in.peekByte()) >= 0 && !PdfInput.isWhitespace(c) && !PdfInput.isDelimiter(c)) {
            word.append((char) in.readByte());
        }
        return word.toString();
    }

    /** Reads the entries up to ID, the data up to EI, and adds the ID and EI commands. */
    private void readInlineImage(PdfInput in, PdfReader reader, PdfCatalog catalog, PdfDictionary resources,
            GenericList<Command> commands) {
        // The entries are kept two ways: in order as a flat key, value list that becomes the ID
        // command's operands, and by key name in a map used to work out the data length.
        IdCommand id = new IdCommand();
        GenericList<ContentItem> entries = new GenericList<ContentItem>();
        Map<String, ContentItem> image = new HashMap<String, ContentItem>();
        while (true) {
            in.skipWhitespace();
            int c = in.peekByte();
            // If the input ends before ID, the ID command is added with the entries read so far
            // and no data, and no EI command follows.
            if (c < 0) {
                id.addOperands(entries);
                commands.addItem(id);
                return;
            }
            if (c == '/') {
                // A key starting with / is read as a name, and its value as the next object, so /W
                // 4 gives the key W and the number 4. A repeated key keeps only its last value in
                // the map, but both pairs stay in the operands.
                ContentItem key = reader.readObject(in, catalog);
                in.skipWhitespace();
                ContentItem value = reader.readObject(in, catalog);
                entries.addItem(key);
                entries.addItem(value);
                image.put(key.toName().getName(), value);
                continue;
            }
            String word = readWord(in);
            if (word.equals("ID")) {
                break;
            }
            // A lone delimiter is stepped over so the loop always advances; any other word before
            // ID is dropped.
            if (word.isEmpty()) {
                in.readByte();
            }
        }
        id.addOperands(entries);
        // One white-space character separates ID from the data.
        if (PdfInput.isWhitespace(in.peekByte())) {
            in.readByte();
        }
        long start = in.getPosition();
        int length = getInlineDataLength(image, resources);
        long end;
        // The computed length is used only when the input holds that many bytes past the start;
        // otherwise, or when the length is -1, the end is found by scanning for EI. For W 10, H 2,
        // BPC 8 and DeviceRGB the length is 60, so data starting at 100 ends at 160 when the input
        // has at least 160 bytes.
        if (length >= 0 && start + length <= in.getLength()) {
            end = start + length;
        } else {
            end = findEndOfData(in, start);
        }
        // Reading starts from where the data begins, whichever way its end was found.
        in.seek(start);
        id.setData(in.readBytes((int) (end - start)));
        commands.addItem(id);
        // After the data, whitespace is skipped and EI is consumed when present. The EI command is
        // added either way, so each BI that reaches ID is followed by ID and EI in the list.
        in.skipWhitespace();
        if (in.matches("EI")) {
            in.readBytes(2);
        }
        commands.addItem(new EICommand());
    }

    /**
     * The length of unfiltered image data from the image's width, height, bits per component and
     * colour space: rows are padded to whole bytes. -1 when the data is filtered or a value is
     * unknown, so that the data is found by its EI.
     */
    static int getInlineDataLength(Map<String, ContentItem> image, PdfDictionary resources) {
        // Filtered data is encoded, so its length cannot be derived from the image's dimensions.
        if (get(image, "F", "Filter") != null) {
            return -1;
        }
        ContentItem width = get(image, "W", "Width");
        ContentItem height = get(image, "H", "Height");
        if (width == null || height == null || !width.isNumber() || !height.isNumber()) {
            return -1;
        }
        ContentItem mask = get(image, "IM", "ImageMask");
        // An image mask counts as one 1-bit component, whatever its BitsPerComponent and
        // ColorSpace say.
        boolean imageMask = mask != null && mask.isBoolean() && mask.toBoolean().getValue();
        ContentItem bits = get(image, "BPC", "BitsPerComponent");
        int bitsPerComponent = imageMask ? 1 : bits != null && bits.isNumber() ? bits.toNumber().toInt() : -1;
        int components = imageMask ? 1 : getComponents(get(image, "CS", "ColorSpace"), resources);
        // A missing or non-positive bit depth, or a colour space whose components are unknown,
        // leaves the length unknown.
        if (bitsPerComponent <= 0 || components <= 0) {
            return -1;
        }
        // Long arithmetic keeps width times components times bits from overflowing int. Adding 7
        // before dividing by 8 rounds each row up to whole bytes: a 5-pixel gray row at 1 bit
        // needs (5 + 7) / 8 = 1 byte, and a 10-pixel RGB row at 8 bits needs (240 + 7) / 8 = 30.
        long rowBytes = ((long) width.toNumber().toInt() * components * bitsPerComponent + 7) / 8;
        long total = rowBytes * height.toNumber().toInt();
        // A total too large for an int is treated as unknown rather than truncated.
        return total > Integer.MAX_VALUE ? -1 : (int) total;
    }

    /**
     * The abbreviated inline-image key is looked up first, then the full dictionary key.
     */
    private static ContentItem get(Map<String, ContentItem> image, String shortKey, String key) {
        ContentItem value = image.get(shortKey);
        return value != null ? value : image.get(key);
    }

    /** The number of colour components of the colour space, by its name or as a ColorSpace resource; 0 when unknown. */
    private static int getComponents(ContentItem space, PdfDictionary resources) {
        if (space == null) {
            return 0;
        }
        // Of array colour spaces, only Indexed gives a component count; any other family, or an
        // empty array, gives 0.
        if (space.isArray()) {
            ContentArray array = space.toArray();
            String family = array.size() > 0 && array.get(0).isName() ? array.get(0).toName().getName() : "";
            // An indexed image has one component, the index into its table.
            return family.equals("Indexed") || family.equals("I") ? 1 : 0;
        }
        if (!space.isName()) {
            return 0;
        }
        // Both the full device names and the inline abbreviations are accepted, and CalGray and
        // CalRGB count like their device spaces.
        switch (space.toName().getName()) {
            case "DeviceGray":
            case "G":
            case "CalGray":
                return 1;
            case "DeviceRGB":
            case "RGB":
            case "CalRGB":
                return 3;
            case "DeviceCMYK":
            case "CMYK":
                return 4;
            default:
                // Any other name is looked up in the resources' ColorSpace dictionary. The entry
                // found is measured with null resources, so the lookup goes at most one level
                // deep: an Indexed array gives 1, and a further resource name gives 0.
                ContentItem spaces = resources == null ? null : resources.find("ColorSpace");
                ContentItem named = spaces == null || spaces.toDictionary() == null ? null
                        : spaces.toDictionary().find(space.toName().getName());
                return named == null ? 0 : getComponents(named, null);
        }
    }

    /** Where the data ends when its length is not known: before the first EI that stands alone. */
    private static long findEndOfData(PdfInput in, long start) {
        byte[] data = in.getData();
        for (int i = (int) start; i + 1 < data.length; i++) {
            if (data[i] == 'E' && data[i + 1] == 'I' && (i == start || PdfInput.isWhitespace(data[i - 1] & 0xFF))
                    && (i + 2 >= data.length || PdfInput.isWhitespace(data[i + 2] & 0xFF) || PdfInput.isDelimiter(data[i + 2] & 0xFF))) {
                int end = i;
                // One whitespace byte before EI separates it from the data and is left out. For
                // data bytes A, B, a space, then EI, the end is start + 2.
                if (end > start && PdfInput.isWhitespace(data[end - 1] & 0xFF)) {
                    end--;
                }
                return end;
            }
        }
        // With no standalone EI, the rest of the input is taken as data, and parse reaches the end
        // after adding the EI command.
        return data.length;
    }
}
