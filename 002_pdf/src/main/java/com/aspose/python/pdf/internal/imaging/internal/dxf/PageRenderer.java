/*
 * Renders a page into a Layout2 in three steps: clip paths are collected from the first document,
 * turned into polygon background owners, and rasterized together with that document.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.clipping.ClipPathCollector;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.metrics.PolygonTools;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rasterizer;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.tiff2.ImageSource;

public class PageRenderer extends ElementVisitor {
    private final DxfEntity[][] segments;
    private final PageElement[] documents;

    public PageRenderer(PageElement[] documents) {
        this.documents = documents;
        this.segments = new DxfEntity[documents.length][];
    }

    /**
     * Requires at least one document, since an empty array makes documents[0] throw
     * ArrayIndexOutOfBoundsException. The same imageSource feeds both clip path extraction and
     * rasterization.
     */
    public final Layout2 render(ImageSource imageSource) {
        ClipPath[] clipPaths = (new ClipPathCollector(imageSource)).extractClipPaths(this.documents[0]);
        new PolygonTools();
        // createPolygons is called through the class, so it is static; its CadEntityOwner results
        // become the backgrounds handed to the rasterizer.
        CadEntityOwner[] backgrounds = PolygonTools.createPolygons(clipPaths);
        Rasterizer rasterizer = new Rasterizer();
        return rasterizer.rasterize(backgrounds, this.documents[0], imageSource);
    }
}
