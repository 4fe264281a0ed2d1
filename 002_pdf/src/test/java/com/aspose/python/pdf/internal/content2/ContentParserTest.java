package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.engine.DocumentHandleTest;
import com.aspose.python.pdf.internal.inlineimages.IdCommand;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.textposition.TextMatrixCommand;
import com.aspose.python.pdf.internal.textstate.SelectFontCommand;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** Reading a page's contents into commands, and writing them back. */
class ContentParserTest {
    static String write(GenericList<Command> commands) {
        StringBuilder text = new StringBuilder();
        for (Command command : commands) {
            text.append(command).append('\n');
        }
        return text.toString();
    }

    @Test
    void readsAndWritesBackThePageContentsOfAnotherProgram() throws IOException {
        DocumentHandle document = DocumentHandle.open(DocumentHandleTest.resource("gs-two.pdf"), null);
        GenericList<Command> commands = new ContentParser().parse(document.getPageTree().getPage(1).toDictionary().get("Contents"));

        String written = write(commands);
        assertEquals("q\n0.1 0 0 0.1 0 0 cm\n0 g\nq\n10 0 0 10 0 0 cm\nBT\n/R7 24 Tf\n1 0 0 1 72 720 Tm\n(Page one) Tj\nET\nQ\nQ\n", written);
        SelectFontCommand font = (SelectFontCommand) commands.get_Item(6);
        assertEquals("R7", font.getFontName());
        assertEquals(720, ((TextMatrixCommand) commands.get_Item(7)).f.toInt());

        GenericList<Command> again = new ContentParser().parse(written.getBytes(StandardCharsets.ISO_8859_1), EmptyPdfCatalog.getInstance(), null);
        assertEquals(written, write(again));
    }

    @Test
    void takesInlineImageDataByItsLengthEvenWhenItHoldsEI() {
        // 2 x 2 gray pixels, 8 bits: 4 bytes, of which the middle two read "EI".
        byte[] contents = "q BI /W 2 /H 2 /BPC 8 /CS /G ID \u0001EI\u0002 EI Q".getBytes(StandardCharsets.ISO_8859_1);
        GenericList<Command> commands = new ContentParser().parse(contents, EmptyPdfCatalog.getInstance(), null);

        assertEquals("q BI ID EI Q", String.join(" ", commands.convertAll(Command::getOperatorName)));
        assertArrayEquals(new byte[]{1, 'E', 'I', 2}, ((IdCommand) commands.get_Item(2)).getData());

        // Filtered data has no length to compute: it ends before the first EI standing alone.
        contents = "BI /W 2 /H 2 /F /AHx ID 0a0bEIc> EI".getBytes(StandardCharsets.ISO_8859_1);
        commands = new ContentParser().parse(contents, EmptyPdfCatalog.getInstance(), null);
        assertArrayEquals("0a0bEIc>".getBytes(StandardCharsets.ISO_8859_1), ((IdCommand) commands.get_Item(1)).getData());
    }
}
