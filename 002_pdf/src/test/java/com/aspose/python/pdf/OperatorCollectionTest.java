/*
 * Checks that a page's operators survive a save and reload. One test edits the ShowText operators
 * of a loaded page in place and reads the text back from the reopened file. The others build a new
 * page from given operators through savedAndRead and check what the reader parses back.
 * savedAndRead is the shared helper: it adds the operators to a fresh page, saves and reopens
 * through DocumentTest.saveAndOpen, and returns page 1's contents.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.GlyphPosition;
import com.aspose.python.pdf.operators.SetGlyphsPositionShowText;
import com.aspose.python.pdf.operators.SetLineJoin;
import com.aspose.python.pdf.operators.ShowText;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller changes an operator of a page's contents in place; the saved page shows the change. */
public class OperatorCollectionTest {
    @Test
    void operatorChangedInPlaceIsWritten() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        OperatorCollection contents = document.getPages().get_Item(1).getContents();
        // The assertion expects exactly "Changed", so every piece of text extracted from page 1
        // must come from a ShowText that this loop rewrites.
        for (Operator operator : contents) {
            if (operator instanceof ShowText) {
                ((ShowText) operator).setText("Changed");
            }
        }
        // The operator objects are edited first, and updateData is called once after the loop and
        // before save.
        contents.updateData();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        TextAbsorber absorber = new TextAbsorber();
        // The text is read from a reopened copy of the saved bytes, so the check covers the
        // written file and not just the edited objects in memory.
        absorber.visit(new Document(new ByteArrayInputStream(saved.toByteArray())).getPages().get_Item(1));
        assertEquals("Changed", absorber.getText());
    }

    @Test
    void lineJoinIsReadFromTheContents() {
        // The new page holds only the added operator, and it is read back at item 1, so operator
        // indexes here start at 1, like page indexes.
        Operator read = savedAndRead(new SetLineJoin(1)).get_Item(1);
        assertEquals(1, ((SetLineJoin) read).getJoin());
    }

    @Test
    void textArrayKeepsEveryStringOfTwoInARow() {
        GenericList<GlyphPosition> glyphs = new GenericList<GlyphPosition>();
        glyphs.addItem(new GlyphPosition("A"));
        // Two strings in a row, with a -100 adjustment only after the second; both must stay
        // separate entries, as the expected TJ text shows.
        glyphs.addItem(new GlyphPosition("B", -100));
        SetGlyphsPositionShowText read = (SetGlyphsPositionShowText) savedAndRead(
                new BT(), new SetGlyphsPositionShowText(glyphs), new ET()).get_Item(2);
        assertEquals(2, read.getGlyphPositions().size());
        assertEquals("[(A) (B) -100] TJ", read.toString());
    }

    /** The operators of a new page that holds the given ones, as read back from the saved document. */
    private static OperatorCollection savedAndRead(Operator... operators) {
        Document document = new Document();
        document.getPages().add().getContents().add(operators);
        return DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents();
    }
}
