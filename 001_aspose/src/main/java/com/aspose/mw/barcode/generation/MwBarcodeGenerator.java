/*
 * Wraps a BarCodeGenerator behind int- and String-based calls. Constructors turn an int type index
 * into an EncodeTypeInfo by scanning every known encode type. Image output is saved into memory in
 * a format chosen by int, and the Base64 variant encodes those same bytes. Settings travel as XML
 * through writeToStream and fromStream. Most native failures are rethrown as MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * BarCodeGenerator - it allows to generate barcodes.
 */
public class MwBarcodeGenerator extends MwJavaWrapper<BarCodeGenerator> {
	
	private MwBaseGenerationParameters parameters;
    /**
     * Wraps an existing native generator; the XML import methods use it to rebuild a generator
     * from parsed settings.
     */
    private MwBarcodeGenerator(BarCodeGenerator barcodeGenerator) throws MwBarcodeException {
		super(barcodeGenerator);
	}


    @Override
    protected void init() throws MwBarcodeException {
    	// Built once from the generator's options, so getParameters hands every caller this same
    	// shared instance.
    	this.parameters = new MwBaseGenerationParameters(nativeObject.getOptions()); 
	}

	/**
     * BarcodeGenerator constructor
     *
     * @param encodeType Barcode typeName.
     * @param codeText   Barcode text
     */
    public MwBarcodeGenerator(int encodeType, String codeText) throws MwBarcodeException {
		// The index is resolved before the native generator exists; an index that matches no type
		// yields EncodeTypes.NONE rather than an exception.
		super(new BarCodeGenerator(MwBarcodeGenerator.findEncodeTypeByIndex(encodeType)));
	    // A null codetext leaves the native generator's own codetext untouched; the one-argument
	    // constructor relies on this.
	    if (codeText != null){
	    	getNativeObject().setCodeText(codeText);
	    }
    }

    /**
     * BarcodeGenerator constructor
     *
     * @param encodeType Barcode typeName.
     */
    public MwBarcodeGenerator(int encodeType) throws MwBarcodeException {
    	this(encodeType, null);
    }

    /**
     * Gets current barcode generation parameters.
     *
     * @return barcode generation parameters.
     */
    public MwBaseGenerationParameters getParameters() throws MwBarcodeException {
        try {
            // Returns the instance built in init, so changes made through it act on this
            // generator's options.
            return parameters;
		} catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

  /**
   * Generates barcode image to byte array.
   *
   * @return The byte array with barcode image.
   */
    public byte[] generateBarCodeImageBytes(int format) throws MwBarcodeException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
        	// Any format outside 0..8 is replaced by PNG. For example, -1 or 9 produces PNG bytes,
        	// while 3 is passed to fromValue unchanged.
        	if (format < 0 || format > 8)
        		format = BarCodeImageFormat.PNG.getValue();
			getNativeObject().save(bos, BarCodeImageFormat.fromValue(format));
		} catch (Exception e) {
			// Any failure while saving is rethrown with the cause's message, and no partial bytes
			// are returned.
			throw new MwBarcodeException("Cannot convert image to Base64", e.getMessage());
		}
        return bos.toByteArray();
    }

    /**
     * Generates barcode image in Base64.
     *
     * @return The string with Base 64 barcode image bytes.
     */
    public String generateBarCodeBase64Image(int format) throws MwBarcodeException {
        // Uses the same format fallback as generateBarCodeImageBytes, since it encodes that
        // method's output.
        return  Base64.getEncoder().encodeToString(generateBarCodeImageBytes(format));
    }

    /**
     * @return The barcode text.
     */
    public String getCodeText() throws MwBarcodeException {
        try {
			return getNativeObject().getCodeText();
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }

   /**
    * The value that is going to be encoded, represented as byte array.
    */
    public void setCodeBytes(byte[] value) throws MwBarcodeException {
        try {
			getNativeObject().setCodeBytes(value);
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }

    /**
    * Sets the value that is going to be encoded.
    */
    public void setCodeText(String codeText) throws MwBarcodeException {
        try {
			getNativeObject().setCodeText(codeText);
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }
    
    public void setCodeText(String codeText, String encoding) throws MwBarcodeException {
        try {
			// Charset.forName throws for unknown or malformed charset names; that exception is
			// caught and rethrown as MwBarcodeException.
			getNativeObject().setCodeTextWithCharset(codeText, Charset.forName(encoding));
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }
    
    public void setCodeText(String codeText, String encoding, boolean insertBOM) throws MwBarcodeException {
        try {
			// insertBOM is passed through as the native preamble flag alongside the resolved
			// charset.
			getNativeObject().setCodeTextWithPreamble(codeText, Charset.forName(encoding),insertBOM);
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }

    private static boolean isBase64(String str) {
        // Checks cost in increasing order: a length check, then the alphabet check, then a real
        // decode. For example, "QQ==" passes all three, while "abc" fails at once on length 3.
        if (str == null || str.length() % 4 != 0) {
            return false;
        }
        if (str.matches("^[A-Za-z0-9+/=]*$")) {

            try {
                Base64.getDecoder().decode(str);
                return true;
            } catch (IllegalArgumentException ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
    * Gets the barcode type index.
    */
    public short getBarcodeType() throws MwBarcodeException {
        try {
			// The native index is a short, matching the key used by findEncodeTypeByIndex.
			return getNativeObject().getEncodeType().getIndex();
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }
    public void setBarcodeType(int barcodeType) throws MwBarcodeException {
        try {
        	// An unknown index sets the type to EncodeTypes.NONE instead of failing.
        	EncodeTypeInfo encodeType = findEncodeTypeByIndex(barcodeType);
			getNativeObject().setEncodeType(encodeType);
		} catch (Exception e) {
			throw new MwBarcodeException(e.getMessage());
		}
    }




    private static String imageToBase64(RenderedImage bi, String formatName) throws MwBarcodeException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
        	// A null format name falls back to "PNG" before ImageIO.write.
        	if (formatName == null)
        		formatName = "PNG";
            ImageIO.write(bi, formatName, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            throw new MwBarcodeException("Cannot convert image to Base64", e.getMessage());
        }

    }

    public static EncodeTypeInfo findEncodeTypeByIndex(int typeIndexString) throws MwBarcodeException {
    	try {
			// The cast keeps only the low 16 bits, so 65537 becomes 1 and matches the type whose
			// index is 1.
			short shortIndex = (short) typeIndexString;; 
			// Linear scan that returns the first type whose index matches.
			for (EncodeTypeInfo encodeType: EncodeTypes.getAllEncodeTypes()){
				if (encodeType.getIndex() == shortIndex ) 
					return encodeType;
			}
    	}
    	catch (Exception ex) {
    			throw new MwBarcodeException("Waiting for short type, but got '" + typeIndexString);
    	}
    	// Reached only when no type matched.
    	return EncodeTypes.NONE;
    }

  
    /**
    * Exports barcode settings to XML.
    */
    @Deprecated
    public String exportToXml() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // writeToStream reports failure through its return value, which becomes a
        // BarCodeException; the XML bytes are returned Base64-encoded.
        boolean isSuccess = getNativeObject().writeToStream(stream);
        if (isSuccess) {
            return Base64.getEncoder().encodeToString(stream.toByteArray());
        } else {
            throw new BarCodeException("Cannot export to XML");
        }
    }
    
    /**
     * Exports barcode settings to XML byte array .
     */
     public byte[] exportBytesToXml() throws IOException {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // Same export as exportToXml, but the XML bytes are returned raw.
         boolean isSuccess = getNativeObject().writeToStream(stream);
         if (isSuccess) {
             return stream.toByteArray();
         } else {
             throw new BarCodeException("Cannot export to XML");
         }
     }

     /**
       * Imports barcode settings from XML.
       */
       @Deprecated
       public static MwBarcodeGenerator importFromXml(String base64Xml) throws MwBarcodeException {
           // The decoded bytes pass through a UTF-8 String and back before parsing. Malformed
           // Base64 makes the decoder throw IllegalArgumentException, which is not wrapped.
           return new MwBarcodeGenerator(BarCodeGenerator
                   .fromStream(new ByteArrayInputStream(new String(Base64.getDecoder().decode(base64Xml), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8))));
       }
       
       /**
         * Imports barcode settings from XML bytes array.
         */
         public static MwBarcodeGenerator importFromXml(byte[] xmlData) throws MwBarcodeException {
             // The bytes go straight to the parser without decoding.
             return new MwBarcodeGenerator(BarCodeGenerator
                     .fromStream(new ByteArrayInputStream(xmlData)));
         }

}
