/*
 * Builds a page model in a Document2 from content-operator callbacks, multiplying incoming
 * coordinates by a scale factor that is lowered once a page side exceeds 1584 units. beginPage and
 * endPage bracket each page. Box, block, path and layer callbacks build nested containers, with
 * stacks restoring the enclosing container when one ends. State and text callbacks attach
 * GraphicsState and TextRun objects either to the open box or to the page. renderElement
 * rasterizes vector groups into JPEG pieces and adds them back as ImageElement items, linked to
 * any region registered for the current page that they overlap. resetContent creates the document,
 * so it must run before loadStream or endPage.
 */
package com.aspose.python.pdf.internal.fontmap;

import com.aspose.python.pdf.internal.foundation.rendering.ContentLink;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.RenderEvent;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.handlers.ContentOperatorHandler;
import com.aspose.python.pdf.internal.operators.StateParams;
import com.aspose.python.pdf.internal.operators.TextSplitter;
import com.aspose.python.pdf.internal.hashtable.FloatArrayList;
import com.aspose.python.pdf.internal.model.Block;
import com.aspose.python.pdf.internal.model.Box;
import com.aspose.python.pdf.internal.model.Document2;
import com.aspose.python.pdf.internal.model.GraphicsState;
import com.aspose.python.pdf.internal.model.ImageElement;
import com.aspose.python.pdf.internal.model.Layer;
import com.aspose.python.pdf.internal.model.LinkedTextRun;
import com.aspose.python.pdf.internal.model.Path2;
import com.aspose.python.pdf.internal.model.PathPoint;
import com.aspose.python.pdf.internal.model.SpecialLocationElement;
import com.aspose.python.pdf.internal.model.TextRun;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps the current container of each kind plus stacks of the enclosing ones; every callback reads
 * or mutates these shared fields, so results depend on the order in which the handler callbacks
 * arrive.
 */
class ContentRenderer extends ContentOperatorHandler {
    /**
     * Page model being filled; each beginPage replaces it, and endPage appends it to the document.
     */
    private PathPoint page;
    private Block currentBlock;
    private Path2 currentPath;
    private Layer currentLayer;
    private Box currentBox;
    private GraphicsState currentState;
    /**
     * Most recent state and most recently finished path; beginBlock applies its indent value to
     * lastPath if set, otherwise to lastState.
     */
    private GraphicsState lastState;
    private Path2 lastPath;   
    private Document2 document;
    /**
     * Counts rasterized image pieces across pages and is used as each ImageElement's index;
     * resetContent sets it back to zero.
     */
    private int imageCount = 0;
    /**
     * Incremented by each beginPage, so it is 1 on the first page; used as the key into
     * regionsByPage.
     */
    private int pageNumber = 0;
    private Stack<Block> blockStack = new Stack<Block>();
    private Stack<Layer> layerStack = new Stack<Layer>();
    private Stack<Path2> pathStack = new Stack<Path2>();    

    /**
     * Factor multiplied into incoming coordinates and sizes; it starts at 1 and only clampToLimit
     * assigns it.
     */
    private float scale = (float)1.0;
	private RenderSettings renderOptions;
    
    // no renderOptions here
    public ContentRenderer()
    {

    }

    /**
     * Stores the settings used by loadStream, endPage and renderElement.
     */
    public ContentRenderer(RenderSettings renderOptions)
    {
        this.renderOptions =renderOptions;
    }

    private ContentLink currentFont = null;
    
    /**
     * Starts a fresh document and image count; the document field is null until this runs.
     */
    public void resetContent()
    {
        document = new Document2();
        imageCount = 0;
    }
    /**
     * Wraps the stream together with the current render settings before adding it to the document.
     */
    public void loadStream(Stream stream)
    {
        document.addStream(new StreamEntry(stream, renderOptions));
    }

    /**
     * The one-element arrays act as in/out parameters. When either side exceeds 1584, the larger
     * side becomes 1584, the other keeps the aspect ratio, and scale records the reduction.
     * Example: x=3168, y=1000 gives a=1000/3168, scale=0.5, x=1584, y=500.
     */
    private void clampToLimit(final float[] x, final float[] y) 
    {
        if (y[0] > 1584f || x[0] > 1584f) 
        {
            float a = 1;
            if (x[0] > y[0]) {
                a = y[0] / x[0];
                scale = 1584 / x[0];
                x[0] = 1584f;
                y[0] = (1584f * a);
            }
            else
            {
                a = x[0] / y[0];
                scale = 1584 / y[0];
                y[0] = 1584f;
                x[0] = (1584f * a);
            }
        }
    }
    
    /**
     * Creates the page with possibly clamped dimensions; clamping must happen first because it
     * also sets the scale used by later callbacks on this page.
     */
    @Override
    public void beginPage(float x, float y)
    {
        float[] width = new float[]{ x };
        float[] height = new float[]{ y };
        clampToLimit(width, height);

        page = new PathPoint();
        page.setWidth(width[0]);
        page.setHeight(height[0]);
        pageNumber++;
    } 
    
    /**
     * Same as the two-argument form; the parameters are not consulted.
     */
    @Override
    public void beginPage(float x, float y, StateParams params)
    {
        float[] width = new float[]{ x };
        float[] height = new float[]{ y };
        clampToLimit(width, height);


        page = new PathPoint();
        page.setWidth(width[0]);
        page.setHeight(height[0]);
        pageNumber++;
    } 

    /**
     * Appends the finished page, then sends a render event to the configured renderer if there is
     * one.
     */
    @Override
    public void endPage()
    {
        document.getPages().add(page);

        if (renderOptions.getRenderer() == null)
            return;
        renderOptions.getRenderer().onRenderEvent(new RenderEvent(1, 0, 0));
    }
    
    @Override
    public void setRect(float x, float y, float w, float h)
    {
        // With no path open, the remembered path is dropped so a following beginBlock applies its
        // indent to this new state rather than to an older path.
        if (lastPath != null && currentPath == null)
            lastPath = null;

        // Each call creates a new state with scaled bounds and makes it the target for later text
        // and indents.
        currentState = new GraphicsState();
        currentState.setLeft(x * scale);
        currentState.setTop(y * scale);
        currentState.setWidth(w * scale);
        currentState.setHeight(h * scale);
        lastState = currentState;
    }
    
    /**
     * Builds a new state from only the keys present in the parameters; absent keys keep the
     * GraphicsState defaults.
     */
    @Override
    public void applyStateParams(StateParams stateParams)
    {
        if (lastPath != null && currentPath == null)
            lastPath = null;

        currentState = new GraphicsState();

        if (stateParams.contains(14))
            currentState.setStrokeWidth(((Float)stateParams.getValue(14)) * scale);

        if (stateParams.contains(13))
            currentState.setMiterLimit(((Float)stateParams.getValue(13)) * scale);

        if (stateParams.contains(26))
            currentState.setCharSpacing(((Float)stateParams.getValue(26)) * scale);

        if (stateParams.contains(3))
            currentState.setTop(((Float)stateParams.getValue(3)) * scale);

        if (stateParams.contains(2))
            currentState.setLeft(((Float)stateParams.getValue(2)) * scale);

        if (stateParams.contains(4))
        {
            currentState.setWidth(((Float)stateParams.getValue(4)) * scale);
            // When key 38 is present, the width just set is replaced by stroke width plus that
            // value, floored at zero; for example, a stroke of 2 and a value of -5 gives 0.
            if (stateParams.contains(38))
                currentState.setWidth(Math.max(currentState.getStrokeWidth()
                            + ((Float)stateParams.getValue(38)),
                        0));
        }

        if (stateParams.contains(5))
            currentState.setHeight(((Float)stateParams.getValue(5)));

        if (stateParams.contains(25))
        {
            // Each dash entry is a float triple. Outside any layer or box, the first element is
            // scaled and shifted by the page's left offset; otherwise the second element is
            // scaled. The third element is passed through unscaled.
            for (float[] pattern : (Iterable<float[]>) (FloatArrayList)stateParams
                    .getValue(25))
            {
                currentState.addDashSegment(((currentLayer == null) && (currentBox == null)) ? (pattern[0] * scale) - page.getLeftOffset() : (pattern[1] * scale), pattern[2]);
            }
        }
        
        if (stateParams.contains(11))
            currentState.setHorizontalScaling(((Integer)stateParams.getValue(11)).intValue());

        // Inside a box the state goes into the box here; outside a box, addText later adds it to
        // the page.
        if (currentBox != null)
            currentBox.getItems().add(currentState);

        lastState = currentState;
    }
    
    @Override
    public void clearState()
    {
        currentState = null;
    }
    
    /**
     * Stores a scaled copy of the rectangle; an already open box is replaced without being added
     * to the page.
     */
    @Override
    public void beginBox(RectangleF rect)
    {
        RectangleF normalized = new RectangleF();
        normalized.setX(rect.getX() * scale);
        normalized.setY(rect.getY() * scale);
        normalized.setWidth(rect.getWidth() * scale);
        normalized.setHeight(rect.getHeight() * scale);
        currentBox = new Box(normalized.toBounds());
    }
    
    @Override
    public void endBox()
    {
        // A box reaches the page only here, and only once, because the field is cleared
        // afterwards.
        if (currentBox != null)
        {
            page.getElements().add(currentBox);
            currentBox = null;
        }
    }
    
    @Override
    public void beginBlock(StateParams params)
    {
        // The indent value is scaled, then added to the last path's width or set as the last
        // state's height.
        if (params.contains(4))
        {
            float indentFactor = ((Float)params.getValue(4)) * scale;
            if (lastPath != null)
                lastPath.setWidth(lastPath.getWidth() + indentFactor);
            else if (lastState != null)
                lastState.setHeight(indentFactor);
        }
        Block block = new Block();

        if (params.contains(11))
        {
            
        }

        // Inside a layer the previous block is pushed and the new one marked nested, so endBlock
        // can restore the outer block.
        if (currentLayer != null)
        {
            blockStack.push(currentBlock);
            block.setNested(true);
        }

        currentBlock = block;
    }

    @Override
    public void endBlock()
    {
        // A nested block goes into the current layer and the outer block is restored. Otherwise
        // the block goes to the page, and outside a layer a separate state holding a single "\r"
        // run marks the line break.
        if (blockStack.size() > 0 && currentLayer != null)
        {
            currentLayer.getBlocks().add(currentBlock);
            currentBlock = blockStack.pop();
        }
        else
        {
            page.getElements().add(currentBlock);    
            currentBlock = null;
            if (currentLayer == null)
            {
                TextRun textRun = new TextRun();
                textRun.setText("\r");
                textRun.setFillColor(Color2.getLineBreakColor().copy());
                GraphicsState state = new GraphicsState();
                state.getRuns().add(textRun);
                page.getElements().add(state);
            }
        }
    }
    
    /**
     * The current path is pushed even when it is null, so endPath restores "no path" after an
     * outermost path.
     */
    @Override
    public void beginPath(float width, StateParams stateParams) 
    {
        Path2 path = new Path2();

        if (pathStack != null)
            pathStack.push(currentPath);

        path.setWidth(width * scale);

        currentPath = path;
    }

    @Override
    public void endPath() 
    {
        // Remembered for beginBlock's indent adjustment; the path is only kept in the model if a
        // block is open.
        lastPath = currentPath;
        
        if (currentBlock != null)
            currentBlock.getItems().add(currentPath);

        if (pathStack.size() > 0)
            currentPath = pathStack.pop();
        else
            currentPath = null;
    }
    
    @Override
    public void setFont(ContentLink font)
    {
        currentFont = font;
    }
    
    @Override
    public void clearFont()
    {
        currentFont = null;
    }
    
    @Override
    public void beginLayer(float width, StateParams stateParams, boolean spool)
    {
        Layer layer = new Layer();

        // Only a non-null layer is pushed, so an empty stack means endLayer returns to no layer.
        if (currentLayer != null)
            layerStack.push(currentLayer);

        layer.setWidth(width * scale);
        layer.setSpool(spool);

        currentLayer = layer;
    }
    
    @Override
    public void endLayer() 
    {
        // The finished layer is attached to the enclosing path; without an open path it is not
        // added anywhere.
        if (currentPath != null)
            currentPath.getItems().add(currentLayer);

        if (layerStack.size() > 0)
            currentLayer = layerStack.pop();
        else
            currentLayer = null;
    }

    /**
     * Operators routed here are ignored.
     */
    @Override
    public void skipOperator(int operator, StateParams params) {}
    
    @Override
    public void showText(String text, StateParams textParams)
    {
        // Missing colours fall back to the default fill and background colours. Character spacing
        // is rounded to two decimals, for example 0.12345 becomes 12.345, then 12, then 0.12.
        TextFragment2 textFragment = (TextFragment2)textParams.getValue(23);
        Color2 fillColor = textParams.contains(21) ? (Color2)textParams.getValue(21) : Color2.getDefaultFill().copy();
        Color2 strokeColor = textParams.contains(40) ? (Color2)textParams.getValue(40) : Color2.getBackground().copy();
        float charSpace = textParams.contains(29) ? (float)Math.round((Float)textParams.getValue(29) * 100)
                / 100 : 0;
        float scrollValue = textParams.contains(6) ? (Float)textParams.getValue(6) : 0;
        float ws = textParams.contains(39) ? (Float)textParams.getValue(39) : 0;
        this.addText(text, textFragment, "", 0, false, false, charSpace, fillColor.copy(), strokeColor.copy(),
                scrollValue, ws);
    }

    /**
     * Style of the previous run and whether its size was already enlarged for word spacing;
     * together they stop the same style from being enlarged twice in a row.
     */
    private TextFragment2 currentTextStyle = null;
    private boolean autoSized = false;

    /**
     * Text always goes into the current state. That state is added to the page only when no box is
     * open, because inside a box applyStateParams has already added it.
     */
    private void addText(String text, TextFragment2 style, String fontName, float fontSize, boolean isBold, boolean isItalic, float charSpace, Color2 fillColor, Color2 strokeColor, float scrollValue, float ws) {
        this.appendTextRuns(text, style, fontName, fontSize, isBold, isItalic, charSpace, fillColor.copy(), strokeColor.copy(), currentState, scrollValue, ws);

        if (currentBox == null)
            page.getElements().add(currentState);
    }    

    private boolean textLayoutEnabled = false;

    private void appendTextRuns(String text, TextFragment2 style,
                                 String fontName, float fontSize, boolean isBold, boolean isItalic,
                                 float charSpace, Color2 fillColor, Color2 strokeColor,
                                 GraphicsState state, float scrollValue, float ws)
    {
        // Inside a layer, carriage returns become spaces so they are not treated as line breaks.
        if (currentLayer != null)
            text = StringHelper.replace(text, '\r', ' ');

        // One run per chunk; a run is linked to the current font when one is set.
        for (TextSplitter.Chunk chunk : TextSplitter.split(text))
        {
            TextRun textRun = currentFont == null ? new TextRun()
                    : new LinkedTextRun(currentFont);
            textRun.setText(chunk.getText());
            textRun.setKind(chunk.getKind());
            textRun.setCharSpacing(charSpace);
            if (!textRun.isNonAscii())
            {
                // A run is marked non-ASCII as soon as any character is below 32 or above 127.
                for (char ch : chunk.getText().toCharArray())
                {
                    if (ch < 32 || ch > 127)
                    {
                        textRun.setNonAscii(true);
                        break;
                    }
                }
            }
            if (style != null)
                fontSize = style.getSize();

            if (textLayoutEnabled || (this.currentTextStyle != style))
                autoSized = false;
            
            if (!FloatFormatter.isEqual(ws, 0))
            {
                textRun.setWordSpacing(ws);

                if (!autoSized)
                    fontSize = (float)Math.round(fontSize * 1.5f * 2) / 2;

                autoSized = style != null;
            }
            else
            {
                autoSized = false;
            }
 
            this.currentTextStyle = style;

            if (style != null)
            {
                textRun.setFont(style);
                style.setSize(fontSize);
                textRun.setScroll(scrollValue);
            }
            textRun.setFillColor(fillColor.copy());
            textRun.setStrokeColor(strokeColor.copy());

            // When enabled and outside a box, a special location marker is taken out of the text;
            // it is added as its own run before the text run that holds the remaining text.
            if (currentBox == null && !StringHelper.isNullOrEmpty(textRun.getText()) && textLayoutEnabled)
            {                  
                String init = textRun.getText();
                String[] unmatched = new String[]{init};
                SpecialLocationElement specialLocationElement = SpecialLocationElement.extract(unmatched);
                String joined = unmatched[0];
                if (specialLocationElement != null)
                {
                    textRun.setText(joined);
                    specialLocationElement.setFont(style);
                    specialLocationElement.setColor(fillColor.copy());
                    state.getRuns().add(specialLocationElement);
                }
            }
            state.getRuns().add(textRun);
        }
    }    

    /**
     * Scales location and size, then links the image to an overlapping region of the current page.
     * If several regions overlap, the last one visited by the map iteration wins.
     */
    void drawImage(PointF location, SizeF size, byte[] imgData, boolean flag, boolean flip, boolean interpolate) 
    {
        ImageElement imageElement = new ImageElement();

        imageElement.setSize(new SizeF(size.getWidth() * scale, size.getHeight() * scale));
        
        imageElement.setData(imgData);
        imageElement.setInterpolate(interpolate);
        imageElement.imageIndex = imageCount;
        imageElement.setLocation(new PointF(location.getX() * scale, location.getY() * scale));

        RectangleF newRect = new RectangleF(location.getX() * scale, location.getY() * scale,
                size.getWidth() * scale, size.getHeight() * scale);

        if (regionsByPage.containsKey(pageNumber))
        {
            for (Map.Entry<ContentLink, RectangleF> item : regionsByPage.get(pageNumber)
                    .entrySet())
            {
                if (!RectangleF.intersect(newRect.toBounds(), (item.getValue()).toBounds()).toBounds()
                        .isEmpty())
                {
                    imageElement.setLink(item.getKey());
                }
            }
        }
        page.getElements().add(imageElement);
    }
    /**
     * Link regions keyed by page number and then by link; drawImage compares them with
     * already-scaled image bounds.
     */
    private Map<Integer, Map<ContentLink, RectangleF>> regionsByPage = new HashMap<Integer, Map<ContentLink, RectangleF>>();
    @Override
    public void setRegionsByPage(Map<Integer, Map<ContentLink, RectangleF>> value)
    {
        regionsByPage = value;
    }

    /**
     * Recursively removes empty groups, including groups that become empty once their own children
     * are removed. The index only advances when an element is kept, so a removal does not skip the
     * next element.
     */
    private void flattenElements(GraphicGroup[] element) {
        for (int i = 0; i < element[0].getCount(); ) {
            GraphicGroup group = TypeHelper.asType(element[0].get(i), GraphicGroup.class);
            if (group != null) {
                if (group.getCount() == 0)
                    element[0].remove(group);
                else {
                    GraphicGroup[] groups = new GraphicGroup[]{group};
                    flattenElements(groups);
                    group = groups[0];
                    if (group.getCount() == 0)
                        element[0].remove(group);
                    else
                        i++;
                }
            } else
                i++;
        }
    }

    @Override
    public void renderElement(GraphicGroup element, Map<GraphicElement, Integer> fonts)
    {
        GraphicGroup[] groupWrapper = new GraphicGroup[]{element};
        flattenElements(groupWrapper);
                
        GraphicGroup svgGroup = groupWrapper[0];
        
        ImageLayouter layouter = new ImageLayouter();
        List<ImageLayouter.ImagePiece> imagePieces;

        // Full-page mode renders the whole group as one piece at page size. Otherwise the layouter
        // splits it using the page size divided by scale, which is the size before clamping.
        if (renderOptions.getRenderOptions().isFullPageImage())
        {
            imagePieces = new LinkedList<ImageLayouter.ImagePiece>();
            imagePieces.add(new ImageLayouter.ImagePiece(svgGroup,
                new RectangleF((float)0, (float)0, (float)page.getWidth(), (float)page.getHeight())));
        }
        else
        {
            imagePieces = layouter.layout(svgGroup,
                new SizeF(page.getWidth() / scale, page.getHeight() / scale), renderOptions.isFallbackEnabled());
        }
        // The pixel factor is resolution over 96; full-page mode fixes resolution at 300, giving
        // 3.125.
        int res = (renderOptions.getRenderOptions().isFullPageImage()) ? 300 : renderOptions.getResolution();
        float scaleIndex = (float)res / 96;

        CanvasRenderer renderer = new CanvasRenderer();

        for (ImageLayouter.ImagePiece imagePiece : imagePieces)
        {
            if (imagePiece.getBounds().getWidth() <= 0 || imagePiece.getBounds().getHeight() <= 0)
                continue;

            imageCount++;

            // Pixel size is the bounds times the factor, rounded; for example, a width of 200 at
            // 150 dpi gives 1.5625 × 200 = 312.5, rounded to 313.
            int imgWidth = (int)Math.round(imagePiece.getBounds().getWidth() * scaleIndex);
            int imgHeight = (int)Math.round(imagePiece.getBounds().getHeight() * scaleIndex);

            if (imgWidth <= 0 || imgHeight <= 0)
                continue;
            if ((imagePiece.getBounds().getWidth() * scaleIndex) > 0f && imgWidth == 0)
                imgWidth = 1;
            if ((imagePiece.getBounds().getHeight() * scaleIndex) > 0f && imgHeight == 0)
                imgHeight = 1;
            BitmapImage imageOut = new BitmapImage(imgWidth, imgHeight, 2498570);
            try
            {
                imageOut.setResolution(res, res);
                Graphics2 graphics = Graphics2.create(imageOut);
                try
                {
                    graphics.setMiterLimit((int)2);
                    graphics.setTextAntiAlias((int)2);
                    graphics.fillRectangle(new ClippedFill(Color2.getBackground()
                            .copy()), 0f, 0f, imageOut.getWidth(), imageOut.getHeight());
                    // Since 96/res × scaleIndex equals 1, this works out to a uniform factor of
                    // 0.75 with a translation of -0.75 × x and -0.75 × y, moving the piece's
                    // top-left corner to the bitmap origin.
                    graphics.setTransform(new Matrix2(72 / (float)res * scaleIndex, 0, 0, 72 / (float)res * scaleIndex, -imagePiece.getBounds().getX() * 0.75f * 96 / (float)res * scaleIndex,
                        -imagePiece.getBounds().getY() * 0.75f * 96 / (float)res * scaleIndex));

                    renderer.render(imagePiece.getGroup(), graphics);
                    MemoryStream ms = new MemoryStream();
                    try
                    {
                        // The JPEG bytes go back through drawImage, which applies scale again and
                        // finds links. The size is kept at least 1 on each side.
                        imageOut.save(ms, ImageFormat2.jpeg());
                        drawImage(new PointF(imagePiece.getBounds().getX(), imagePiece.getBounds().getY()), new SizeF(Math.max(imagePiece.getBounds().getWidth(), 1), Math.max(imagePiece.getBounds().getHeight(), 1)), ms.toArray(), true, true, true);
                    }
                    finally
                    {
                        if (ms != null)
                            ms.dispose();
                    }
                }
                finally
                {
                    if (graphics != null)
                        graphics.dispose();
                }
            }
            finally
            {
                if (imageOut != null)
                    imageOut.dispose();
            }
        }
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void dispose()
    {
    }
    
    /**
     * List boxes produce no output.
     */
    @Override
    public void handleSpecial(ListBoxModel listBox) 
    {
        
    }
    
    /**
     * Nothing is pending at the end, since pages are committed in endPage.
     */
    @Override
    public void finish() {
        
    }

    
}
