/*
 * Picks one Upsampler per component by comparing its sampling factors with the largest ones, and
 * stores it keyed by the component id read as an unsigned byte. getUpsampler looks the entry up
 * with the same key. The checks run in order, so a full-size component gets the passthrough before
 * any ratio test.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;


import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;

public class UpsamplerSelector {
    private final DictionaryObject<Upsampler> upsamplers = new DictionaryObject<>();

    public UpsamplerSelector(ComponentInfo[] info, int maxHorzSamplingFactor, int maxVertSamplingFactor) {
        for (ComponentInfo componentInfo : info) {
            if ((componentInfo.getHorizontalSampling() & 255) == maxHorzSamplingFactor && (componentInfo.getVerticalSampling() & 255) == maxVertSamplingFactor) {
                this.upsamplers.put(componentInfo.getComponentId() & 255, new PassthroughUpsampler());
            } else if ((componentInfo.getHorizontalSampling() & 255) * 2 == maxHorzSamplingFactor && (componentInfo.getVerticalSampling() & 255) == maxVertSamplingFactor) {
                // For horizontal halving only, a scaling below 2 selects plain sample repetition;
                // otherwise triangle interpolation is used.
                if (componentInfo.getScaling() < 2) {
                    this.upsamplers.put(componentInfo.getComponentId() & 255, new ReplicateUpsampler());
                } else {
                    this.upsamplers.put(componentInfo.getComponentId() & 255, new TriangleUpsampler());
                }
            } else if ((componentInfo.getHorizontalSampling() & 255) * 2 == maxHorzSamplingFactor && (componentInfo.getVerticalSampling() & 255) * 2 == maxVertSamplingFactor) {
                // For halving in both directions, the same scaling test chooses between
                // ComponentUpsampler and Fancy2x2Upsampler.
                if (componentInfo.getScaling() < 2) {
                    this.upsamplers.put(componentInfo.getComponentId() & 255, new ComponentUpsampler(componentInfo));
                } else {
                    this.upsamplers.put(componentInfo.getComponentId() & 255, new Fancy2x2Upsampler());
                }
            } else if (maxHorzSamplingFactor % (componentInfo.getHorizontalSampling() & 255) == 0 && maxVertSamplingFactor % (componentInfo.getVerticalSampling() & 255) == 0) {
                // Any other whole-number ratio gets a GenericUpsampler. Components matching no
                // case get no entry, and a sampling factor of zero that reaches this test makes
                // the modulo throw ArithmeticException.
                this.upsamplers.put(componentInfo.getComponentId() & 255, new GenericUpsampler(componentInfo, maxHorzSamplingFactor, maxVertSamplingFactor));
            }
        }
    }

    public Upsampler getUpsampler(ComponentInfo component) {
        return this.upsamplers.get(component.getComponentId() & 255);
    }
}
