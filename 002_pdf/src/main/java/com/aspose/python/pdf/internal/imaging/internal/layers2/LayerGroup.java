package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.SectionDividerBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.TextNode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelBufferCopier;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

/**
 * Represents an opened or closed group of layers.
 */
public class LayerGroup extends PsdLayer {

    /**
     * Name given to every end-of-group marker layer that createGroupClose builds.
     */
    public static final String LAYER_GROUP_NAME = "</Layer group>";

    private ImageResourceSet layerList;
    private SectionDividerBlock sectionInfo = null;

    /**
     * Uses the image's layer and mask info as the shared layer list. Position lookups search this
     * list, so the group must be in it.
     */
    public LayerGroup(PsdImage psdImage) {
        this(psdImage.getHeader(), psdImage.getPalette());
        layerList = psdImage.getLayerAndMaskInfo();
    }

    public LayerGroup(final PsdHeader psdHeader, final ColorPalette3 palette, ImageResourceSet layersBlock) {
        this(psdHeader, palette);
        layerList = layersBlock;
    }

    /**
     * Copies the plain layer attributes into a group. The layer list is the one the copied layer
     * belongs to.
     */
    public LayerGroup(PsdLayer copy, ImageResourceSet layersBlock) {
        this(copy.getHeader(), copy.getSource());
        setTop(copy.getTop());
        setBottom(copy.getBottom());
        setLeft(copy.getLeft());
        setRight(copy.getRight());
        setChannels(copy.getChannels());
        setColorMode(copy.getColorMode());
        setClipping(copy.getClipping());
        setVisibilityFlags(copy.getVisibilityFlags());
        setExtraFlags(copy.getExtraFlags());
        setMask(copy.getMask());
        setExtraInfo(copy.getExtraInfo());
        setName(copy.getName());
        setResources(copy.getResources());
        refreshChannels();
        layerList = layersBlock;
        // Calls super directly, skipping the override, so a section divider key already present in
        // the copied resources is left as it is.
        super.setRevision(copy.getRevision());
    }

    /**
     * Every constructor runs this. The group renders its pixels through a LayerGroupSource bound
     * to itself.
     */
    private LayerGroup(final PsdHeader psdHeader, final ColorPalette3 palette) {
        setHeader(psdHeader);
        setPalette(palette);
        setDataLoader(new LayerGroupSource(this));
    }

    @Override
    public long getRevision() {
        // On an opening marker (type 1 or 2) the value comes from the section divider key, not the
        // layer's own field.
        return refreshInfo() ? findOpacityInfo().getKey() : super.getRevision();
    }

    @Override
    public void setRevision(long value) {
        // Only opening markers keep the divider key in step. An end marker (type 3) stores the
        // value on the layer alone.
        if (refreshInfo()) {
            findOpacityInfo().setKey(value);
            // 'pass' (0x70617373) is kept on the layer itself as 'norm' (0x6E6F726D)
            super.setRevision(value == 1885434739L ? 1852797549L : value);
        } else {
            super.setRevision(value);
        }
    }

    /**
     * Returns the list of member layer.
     *
     * @return The member layer
     */
    public final PsdLayer[] resizeChannelData() {
        // Only an end marker (type 3) yields members. An opening marker gets an empty array.
        return findNameInfo();
    }

    /**
     * Gets the logical width of the contents of the group.
     *
     * @return The width in pixels.
     */
    @Override
    public int getWidth() {
        return findDateInfo().getWidth();
    }

    /**
     * Gets the logical height of the contents of the group.
     *
     * @return The height in pixels.
     */
    @Override
    public int getHeight() {
        return findDateInfo().getHeight();
    }

    /**
     * Gets a value indicating whether this layer is the opening layer of an opened or closed group.
     */
    public final boolean refreshInfo() {
        // Needs a SectionDividerBlock among the resources. Type 3 marks the end of a group.
        return findOpacityInfo().getType() == 1 ||
                findOpacityInfo().getType() == 2;
    }

    /**
     * Gets the number of layers between the markers of the group.
     */
    public final int updatePosition() {
        // Example: end marker at index 2 and opening marker at 6 gives 3 members. If this layer is
        // not in the list, both ids are -1 and the result is -1.
        int[] ids = findLayerInfo();
        return ids[1] - ids[0] - 1;
    }

    /**
     * Adds an exist layer to the group.
     *
     * @param layer Layer to be added.
     */
    public final void insertLayer(final PsdLayer layer) {
        // The layer is moved to this group's container before it is placed in the list.
        if (layer.getContainer() != getContainer()) {
            layer.setContainer(getContainer());
        }

        int[] ids = findLayerInfo();
        int c;
        // When called on the end marker, the layer goes directly after it, so it becomes the first
        // member.
        if (findOpacityInfo().getType() == 3) {
            c = ids[0] + 1;
        } else {
            c = ids[1];
        }

        final PsdLayer[] layers = layerList.getLayers();
        final PsdLayer[] newLayers = new PsdLayer[layers.length + 1];

        if (c >= 0) {
            System.arraycopy(layers, 0, newLayers, 0, c);
        }

        newLayers[c] = layer;
        if (newLayers.length - (c + 1) >= 0) {
            System.arraycopy(layers, c + 1 - 1, newLayers, c + 1, newLayers.length - (c + 1));
        }

        layerList.setLayers(newLayers);
    }

    /**
     * Adds an empty group into the layer list.
     *
     * @param name     Group name to add.
     * @param position Index in layer list where to add a group.
     * @return A new LayerGroup object.
     */
    public final LayerGroup addGroup(String name, int position) {
        int[] ids = findLayerInfo();

        // Valid positions run from 0 to the member count, inclusive. With markers at 2 and 6 that
        // is 0..3.
        int maxPosition = ids[1] - (ids[0] + 1);
        if ((position < 0) || (position > maxPosition)) {
            throw new PdfException2("Index must be in bounds of Layers count");
        }

        LayerGroup[] group = createGroupPair(name, false, getHeader(), getPalette(), layerList);

        final PsdLayer[] layers = layerList.getLayers();
        // Turns the group-relative position into a list index. Example: end marker at 2 and
        // position 1 gives index 4. If the end marker is not found, position is used as an
        // absolute index.
        position = ids[0] >= 0 ? position + (ids[0] + 1) : position;

        PsdLayer[] newLayers = new PsdLayer[layers.length + 2];

        if (position >= 0) {
            System.arraycopy(layers, 0, newLayers, 0, position);
        }

        // The end marker comes first and the opening marker sits right after it. This is the order
        // that findGroupEnd and findGroupStart expect.
        newLayers[position] = group[0];
        newLayers[position + 1] = group[1];

        if (layers.length - position >= 0) {
            System.arraycopy(layers, position, newLayers, position + 2, layers.length - position);
        }

        layerList.setLayers(newLayers);

        // Returns the opening marker, not the end marker.
        return group[0];
    }

    /**
     * Creates a pair of layers, which represent both ends of the group.
     *
     * @param name      Group name.
     * @param isOpen    A value indicating whether the group is supposed to be opened or closed.
     * @return An array of two LayerGroup objects with opened or closed group marker.
     */
    public static LayerGroup[] createGroupPair(String name, boolean isOpen, final PsdHeader header, final ColorPalette3 palette, ImageResourceSet layerList) {
        LayerGroup closeLayer = createGroupClose(header, palette, layerList);
        LayerGroup openLayer = createGroupMarker(name, isOpen, header, palette, layerList);

        // The end marker is type 3, so this sets only its layer field. The opening marker gets
        // 'pass' in its divider key, while its layer field is stored as 'norm'.
        closeLayer.setRevision(1852797549L);
        openLayer.setRevision(1885434739L);

        return new LayerGroup[]{closeLayer, openLayer};
    }

    /**
     * Gets the layer that opens this group.
     *
     * @return The opening LayerGroup object, or null if it is not found.
     */
    public final LayerGroup findLayerIdInfo() {
        // An opening marker is its own opener. Otherwise the opener is the matching marker at the
        // higher index.
        if (refreshInfo()) {
            return this;
        }

        int id = findLayerInfo()[1];
        // Returns null when no matching opening marker follows this layer.
        return id < 0 ? (LayerGroup) (Object) null : (LayerGroup) layerList.getLayers()[id];
    }

    /**
     * Finds a group bounds.
     *
     * @return The bounding rectangle of the group.
     */
    public final Rectangle2 findDateInfo() {
        // Bounds start from the first member even if it is a group marker. After that, nested
        // markers are left out of the union. With no members, the default-constructed rectangle is
        // returned.
        PsdLayer[] layers = findNameInfo();
        Rectangle2 result = new Rectangle2();

        if ((layers != null) && (layers.length > 0)) {
            layers[0].getRectangle().CloneTo(result);
            for (int i = 1; i < layers.length; i++) {
                if (!(layers[i] instanceof LayerGroup)) {
                    Rectangle2.union(result, layers[i].getRectangle()).CloneTo(result);
                }
            }
        }

        return result;
    }

    /**
     * Creates a copier for the rectangle, shifted by the origin of the group bounds.
     */
    @Override
    public PixelBufferCopier createPixelBuffer(Rectangle2 rectangle) {
        Rectangle2 containerBound = findDateInfo();
        // The offset is the negated origin of the group bounds. Example: bounds at (10, 20) give
        // (-10, -20).
        return new PixelBufferCopier(rectangle, new Point2(-containerBound.getX(), -containerBound.getY()));
    }

    /**
     * Gets the information about folder and its type.
     */
    public final SectionDividerBlock findOpacityInfo() {
        // The first divider block found is cached for good. Later setResources calls do not
        // replace it. While no divider block exists, every call scans again and returns null.
        if (sectionInfo == null) {
            PsdBlock[] blocks = getResources();
            for (PsdBlock block : blocks) {
                SectionDividerBlock infoBlock = TypeChecks.tryCast(block, SectionDividerBlock.class);
                if (infoBlock != null) {
                    sectionInfo = infoBlock;
                    break;
                }
            }
        }

        return sectionInfo;
    }

    /**
     * Creates the "end of the group" marker layer.
     */
    private static LayerGroup createGroupClose(final PsdHeader psdHeader, final ColorPalette3 palette, ImageResourceSet layerList) {
        LayerGroup result = createLayer(LAYER_GROUP_NAME, psdHeader, palette, layerList);
        // Resources must be set before the cache is filled, or the divider lookup would miss them.
        result.setResources(createMarkerProperties(LAYER_GROUP_NAME, 3));
        result.findOpacityInfo(); // caches the section divider block
        return result;
    }

    /**
     * Creates the "beginning of the group" layer.
     */
    private static LayerGroup createGroupMarker(final String layerName, boolean isOpen, final PsdHeader psdHeader, final ColorPalette3 palette, ImageResourceSet layerList) {
        final LayerGroup result = createLayer(layerName, psdHeader, palette, layerList);
        // isOpen selects type 1; otherwise type 2. Both count as opening markers.
        result.setResources(createMarkerProperties(layerName, isOpen ? 1 : 2));
        result.findOpacityInfo(); // caches the section divider block
        return result;
    }

    /**
     * Creates descriptors of a group marker layer.
     */
    private static PsdBlock[] createMarkerProperties(final String layerName, int type) {
        // The name is stored twice: once as the layer name and once as a TextNode descriptor.
        final PsdBlock[] result = new PsdBlock[2];
        result[0] = new TextNode(layerName);
        result[1] = new SectionDividerBlock(type, 0);
        return result;
    }

    /**
     * Creates a basic layer with a predetermined set of attributes.
     */
    private static LayerGroup createLayer(final String layerName, final PsdHeader psdHeader, final ColorPalette3 palette, ImageResourceSet layerList) {
        LayerGroup result = new LayerGroup(psdHeader, palette, layerList);
        result.setName(layerName);
        result.setVisibilityFlags((byte) 24);
        result.setColorMode((byte) 0xff);
        return result;
    }

    /**
     * Finds the position of the marker indicating the end of the group.
     *
     * @param startPosition Position, that starts searching.
     * @param layers        A list of source layers.
     * @return Position index.
     */
    private static int findGroupEnd(int startPosition, final PsdLayer[] layers) {
        // offset counts nested end markers seen so far. Example: from an end marker, the sequence
        // [3, x, 1, 1] matches the second 1, because the first 1 closes the nested group.
        int offset = 0;
        for (int i = startPosition + 1; i < layers.length; i++) {
            LayerGroup layerGroup = TypeChecks.tryCast(layers[i], LayerGroup.class);
            if (null == layerGroup) {
                continue;
            }

            int groupType = layerGroup.findOpacityInfo().getType();
            if (groupType == 3) {
                offset++;
            } else {
                if ((groupType == 1) || (groupType == 2)) {
                    if (offset == 0) {
                        return i;
                    }
                    offset--;
                }
            }
        }

        return -1;
    }

    /**
     * Finds the position of the first layer in the group.
     *
     * @param startPosition Position, where the search starts.
     * @param layers        A list of source layers.
     * @return Position index.
     */
    private static int findGroupStart(int startPosition, final PsdLayer[] layers) {
        int offset = 0;
        // Mirrors findGroupEnd, scanning toward index 0. Nested opening markers raise the depth,
        // and end markers lower it.
        for (int i = startPosition - 1; i >= 0; i--) {
            LayerGroup layerGroup = TypeChecks.tryCast(layers[i], LayerGroup.class);
            if (null == layerGroup) {
                continue;
            }

            switch (layerGroup.findOpacityInfo().getType()) {
                case 3:
                    if (offset == 0) {
                        return i;
                    }
                    offset--;
                    break;
                case 1:
                case 2:
                    offset++;
                    break;
            }
        }

        return -1;
    }

    /**
     * Finds a collection of layers belonging to the processed group.
     *
     * @return A list of layers belonging to the group.
     */
    private PsdLayer[] findNameInfo() {
        PsdLayer[] slice = new PsdLayer[0];
        if (findOpacityInfo().getType() != 3) {
            // Only the end marker layer of a group lists its members.
        } else {
            int[] ids = findLayerInfo();
            // Members lie strictly between the two markers, nested markers included. A missing
            // partner (-1) makes the size zero or negative, which gives an empty slice.
            int sliceSize = ids[1] - (ids[0] + 1);
            if (sliceSize > 0) {
                PsdLayer[] layers = layerList.getLayers();
                slice = new PsdLayer[sliceSize];
                System.arraycopy(layers, ids[0] + 1, slice, 0, sliceSize);
            }
        }

        return slice;
    }

    /**
     * Finds the position of the group in the psdImage layer list.
     *
     * @return A pair of values indicating the start and end position of a group in a list of psdImage layers.
     */
    private int[] findLayerInfo() {
        int resultOpen = -1;
        int resultClose = -1;
        PsdLayer[] layers = layerList.getLayers();

        for (int i = 0; i < layers.length; i++) {
            // Matches by reference, so an equal but separate layer object is not taken as this
            // group.
            if (ObjectHelper.referenceEquals(layers[i], this)) {
                if (findOpacityInfo().getType() == 3) {
                    resultOpen = i;
                    resultClose = findGroupEnd(i, layers);
                } else {
                    resultOpen = findGroupStart(i, layers);
                    resultClose = i;
                }

                break;
            }
        }

        // Returns {-1, -1} when this layer is not in the list. A partner that cannot be found also
        // shows as -1.
        return new int[]{resultOpen, resultClose};
    }
}
