/*
 * Holds a list of paragraphs parsed from a container's raw data and writes them back when
 * updateText is called. Adding, inserting and removing change only the in-memory list until
 * updateText. updateText makes sure the last paragraph ends in "\r" and writes every paragraph
 * into the container's raw data. It then gives that data to the container's TextFieldAppearance,
 * sets the joined text, resizes the appearance and marks the container dirty. A layer built with a
 * null container starts empty and can still be edited and read, but updateText throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.imaging.internal.psd.MatrixUtil;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.layers.ParagraphUtils;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TextFieldAppearance;
import com.aspose.python.pdf.internal.imaging.internal.layers.TextParagraph;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.licensing.LicenseException;
import com.aspose.python.pdf.internal.errors.PdfException2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class TextLayer implements TextContainer {
    /**
     * The order of this list is the order that is written back and the order that getText joins.
     */
    private final ObjectList<Paragraph> paragraphs;
    private final Annotated container;

    public TextLayer(Annotated container) {
        if (container != null) {
            this.container = container;
            // Parsed once, at construction; later changes to the container's raw data are not read
            // again.
            this.paragraphs = new ObjectList<Paragraph>(SystemArray.asList(ParagraphUtils.parseParagraphs(container.getRawData())));
        } else {
            this.container = null;
            this.paragraphs = new ObjectList<Paragraph>();
        }

    }

    @Override
    public final Paragraph createParagraph() {
        return new TextParagraph();
    }

    @Override
    public final Paragraph[] createParagraphs(String[] textList, PropertySet textStyle, KeyNames paragraphKeys) {
        // A null style or null paragraph keys fall back to a new GraphicsState or
        // ParagraphProperties. The same object is passed to every paragraph created in this call.
        if (textStyle == null) {
            textStyle = new GraphicsState();
        }

        if (paragraphKeys == null) {
            paragraphKeys = new ParagraphProperties();
        }

        ObjectList<Paragraph> result = new ObjectList<Paragraph>();

        // Makes one paragraph per string, without splitting them and without adding them to this
        // layer. A null textList throws.
        for (String text : textList) {
            result.addItem(new TextParagraph(text, textStyle, paragraphKeys));
        }

        return (Paragraph[])result.toArray(new Paragraph[0]);
    }

    @Override
    public final void updateText() {
        if (this.container == null) {
            throw new PdfException2("Text Layer not specified");
        } else {
            // The update is allowed when parseFrameData returns 2, or when it returns 0 and the
            // license state is Licensed. For example, 0 while unlicensed throws, and 1 throws in
            // any state.
            int frameParsingOptions = ContainerUtils.parseFrameData(this.container);
            if ((frameParsingOptions != 0 || LicenseBase.getLicenseState() != LicenseState.Licensed) && frameParsingOptions != 2) {
                throw new LicenseException("Update text is supported only in licensed mode");
            } else {
                // This must run before the array snapshot, so that the trailing "\r" is part of
                // what is written and joined.
                this.ensureTrailingNewline();
                Paragraph[] paragraphArray = (Paragraph[])this.paragraphs.toArray(new Paragraph[0]);
                // Paragraphs are written into the container's raw data before that data is handed
                // to the appearance and before the text is joined, so all three reflect the same
                // paragraphs.
                ParagraphUtils.writeParagraphs(this.container.getRawData(), paragraphArray);
                ((TextFieldAppearance)this.container.getAppearance()).setRawData(this.container.getRawData());
                this.container.setText(ParagraphUtils.joinText(paragraphArray));
                ((TextFieldAppearance)this.container.getAppearance()).resizeToText(false);
                this.container.setDirty(true);
            }
        }
    }

    private void ensureTrailingNewline() {
        // An empty layer gets one blank paragraph, so there is always a last item to end with
        // "\r". A last paragraph that already ends in "\r" is left as it is, so calling this again
        // adds nothing.
        if (this.paragraphs.size() == 0) {
            this.paragraphs.addItem(new TextParagraph());
        }

        Paragraph lastItem = (Paragraph)this.paragraphs.get_Item(this.paragraphs.size() - 1);
        if (!StringHelper.endsWith(lastItem.getText(), "\r")) {
            lastItem.setText(StringHelper.concat(new String[] {lastItem.getText(), "\r" ,}));
        }

    }

    @Override
    public final Paragraph[] getParagraphs() {
        return (Paragraph[])this.paragraphs.toArray(new Paragraph[0]);
    }

    @Override
    public final String getText() {
        // Joins the current list, including any "\r" that updateText has appended.
        return ParagraphUtils.joinText((Paragraph[])this.paragraphs.toArray(new Paragraph[0]));
    }

    @Override
    public final void addParagraph(Paragraph paragraph) {
        // The paragraph is split first, so one call can add several paragraphs.
        ObjectList<Paragraph> paragraphList = splitParagraphs(paragraph);
        Iterator iterator = paragraphList.iterator();

        try {
            while(iterator.hasNext()) {
                Paragraph p = (Paragraph)iterator.next();
                this.paragraphs.addItem(p);
            }

        } finally {
            // The iterator is disposed if it implements Disposable, even when adding throws.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }
    }

    // Splits the text after every break character into separate paragraphs
    private static ObjectList<Paragraph> splitParagraphs(Paragraph paragraph) {
        ObjectList<Paragraph> list = new ObjectList();

        String tmp = StringHelper.EMPTY;

        // Example, assuming "\r" is a break character: "ab\rc" gives "ab\r" and "c", while "ab\r"
        // gives only "ab\r". Each break character stays at the end of its piece.
        for(int i = 0; i < paragraph.getText().length(); ++i) {
            String c = CharHelper.toString(paragraph.getText().charAt(i));
            tmp = StringHelper.concat(tmp, c);
            if (StringHelper.equals(StringHelper.trim(c, MatrixUtil.getBreakChars()), StringHelper.EMPTY)) {
                list.addItem(new TextParagraph(paragraph, tmp));
                tmp = StringHelper.EMPTY;
            }
        }

        // A non-empty tail is kept, and empty text still produces one empty paragraph, so the
        // result is never empty.
        if (!StringHelper.isNullOrEmpty(tmp) || StringHelper.isNullOrEmpty(paragraph.getText())) {
            list.addItem(new TextParagraph(paragraph, tmp));
        }

        return list;
    }

    @Override
    public final void insertParagraph(Paragraph paragraph, int index) {
        ObjectList<Paragraph> parts = splitParagraphs(paragraph);
        int cnt = parts.size();

        for(int i = 0; i < cnt; ++i) {
            // The parts take consecutive slots starting at index, in their original order. For
            // example, inserting a two-part paragraph at 1 puts the parts at 1 and 2 and moves the
            // old item 1 to 3.
            this.paragraphs.insertItem(index + i, parts.get_Item(i));
        }

    }

    @Override
    public final void removeParagraph(int index) {
        // Removes only the single paragraph at index, even if that paragraph came from splitting a
        // larger one.
        this.paragraphs.removeAt(index);
    }
}
