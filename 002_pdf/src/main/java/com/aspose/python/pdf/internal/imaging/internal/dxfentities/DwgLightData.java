package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

/**
 * One light read from an entity's graphics data (see the stand-in DwgLightReader, which reads
 * none).
 */
public class DwgLightData {
}
