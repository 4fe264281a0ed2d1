package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.foundation.rendering.LayoutEvent;
import com.aspose.python.pdf.internal.imaging.internal.fields.FieldEntry;
import com.aspose.python.pdf.internal.fileheader.FlagsRecord;
import com.aspose.python.pdf.internal.fileheader.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphProperties;
import com.aspose.python.pdf.internal.fileheader.PropertyGroup;
import com.aspose.python.pdf.internal.fileheader.Sprm;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.ArrayList;
import java.util.List;

public class MlParagraphConverter {
    private Document document;
    private int currentTextType; //0 - Text 1 - Instr 2 - Del 3 - DelInstr
    private OpenXmlDocumentWriter xmlDocumentWriter;
    private int skipRunCount;
    private int paragraphIndex;
    private ParagraphProperties lastPapx;

    public OpenXmlDocumentWriter getXmlDocumentWriter() {
        return xmlDocumentWriter;
    }

    public void setXmlDocumentWriter(OpenXmlDocumentWriter value) {
        xmlDocumentWriter = value;
    }


    public Document getDocument() {
        return document;
    }

    public void setDocument(Document value) {
        document = value;
    }

    public MlParagraphConverter() {
        currentTextType = 0;
        skipRunCount = 0;
        paragraphIndex = 0;
    }

    public void setLastPapx(ParagraphProperties value) {
        lastPapx = value;
    }

    public int addParagraph(Wp p, int cp, boolean inCell) {
        return addParagraph(p, cp, inCell, Integer.MAX_VALUE);
    }

    public int addParagraph(Wp p, int cp, boolean inCell, int limit) {
        int realCp = cp;
        List<Integer> brk = new ArrayList<Integer>();
        while ((realCp < document.getText().getLength()) && (realCp < limit)) {
            char c = document.getText().getCharAt(realCp);
            if ((c == 13) || (c == 7) || ((c == 12) && isSectionEndAt(realCp))) {
                // a paragraph mark followed by a page break inside the same paragraph continues the paragraph
                if ((realCp <= 0)
                        || (((inCell || (document.getText().getLength() <= (realCp + 1))) || (!ObjectHelper.equals(document.getParagraphs().getIndexAt(realCp - 1), document.getParagraphs().getIndexAt(realCp + 1))))
                        && ((!ObjectHelper.equals(document.getParagraphs().getEntry((long) (realCp - 1)), document.getParagraphs().getEntry((long) (realCp + 1)))) || (document.getText().getLength() <= (realCp + 1)) || (document.getText().getCharAt(realCp + 1) != 12))))
                    break;
                brk.add(realCp);
            }

            realCp++;
        }

        if ((realCp < document.getText().getLength()) && (realCp < limit))
            if (document.getText().getCharAt(realCp) == 12)
                return convertParagraphRuns(p, cp, realCp + 1, isSectionEndAt(realCp), brk);
            else realCp++;

        return convertParagraphRuns(p, cp, realCp, false, brk);
    }

    protected int convertParagraphRuns(Wp p, int cp, int realCp, boolean isSectionEnd, List<Integer> brk) {
        p.setPPr(new WpPr());

        int realCp1 = cp;
        ParagraphProperties papx = (document.getParagraphs().getEntries().size() > 0) ? document.getParagraphs().getEntry((long) realCp1) : lastPapx;
        PropertyGroup[] chpxs = document.getProperties().getGroups(realCp1, realCp);
        long[] positions = document.getProperties().getPositions(realCp1, realCp);

        if ((chpxs.length != 0)) {
            PropertyGroup lastChpx = chpxs[(int) (chpxs.length - 1)];
            if (isSectionEnd) {
                if (papx != null)
                    p.getPPr().accept(document, papx.getStyleId(), papx.getOutlineLevel(), lastChpx, document.getSections().getProperties(realCp), paragraphIndex);
                paragraphIndex++;
            } else {
                if (papx != null)
                    p.getPPr().accept(document, papx.getStyleId(), papx.getOutlineLevel(), lastChpx, null, -1);
            }
        }

        WriterState writerState = new WriterState();
        for (int j = 0; j < chpxs.length; j++) {

            long fcStart = positions[j];
            long fcEnd = positions[j + 1];

            if ((j == 0) && (fcStart < realCp1))
                fcStart = realCp1;

            if ((j == (chpxs.length - 1)) && (fcEnd > realCp))
                fcEnd = realCp;

            char[] textRun = document.getText().getChars((int) fcStart, (int) (fcEnd - fcStart));
            if (!writerState.getActive()) {
                writerState.setActive(isFieldBegin(textRun, (int) fcStart));
                if (writerState.getActive())
                    writerState.setDepth((int) fcStart);
            } else {
                writerState.setPending(isFieldEnd(textRun, (int) fcStart));
                if (writerState.getPending())
                    writerState.setCount((int) fcStart);
            }

            boolean isEndOfParagraph = false;
            if ((brk.size() > 0) && (brk.get(0).intValue() == (fcEnd - 1))) {
                brk.remove(0);
                isEndOfParagraph = true;
            }

            addBookmarks(p, realCp1, realCp1 + textRun.length);
            realCp1 = addRun(p, textRun, chpxs[j], realCp1, papx.getOutlineLevel(), isEndOfParagraph, writerState);

            if (writerState.getPending() && writerState.getActive())
                writerState = new WriterState();

        }

        return realCp;
    }

    private boolean isFieldEnd(char[] textRun, int fcStart) {
        if ((textRun.length != 0)) {
            if (textRun[0] == 21) {
                if ((document.getFieldTable() == null) || (document.getFieldTable().getFieldStarts().size() == 0)) {
                    return false;
                }

                int entryIndex = document.getFieldTable().getFieldStarts().indexOf(new Long(fcStart));
                FieldEntry field = (FieldEntry) document.getFieldTable().getFieldEntries().get(entryIndex);
                if ((field.getKind().getValue() == 21) && (field.getCode() == 140))
                    return true;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    private boolean isFieldBegin(char[] textRun, int fcStart) {
        if ((textRun.length != 0)) {
            if (textRun[0] == 19) {
                if ((document.getFieldTable() == null) || (document.getFieldTable().getFieldStarts().size() == 0)) {
                    return false;
                }

                int entryIndex = document.getFieldTable().getFieldStarts().indexOf(new Long(fcStart));
                FieldEntry field = (FieldEntry) document.getFieldTable().getFieldEntries().get(entryIndex);
                if ((field.getKind().getValue() == 19) && (field.getCode() == 88))
                    return true;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    private void addBookmarks(Wp paragraph, int startPos, int endPos) {
        if ((getDocument().getBookmarks().size() == 0))
            return;

        for (int i = startPos; i < endPos; i++) {
            Long cp = new Long(i);
            if ((getDocument().getBookmarks().get(cp) != null)) {
                List<BookmarkExt> list = (List<BookmarkExt>) (List) getDocument().getBookmarks().get(cp);
                for (BookmarkExt bookmark : list) {
                    Wr newRun = new Wr();
                    paragraph.getRs().add(newRun);
                    switch (bookmark.BookmarkType) {
                        case Start: {
                            newRun.setBookmarkStart(new BookmarkProperties());
                            newRun.getBookmarkStart().setId(bookmark.BookmarkName);
                            newRun.getBookmarkStart().setName(bookmark.BookmarkName);
                            break;
                        }

                        case End: {
                            newRun.setBookmarkEnd(new IdProperties());
                            newRun.getBookmarkEnd().setId(bookmark.BookmarkName);
                            break;
                        }

                    }

                }

            }

        }

    }

    protected int addRun(Wp p, char[] textRun, PropertyGroup chpx, int cp, int outlineLevel, boolean isEOL, WriterState writerState) {
        int realCp = cp;
        if ((skipRunCount > 0) || (textRun.length == 0)) {
            skipRunCount--;
            return realCp + textRun.length;
        }

        Wr newRun = new Wr();
        p.getRs().add(newRun);
        newRun.setRPr(new WrPr());
        newRun.getRPr().accept(document, chpx.getSprms(), false, outlineLevel);
        appendCharacters(newRun, textRun, realCp, chpx, writerState);
        if (isEOL && (textRun[textRun.length - 1] == 13)) {
            newRun = new Wr();
            p.getRs().add(newRun);
            newRun.setRPr(new WrPr());
            newRun.getRPr().accept(document, chpx.getSprms(), false, outlineLevel);
            newRun.setCr(true);
        }

        return realCp + textRun.length;
    }

    private FontEntry getFont(short ftc) {
        return TypeHelper.castTo((document.getProperties().getFontTable().fonts.getList().get(ftc)), FontEntry.class);
    }

    private void readSymbolFont(PropertyGroup chpx, String[] symName, short[] symChar) {
        symName[0] = "";
        symChar[0] = 0;
        for (Sprm sprm : chpx.getSprms()) {
            if (sprm.getOpcode().getValue() != 27145)
                continue;

            short ftc = (short) BitConverterHelper.toInt16(sprm.getOperand(), 0);
            short xchSym = (short) BitConverterHelper.toInt16(sprm.getOperand(), 2);
            symName[0] = getFont(ftc).getName();
            symChar[0] = xchSym;
            return;
        }
    }

    private static boolean hasPictureProperty(PropertyGroup chpx) {
        for (Sprm sprm : chpx.getSprms()) {
            switch (sprm.getOpcode().getValue()) {
                case 2133: {
                    return sprm.getOperand()[0] == 1;
                }

                case 27139:
                case 27154: {
                    return true;
                }

                case 27145: {
                    return true;
                }

            }

        }

        return false;
    }

    protected boolean isSectionEndAt(int cp) {
        int generalCp = cp + 1;
        for (int i = 0; i < document.getSections().getPositions().size(); i++)
            if (((Long) document.getSections().getPositions().get(i)).longValue() == generalCp)
                return true;

        return false;
    }

    protected void appendCharacters(Wr wr, char[] textRun, int cp, PropertyGroup chpx, WriterState writerState) {
        int realCp = cp;
        boolean textShape = hasPictureProperty(chpx);
        for (int i = 0; i < textRun.length; i++) {
            char symbol = textRun[i];
            switch (symbol) {
                case '\u0001': {
                    if (!textShape) {
                        appendChar(wr, symbol);
                        break;
                    }

                    if (writerState.getActive()) {
                        OpenXmlWriterUtils.write(document, wr, chpx, xmlDocumentWriter);
                    } else {
                        MlPictureConverter.convert(document, wr, chpx, xmlDocumentWriter);
                    }

                    break;
                }

                case '\u0002': {
                    if (!textShape) {
                        appendChar(wr, symbol);
                    }

                    break;
                }

                case '\u0005':
                case '\r': {
                    break;
                }

                case '\b': {
                    if (!textShape) {
                        appendChar(wr, symbol);
                        break;
                    }

                    FlagsRecord shape = document.getDrawing().shapes.getShapeAt(realCp);
                    if (shape == null) {
                        break;
                    }

                    Object container = document.getDrawing().blips.findContainer(shape.getFlags());
                    if (container != null) {
                        MlPictureConverter.convert(document, shape, container, wr, xmlDocumentWriter);
                    }

                    break;
                }

                case '\u000b': {
                    wr.setBr(new Wbr());
                    break;
                }

                case '\f': {
                    if (!isSectionEndAt(realCp))
                    {
                        wr.setBr(new Wbr());
                        wr.getBr().setType(Wbr.WbrType.Page);
                    }
                    if (document.getLayout() != null && document.getLayout().getEvents() != null)
                        document.getLayout().getEvents().dispatch(new LayoutEvent(1, 0, 1));

                    break;
                }

                case '\u000e': {
                    wr.setBr(new Wbr());
                    wr.getBr().setType(Wbr.WbrType.Column);
                    break;
                }

                case '\u0013': {
                    currentTextType = 1;
                    if (!writerState.getActive()) {
                        break;
                    }

                    wr.setFldChar(new WfldChar());
                    wr.getFldChar().setFldCharType(WfldChar.WfldCharTypeProperty.Begin);
                    break;
                }

                case '\u0014': {
                    wr.setFldChar(new WfldChar());
                    wr.getFldChar().setFldCharType(WfldChar.WfldCharTypeProperty.Separate);
                    currentTextType = 0;
                    break;
                }

                case '\u0015': {
                    wr.setFldChar(new WfldChar());
                    wr.getFldChar().setFldCharType(WfldChar.WfldCharTypeProperty.End);
                    currentTextType = 0;
                    break;
                }

                case '(': {
                    if (!textShape) {
                        appendChar(wr, symbol);
                    } else {
                        String symName = null;
                        int symChar = 0;
                        String[] symNameRef = {symName};
                        short[] symCharRef = {(short) symChar};
                        readSymbolFont(chpx, symNameRef, symCharRef);
                        symName = symNameRef[0];
                        symChar = symCharRef[0];
                        wr.setSym(new Wsym());
                        wr.getSym().setFont(symName);
                        wr.getSym().setC(new WshortHexNumberType((short) symChar));
                    }

                    break;
                }

                case '\t': {
                    appendChar(wr, symbol);
                    break;
                }

                default: {
                    if ((symbol > 0x1F) && (symbol != 65535)) {
                        appendChar(wr, symbol);
                    }

                    break;
                }

            }

            realCp += 1;
        }

    }

    private void appendChar(Wr r, char c) {
        switch (currentTextType) {
            case 0: {
                if (r.getT() == null)
                    r.setT(new Wt());
                r.getT().setVal(StringHelper.concat(r.getT().getVal(), c));
                break;
            }

            case 1: {
                r.setInstrText(StringHelper.concat(r.getInstrText(), c));
                break;
            }

            case 2: {
                r.setDelText(StringHelper.concat(r.getDelText(), c));
                break;
            }

            case 3: {
                r.setDelInstrText(StringHelper.concat(r.getDelInstrText(), c));
                break;
            }

        }

    }


    public static final class TextType extends EnumBase {
        public static final int Text = 0;
        public static final int Instr = 1;
        public static final int Del = 2;
        public static final int DelInstr = 3;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(TextType.class, Integer.class) {
                {
                    addValue("Text", Text);
                    addValue("Instr", Instr);
                    addValue("Del", Del);
                    addValue("DelInstr", DelInstr);
                }
            });
        }

        private TextType() {
        }
    }


}
