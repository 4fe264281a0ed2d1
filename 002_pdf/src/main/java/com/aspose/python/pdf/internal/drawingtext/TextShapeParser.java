/*
 * Builds a TextShape model from an XML "txSp" element read through an XmlPullReader.
 * parseTextShape walks the shape's children, and parseTextBody fills the body's paragraphs, list
 * style and body properties. Each paragraph is then split into breaks, fields, runs and property
 * blocks. Every dispatch looks up the current element, attribute or value name in the static
 * tagNames table and switches on its index, so names and case numbers must stay in step. The
 * reader and the shape under construction live in fields set by parseTextShape, and every private
 * method reads from them; fills, lines, highlight colours and transforms go to helper readers that
 * are created lazily.
 */
package com.aspose.python.pdf.internal.drawingtext;

import com.aspose.python.pdf.internal.imaging.internal.layers2.EffectFactory;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.shapes.DefaultTransformReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.TransformReader;
import com.aspose.python.pdf.internal.textmodel.BodyProperties;
import com.aspose.python.pdf.internal.textmodel.ComplexScriptFont;
import com.aspose.python.pdf.internal.textmodel.EastAsianFont;
import com.aspose.python.pdf.internal.textmodel.LatinFont;
import com.aspose.python.pdf.internal.textmodel.LineBreak;
import com.aspose.python.pdf.internal.textmodel.ListStyle;
import com.aspose.python.pdf.internal.textmodel.Paragraph;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphProperties;
import com.aspose.python.pdf.internal.textmodel.RunProperties;
import com.aspose.python.pdf.internal.textmodel.SpacingPercent;
import com.aspose.python.pdf.internal.textmodel.SpacingPoints;
import com.aspose.python.pdf.internal.textmodel.SymbolFont;
import com.aspose.python.pdf.internal.textmodel.TextBreak;
import com.aspose.python.pdf.internal.textmodel.TextField;
import com.aspose.python.pdf.internal.textmodel.TextFont;
import com.aspose.python.pdf.internal.textmodel.TextRun;
import com.aspose.python.pdf.internal.textmodel.TextShape;
import com.aspose.python.pdf.internal.textmodel.TextSpacing;
import com.aspose.python.pdf.internal.values.DoubleValue;
import com.aspose.python.pdf.internal.values.IntValue;
import com.aspose.python.pdf.internal.values.RealValue;
import com.aspose.python.pdf.internal.xmlio.XmlPullReader;
import com.aspose.python.pdf.internal.xmlnames.NameTable;

/**
 * Reads a text shape element ("txSp") with its text body, list styles,
 * paragraphs, runs and fields.
 */
public class TextShapeParser implements StyleReader {

    /**
     * Stores the reader before the name check, so even a null result leaves this.reader pointing
     * at r. Each call makes a new TextShape that replaces the previous one in the field. Children
     * are handled until readToElement("txSp") returns false: useSpRect sets the flag to true
     * without reading its value, txBody is parsed in place, xfrm goes to the transform reader, and
     * anything else is skipped.
     */
    public TextShape parseTextShape(XmlPullReader r) {
        this.reader = r;
        if (!("txSp".equals(r.getLocalName()))) {
            return null;
        }
        this.textShape = new TextShape();
        while (r.readToElement("txSp")) {
            switch (tagNames.indexOf(r.getLocalName())) {
                case 1:
                    this.textShape.setUseShapeRect(true);
                    break;
                case 0:
                    this.parseTextBody();
                    break;
                case 2:
                    // The transform is read by whatever TransformReader setColorScheme installed,
                    // or by a DefaultTransformReader created on first use.
                    this.textShape.setTransform(this.getColorScheme().readTransform(this.reader));
                    break;
                default:
                    r.skipToEnd();
                    break;
            }
        }
        return this.textShape;
    }


    /**
     * Appends one Paragraph to the text body for every p child, in document order. lstStyle and
     * bodyPr fill the body's existing ListStyle and BodyProperties objects in place rather than
     * replacing them, so repeated elements merge and later values overwrite earlier ones.
     */
    private void parseTextBody() {
        while (this.reader.readToElement("txBody")) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 3:
                    this.textShape.getTextBody().addParagraph(this.parseParagraphList());
                    break;
                case 4:
                    this.parseListStyle(this.textShape.getTextBody().getListStyle());
                    break;
                case 5:
                    this.parseBodyProperties(this.textShape.getTextBody().getBodyProperties());
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
    }


    /**
     * Works in two passes: first the attributes, matched by name against the table, then the child
     * elements. The attribute switch has no default branch, so unrecognised attributes are
     * ignored. Inset values are stored as getContentInt returns them, with no unit conversion
     * here.
     */
    private void parseBodyProperties(BodyProperties bodyProperties) {
        while (this.reader.hasMoreAttributes()) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 6:
                    bodyProperties.setAnchor(this.parseAnchor());
                    break;
                case 7:
                    bodyProperties.setAnchorCenter(this.reader.getContentBoolean());
                    break;
                case 8:
                    bodyProperties.getInsets().setBottom(this.reader.getContentInt());
                    break;
                case 9:
                    bodyProperties.getInsets().setLeft(this.reader.getContentInt());
                    break;
                case 10:
                    bodyProperties.getInsets().setTop(this.reader.getContentInt());
                    break;
                case 11:
                    bodyProperties.getInsets().setRight(this.reader.getContentInt());
                    break;
                case 12:
                    bodyProperties.setForceAntiAlias(this.reader.getContentBoolean());
                    break;
                case 13:
                    bodyProperties.setFromWordArt(this.reader.getContentBoolean());
                    break;
                case 14:
                    // Rotation is wrapped in a DoubleValue, while the insets and column settings
                    // are stored as plain ints.
                    bodyProperties.setRotation(new DoubleValue(this.reader.getContentDouble()));
                    break;
                case 15:
                    bodyProperties.setColumnCount(this.reader.getContentInt());
                    break;
                case 16:
                    // rtlCol is read as a boolean but stored as an int flag: true becomes 1 and
                    // false becomes 0.
                    bodyProperties.setRightToLeftColumns(this.reader.getContentBoolean() ? 1 : 0);
                    break;
                case 17:
                    bodyProperties.setColumnSpacing(this.reader.getContentInt());
                    break;
                case 18:
                    bodyProperties.setCompatibleLineSpacing(this.reader.getContentBoolean());
                    break;
                case 19:
                    bodyProperties.setSpaceFirstLastParagraph(this.reader.getContentBoolean());
                    break;
                case 20:
                    bodyProperties.setHorizontalOverflow(this.parseHorizontalOverflow());
                    break;
                case 21:
                    bodyProperties.setUpright(this.reader.getContentBoolean());
                    break;
                case 22:
                    bodyProperties.setVerticalType(this.parseVerticalType());
                    break;
                case 23:
                    bodyProperties.setVerticalOverflow(this.parseVerticalOverflow());
                    break;
                case 24:
                    bodyProperties.setWrap(this.parseTextWrap());
                    break;
            }
        }
        // Every child of bodyPr is skipped, including the listed extLst, autofit, warp and 3-D
        // elements at indices 25 to 32, so none of them reaches BodyProperties.
        while (this.reader.readToElement("bodyPr")) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                    this.reader.skipToEnd();
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
    }


    /**
     * Maps the current attribute value: "overflow" gives 0 and "clip" gives 1. Any other string,
     * including "ellipsis" at index 37, falls back to 0, the same as overflow.
     */
    private int parseHorizontalOverflow() {
        String horzOverflow = this.reader.getContent();
        switch (tagNames.indexOf(horzOverflow)) {
            case 35:
                return 0;
            case 36:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * Anchor codes follow the table order t, ctr, b, just, dist and give 0 to 4; for example,
     * anchor="b" is index 46 and returns 2. Unknown values return 0, the same as "t".
     */
    private int parseAnchor() {
        String content = this.reader.getContent();
        switch (tagNames.indexOf(content)) {
            case 44:
                return 0;
            case 45:
                return 1;
            case 46:
                return 2;
            case 47:
                return 3;
            case 48:
                return 4;
            default:
                return 0;
        }
    }


    /**
     * The first two codes do not follow table order: "horz" (38) yields 0, while "vert" (22, the
     * same entry as the attribute name) yields 1. From vert270 on, the codes rise with the index;
     * for example, eaVert at 41 returns 4. Unrecognised values fall back to 0, the horz code.
     */
    private int parseVerticalType() {
        String val = this.reader.getContent();
        switch (tagNames.indexOf(val)) {
            case 22:
                return 1;
            case 38:
                return 0;
            case 39:
                return 2;
            case 40:
                return 3;
            case 41:
                return 4;
            case 42:
                return 5;
            case 43:
                return 6;
            default:
                return 0;
        }
    }


    /**
     * Only "none" gives 0; "square" and every unknown value give 1, so an unrecognised wrap value
     * is treated like square.
     */
    private int parseTextWrap() {
        String wrap = this.reader.getContent();
        switch (tagNames.indexOf(wrap)) {
            case 33:
                return 0;
            case 34:
                return 1;
            default:
                return 1;
        }
    }


    /**
     * The codes differ from parseHorizontalOverflow: here "clip" returns 2 and "ellipsis" returns
     * 1, while "overflow" and unknown values return 0.
     */
    private int parseVerticalOverflow() {
        String vertOverflow = this.reader.getContent();
        switch (tagNames.indexOf(vertOverflow)) {
            case 35:
                return 0;
            case 36:
                return 2;
            case 37:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * defPPr and lvl1pPr through lvl9pPr sit at consecutive table indices 49 to 58. Each is routed
     * to the matching ParagraphProperties held by the ListStyle and fills it in place.
     */
    private void parseListStyle(ListStyle style) {
        while (this.reader.readToElement("lstStyle")) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 49:
                    this.parseParagraphProperties(style.getDefaultProperties());
                    break;
                case 50:
                    this.parseParagraphProperties(style.getLevel1Properties());
                    break;
                case 51:
                    this.parseParagraphProperties(style.getLevel2Properties());
                    break;
                case 52:
                    this.parseParagraphProperties(style.getLevel3Properties());
                    break;
                case 53:
                    this.parseParagraphProperties(style.getLevel4Properties());
                    break;
                case 54:
                    this.parseParagraphProperties(style.getLevel5Properties());
                    break;
                case 55:
                    this.parseParagraphProperties(style.getLevel6Properties());
                    break;
                case 56:
                    this.parseParagraphProperties(style.getLevel7Properties());
                    break;
                case 57:
                    this.parseParagraphProperties(style.getLevel8Properties());
                    break;
                case 58:
                    this.parseParagraphProperties(style.getLevel9Properties());
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
    }


    /**
     * Builds one Paragraph from a p element, with br, fld, r and m children (indices 59 to 62)
     * passed to their own add methods as they appear. pPr is parsed into the paragraph's own
     * properties. endParaRPr is skipped, so end-of-paragraph run formatting is not kept.
     */
    private Paragraph parseParagraphList() {
        Paragraph paragraph = new Paragraph();
        while (this.reader.readToElement("p")) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 59:
                    paragraph.addBreak(this.parseBreak());
                    break;
                case 60:
                    paragraph.addField(this.parseField());
                    break;
                case 61:
                    paragraph.addRun(this.parseRun());
                    break;
                case 62:
                    paragraph.addLineBreak(this.parseLineBreak());
                    break;
                case 63:
                    this.parseParagraphProperties(paragraph.getParagraphProperties());
                    break;
                case 64:
                    this.reader.skipToEnd();
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
        return paragraph;
    }


    /**
     * The element's content is skipped entirely, so the returned LineBreak holds only its default
     * state.
     */
    private LineBreak parseLineBreak() {
        LineBreak lineBreak = new LineBreak();
        this.reader.skipToEnd();
        return lineBreak;
    }


    /**
     * Only t text and rPr formatting are kept; every other child of r is skipped.
     */
    private TextRun parseRun() {
        TextRun run = new TextRun();
        while (this.reader.readToElement("r")) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 44:
                    // Text is appended after whatever getText() currently returns, so several t
                    // children join up: if the run already holds "ab" and the next t holds "c", it
                    // becomes "abc".
                    run.setText(run.getText() + this.reader.getValue());
                    break;
                case 65:
                    this.parseRunProperties(run.getRunProperties());
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
        return run;
    }


    /**
     * Serves rPr in runs, breaks and fields, and defRPr in paragraph properties. The element name
     * is saved first because the attribute loop matches getLocalName() against attribute names,
     * and the child loop needs the element's own name to know where it ends. Attributes without a
     * case are ignored, since the switch has no default.
     */
    private void parseRunProperties(RunProperties properties) {
        String tag = this.reader.getLocalName();
        while (this.reader.hasMoreAttributes()) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 46:
                    properties.setBold(this.reader.getContentBoolean());
                    break;
                case 66:
                    properties.setAltLanguage(this.reader.getContent());
                    break;
                case 67:
                    // baseline is kept as a RealValue; kern, spc and sz are wrapped as IntValue,
                    // and smtId is stored as a plain int.
                    properties.setBaseline(new RealValue(this.reader.getContentDouble()));
                    break;
                case 68:
                    properties.setBookmark(this.reader.getContent());
                    break;
                case 69:
                    properties.setCapType(this.parseCapType());
                    break;
                case 70:
                    properties.setDirty(this.reader.getContentBoolean());
                    break;
                case 71:
                    properties.setSpellingError(this.reader.getContentBoolean());
                    break;
                case 72:
                    properties.setItalic(this.reader.getContentBoolean());
                    break;
                case 73:
                    properties.setKerning(new IntValue(this.reader.getContentInt()));
                    break;
                case 74:
                    properties.setKumimoji(this.reader.getContentBoolean());
                    break;
                case 75:
                    properties.setLanguage(this.reader.getContent());
                    break;
                case 76:
                    properties.setNoProof(this.reader.getContentBoolean());
                    break;
                case 77:
                    properties.setNormalizeHeight(this.reader.getContentBoolean());
                    break;
                case 78:
                    properties.setSmartTagClean(this.reader.getContentBoolean());
                    break;
                case 79:
                    properties.setSmartTagId(this.reader.getContentInt());
                    break;
                case 80:
                    properties.setSpacing(new IntValue(this.reader.getContentInt()));
                    break;
                case 81:
                    properties.setStrikeType(this.parseStrikeType());
                    break;
                case 82:
                    properties.setSize(new IntValue(this.reader.getContentInt()));
                    break;
                case 83:
                    properties.setUnderlineType(this.parseUnderlineType());
                    break;
            }
        }
        // The six fill kinds at indices 84 to 89 all go to the same readFill call, so when several
        // appear the last one read wins. Underline fills and lines, effects, hyperlinks, rtl and
        // extLst are skipped.
        while (this.reader.readToElement(tag)) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 25:
                case 96:
                case 97:
                case 98:
                case 99:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                    this.reader.skipToEnd();
                    break;
                case 84:
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                    properties.setFill(this.getFill().readFill(this.reader));
                    break;
                case 90:
                    // Lines are read by the LineReader from getEffect(), created as a
                    // DefaultLineReader on first use.
                    properties.setLine(this.getEffect().readLine(this.reader));
                    break;
                case 92:
                    // The four font elements share parseFont, which returns the instance passed
                    // in, so each cast back to its own subclass matches.
                    properties.setComplexScriptFont((ComplexScriptFont) this.parseFont(new ComplexScriptFont()));
                    break;
                case 91:
                    // Each child of highlight is read as a colour and overwrites the previous one,
                    // so with several children only the last remains. A highlight with no children
                    // never calls setHighlight.
                    while (this.reader.readToElement("highlight")) {
                        properties.setHighlight(this.getHighlight().readColor(this.reader));
                    }
                    break;
                case 93:
                    properties.setEastAsianFont((EastAsianFont) this.parseFont(new EastAsianFont()));
                    break;
                case 94:
                    properties.setSymbolFont((SymbolFont) this.parseFont(new SymbolFont()));
                    break;
                case 95:
                    properties.setLatinFont((LatinFont) this.parseFont(new LatinFont()));
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
    }


    /**
     * Values from "words" to "wavyDbl" sit at consecutive indices 105 to 121 and map to 1 to 17,
     * which is the index minus 104; for example, "dbl" at 107 gives 3. "none" and unknown values
     * give 0.
     */
    private int parseUnderlineType() {
        String type = this.reader.getContent();
        switch (tagNames.indexOf(type)) {
            case 33:
                return 0;
            case 105:
                return 1;
            case 106:
                return 2;
            case 107:
                return 3;
            case 108:
                return 4;
            case 109:
                return 5;
            case 110:
                return 6;
            case 111:
                return 7;
            case 112:
                return 8;
            case 113:
                return 9;
            case 114:
                return 10;
            case 115:
                return 11;
            case 116:
                return 12;
            case 117:
                return 13;
            case 118:
                return 14;
            case 119:
                return 15;
            case 120:
                return 16;
            case 121:
                return 17;
            default:
                return 0;
        }
    }


    /**
     * Reads only the charset, panose, pitchFamily and typeface attributes into the given font;
     * nothing here advances into child elements. Other attributes fall through the switch unread.
     */
    private TextFont parseFont(TextFont font) {
        while (this.reader.hasMoreAttributes()) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 122:
                    font.setCharset(this.reader.getContentInt());
                    break;
                case 123:
                    font.setPanose(this.reader.getContent());
                    break;
                case 124:
                    font.setPitchFamily(this.reader.getContentInt());
                    break;
                case 125:
                    font.setTypeface(this.reader.getContent());
                    break;
            }
        }
        return font;
    }


    /**
     * noStrike, sngStrike and dblStrike map to 0, 1 and 2; unknown values give 0, like noStrike.
     */
    private int parseStrikeType() {
        String type = this.reader.getContent();
        switch (tagNames.indexOf(type)) {
            case 126:
                return 0;
            case 127:
                return 1;
            case 128:
                return 2;
            default:
                return 0;
        }
    }


    /**
     * "none" gives 0, "small" 1 and "all" 2; unknown values give 0.
     */
    private int parseCapType() {
        String type = this.reader.getContent();
        switch (tagNames.indexOf(type)) {
            case 33:
                return 0;
            case 129:
                return 1;
            case 130:
                return 2;
            default:
                return 0;
        }
    }


    /**
     * Attributes are read before the child loop: a missing id falls back to Guid.EMPTY and a
     * missing type to an empty string. Children are handled like a run's, with t text appended,
     * but a field can also carry its own paragraph properties from pPr.
     */
    private TextField parseField() {
        TextField field = new TextField();
        field.setId(this.reader.getAttributeObject("id", Guid.EMPTY.Clone()).Clone());
        field.setType(this.reader.getAttribute("type", StringHelper.EMPTY));
        while (this.reader.readToElement("fld")) {

            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 44:
                    field.setText(field.getText() + this.reader.getValue());
                    break;
                case 63:
                    this.parseParagraphProperties(field.getParagraphProperties());
                    break;
                case 65:
                    this.parseRunProperties(field.getRunProperties());
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
        return field;
    }


    /**
     * Serves pPr elements and the list-style levels defPPr to lvl9pPr. As with run properties, the
     * element name is captured before the attribute loop so the child loop stops at the right end
     * tag. Unmatched attributes are ignored.
     */
    private void parseParagraphProperties(ParagraphProperties properties) {
        String tag = this.reader.getLocalName();
        while (this.reader.hasMoreAttributes()) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 96:
                    properties.setRightToLeft(this.reader.getContentBoolean());
                    break;
                case 131:
                    properties.setAlignment(this.parseTextAlignment());
                    break;
                case 132:
                    properties.setDefaultTabSize(this.reader.getContentInt());
                    break;
                case 133:
                    properties.setEastAsianLineBreak(this.reader.getContentBoolean());
                    break;
                case 134:
                    properties.setHangingPunctuation(this.reader.getContentBoolean());
                    break;
                case 135:
                    properties.setFontAlignment(this.parseFontAlignment());
                    break;
                case 136:
                    properties.setIndent(this.reader.getContentInt());
                    break;
                case 137:
                    properties.setLatinLineBreak(this.reader.getContentBoolean());
                    break;

                // lvl, marL, marR, indent and defTabSz are stored as plain ints, as getContentInt
                // returns them.
                case 138:
                    properties.setLevel(this.reader.getContentInt());
                    break;
                case 139:
                    properties.setMarginLeft(this.reader.getContentInt());
                    break;
                case 140:
                    properties.setMarginRight(this.reader.getContentInt());
                    break;
            }
        }
        // Bullet settings (buAutoNum to buSzTx), tabLst and extLst are skipped, so bullets and tab
        // stops are not kept. defRPr fills the default run properties in place. The three spacing
        // elements each store a fresh result from parseTextSpacing, which may be null.
        while (this.reader.readToElement(tag)) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 25:
                case 145:
                case 146:
                case 147:
                case 148:
                case 149:
                case 150:
                case 151:
                case 152:
                case 153:
                case 154:
                case 155:
                case 156:
                    this.reader.skipToEnd();
                    break;
                case 141:
                    this.parseRunProperties(properties.getDefaultRunProperties());
                    break;
                case 142:
                    properties.setLineSpacing(this.parseTextSpacing());
                    break;
                case 143:
                    properties.setSpaceAfter(this.parseTextSpacing());
                    break;
                case 144:
                    properties.setSpaceBefore(this.parseTextSpacing());
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
    }


    /**
     * Starts at null and keeps the last recognised child, so an element with neither spcPct nor a
     * usable spcPts returns null, and the caller stores that null.
     */
    private TextSpacing parseTextSpacing() {
        TextSpacing spacing = null;
        String tag = this.reader.getLocalName();
        while (this.reader.readToElement(tag)) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 157:
                    // A spcPct with no val defaults to 100000.0, and the value is stored as read,
                    // without scaling.
                    double pct = this.reader.getAttributeDouble("val", 100000.0);
                    SpacingPercent spacPtc = new SpacingPercent();
                    spacPtc.setPercent(new RealValue(pct));
                    spacing = spacPtc;
                    break;
                case 158:
                    // spcPts needs a positive val. A missing val (default -1) or a 0 creates
                    // nothing and leaves any earlier result in place: val="1200" yields
                    // SpacingPoints of 1200, while val="0" leaves spacing unchanged.
                    int spc = this.reader.getAttributeInt("val", -1);
                    if (spc > 0) {
                        SpacingPoints spcPoints = new SpacingPoints();
                        spcPoints.setPoints(new IntValue(spc));
                        spacing = spcPoints;
                    }
                    break;
                default:
                    this.reader.skipToEnd();
                    break;
            }
        }
        return spacing;
    }


    /**
     * t, ctr and b map to 1, 2 and 4, auto to 0 and base to 3. Unknown values also give 3, the
     * base code.
     */
    private int parseFontAlignment() {
        String fontAlgn = this.reader.getContent();
        switch (tagNames.indexOf(fontAlgn)) {
            case 44:
                return 1;
            case 45:
                return 2;
            case 46:
                return 4;
            case 159:
                return 0;
            case 160:
                return 3;
            default:
                return 3;
        }
    }


    /**
     * l gives 0, ctr 1, r 2, just 3, justLow 4, dist 5 and thaiDist 6. The names are spread across
     * the table; for example, "r" is index 61, the same entry used for run elements. Unknown
     * values give 0, like l.
     */
    private int parseTextAlignment() {
        String type = this.reader.getContent();
        switch (tagNames.indexOf(type)) {
            case 45:
                return 1;
            case 47:
                return 3;
            case 48:
                return 5;
            case 61:
                return 2;
            case 161:
                return 0;
            case 162:
                return 4;
            case 163:
                return 6;
            default:
                return 0;
        }
    }


    /**
     * Only an rPr inside br is kept, as the break's run properties; every other child is skipped.
     */
    private TextBreak parseBreak() {
        TextBreak textBreak = new TextBreak();
        while (this.reader.readToElement("br")) {
            switch (tagNames.indexOf(this.reader.getLocalName())) {
                case 65:
                    this.parseRunProperties(textBreak.getRunProperties());
                    break;
                default:
                    this.reader.skipToEnd();

                    break;
            }
        }
        return textBreak;
    }


    /**
     * The first call installs a DefaultTransformReader unless setColorScheme already supplied one,
     * and later calls return that same instance.
     */
    public TransformReader getColorScheme() {
        if (this.colorScheme == null) {
            this.colorScheme = new DefaultTransformReader();
        }
        return this.colorScheme;
    }

    /**
     * Passing null makes the next getColorScheme call create a new default reader.
     */
    public void setColorScheme(TransformReader colorScheme) {
        this.colorScheme = colorScheme;
    }

    /**
     * Creates a DefaultPicFillReader on the first call and reuses it for every later fill element.
     */
    public PicFillReader getFill() {
        if (this.fill == null) {
            this.fill = new DefaultPicFillReader();
        }
        return this.fill;
    }

    /**
     * Creates a DefaultLineReader on the first call; parseRunProperties uses it for ln elements.
     */
    public LineReader getEffect() {
        if (this.effect == null) {
            this.effect = new DefaultLineReader();
        }
        return this.effect;
    }

    /**
     * Creates a DefaultEffectFactory on the first call; its readColor reads highlight colours.
     */
    public EffectFactory getHighlight() {
        if (this.highlight == null) {
            this.highlight = new DefaultEffectFactory();
        }
        return this.highlight;
    }

    /**
     * Helper readers, null until their getter first runs.
     */
    private PicFillReader fill;
    private LineReader effect;
    private EffectFactory highlight;

    /**
     * Parsing state read by every private method. parseTextShape replaces both on each call, so
     * one instance builds one shape at a time, and an overlapping call would overwrite them.
     */
    private XmlPullReader reader;
    private TextShape textShape;
    private TransformReader colorScheme;

    // Element, attribute and value names; the switch cases above use their indices in this table.
    private static final NameTable tagNames = new NameTable(
            "txBody", "useSpRect", "xfrm", "p", "lstStyle", "bodyPr", "anchor", "anchorCtr", "bIns", "lIns", "tIns",
            "rIns", "forceAA", "fromWordArt", "rot", "numCol", "rtlCol", "spcCol", "compatLnSpc", "spcFirstLastPara",
            "horzOverflow", "upright", "vert", "vertOverflow", "wrap", "extLst", "flatTx", "noAutofit", "normAutofit",
            "prstTxWarp", "scene3d", "sp3d", "spAutoFit", "none", "square", "overflow", "clip", "ellipsis", "horz",
            "vert270", "wordArtVert", "eaVert", "mongolianVert", "wordArtVertRtl", "t", "ctr", "b", "just", "dist",
            "defPPr", "lvl1pPr", "lvl2pPr", "lvl3pPr", "lvl4pPr", "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr",
            "lvl9pPr", "br", "fld", "r", "m", "pPr", "endParaRPr", "rPr", "altLang", "baseline", "bmk", "cap", "dirty",
            "err", "i", "kern", "kumimoji", "lang", "noProof", "normalizeH", "smtClean", "smtId", "spc", "strike",
            "sz", "u", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "ln", "highlight", "cs",
            "ea", "sym", "latin", "rtl", "uFill", "uFillTx", "uLn", "uLnTx", "effectDag", "effectLst", "hlinkClick",
            "hlinkMouseOver", "words", "sng", "dbl", "heavy", "dotted", "dottedHeavy", "dash", "dashHeavy", "dashLong",
            "dashLongHeavy", "dotDash", "dotDashHeavy", "dotDotDash", "dotDotDashHeavy", "wavy", "wavyHeavy",
            "wavyDbl", "charset", "panose", "pitchFamily", "typeface", "noStrike", "sngStrike", "dblStrike", "small",
            "all", "algn", "defTabSz", "eaLnBrk", "hangingPunct", "fontAlgn", "indent", "latinLnBrk", "lvl", "marL",
            "marR", "defRPr", "lnSpc", "spcAft", "spcBef", "buAutoNum", "buBlip", "buChar", "buClr", "buClrTx",
            "buFont", "buFontTx", "buNone", "buSzPct", "buSzPts", "buSzTx", "tabLst", "spcPct", "spcPts", "auto",
            "base", "l", "justLow", "thaiDist"
    );
}
