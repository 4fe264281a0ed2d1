package com.aspose.python.pdf;

/**
 * What a redaction annotation takes out of its page in an area: the text shown there, the image
 * pixels drawn there (painted over in the annotation's fill colour) and the annotations placed
 * there.
 */
final class Redaction
{
    private Redaction()
    {
    }

    /** Removes the text the page shows in the area. */
    static void redactText(Page page, Rectangle area)
    {
        new TextFragmentAbsorber().removeAllText(page, area);
    }

    /** Paints over, in the colour, every pixel of the page's images that the area touches. */
    static void redactImages(Page page, Rectangle area, java.awt.Color color)
    {
        paintImages(page, area, color, false);
    }

    /**
     * Paints over, in the colour, the pixels of the page's images in the area: when exact, only the
     * pixels wholly inside it; otherwise every pixel it touches, as redactImages.
     */
    static void redactImagesExact(Page page, Rectangle area, java.awt.Color color, boolean exact)
    {
        paintImages(page, area, color, exact);
    }

    /** Takes the annotations the area covers off the page; the redaction annotations themselves stay. */
    static void redactAnnotations(Page page, Rectangle area)
    {
        java.util.List<Annotation> covered = new java.util.ArrayList<Annotation>();
        for (Annotation annotation : page.getAnnotations())
        {
            Rectangle rect = annotation.getRect();
            if (!(annotation instanceof RedactionAnnotation) && rect != null && rect.isIntersect(area))
            {
                covered.add(annotation);
            }
        }
        for (Annotation annotation : covered)
        {
            page.getAnnotations().delete(annotation);
        }
    }

    /**
     * Each image XObject the page draws under the area gets the area's part of its pixels (the area
     * taken into the image through the inverse of the placement's matrix) filled with the colour,
     * and is replaced by the result. Inline images have no XObject to replace and are left.
     */
    private static void paintImages(Page page, Rectangle area, java.awt.Color color, boolean exact)
    {
        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        absorber.visit(page);
        for (ImagePlacement placement : absorber.getImagePlacements())
        {
            XImage image = placement.getImage();
            if (image.getCollection() == null || !placement.getRectangle().isIntersect(area))
            {
                continue;
            }
            Matrix inverse = placement.getMatrix().reverse();
            double[][] corners = {
                    { area.getLLX(), area.getLLY() }, { area.getURX(), area.getLLY() },
                    { area.getLLX(), area.getURY() }, { area.getURX(), area.getURY() } };
            double minU = Double.MAX_VALUE, maxU = -Double.MAX_VALUE, minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
            for (double[] corner : corners)
            {
                Point unit = inverse.transform(new Point(corner[0], corner[1]));
                minU = Math.min(minU, unit.getX());
                maxU = Math.max(maxU, unit.getX());
                minV = Math.min(minV, unit.getY());
                maxV = Math.max(maxV, unit.getY());
            }
            java.awt.image.BufferedImage picture = read(image);
            int width = picture.getWidth();
            int height = picture.getHeight();
            // The image's first row is the top of its unit square (v = 1).
            double left = minU * width, right = maxU * width, top = (1 - maxV) * height, bottom = (1 - minV) * height;
            int x0 = (int) Math.max(0, exact ? Math.ceil(left) : Math.floor(left));
            int x1 = (int) Math.min(width, exact ? Math.floor(right) : Math.ceil(right));
            int y0 = (int) Math.max(0, exact ? Math.ceil(top) : Math.floor(top));
            int y1 = (int) Math.min(height, exact ? Math.floor(bottom) : Math.ceil(bottom));
            if (x0 >= x1 || y0 >= y1)
            {
                continue;
            }
            java.awt.image.BufferedImage result = new java.awt.image.BufferedImage(width, height,
                    picture.getColorModel().hasAlpha() ? java.awt.image.BufferedImage.TYPE_INT_ARGB : java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = result.createGraphics();
            try
            {
                graphics.drawImage(picture, 0, 0, null);
                graphics.setComposite(java.awt.AlphaComposite.Src);
                graphics.setColor(new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue()));
                graphics.fillRect(x0, y0, x1 - x0, y1 - y0);
            }
            finally
            {
                graphics.dispose();
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try
            {
                javax.imageio.ImageIO.write(result, "png", png);
            }
            catch (java.io.IOException e)
            {
                throw new java.io.UncheckedIOException(e);
            }
            image.replace(new java.io.ByteArrayInputStream(png.toByteArray()));
        }
    }

    /** The image's pixels; an image whose pixels cannot be read cannot be redacted, and that is an error. */
    private static java.awt.image.BufferedImage read(XImage image)
    {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.save(png, ImageType.getPng());
        java.awt.image.BufferedImage picture;
        try
        {
            picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(png.toByteArray()));
        }
        catch (java.io.IOException e)
        {
            throw new com.aspose.python.pdf.exceptions.PdfException("The image cannot be redacted: its pixels cannot be read.", e);
        }
        if (picture == null)
        {
            throw new com.aspose.python.pdf.exceptions.PdfException("The image cannot be redacted: its pixels cannot be read.");
        }
        return picture;
    }
}
