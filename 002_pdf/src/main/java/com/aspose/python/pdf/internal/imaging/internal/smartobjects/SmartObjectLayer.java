/*
 * Represents a PSD layer whose pixels come from a smart-object resource held in the layer's
 * resource array: either a placed-layer block (PlacedLayerData) or a descriptor-based block
 * (ResourceDescriptor). refreshActiveResource runs from onChanged, locates these blocks through
 * findResource and keeps resource, placedIndex and smartObjectIndex in step. Contents, link state
 * and rendering are delegated to resourceHandler, keyed by the resource's Guid context. The
 * handler must therefore be set, via setResourceHandler or a container change, before those calls.
 * Embedding and linking first swap the Guid through the handler, then updateResource rewrites the
 * resource blocks into the matching layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.smartobjects;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.BinaryResourceData;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExternalLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.PlacedLayerData;
import com.aspose.python.pdf.internal.imaging.internal.effects.ResourceDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.effects.ResourcePair;
import com.aspose.python.pdf.internal.imaging.internal.effects.SmartObjectData;
import com.aspose.python.pdf.internal.imaging.internal.geometry2.PerspectiveWarper;
import com.aspose.python.pdf.internal.imaging.internal.geometry2.Quadrilateral;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ImageTransformer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerExtraInfo;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerIndex;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMask;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdLayerDocument;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdLayerReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.graphics.TemporaryFileStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class SmartObjectLayer extends PsdLayer {
    public static final String REPLACE_IMAGE_ERROR =
        "You can only replace an embedded smart object layer with an image. Please, convert to embedded one first or use another overload method.";
    public static final String COPY_EMBEDDED_ERROR =
        "You can only copy an embedded smart object layer. Please, convert to embedded one first.";
    public static final String WRONG_PLACEMENT_ERROR = "Wrong placed resource or indices";
    public static final String NO_RESOURCE_ERROR = "No placed or smart object resource is found.";
    public static final String BOTH_RESOURCES_ERROR = "Both placed and smart embedded object resources is found.";

    /**
     * Null until setResourceHandler runs or onContainerChanged finds a PsdImage container; every
     * content, link-state and render call dereferences it.
     */
    private PsdLayerDocument resourceHandler;
    /**
     * Index of the placed block in the resource array, or -1 when there is none; findResource sets
     * it and the embed and link conversions change it.
     */
    private int placedIndex = -1;
    private int smartObjectIndex = -1;
    /**
     * Active resource chosen by findResource: the descriptor block when one exists, otherwise the
     * placed block.
     */
    private com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode resource;

    public SmartObjectLayer(PsdHeader header, ColorPalette3 palette, LayerIndex index, PsdBlock[] resources) {
        this(header, palette);
        // Resources are set before the cache is created; the header, palette and data loader come
        // from the private constructor.
        setResources(resources);
        setCache(new ImageTransformer(this, index));
    }

    private SmartObjectLayer(PsdHeader header, ColorPalette3 palette) {
        setHeader(header);
        setPalette(palette);
        setDataLoader(new GroupCode(this, palette, header));
    }

    public final Rectangle2 getResourceBounds() {
        return resource.getBounds();
    }

    public final void setResourceBounds(Rectangle2 value) {
        resource.setBounds(value);
    }

    public final LinkItem getItemGroup() {
        return resourceHandler.getItem(resource.getContext());
    }

    public final void setItemGroup(LinkItem value) {
        resourceHandler.setItem(value);
    }

    public final int getLinkState() {
        Guid context = resource.getContext();
        return resourceHandler.getLinkState(context);
    }

    public final byte[] getContents() {
        return currentContents();
    }

    public final void setContents(byte[] value) {
        writeContents(value);
    }

    public final void setResourceHandler(PsdLayerDocument value) {
        this.resourceHandler = value;
    }

    public final Quadrilateral getNonAffineTransformMatrix() {
        // Only descriptor-form resources carry the non-affine quadrilateral; a layer whose active
        // resource is a plain placed block gets NotSupportedException.
        ResourceDescriptor descriptor = TypeChecks.tryCast(resource, ResourceDescriptor.class);
        if (descriptor != null) {
            double[] points = descriptor.validateBounds();
            return new Quadrilateral(points);
        }
        throw new NotSupportedException(
            "The outdated PlLd resource does not contain NonAffineTransformMatrix. Consider upgrading it.");
    }

    public final void setNonAffineTransformMatrix(Quadrilateral value) {
        ResourceDescriptor tydrated = TypeChecks.tryCast(resource, ResourceDescriptor.class);
        if (tydrated != null) {
            double[] points = value.toDoubleArray();
            tydrated.setTransform(points);
        } else {
            throw new NotSupportedException(
                "The outdated PlLd resource does not contain NonAffineTransformMatrix. Consider upgrading it.");
        }
    }

    public final Quadrilateral getTransformMatrix() {
        // Built from the resource's values array; for a PlacedLayerData read by
        // PlacedLayerResourceReader, these are the eight doubles from its 80-byte transform block.
        double[] points = resource.getValues();
        return new Quadrilateral(points);
    }

    public final void setTransformMatrix(Quadrilateral value) {
        resource.setValues(value.toDoubleArray());
    }

    public final com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode getResource() {
        return resource;
    }

    public final void exportTo(String filePath) {
        // Writes the current content bytes to filePath; the stream is closed even when the write
        // fails.
        byte[] contents = getContents();
        TemporaryFileStream stream = TemporaryFileStream.createFileStream(filePath, false);
        try {
            stream.write(contents);
        } finally {
            stream.close();
        }
    }

    public final Image2 renderContents(ImageLoadOptions options) {
        Guid context = resource.getContext();
        return resourceHandler.loadImage(context.copy(), options);
    }

    /**
     * Allowed only for embedded objects. The image is encoded into a memory stream, its bytes
     * replace the contents stored under the current Guid, and the image is then warped onto the
     * layer pixels. The stream is disposed even if saving fails, and a throw there skips
     * applyRender.
     */
    public final void replaceContents(Image2 image) {
        if (getLinkState() != SmartObjectType.EMBEDDED) {
            throw new PdfException2(REPLACE_IMAGE_ERROR);
        }

        ImageStream stream = new ImageStream();
        try {
            image.saveToStream(stream);
            writeContents(stream.toArray());
        } finally {
            stream.dispose();
        }

        applyRender(image);
    }

    public final void relinkTo(String filePath) {
        // The handler returns the Guid for the new link; it is applied to the resource before the
        // render is loaded under that same Guid.
        Guid context = resourceHandler.relinkItem(resource.getContext(), filePath).copy();
        resource.applyContext(context);
        Image2 render = resourceHandler.loadImage(context.copy(), new ImageLoadOptions());
        try {
            applyRender(render);
        } finally {
            if (render != null)
                render.dispose();
        }
        // Rewrites the resource blocks into the linked layout once the pixels are refreshed.
        updateResource(false);
    }

    public final void embed() {
        switch (getLinkState()) {
            case SmartObjectType.EMBEDDED:
                throw new NotSupportedException("The smart object is already embedded.");
            case SmartObjectType.UNAVAILABLE_LINKED:
                throw new PdfException2("Cannot embed the linked smart object because its file is unavailable.");
            case SmartObjectType.LIBRARY_LINK:
                throw new NotSupportedException("Embedding the smart object that links to a graphic library is not supported.");
            // Reached for AvailableLinked or any value outside the four constants. The linked
            // bytes are read through the old Guid and stored as embedded contents under a new
            // Guid, and the blocks are switched to the embedded layout.
            default:
                byte[] data = currentContents();
                Guid context = resourceHandler.replaceContents(resource.getContext(), data);
                resource.applyContext(context);
                updateResource(true);
                return;
        }
    }

    public final void linkToFile(String filePath) {
        switch (getLinkState()) {
            case SmartObjectType.AVAILABLE_LINKED:
            case SmartObjectType.UNAVAILABLE_LINKED:
                throw new NotSupportedException("The smart object is already linked to a file.");
            case SmartObjectType.LIBRARY_LINK:
                throw new NotSupportedException("The smart object is already linked to a graphic library.");
            // Reached for Embedded. The contents are exported first, so the file exists when
            // relinkItem points the object at it; then the blocks are switched to the linked
            // layout.
            default:
                exportTo(filePath);
                Guid context = resourceHandler.relinkItem(resource.getContext(), filePath);
                resource.applyContext(context);
                updateResource(false);
                return;
        }
    }

    public final void relink(String filePath) {
        LinkItem item = resourceHandler.getItem(resource.getContext());
        // Only external links can be retargeted; any other item type throws.
        if (TypeChecks.isInstance(item, ExternalLinkItem.class)) {
            relinkTo(filePath);
        } else {
            throw new PdfException2("Use ReplaceContents to change embedded smart layer to linked instead.");
        }
    }

    /**
     * Renders with default load options and warps the result onto the layer, disposing the image
     * afterwards. Any RuntimeException from either step is caught here, so the caller sees no
     * failure.
     */
    public final void applyDefaultRender() {
        try {
            Image2 image = renderContents(new ImageLoadOptions());
            try {
                applyRender(image);
            } finally {
                if (image != null)
                    image.dispose();
            }
        } catch (RuntimeException ex) {
        }
    }

    public final SmartObjectLayer copySmartLayer() {
        return resourceHandler.copySmartLayer(this);
    }

    /**
     * Requires the container to be a PsdImage, since the cast throws otherwise. Header, resources,
     * channels, mask and extra info go through copy helpers, and the palette is wrapped. Both
     * names get a suffix, so Logo becomes Logo copy, and the new layer is inserted directly after
     * this one.
     */
    public final SmartObjectLayer duplicate() {
        PsdImage image = (PsdImage) getContainer();
        LayerIndex index = image.getLayerAndMaskInfo().getLayerInfo();
        PsdHeader header = getHeader().copy();
        PsdPalette palette = PsdPalette.wrap(getPalette());
        PsdBlock[] resources = PsdLayerReader.copyResourcesThroughStream(getResources());
        SmartObjectLayer el = new SmartObjectLayer(header, palette, index, resources);
        el.setRectangle(getRectangle().Clone());
        el.setRevision(getRevision());
        el.setColorMode(getColorMode());
        el.setClipping(getClipping());
        el.setVisibilityFlags(getVisibilityFlags());
        el.setExtraFlags(getExtraFlags());
        el.setChannels(ChannelBuffer.copyOf(getChannels()));
        el.setMask(LayerMask.copyOf(getMask()));
        el.setExtraInfo(LayerExtraInfo.copyOf(getExtraInfo()));
        el.setName(StringHelper.concat(new String[] { getName(), " copy" }));
        el.setDisplayName(StringHelper.concat(new String[] { getDisplayName(), " copy" }));
        el.setNeedsRefresh(false);
        image.insertLayerAfter(this, el);
        return el;
    }

    public static com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode findResource(PsdBlock[] resources, int[] placedIndexBox, int[] smartIndexBox) {
        // Both out-indices start at -1, so a kind that is never found reports -1.
        placedIndexBox[0] = -1;
        smartIndexBox[0] = -1;
        PlacedLayerData placedResource = null;
        ResourceDescriptor smartResource = null;
        // Every GroupCode block is classified: a ResourceDescriptor counts as the smart block, and
        // any other is cast to PlacedLayerData, which throws for another subtype. A later block of
        // the same kind replaces an earlier one, and the scan stops once both kinds are found.
        // Example: a placed block at 2 and a descriptor at 5 give indices 2 and 5, and the
        // descriptor is returned.
        for (int i = 0; i < resources.length; i++) {
            PsdBlock resource = resources[i];
            com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode tempResource = TypeChecks.tryCast(resource, com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode.class);
            if (tempResource != null) {
                ResourceDescriptor descriptor = TypeChecks.tryCast(resource, ResourceDescriptor.class);
                if (descriptor == null) {
                    placedResource = (PlacedLayerData) tempResource;
                    placedIndexBox[0] = i;
                } else {
                    smartResource = descriptor;
                    smartIndexBox[0] = i;
                }

                if (placedResource != null && smartResource != null) {
                    break;
                }
            }
        }

        validateResources(smartResource, placedResource);
        return smartResource == null ? placedResource : smartResource;
    }

    public final void applyRender(Image2 image) {
        // The resource's offset field selects a render mode. For a non-raster image it becomes 1
        // for a ResolutionImage and 0 otherwise, unless it is already 3. For a raster image, 0 and
        // 1 become 2, while 2 and 3 stay.
        int offset = resource.getOffset();
        RasterImage ri = TypeChecks.tryCast(image, RasterImage.class);
        if (ri == null) {
            if (offset != 3) {
                resource.setOffset(TypeChecks.isInstance(image, ResolutionImage.class) ? 1 : 0);
            }

            return;
        }

        if (offset == 0 || offset == 1) {
            resource.setOffset(2);
        }

        // Needs a descriptor-form resource, because getNonAffineTransformMatrix throws for a plain
        // placed block.
        Quadrilateral quad = getNonAffineTransformMatrix().copy();
        int[] borderPixels = ri.loadArgb32Pixels(ri.getBounds().Clone());
        int w = getWidth();
        int h = getHeight();
        // The quadrilateral is in document coordinates. Subtracting the layer location aligns
        // it with the layer's own pixel grid.
        quad = Quadrilateral.subtract(quad, Point2.to_PointF(getRectangle().getLocation().Clone())).copy();
        int[] pixels = new int[w * h];
        // The source raster's pixels and size are warped through the quad into a w by h buffer,
        // which then replaces the layer's pixels.
        PerspectiveWarper warper = new PerspectiveWarper(borderPixels, ri.getSize().Clone(), quad.copy());
        warper.warpInto(pixels, getSize().Clone());
        saveArgb32Pixels(getBounds().Clone(), pixels);
    }

    @Override
    public void onContainerChanged() {
        super.onContainerChanged();
        // Becomes null when the new container is not a PsdImage.
        resourceHandler = resolveHandler();
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Re-runs findResource so the active resource and both indices follow any change to the
        // resource array.
        refreshActiveResource();
    }

    public final void setGuid(Guid guid) {
        resource.applyContext(guid);
    }

    /**
     * Checks that the indices match the resource kind. A PlacedLayerData needs placedIndex set and
     * no smart index, and a BinaryResourceData needs smartObjectIndex set and no placed index;
     * otherwise WRONG_PLACEMENT_ERROR is thrown.
     */
    public final void updateResource(boolean embed) {
        boolean isEmbedded = TypeChecks.isInstance(resource, BinaryResourceData.class);
        boolean isLinked = TypeChecks.isInstance(resource, PlacedLayerData.class);
        if ((isLinked && (smartObjectIndex >= 0 || placedIndex < 0)) || (isEmbedded && (smartObjectIndex < 0 || placedIndex >= 0))) {
            throw new PdfException2(WRONG_PLACEMENT_ERROR);
        }

        // A binary resource is left as it is unless embedding is requested.
        if (isEmbedded && !embed) {
            return;
        }

        ResourcePair rp = new ResourcePair(resource);
        if (isLinked) {
            applyResource(embed, rp);
        } else if (isEmbedded) {
            SmartObjectData so = rp.getSmartObject();
            PlacedLayerData pl = rp.getPlaced();
            PsdBlock[] resources = getResources();
            resources[smartObjectIndex] = so;
            addResource(pl);
            resource = so;
        } else {
            // Any other descriptor kind goes to applyPlacedResource.
            applyPlacedResource(embed, rp);
        }
    }

    /**
     * Throws when neither block exists, or when both exist and the descriptor is a
     * BinaryResourceData; a placed block beside another descriptor kind is allowed.
     */
    private static void validateResources(ResourceDescriptor smartObject, PlacedLayerData placed) {
        if (smartObject == null) {
            if (placed == null) {
                throw new PdfException2(NO_RESOURCE_ERROR);
            }
        } else if (placed != null && TypeChecks.isInstance(smartObject, BinaryResourceData.class)) {
            throw new PdfException2(BOTH_RESOURCES_ERROR);
        }
    }

    private void applyPlacedResource(boolean embed, ResourcePair rp) {
        // Embedding needs both blocks present and an active SmartObjectData; only the placed slot
        // is refreshed from the pair.
        if (embed) {
            if (smartObjectIndex < 0 || placedIndex < 0 || !TypeChecks.isInstance(resource, SmartObjectData.class)) {
                throw new PdfException2(WRONG_PLACEMENT_ERROR);
            }

            getResources()[placedIndex] = rp.getPlaced();
        } else {
            // Otherwise the smart slot becomes a binary block, the placed block is removed if
            // present, and placedIndex is cleared.
            BinaryResourceData binary = rp.getBinary();
            getResources()[smartObjectIndex] = binary;
            if (placedIndex >= 0) {
                removeResource(getResources()[placedIndex]);
            }
            resource = binary;
            placedIndex = -1;
        }
    }

    private void applyResource(boolean embed, ResourcePair rp) {
        // Embedding appends a smart-object block and keeps the placed block. Otherwise the placed
        // slot is overwritten by a binary block and its index moves into smartObjectIndex.
        // Example: placedIndex 4 becomes smartObjectIndex 4, and placedIndex becomes -1.
        if (embed) {
            addResource(rp.getSmartObject());
        } else {
            BinaryResourceData binary = rp.getBinary();
            getResources()[placedIndex] = binary;
            resource = binary;
            smartObjectIndex = placedIndex;
            placedIndex = -1;
        }
    }

    private byte[] currentContents() {
        Guid guid = resource.getContext();
        return resourceHandler.getContents(guid);
    }

    private void writeContents(byte[] contents) {
        // Rejects null before the handler is touched, so the stored contents stay unchanged.
        if (contents == null) {
            throw new ArgumentNullException("data", "Smart object layer contents cannot be null.");
        }

        Guid guid = resource.getContext();
        resourceHandler.setContents(guid, contents);
    }

    private PsdLayerDocument resolveHandler() {
        PsdImage image = TypeChecks.tryCast(getContainer(), PsdImage.class);
        return image == null ? null : image.getDataLoader2();
    }

    /**
     * The boxes carry the indices into findResource, which resets them to -1 before scanning, so
     * their incoming values never matter.
     */
    private void refreshActiveResource() {
        int[] placedBox = { placedIndex };
        int[] smartBox = { smartObjectIndex };
        resource = findResource(getResources(), placedBox, smartBox);
        placedIndex = placedBox[0];
        smartObjectIndex = smartBox[0];
    }
}
