/*
 * Puts Graph paragraphs of shapes on new documents and checks them in one of three ways: after a
 * save and reload through saved, after laying out paragraphs, or after binding XML markup.
 * Reloading lets the tests see what the page holds as parsed content operators and extracted text
 * rather than as the objects that built it. The last test writes a graph's properties as markup
 * and binds that markup again, so both directions must agree on the same attributes.
 */
package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextAbsorber;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.CurveTo;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

/** A caller draws shapes in a Graph on a new page. */
public class ShapeTest {
    /**
     * Adds the graph to a fresh page, saves to memory and reopens the bytes; pages are numbered
     * from 1, so get_Item(1) is the only page.
     */
    static Page saved(Graph graph) {
        Document document = new Document();
        document.getPages().add().getParagraphs().add(graph);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return new Document(new ByteArrayInputStream(out.toByteArray())).getPages().get_Item(1);
    }

    @Test
    void anArcFrom0To360IsAFullCircle() {
        Graph graph = new Graph(200, 200);
        // A sweep from 0 to 360 degrees must close into a full circle; the expected four CurveTo
        // operators are one Bézier segment per quarter.
        graph.getShapes().add(new Arc(100, 100, 50, 0, 360));
        OperatorCollection contents = saved(graph).getContents();
        int curves = 0;
        // OperatorCollection indexes from 1, so the loop runs from 1 through size inclusive.
        for (int i = 1; i <= contents.size(); i++) {
            if (contents.get_Item(i) instanceof CurveTo)
                curves++;
        }
        assertEquals(4, curves);
    }

    @Test
    void aRectanglesTextIsDrawnInIt() {
        Graph graph = new Graph(200, 100);
        Rectangle rectangle = new Rectangle(10, 10, 150, 80);
        rectangle.setText(new TextFragment("In the box"));
        graph.getShapes().add(rectangle);
        TextAbsorber absorber = new TextAbsorber();
        // Text is extracted from the reloaded page, so the rectangle's text must have been written
        // into the page content.
        absorber.visit(saved(graph));
        assertEquals("In the box", absorber.getText());
    }

    @Test
    void aGraphWithATopIsDrawnThereWhenTheFlowIsLow() {
        Document document = new Document();
        Page page = document.getPages().add();
        // The first graph leaves the flow cursor 20 pt above the bottom margin of an A4 page.
        page.getParagraphs().add(new Graph(100, 650));
        Graph placed = new Graph(100, 100);
        // With a top set, the graph is expected to be drawn at that position on the same page, so
        // layout must not start a second page for it.
        placed.setTop(10);
        page.getParagraphs().add(placed);
        // Lays the paragraphs out into pages without saving, which is enough to count the pages.
        document.processParagraphs();
        assertEquals(1, document.getPages().size());
    }

    @Test
    void aBoundRectangleKeepsItsLineWidth() {
        Document document = new Document();
        document.bindXml("<Document><Page><Graph Width=\"200\" Height=\"100\">"
                + "<Rectangle Left=\"10\" Bottom=\"10\" Width=\"50\" Height=\"40\" LineWidth=\"5\" />"
                + "</Graph></Page></Document>");
        Graph graph = (Graph) document.getPages().get_Item(1).getParagraphs().get_Item(0);
        // The LineWidth attribute of the bound markup must reach the shape's GraphInfo as 5.
        assertEquals(5f, graph.getShapes().get(0).getGraphInfo().getLineWidth());
    }

    @Test
    void aBoundGraphKeepsItsStyleAndEveryShape() {
        Document document = new Document();
        // The binding runs under a preemptive 30 second limit, so a binding that never finishes
        // fails this test instead of stalling the run.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> document.bindXml("<Document><Page>"
                + "<Graph Width=\"200\" Height=\"100\"><GraphInfo RotationAngle=\"30\" />"
                + "<Rectangle Left=\"10\" Width=\"50\" Height=\"40\" /><Rectangle Left=\"70\" Width=\"50\" Height=\"40\" />"
                + "</Graph></Page></Document>"));
        Graph graph = (Graph) document.getPages().get_Item(1).getParagraphs().get_Item(0);
        // The GraphInfo child element sets the graph's own style, and both rectangles after it
        // must still be bound as shapes.
        assertEquals(30, graph.getGraphInfo().getRotationAngle());
        assertEquals(2, graph.getShapes().size());
    }

    @Test
    void aGraphWritesItsTitleAndReadsItBack() {
        Graph graph = new Graph(200, 100);
        graph.setTitle(new TextFragment("My title"));
        graph.getShapes().add(new Rectangle(10, 10, 50, 40));
        MemoryStream out = new MemoryStream();
        ReportWriter writer = new ReportWriter(out, null);
        // Writes the graph's markup, title and shape included, into the memory stream; flush comes
        // before the bytes are read so that nothing buffered is lost.
        graph.writeProperties(writer);
        writer.flush();
        Document document = new Document();
        // The written markup is wrapped in Document and Page elements and bound into a new
        // document, so the title and the one shape must come back from it.
        document.bindXml("<Document><Page>" + new String(out.toArray(), StandardCharsets.UTF_8) + "</Page></Document>");
        Graph bound = (Graph) document.getPages().get_Item(1).getParagraphs().get_Item(0);
        assertEquals("My title", bound.getTitle().getText());
        assertEquals(1, bound.getShapes().size());
    }
}
