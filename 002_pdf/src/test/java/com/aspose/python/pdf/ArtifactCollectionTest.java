package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A watermark and a background added to the pages of a file are found again as artifacts after saving. */
public class ArtifactCollectionTest {
    @Test
    void addedArtifactsAreReadBackFromTheSavedPages() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        WatermarkArtifact watermark = new WatermarkArtifact();
        watermark.setText("DRAFT");
        document.getPages().get_Item(1).getArtifacts().add(watermark);
        BackgroundArtifact background = new BackgroundArtifact();
        background.setBackgroundColor(java.awt.Color.YELLOW);
        document.getPages().get_Item(2).getArtifacts().add(background);

        Document reopened = DocumentTest.saveAndOpen(document);
        ArtifactCollection first = reopened.getPages().get_Item(1).getArtifacts();
        assertEquals(1, first.size());
        assertTrue(first.get_Item(1) instanceof WatermarkArtifact);
        ArtifactCollection second = reopened.getPages().get_Item(2).getArtifacts();
        assertEquals(1, second.size());
        assertEquals(ArtifactSubtype.Background, second.get_Item(1).getSubtype());
        // the background is drawn first, under the page's text
        assertTrue(reopened.getPages().get_Item(2).getContents().get_Item(1) instanceof com.aspose.python.pdf.operators.BDC);
        TextAbsorber text = new TextAbsorber();
        text.visit(reopened);
        assertTrue(text.getText().contains("Page two"));
    }
}
