package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.python.barcode.internal.options.CustomerInformationOptions;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;
import com.aspose.python.barcode.internal.symbology2.DigitConverter;

/**
 * Australia Post 4-state customer barcode. The code text is the format control code (2 digits),
 * the delivery point id (8 digits) and, for formats 59 and 62, customer information in the C
 * table (letters, digits, space, '#'), the N table (digits) or as raw bar values 0 to 3. Bars:
 * start, FCC, DPID, customer information, '3' fillers, 4 Reed-Solomon check symbols over
 * GF(64) (3 bars each), stop. Bar values 0..3 are drawn as a full bar '1', an ascender 'A', a
 * descender 'D' and a tracker 'T', each followed by a '0' space.
 */
public class AustraliaPostEncoder extends BaseEncoder2 {
    private static final String START_STOP = "13";
    private static final String[] N_TABLE = {"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};
    private static final String C_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz #";
    private static final String[] C_TABLE = {
            "000", "001", "002", "010", "011", "012", "020", "021", "022", "100", "101", "102", "110",
            "111", "112", "120", "121", "122", "200", "201", "202", "210", "211", "212", "220", "221",
            "222", "300", "301", "302", "310", "311", "312", "320", "321", "322",
            "023", "030", "031", "032", "033", "103", "113", "123", "130", "131", "132", "133", "203",
            "213", "223", "230", "231", "232", "233", "303", "313", "323", "330", "331", "332", "333",
            "003", "013"};

    private final CustomerInformationInterpretingType interpretingType;

    public AustraliaPostEncoder(CustomerInformationOptions options) {
        super(options);
        interpretingType = options.getInterpretingType() == null
                ? CustomerInformationInterpretingType.OTHER : options.getInterpretingType();
    }

    @Override
    public String getText(String codeText) {
        if (codeText == null || codeText.length() < 10 || !isDigits(codeText.substring(0, 10))) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        String fcc = codeText.substring(0, 2);
        String customer = codeText.substring(10);
        int customerBars;
        if ("11".equals(fcc) || "87".equals(fcc) || "45".equals(fcc) || "92".equals(fcc) || "44".equals(fcc)) {
            customerBars = 0;
        } else if ("59".equals(fcc)) {
            customerBars = 16;
        } else if ("62".equals(fcc)) {
            customerBars = 31;
        } else {
            throw new BarCodeException("Australia Post: unknown format control code " + fcc + ".");
        }
        setEncodedText(codeText);

        StringBuilder data = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            data.append(N_TABLE[codeText.charAt(i) - '0']);
        }
        String info = encodeCustomer(customer);
        if (info.length() > customerBars) {
            throw new BarCodeException("Australia Post: the customer information is too long for format " + fcc + ".");
        }
        data.append(info);
        // FCC and DPID take 20 bars and the customer field its own; fillers complete the last
        // symbol: 21, 36 and 51 data bars, so 37, 52 and 67 bars in all.
        while (data.length() < 20 + customerBars || data.length() % 3 != 0) {
            data.append('3');
        }

        StringBuilder bars = new StringBuilder(START_STOP).append(data);
        for (int word : DigitConverter.toIntArray(DigitConverter.parseDigits(data.toString()))) {
            bars.append(word / 16).append((word / 4) % 4).append(word % 4);
        }
        bars.append(START_STOP);

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bars.length(); i++) {
            result.append("1ADT".charAt(bars.charAt(i) - '0')).append('0');
        }
        return result.toString();
    }

    private String encodeCustomer(String customer) {
        StringBuilder bars = new StringBuilder();
        for (int i = 0; i < customer.length(); i++) {
            char c = customer.charAt(i);
            if (interpretingType == CustomerInformationInterpretingType.C_TABLE) {
                int index = C_CHARS.indexOf(c);
                if (index < 0) {
                    throw new BarCodeException(getInvalidCodetextMessage());
                }
                bars.append(C_TABLE[index]);
            } else if (interpretingType == CustomerInformationInterpretingType.N_TABLE) {
                if (c < '0' || c > '9') {
                    throw new BarCodeException(getInvalidCodetextMessage());
                }
                bars.append(N_TABLE[c - '0']);
            } else {
                if (c < '0' || c > '3') {
                    throw new BarCodeException(getInvalidCodetextMessage());
                }
                bars.append(c);
            }
        }
        return bars.toString();
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
