/*
 * Defers producing a frame's pixels until they are first used. The image starts on a blank raster
 * of the given size and pixel format, and every overridden pixel, raster or graphics accessor
 * calls render first. render asks the FrameRenderer for the frame, copies its raster into this
 * image with setData, and drops the renderer so later calls do nothing.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.imagefactory.BufferedImageFactory;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A frame image of the logical screen size whose pixels are rendered by the FrameRenderer the
 * first time they are read or drawn on.
 */
class LazyFrameImage extends BufferedImage {

    private final int frameIndex;
    /**
     * Not final because render clears it; null means the pixels are already in place.
     */
    private FrameRenderer renderer;

    LazyFrameImage(int width, int height, int pixelFormat, int frameIndex, FrameRenderer renderer) {
        this(BufferedImageFactory.create(width, height, pixelFormat), frameIndex, renderer);
    }

    private LazyFrameImage(BufferedImage blank, int frameIndex, FrameRenderer renderer) {
        // Takes over the blank image's color model and raster, so size and format are final before
        // rendering; no properties are set.
        super(blank.getColorModel(), blank.getRaster(), blank.isAlphaPremultiplied(), null);
        this.frameIndex = frameIndex;
        this.renderer = renderer;
    }

    private void render() {
        if (renderer != null) {
            FrameRenderer source = renderer;
            // Cleared before renderFrame runs, so any accessor reached again during rendering does
            // not start a second render.
            renderer = null;
            super.setData(source.renderFrame(frameIndex).getRaster());
        }
    }

    @Override
    public WritableRaster getRaster() {
        render();
        return super.getRaster();
    }

    @Override
    public Raster getData() {
        render();
        return super.getData();
    }

    @Override
    public Raster getData(Rectangle rect) {
        render();
        return super.getData(rect);
    }

    @Override
    public int getRGB(int x, int y) {
        render();
        return super.getRGB(x, y);
    }

    @Override
    public int[] getRGB(int startX, int startY, int w, int h, int[] rgbArray, int offset, int scansize) {
        render();
        return super.getRGB(startX, startY, w, h, rgbArray, offset, scansize);
    }

    @Override
    public void setRGB(int x, int y, int rgb) {
        render();
        super.setRGB(x, y, rgb);
    }

    @Override
    public void setRGB(int startX, int startY, int w, int h, int[] rgbArray, int offset, int scansize) {
        render();
        super.setRGB(startX, startY, w, h, rgbArray, offset, scansize);
    }

    @Override
    public Graphics2D createGraphics() {
        render();
        return super.createGraphics();
    }

    @Override
    public BufferedImage getSubimage(int x, int y, int w, int h) {
        render();
        return super.getSubimage(x, y, w, h);
    }
}
