package com.aspose.barcode.barcoderecognition;

/**
 * Describes a raw single-byte-per-sample image buffer. Every argument is checked once at
 * construction, and the fields never change afterwards.
 */
public final class ImageBuffer {

    /**
    * Initializes a new instance of the class with the specified width, height and image buffer.
    *
    * @param data
    * The byte array that contains the image data.
    * @param width
    * The image width must be specified in number of pixels.
    * @param height
    * The image height must be specified in number of pixels.
     */
    public ImageBuffer(byte[] data, int width, int height) {
        // Rotation defaults to 0.
        this(data, width, height, 0);
    }

    /**
    * Initializes a new instance of the class with the specified width, height and image buffer and rotation.
    *
    * @param data
    * The byte array that contains the image data.
    * @param width
    * The image width must be specified in number of pixels.
    * @param height
    * The image height must be specified in number of pixels.
    * @param rotation
    * The rotation angle in degrees. Valid values are <c>0</c>, <c>90</c>, <c>180</c> or <c>270</c>.
     */
    public ImageBuffer(byte[] data, int width, int height, int rotation) {
        // Stride equal to width means rows are packed with no padding.
        this(data, width, height, width, rotation);
    }

    /**
    * Initializes a new instance of the class with the specified width, height, row stride, image buffer
    * and rotation.
    *
    * @param data
    * The byte array that contains the image data.
    * @param width
    * The image width must be specified in number of pixels.
    * @param height
    * The image height must be specified in number of pixels.
    * @param stride
    * The row stride, including any padding. The minimum value for the row stride is the image width.
    * @param rotation
    * The rotation angle in degrees. Valid values are <c>0</c>, <c>90</c>, <c>180</c> or <c>270</c>.
     */
    public ImageBuffer(byte[] data, int width, int height, int stride, int rotation) {
        // Each argument is checked before the length test, which depends on width, height and
        // stride all being valid.
        if (data == null) {
            throw new BarCodeReaderException("Data cannot be null");
        }
        if (width <= 0) {
            throw new BarCodeReaderException("Width must be greater than zero.");
        }
        if (height <= 0) {
            throw new BarCodeReaderException("Height must be greater than zero.");
        }
        if (stride < width) {
            throw new BarCodeReaderException("Row stride cannot be less than the image width.");
        }
        if (!ImageBuffer.isValidRotation(rotation)) {
            throw new BarCodeReaderException("Rotation must be 0, 90, 180 or 270 degrees.");
        }

        // The last row needs only width bytes, not a full stride. Example: width 100, height 3,
        // stride 128 gives 2*128+100 = 356. The long cast keeps large images from overflowing int.
        long minimumDataLenght = (long)(height - 1) * stride + width;
        if (data.length < minimumDataLenght) {
            throw new BarCodeReaderException("The data array is too small for the specified width, height and row stride.");
        }

        // Keeps the caller's array reference, so later writes to it change what this buffer holds.
        this.data = data;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.rotation = rotation;
    }


    private byte[] data;
    private int width;
    private int height;
    private int rotation;
    private int stride;

    /**
    * Gets the source image buffer.
    *
    * @return
    * The byte array that contains the image data.
     */
    public final byte[] getData() {
        return data;
    }

    /**
    * Gets an integer specifying the width of the bitmap image in pixels.
     */
    public final int getWidth() {
        return width;
    }

    /**
    * Gets an integer specifying the height of the bitmap image in pixels.
     */
    public final int getHeight() {
        return height;
    }

    /**
    * Gets an integer specifying the row stride of the bitmap image.
     */
    public final int getStride()
    {
        return stride;
    }


    public final int getRotation() {
        return rotation;
    }

    /**
     * Only the four right angles pass. Negative or 360 values are rejected.
     */
    private static boolean isValidRotation(int rotation) {
        return rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
    }

}
