package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Renders pdf pages into a Graphics object.
 */
public final class GraphicsDevice extends ImageDevice {
    /**
     * Initializes a new instance of the GraphicsDevice class.
     *
     * @param pageOrigin       The current rendering offset for drawing operations.
     * @param paperWidth       The width of the paper to use when drawing operations.
     * @param paperHeight      The height of the paper to use when drawing operations.
     * @param marginBounds     The margin bounds to use when drawing operations.
     * @param scaleFactor      The current scaling factor.
     * @param resolution       The device resolution.
     * @param rotateDeegres    The angle of rotation of the page.
     * @param autoSize         The autosize of the page.
     * @param verticalAlign    The vertical alignment of the page.
     * @param horizontalAlign  The horizontal alignment of the page.
     * @param isXpsPrinting    Is XPS printing flag.
     */
    public GraphicsDevice(Point pageOrigin, int paperWidth, int paperHeight, Rectangle2 marginBounds, float scaleFactor, Resolution resolution, int rotateDeegres, boolean autoSize, VerticalAlignment verticalAlign, HorizontalAlignment horizontalAlign, boolean isXpsPrinting) {
		// The margin rectangle is copied before it reaches the base constructor, which copies it
		// again into its own field. Later changes to the caller's Rectangle2 therefore do not affect
		// rendering.
		super(pageOrigin, paperWidth, paperHeight, marginBounds.copy(), scaleFactor, resolution, rotateDeegres, autoSize, verticalAlign, horizontalAlign, isXpsPrinting);
    }

    /**
     * Process the page specified in parameter and saves image in stream passed as parameter.
     *
     * @param page         The pdf page to convert.
     * @param outputStream The stream for saving image.
     */
    public void process(Page page, Stream outputStream) {
        // This device only draws into a Graphics2. Both stream entry points reject the call
        // instead of producing bytes.
        throw new UnsupportedOperationException("stream output is not supported for GraphicsDevice");
    }

    /**
     * Process the page specified in parameter and saves image in specified Graphics object.
     *
     * @param page The pdf page to convert.
     * @param gr   The Graphics to use as a container for the saved image.
     */
    @Override
    public void process(Page page, Graphics2 gr) {
        // Uses the paper size, margins, scale, rotation and alignment given at construction. The
        // width and height fields stay 0 for this device.
        renderToGraphics(page, gr);
    }

    @Override
    public void processInternal(Page page, Stream outputStream) {
        // PageDevice.process with an OutputStream or a file name routes through here, so those
        // calls throw as well.
        throw new UnsupportedOperationException("stream output is not supported for GraphicsDevice");
    }
}
