package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.ComplexBarcode;
import com.aspose.barcode.complexbarcode.ComplexBarcodeRenderer;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.mw.barcode.generation.MwBaseGenerationParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * Generator class to create barcode images for complex barcode
 */
public class MwComplexBarcodeGenerator extends MwJavaWrapper<ComplexBarcodeRenderer> {
    /**
     * Assigned in init(), which the super constructor calls. Giving this field an initializer
     * would overwrite that value after super() returns.
     */
    private MwBaseGenerationParameters parameters;
    public MwBaseGenerationParameters getParameters()
    {
        return parameters;
    }

    /**
     * Initializes a new instance of the {@link MwComplexBarcodeGenerator} class with {@link IMwComplexCodetext}
     */
    public MwComplexBarcodeGenerator(IMwComplexCodetext<?> complexBarcode) throws MwBarcodeException {
        // complexBarcode must not be null. Its native object is cast to ComplexBarcode, which the bound on
        // IMwComplexCodetext guarantees.
        super(new ComplexBarcodeRenderer((ComplexBarcode) complexBarcode.getNativeObject()));
    }
    
    /**
     * Binarize barcode and return image obtained
     * @param fileType barcode image format
     * @return base64 encoded barcode image
     */
    public String generateBarCodeImage(int fileType) throws MwBarcodeException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            int val = fileType;
            // Formats outside 0..3 fall back to PNG, for example 7 becomes PNG. save() does not
            // apply this fallback.
            if (val < 0 || val > 3)
                val = BarCodeImageFormat.PNG.getValue();

            getNativeObject().save(stream, BarCodeImageFormat.fromValue(val));
            return Base64.getEncoder().encodeToString(stream.toByteArray());
        } catch (Exception ex) {
            // Every failure, including generation errors, is reported with this same message. The
            // original message is passed as the second argument.
            throw new MwBarcodeException("Cannot convert image to Base64", ex.getMessage());
        }
    }

    /**
     * Saves barcode image to disk using specified file name and image format
     * @param fileName fileName image file name
     * @param fileType image format
     */
    public void save(String fileName, int fileType) throws Exception {
        try {
            // No range check here; fromValue alone decides what happens with an out-of-range
            // fileType.
            nativeObject.saveToFile(fileName, BarCodeImageFormat.fromValue(fileType));
        } catch (Exception ex) {
            throw new MwBarcodeException(("Waiting for Integer but got " + fileType), ex.getMessage());
        }
    }

    /**
     * Exports barcode image to disk using specified file name
     * @param fileName image file name
     */
    public void save(String fileName) throws IOException, MwBarcodeException {
        try {
            // The native one-argument call chooses the format. Failures are rewrapped with only
            // their message.
            nativeObject.exportFile(fileName);
        } catch (Exception ex) {
            throw new MwBarcodeException(ex.getMessage());
        }

    }

    /**
     * Initializes class instance
     */
    @Override
    protected void init() throws MwBarcodeException {
        // Runs inside the MwJavaWrapper constructor, before any field initializer of this class.
        parameters = new MwBaseGenerationParameters(this.getNativeObject().getResult());
    }
}
