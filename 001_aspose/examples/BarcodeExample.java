import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Example: writes a barcode of a given type and text to an image file in a given format,
 * then reads the barcodes in an image file and prints each one's type, text and region.
 *
 *   generate TYPE TEXT FORMAT FILE   e.g. generate CODE_128 Hello123 PNG code128.png
 *   read FILE                        e.g. read code128.png
 *
 * TYPE is a field of EncodeTypes (CODE_128, EAN_13, PDF_417, QR, DATA_MATRIX, AZTEC, ...), FORMAT one of
 * BarCodeImageFormat (PNG, JPEG, BMP, GIF, TIFF, SVG, EMF, ...).
 */
public class BarcodeExample
{
    public static void main(String[] args) throws Exception
    {
        if (args.length == 5 && args[0].equals("generate"))
        {
            EncodeTypeInfo type = (EncodeTypeInfo) EncodeTypes.class.getField(args[1]).get(null);
            BarCodeImageFormat format = BarCodeImageFormat.valueOf(args[3]);
            byte[] image = new MwBarcodeGenerator(type.getIndex(), args[2]).generateBarCodeImageBytes(format.getValue());
            Files.write(Path.of(args[4]), image);
            System.out.println("wrote " + image.length + " bytes to " + args[4]);
        }
        else if (args.length == 2 && args[0].equals("read"))
        {
            MwBarCodeReader reader = new MwBarCodeReader(Files.readAllBytes(Path.of(args[1])), null);
            for (MwBarCodeResult result : reader.readBarCodes())
            {
                System.out.println(result.getCodeTypeName() + ": " + result.getCodeText(null)
                        + " at " + Arrays.deepToString(result.getRegion().getPoints()));
            }
            System.out.println(reader.getFoundCount() + " barcode(s) found");
        }
        else
        {
            System.out.println("usage: generate TYPE TEXT FORMAT FILE | read FILE");
        }
    }
}
