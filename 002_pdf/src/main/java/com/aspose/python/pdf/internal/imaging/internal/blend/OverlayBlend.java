/*
 * Overlay mode. A dark backdrop multiplies and a light one screens, each doubled by >> 7, and the
 * result is interpolated from the backdrop by opacity.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class OverlayBlend extends BlendMode2 {

	public OverlayBlend() {
		super(1870030194L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		byte blendFunc;
		if ((backdrop & 0xff) < 128) {
			blendFunc = (byte) ((backdrop & 0xff) * (blend & 0xff) >> 7);
		} else {
			blendFunc = (byte) (255 - ((255 - (backdrop & 0xff)) * (255 - (blend & 0xff)) >> 7));
		}

		return interpolate(backdrop & 0xff, blendFunc & 0xff, blendOpacity & 0xff);
	}
}
