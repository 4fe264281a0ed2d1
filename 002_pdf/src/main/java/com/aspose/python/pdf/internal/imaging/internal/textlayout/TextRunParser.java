/*
 * Turns a formatted text string into a list of TextProperties runs, and can flatten those runs
 * back into one string. toPlainText decodes and normalizes the source, calls splitRuns, then joins
 * each run's text with markers for its font, wrap and strikethrough settings. splitRuns walks the
 * characters and collects literal text in a buffer. At an operator, a tab or a brace it flushes
 * the buffer through expandRun, which copies the active properties into one run per word.
 * Operators change the active TextProperties through applyOperator and its helpers, and braces
 * save and restore copies of it on a stack.
 */
package com.aspose.python.pdf.internal.imaging.internal.textlayout;

import com.aspose.python.pdf.internal.imaging.internal.dxf.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.rendering.CodePageLookup;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GeometryUtils;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Int16Helper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.collections.FloatList;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TextCodes;
import com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Parses inline text formatting codes into runs of text properties.
 */
public final class TextRunParser {
    /**
     * applyOperator, applyOffsets and applyJustification pass keys to lookup on this table, and
     * each result picks a case in their switches, so the case numbers there depend on the order of
     * these entries.
     */
    public static final NameTable BLANK_TOKENS = new NameTable("", "", "", "", "", "", "", "", "", "", "", "\t",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "");

    /**
     * Flattens the parsed runs of the given text into a single string.
     */
    public static String toPlainText(String source) {
        // A character set of 0 skips multi-byte decoding, so only normalizeText is applied.
        String raw = decodeText(source, 0);
        // Passing true turns on operator and brace handling, and a fresh TextProperties supplies
        // the starting properties.
        ObjectList<TextProperties> runs = splitRuns(raw, new TextProperties(), true);
        String result = StringHelper.EMPTY;
        Iterator iterator = runs.iterator();
        try {
            while (iterator.hasNext()) {
                TextProperties run = (TextProperties) iterator.next();
                if (!StringHelper.isNullOrEmpty(run.getText())) {
                    result = StringHelper.concat(result, run.getText());
                }
                // A run carrying a font adds its name and family joined by a slash, so name "A"
                // and family "B" append "A/B".
                if (run.getFont() != null) {
                    result = StringHelper.concat(result,
                            StringHelper.concat(new String[] { run.getFont().getName(), "/", run.getFont().getFamily() }));
                }
                // A wrapping run is followed by the platform line separator, and a strikethrough
                // run by a single space.
                if (run.isWrap()) {
                    result = StringHelper.concat(result, LineSeparator.value);
                }
                if (run.isStrikethrough()) {
                    result = StringHelper.concat(result, " ");
                }
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and the finally block
            // makes this happen even if a cast inside the loop throws.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Scans the text for formatting codes and groups and splits it into runs.
     */
    public static ObjectList<TextProperties> splitRuns(String text, TextProperties parent, boolean multiText) {
        // These are the letters that, after a backslash, start an operator token. Any other
        // backslash sequence stays in the buffer as literal text.
        ObjectList<Character> operators = new ObjectList<Character>();
        operators.addItem('L');
        operators.addItem('l');
        operators.addItem('P');
        operators.addItem('H');
        operators.addItem('W');
        operators.addItem('F');
        operators.addItem('f');
        operators.addItem('C');
        operators.addItem('c');
        operators.addItem('p');
        operators.addItem('A');
        operators.addItem('S');
        operators.addItem('T');
        operators.addItem('O');
        operators.addItem('o');
        operators.addItem('Q');

        // Holds copies of the active properties saved at each '{' so the matching '}' can restore
        // them.
        GenericStack<TextProperties> parents = new GenericStack<TextProperties>();
        ObjectList<TextProperties> result = new ObjectList<TextProperties>();
        String buffer = StringHelper.EMPTY;
        // The one-element array lets expandRun reset the caller's buffer, so buffer is copied in
        // before each call and read back after it.
        String[] bufferRef = new String[] { buffer };
        // expandRun returns at least one item even for an empty buffer, so item 0 is a working
        // copy of parent. expandRun also clears wrap, strikethrough and font on the parent object
        // passed in.
        TextProperties activeParent = expandRun(parent, bufferRef).get_Item(0);
        buffer = bufferRef[0];

        for (int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            // The lookahead is clamped to the last index, so at the end of the text it reads the
            // current character again instead of going past the end.
            char nextCh = text.charAt(MathUtils.min(i + 1, text.length() - 1));

            // "%%v" flushes the pending text and "%%U" or "%%u" toggles underline. There is no
            // continue here, so the '%' characters still go into the buffer as text.
            if (current == '%' && nextCh == '%') {
                char next3 = text.charAt(MathUtils.min(i + 2, text.length() - 1));
                if (next3 == 'v' && !StringHelper.isNullOrEmpty(buffer)) {
                    bufferRef[0] = buffer;
                    result.addRange(expandRun(activeParent, bufferRef));
                    buffer = bufferRef[0];
                }
                if (next3 == 'U' || next3 == 'u') {
                    activeParent.setUnderline(!activeParent.isUnderline());
                }
            }

            if (multiText) {
                // An operator starts at a backslash followed by an operator letter, at "^I", or at
                // a tab. Pending text is flushed first so that it keeps the properties in effect
                // before the change.
                if ((current == '\\' && operators.containsItem(nextCh)) || (current == '^' && nextCh == 'I') || current == '\t') {
                    if (!StringHelper.isNullOrEmpty(buffer)) {
                        bufferRef[0] = buffer;
                        result.addRange(expandRun(activeParent, bufferRef));
                        buffer = bufferRef[0];
                    }
                    // With no terminators, findRunEnd returns i for a tab and i+1 when the next
                    // character is one of P, I, L, l, O or o. Otherwise it returns the last index,
                    // so the token runs to the end of the text.
                    int finish = findRunEnd(text, i + 1, new char[] {});
                    // A tab at index 0 gives finish 0, which takes the else branch and ends the
                    // scan.
                    if (finish > 0) {
                        // The token covers i through finish inclusive, so "\P" at index 3 gives
                        // finish 4 and a two-character token. A true result emits a run at once,
                        // even from an empty buffer, so that the run carries the one-shot setting.
                        if (applyOperator(activeParent, StringHelper.substring(text, i, finish - i + 1))) {
                            bufferRef[0] = buffer;
                            result.addRange(expandRun(activeParent, bufferRef));
                            buffer = bufferRef[0];
                        }
                        // Setting i to the token's last index lets the loop's i++ step past the
                        // token.
                        i = finish;
                    } else {
                        i = text.length();
                    }
                    continue;
                }

                if (current == '{') {
                    if (!StringHelper.isNullOrEmpty(buffer)) {
                        bufferRef[0] = buffer;
                        result.addRange(expandRun(activeParent, bufferRef));
                        buffer = bufferRef[0];
                    }
                    // A copy is pushed while activeParent itself stays in use inside the group.
                    // Any changes made inside the group are dropped when '}' pops the copy.
                    parents.push(activeParent.copy());
                    continue;
                }

                if (current == '}') {
                    if (!StringHelper.isNullOrEmpty(buffer)) {
                        bufferRef[0] = buffer;
                        result.addRange(expandRun(activeParent, bufferRef));
                        buffer = bufferRef[0];
                    }
                    // An unmatched '}' flushes text but keeps the current properties.
                    if (parents.size() > 0) {
                        activeParent = parents.pop();
                    }
                    continue;
                }
            }

            // Every other character, and every character when multiText is false, is added as
            // literal text.
            buffer = StringHelper.concat(buffer, CharHelper.charToString(current));
        }

        // Trailing text that is only whitespace is dropped here, while a flush in the middle of
        // the text still emits whitespace-only runs.
        if (!StringHelper.isNullOrEmpty(buffer) && StringHelper.trim(buffer).length() > 0) {
            bufferRef[0] = buffer;
            result.addRange(expandRun(activeParent, bufferRef));
        }
        return result;
    }

    /**
     * Returns the index of the last character of an operator token. Each terminator is searched
     * for from start, and matches after the first are moved one position left. The smallest
     * positive match caps the end; with no match the end is the last index.
     */
    private static int findRunEnd(String textValue, int start, char[] terminators) {
        if (textValue.charAt(start - 1) == '\t') {
            return start - 1;
        }
        ObjectList<Character> list = new ObjectList<Character>();
        list.addItem('P');
        list.addItem('I');
        list.addItem('L');
        list.addItem('l');
        list.addItem('O');
        list.addItem('o');
        if (list.containsItem(textValue.charAt(start))) {
            return start;
        }
        int end = textValue.length() - 1;
        for (int j = 0; j < terminators.length; j++) {
            int search = StringHelper.indexOf(textValue, terminators[j], start);
            search = search - (j == 0 ? 0 : 1);
            if (search > 0) {
                end = MathUtils.min(end, search);
            }
        }
        return end;
    }

    /**
     * Splits text into word pieces for separate runs. Non-CJK stretches are split at ASCII and
     * ideographic spaces, and every piece except the last gets a trailing space, so "ab cd" yields
     * "ab " and "cd". Each CJK character becomes its own piece.
     */
    private static ObjectList<String> splitWords(String text) {
        ObjectList<String> split = new ObjectList<String>();
        String normalized = StringHelper.trimChars(text, new char[0]);
        char[] splitChar = new char[] { ' ', '\u3000' };
        for (int j = 0; j < normalized.length(); j++) {
            if (!TextCodes.isCjkChar(normalized.charAt(j))) {
                int b = j;
                int bLen = 0;
                for (; j < normalized.length(); j++) {
                    if (TextCodes.isCjkChar(normalized.charAt(j))) {
                        // Stepping back one position lets the outer loop's j++ land on the CJK
                        // character, so the else branch handles it.
                        j--;
                        break;
                    }
                    bLen++;
                }
                String[] splits = StringHelper.splitByChars(StringHelper.substring(normalized, b, bLen), splitChar);
                for (int i = 0; i < splits.length; i++) {
                    String ph = (i < splits.length - 1) ? StringHelper.concat(new String[] { splits[i], " " }) : splits[i];
                    split.addItem(ph);
                }
            } else {
                split.addItem(CharHelper.charToString(normalized.charAt(j)));
            }
        }
        return split;
    }

    private static ObjectList<TextProperties> expandRun(TextProperties parent, String[] bufferRef) {
        ObjectList<TextProperties> result = new ObjectList<TextProperties>();
        // Removes "\~" sequences first, then decodes Unicode escapes and expands control codes
        // through TextCodes.
        String text = TextCodes.expandControlCodes(TextCodes.decodeUnicodeEscapes(StringHelper.replace(bufferRef[0], "\\~", "")));
        // The trailing space is recorded before splitting so it can be put back on the last word.
        boolean space = StringHelper.endsWith(text, " ");
        bufferRef[0] = StringHelper.EMPTY;
        ObjectList<String> list;
        // Text containing Hebrew stays as one run and is not split into words, so the
        // trailing-space step is skipped for it.
        if (TextCodes.containsHebrew(text)) {
            ObjectList<String> single = new ObjectList<String>();
            single.addItem(text);
            list = single;
        } else {
            list = splitWords(text);
            if (list.size() == 0) {
                list.addItem(text);
            } else if (list.size() == 1) {
                list.set_Item(0, text);
            }
            if (space) {
                list.set_Item(list.size() - 1, list.get_Item(list.size() - 1) + " ");
            }
        }
        for (int i = 0; i < list.size(); i++) {
            TextProperties node = parent.copy();
            // Only the first node is auto-sized and labelled with the full text. Later nodes get
            // zero spacing and margins, so offsets apply once per flush.
            node.setAutoSize(i == 0);
            // Kerning is set on every node but the last, and on the last only when the text ended
            // with a space.
            node.setKerning(i < list.size() - 1 || space);
            node.setText(list.get_Item(i));
            if (i == 0) {
                node.setLabel(text);
            } else {
                node.setSpacing(0.0f);
                node.setMarginTop(0.0f);
                node.setMarginLeft(0.0f);
            }
            // These are cleared after the first copy is made, so only the first node of the first
            // flush after the operator carries wrap, strikethrough or font.
            parent.setWrap(false);
            parent.setStrikethrough(false);
            parent.setFont(null);
            result.addItem(node);
        }
        return result;
    }

    /**
     * Decodes text from the given character set and normalizes it.
     */
    public static String decodeText(String source, int characterSetByte) {
        String s = source;
        if (characterSetByte != 0) {
            s = TextCodes.decodeMultiByte(s, CodePageLookup.getCharsetName(characterSetByte));
        }
        return normalizeText(s);
    }

    // ---------------------------------------------------------------------------
    // Operators
    // ---------------------------------------------------------------------------

    private static boolean applyOperator(TextProperties node, String token) {
        // The switch key is the first two characters of the token, for example the backslash and
        // the letter.
        String key = StringHelper.substring(token, 0, MathUtils.min(token.length(), 2));
        // The return value tells splitRuns whether to emit a run right away; wrap, strikethrough
        // and the font-pair case return true.
        switch (BLANK_TOKENS.lookup(key)) {
            case 0:
                node.setUnderline(true);
                return false;
            case 1:
                node.setUnderline(false);
                return false;
            case 2:
                node.setWrap(true);
                return true;
            case 3:
                // When shouldParse is false, parseNumber drops the two-character prefix and the
                // trailing characters before parsing. On a failed parse the current size is kept.
                node.setFontSize(parseNumber(token, node.getFontSize(), false));
                return false;
            case 4:
                node.setLineSpacing(parseNumber(token, node.getLineSpacing(), false));
                return false;
            case 5:
            case 6:
                applyTextBox(node, token);
                return false;
            case 7: {
                short code = 0;
                // The text after the prefix, with ';' removed, is parsed as a 16-bit value for a
                // palette color. If parsing fails, the brush is left unchanged.
                String hex = StringHelper.replace(StringHelper.substringFrom(token, 2), ";", "");
                short[] codeRef = new short[] { code };
                boolean ok = Int16Helper.tryParse(hex, codeRef);
                code = codeRef[0];
                if (ok) {
                    node.setBrush(new ColorPalette(ValueConverter.ToInt16(code)));
                }
                return false;
            }
            case 8: {
                int code = 0;
                // The same stripping is used here, but the value is parsed as a 32-bit integer and
                // stored as a nullable color value.
                String hex = StringHelper.replace(StringHelper.substringFrom(token, 2), ";", "");
                int[] codeRef = new int[] { code };
                boolean ok = IntFormatter.tryParse(hex, codeRef);
                code = codeRef[0];
                if (ok) {
                    node.setColorValues(new Nullable<Integer>(ValueConverter.ToInt32(code)));
                }
                return false;
            }
            case 9:
                // The same token feeds both the offset parser and the justification parser.
                applyOffsets(node, token);
                applyJustification(node, token);
                return false;
            case 10:
            case 11:
                node.setStrikethrough(true);
                // Each strikethrough takes the first remaining value from the list stored by
                // applyOffsets as its spacing, so successive tokens use the list entries in order.
                if (node.getParent() != null && node.getParent().getCount() > 0) {
                    node.setSpacing(node.getParent().get(0));
                    node.getParent().removeAt(0);
                }
                return true;
            case 12: {
                int code = 0;
                String hex = StringHelper.replace(StringHelper.substringFrom(token, 2), ";", "");
                int[] codeRef = new int[] { code };
                boolean ok = IntFormatter.tryParse(hex, codeRef);
                code = codeRef[0];
                if (ok) {
                    node.setShadowColors(new Nullable<Integer>(ValueConverter.ToInt32(code)));
                }
                // This case breaks instead of returning, so it reaches the final return false.
                break;
            }
            case 13:
                applyNamedPair(node, token);
                return true;
            case 14:
                node.setOffsetX(parseNumber(token, node.getOffsetX(), false));
                return false;
            case 15:
                // The parsed value is converted to radians before it is stored, so 90 becomes
                // about 1.5708.
                node.setOffsetY((float)GeometryUtils.toRadians(parseNumber(token, node.getOffsetY(), false)));
                return false;
            default:
                break;
        }
        return false;
    }

    private static void applyNamedPair(TextProperties node, String s) {
        char[] splitTokens = new char[] {};
        String source = StringHelper.trimEnd(StringHelper.substringFrom(s, 2), new char[] {});
        for (char splitToken : splitTokens) {
            String[] parts = StringHelper.splitChar(source, splitToken);
            // Only a split into exactly two parts is used, as name and then family, and the
            // separator is recorded as the font symbol.
            if (parts.length == 2) {
                FontInfo info = new FontInfo();
                info.setName(parts[0]);
                info.setFamily(parts[1]);
                info.setSymbol(splitToken);
                node.setFont(info);
                return;
            }
        }
    }

    private static void applyOffsets(TextProperties node, String source) {
        // The text between index 2 and the first ';' at or after index 4 is split on commas. The
        // first character of each piece selects a case, and the rest of the piece is the number.
        String[] offsets = StringHelper.split(StringHelper.substring(source, 2, StringHelper.indexOfFrom(source, ";", (short)4) - 2), new String[] { "," }, 0);
        for (int i = 0; i < offsets.length; i++) {
            String s = offsets[i];
            switch (BLANK_TOKENS.lookup(StringHelper.substring(s, 0, 1))) {
                case 16:
                    node.setMarginTop(parseNumber(StringHelper.substringFrom(s, 1), node.getMarginTop(), true));
                    break;
                case 17:
                    node.setMarginLeft(parseNumber(StringHelper.substringFrom(s, 1), node.getMarginLeft(), true));
                    break;
                case 18:
                    if (StringHelper.isEqual(s, "")) {
                        node.setSpacing(0.0f);
                    } else {
                        // This case stores this piece and all later pieces as floats in a list on
                        // the node and then stops. Strikethrough operators use up that list later.
                        FloatList offsetsList = new FloatList(offsets.length);
                        node.setParent(offsetsList);
                        for (int j = i; j < offsets.length; j++) {
                            offsetsList.addItem(parseNumber(StringHelper.replace(offsets[j], "", StringHelper.EMPTY), 0.0f, true));
                        }
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static void applyJustification(TextProperties node, String source) {
        // This uses the same slice as applyOffsets, but here each whole piece is looked up. The
        // value chosen is stored through setMaxLength, and a later piece overrides an earlier one.
        String[] justification = StringHelper.split(StringHelper.substring(source, 2, StringHelper.indexOfFrom(source, ";", (short)4) - 2), new String[] { "," }, 0);
        for (String s : justification) {
            switch (BLANK_TOKENS.lookup(s)) {
                case 19:
                case 20:
                    node.setMaxLength(0);
                    break;
                case 21:
                case 22:
                    node.setMaxLength(3);
                    break;
                case 23:
                case 24:
                    node.setMaxLength(2);
                    break;
                case 25:
                case 26:
                    node.setMaxLength(1);
                    break;
                case 27:
                case 28:
                    node.setMaxLength(4);
                    break;
                case 29:
                case 30:
                    node.setMaxLength(5);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On a successful parse, the percent flag makes the result a multiple of the default, so 0.5
     * with a default of 10 gives 5; otherwise the parsed value replaces the default. A failed
     * parse returns the default unchanged.
     */
    private static float parseNumber(String source, float defaultValue, boolean shouldParse) {
        boolean percent = StringHelper.endsWith(source, "");
        NumberFormatInfo nfi = new NumberFormatInfo();
        // A '.' separator is set so that parsing does not depend on the current culture's decimal
        // mark.
        nfi.setPercentDecimalSeparator(".");
        float value = 0.0f;
        // shouldParse true parses the source as it is. False drops two leading characters and then
        // three or four trailing ones, depending on the percent flag.
        String valueString = shouldParse ? source : StringHelper.substring(source, 2, source.length() - (percent ? 4 : 3));
        float[] valueRef = new float[] { value };
        boolean ok = FloatChecks.tryParse(valueString, 167, nfi, valueRef);
        value = valueRef[0];
        if (ok) {
            defaultValue = percent ? value * defaultValue : value;
        }
        return defaultValue;
    }

    private static void applyTextBox(TextProperties node, String content) {
        String source = StringHelper.replace(StringHelper.trimChars(StringHelper.trimSpaces(content), new char[] {}), "", StringHelper.EMPTY);
        // The font name runs from index 2 up to the first '|', or to the end when '|' is absent or
        // first.
        node.setFontName(StringHelper.substring(source, 2, (StringHelper.indexOf(source, "|") > 0 ? StringHelper.indexOf(source, "|") : source.length()) - 2));
        node.setBold(StringHelper.indexOf(source, "") > 0);
        node.setItalic(StringHelper.indexOf(source, "") > 0);
        // readFloatParam falls back to the node's tab size and indent when no parameter is found.
        node.setFontSize(readFloatParam(source, "", node.getTabSize()));
        node.setLineSpacing(readFloatParam(source, "", node.getIndent()));
    }

    private static float readFloatParam(String source, String name, float defaultValue) {
        // Only a match after position 0 counts. The value starts two characters after the match
        // and ends at the next '|' or the end of the text, and is parsed as an integer.
        int index = StringHelper.indexOf(source, name);
        if (index > 0) {
            index += 2;
            int barIndex = StringHelper.indexOf(source, "|", index);
            if (barIndex < 0) {
                barIndex = source.length();
            }
            return ValueConverter.ToInt32(StringHelper.substring(source, index, barIndex - index));
        }
        return defaultValue;
    }

    private static String normalizeText(String source) {
        // Control characters other than tab are removed, then the text is encoded and decoded with
        // CodePageEncoding. The result is therefore what that encoding gives back for its own
        // bytes.
        String result = stripControlChars(StringHelper.replace(source, "", StringHelper.EMPTY));
        byte[] bytes = CodePageEncoding.getInstance().getBytes(result);
        result = CodePageEncoding.getInstance().getString(bytes);
        // Replace a first character that encodes as the bytes C3 A2
        if (bytes.length > 1 && (bytes[0] & 0xFF) == 195 && (bytes[1] & 0xFF) == 162) {
            result = StringHelper.concat(new String[] { "", StringHelper.remove(result, 0, 1) });
        }

        return result;
    }

    private static String stripControlChars(String source) {
        TextBuilder2 builder = new TextBuilder2();
        for (int p = 0; p < source.length(); p++) {
            char ch = source.charAt(p);
            // Tabs are kept because splitRuns treats a tab as an operator.
            if (!CharHelper.isControlChar(ch) || ch == '\t') {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private TextRunParser() {
    }
}
