/*
 * Abstract decoder base that adds tunable scan thresholds, each with a default. They cover
 * run-length limits, minimum and maximum ratios for spaces, bars, gaps and edges, and tolerance,
 * quiet-zone, sharpness and deviation limits. Subclasses supply createBuffer; imageBuffer starts
 * out null.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decode3.DecodeSettings;

/// <summary>
/// Stores parameters used by decoders while scanning for barcodes.
/// </summary>
abstract class ScanParamsBase extends DecoderBase2 {

    public abstract DecodeSettings createBuffer();

    protected DecodeSettings imageBuffer;

    public int minRunLength = 4;
    public int maxRunLength = 4;
    public float minSpaceRatio = 0.6f;
    public float spaceRatio = 3.7f;
    public float minBarRatio = 0.6f;
    public float barRatio = 2.0f;
    public float minGapRatio = 0.25f;
    public float gapRatio = 1.2f;
    public float minEdgeRatio = 0.25f;
    public float edgeRatio = 1.2f;
    public float maxRatio = 4.0f;
    public float tolerance = 1.8f;
    public float quietZoneScale = 2.5f;
    public float sharpness = 0.35f;
    public float maxDeviation = 6.1f;

    protected ScanParamsBase(DecodeOptions decodeSettings) {
        super(decodeSettings);
        this.imageBuffer = null;
        // A null options object is passed to the superclass and accepted; construction simply ends
        // with imageBuffer still null.
        if (decodeSettings == null)
            return;

    }

    protected ScanParamsBase() {
    }
}
