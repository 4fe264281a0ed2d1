package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The forms the resource of a smart object layer takes: the placed layer block ('PlLd'), the smart
 * object descriptor ('SoLd') and the embedded one ('SoLE'). Each getter gives the resource itself
 * when it has that form already, else a new block of that form carrying the resource's state: its
 * GUID, page and page count, anti-aliasing, placed type, transform and warp; between the two
 * descriptors also the non-affine transform, size, crop and frame count.
 */
public class ResourcePair {
    private final GroupCode resource;

    public ResourcePair(GroupCode resource) {
        this.resource = resource;
    }

    public SmartObjectData getSmartObject() {
        if (this.resource instanceof SmartObjectData) {
            return (SmartObjectData) this.resource;
        }

        return copy(new SmartObjectData(this.resource.getContext(), this.resource.isCustom(), true));
    }

    public PlacedLayerData getPlaced() {
        if (this.resource instanceof PlacedLayerData) {
            return (PlacedLayerData) this.resource;
        }

        return copy(new PlacedLayerData(this.resource.getContext(), this.resource.isCustom()));
    }

    public BinaryResourceData getBinary() {
        if (this.resource instanceof BinaryResourceData) {
            return (BinaryResourceData) this.resource;
        }

        return copy(new BinaryResourceData(this.resource.getContext(), this.resource.isCustom(), true));
    }

    private <T extends GroupCode> T copy(T target) {
        GroupCode source = this.resource;
        target.updateLayout();
        target.setHorizontalScale(source.getHorizontalScale());
        target.setVerticalScale(source.getVerticalScale());
        target.setResolution(source.getResolution());
        target.setOffset(source.getOffset());
        target.setValues(source.getValues().clone());
        target.setWarpValue(source.getWarpValue());
        target.setWarpPerspective(source.getWarpPerspective());
        target.setWarpPerspectiveOther(source.getWarpPerspectiveOther());
        target.setUOrder(source.getUOrder());
        target.setVOrder(source.getVOrder());
        if (target instanceof ResourceDescriptor) {
            ResourceDescriptor descriptor = (ResourceDescriptor) target;
            if (source instanceof ResourceDescriptor) {
                ResourceDescriptor from = (ResourceDescriptor) source;
                descriptor.setTransform(from.validateBounds().clone());
                descriptor.setWidth(from.getWidth());
                descriptor.setHeight(from.getHeight());
                descriptor.setCrop(from.getCrop());
                descriptor.setFrameCount(from.getFrameCount());
            } else {
                // A placed layer block has one transform; the non-affine one starts equal to it.
                descriptor.setTransform(source.getValues().clone());
            }
        }

        return target;
    }
}
