/*
 * Wraps a Swiss QR bill codec as a complex codetext of barcode type QR. The bill wrapper is
 * created in init from the codec's data and recreated after initFromString parses new text, so
 * getBill reflects the last parse. The constructor taking a MwSwissQRBill builds a new codec
 * around that bill's native data.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.QrBillCodec;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwSwissQRCodetext extends IMwComplexCodetext<QrBillCodec> {

    private MwSwissQRBill bill;

    @Override
    protected void init() throws MwBarcodeException {
        bill = new MwSwissQRBill(getNativeObject().getData());
    }

    public MwSwissQRBill getBill() {
        return bill;
    }

    public MwSwissQRCodetext(QrBillCodec nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }


    public MwSwissQRCodetext() throws MwBarcodeException {
        super(new QrBillCodec());
    }

    public MwSwissQRCodetext(MwSwissQRBill mwSwissQRBill) throws MwBarcodeException {
        super(new QrBillCodec(mwSwissQRBill.getNativeObject()));
    }

    @Override
    public String getConstructedCodetext() throws MwBarcodeException {
        try {
            // Exceptions from building the codetext are rethrown as MwBarcodeException carrying
            // only the message.
            return getNativeObject().getConstructedCodetext();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    public void initFromString(String constructedCodetext) throws MwBarcodeException {
        getNativeObject().initFromString(constructedCodetext);
        init();
    }

    @Override
    public short getBarcodeType() {
        return EncodeTypes.QR.getIndex();
    }
}
