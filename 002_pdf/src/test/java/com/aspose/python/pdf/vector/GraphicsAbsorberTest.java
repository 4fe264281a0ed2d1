/*
 * Loads or builds documents, appends operators to a page, saves and reloads, and checks what
 * GraphicsAbsorber lists for a page. It checks the bounds and SVG of a filled rectangle and the
 * SVG path of a curve with a closed stroke. It also checks that elements from two pages keep their
 * own graphics states when they are appended to a third page. Pages and element lists are indexed
 * from 1.
 */
package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetRGBColor;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.pdf;
import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller lists the vector graphics of a page: a filled rectangle, and not the page's clip paths. */
public class GraphicsAbsorberTest {
    @Test
    void listsTheFilledRectangleWithItsBounds() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("lo-three.pdf")));
        // lo-three's page clips to the page with "re W* n": a clip, not a graphic element.
        document.getPages().get_Item(1).getContents().add(new Operator[]{
                new GSave(), new SetRGBColor(1, 0, 0), new Re(100, 200, 50, 30), new Fill(), new GRestore()});
        // Saving and reopening makes the absorber read the operators from the stored content
        // stream.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);
        GraphicsAbsorber absorber = new GraphicsAbsorber();
        absorber.visit(new Document(new ByteArrayInputStream(saved.toByteArray())).getPages().get_Item(1));

        // The page's clip rectangle isn't counted, so exactly one element is found.
        assertEquals(1, absorber.getElements().size());
        GraphicElement rectangle = absorber.getElements().get_Item(1);
        Rectangle box = rectangle.getRectangle();
        // re takes x, y, width and height: 100 + 50 gives 150 and 200 + 30 gives 230.
        assertEquals(100, box.getLLX(), 1e-6);
        assertEquals(200, box.getLLY(), 1e-6);
        assertEquals(150, box.getURX(), 1e-6);
        assertEquals(230, box.getURY(), 1e-6);
        // The fill colour 1, 0, 0 appears in the SVG as #ff0000.
        assertTrue(rectangle.saveToSvg().contains("fill=\"#ff0000\""), rectangle.saveToSvg());
    }

    @Test
    void savesAShortCurveFromTheCurrentPointAndClosesAClosedStroke() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("lo-three.pdf")));
        // "v" takes its first control point from the current point; "s" closes the path first.
        document.getPages().get_Item(1).getContents().add(new Operator[]{
                new GSave(), new MoveTo(100, 200), new CurveTo1(150, 250, 200, 200), new ClosePathStroke(), new GRestore()});
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);
        GraphicsAbsorber absorber = new GraphicsAbsorber();
        absorber.visit(new Document(new ByteArrayInputStream(saved.toByteArray())).getPages().get_Item(1));

        String svg = absorber.getElements().get_Item(1).saveToSvg();
        // With v the first control point repeats the current point, so the cubic reads C100 200
        // 150 250 200 200; s closes the path first, which gives Z.
        assertTrue(svg.contains("d=\"M100 200C100 200 150 250 200 200Z\""), svg);
    }

    @Test
    void elementsOfTwoPagesKeepTheirOwnStatesOfOneNameOnAThirdPage() {
        // Both pages use the name GS0 in their resources but point it at different ExtGState
        // objects, one with alpha 0.2 and one with 0.8.
        String page = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Resources << /ExtGState << /GS0 %d 0 R >> >>"
                + " /Contents %d 0 R >>";
        // Length 24 is the byte count of the single content line between stream and endstream.
        String content = "<< /Length 24 >>\nstream\n/GS0 gs 10 10 50 50 re f\nendstream";
        // The references assume objects numbered in argument order: catalog 1, page tree 2, first
        // page 3 with content 4 and state 5, second page 6 with content 7 and state 8, and the
        // empty third page 9.
        Document document = new Document(new ByteArrayInputStream(pdf("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 6 0 R 9 0 R] /Count 3 >>",
                String.format(page, 5, 4), content, "<< /ca 0.2 >>", String.format(page, 8, 7), content, "<< /ca 0.8 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>")));
        GraphicElementCollection elements = new GraphicElementCollection();
        for (int number = 1; number <= 2; number++) {
            GraphicsAbsorber absorber = new GraphicsAbsorber();
            absorber.visit(document.getPages().get_Item(number));
            // Only the first element of each page, its filled rectangle, is collected.
            elements.add(absorber.getElements().get_Item(1));
        }
        Page third = document.getPages().get_Item(3);
        // Appending both elements to the third page has to bring each element's graphics state
        // along, although both were named GS0 on their source pages.
        InternalHelper.graphicAppender_addGraphicToPage(third, elements, null);

        List<Double> alphas = new ArrayList<Double>();
        for (Operator op : third.getContents()) {
            if (op instanceof GS) {
                // Each gs operand is looked up in the third page's ExtGState. The list must hold
                // 0.2 then 0.8 in page order, so the two states can't have merged under one name.
                alphas.add(com.aspose.python.pdf.InternalHelper.getResourcesDictionary(third.getResources()).find("ExtGState")
                        .toDictionary().find(((GS) op).getName()).toDictionary().find("ca").toNumber().toDouble());
            }
        }
        assertEquals(List.of(0.2, 0.8), alphas);
    }
}
