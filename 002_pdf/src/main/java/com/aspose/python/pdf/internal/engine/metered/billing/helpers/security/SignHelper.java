/*
 * Verifies a Base64 RSA signature over given bytes, using SHA-1 and one of two built-in public
 * keys. The alternate key is used when UserAgentProvider reports alternate mode. Each key is held
 * as an RSAKeyValue XML string, and importXmlKey parses it into RSAParameters and loads them into
 * the RSA provider. Only the modulus and exponent are supplied, so the provider is used for
 * verification alone. Returns the result of verifyData, so a signature that does not match yields
 * false.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.security;

import com.aspose.python.pdf.internal.web.UserAgentProvider;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.runtime.NameTable;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA1CryptoServiceProvider;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RSAParameters;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RSACryptoServiceProvider;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

import java.util.Iterator;

public class SignHelper {

    /**
     * The position of each name here is the case number used in importXmlKey's switch. Reordering
     * this list would load values into the wrong key fields.
     */
    private final static NameTable elementNames = new NameTable("Modulus", "Exponent", "P", "Q", "DP", "DQ", "InverseQ", "D");

    public static boolean verifySignature(String nonceSignature, byte[] contentBytes) {

        String key = StringHelper.concat(new String[]{"<RSAKeyValue>",
                "<Modulus>xQmY0P3pLvkjv/7NJ/tO6RdJDWZNCNI7bysPslb3FewPckWzWFcGzIuOYSlvquFx1r2zqZWewYf0muB01IpbqrvjadZFFA+M4smwScEwYFMBbD/So/buMW4iRi8/Xd8F5krjTR5J7vmjz2CiuS/zOqbor0Q6JDsq/zc465R2iaE=</Modulus>",
                "<Exponent>AQAB</Exponent>",
                "</RSAKeyValue>"});

        // The alternate-mode key replaces the default one; exactly one of the two is ever used per
        // call.
        if (UserAgentProvider.isAlternateMode()) {
            key = StringHelper.concat(new String[]{"<RSAKeyValue>",
                    "<Modulus>1PS30EVRS/hmHucrBReAA+OM1ZuUK40fi2KvY1emLCg6JS+G2ktc+tk35+pyTLwPVNo/yPsQWF1MxtdWYDJ/iH2T4X3MuNaqawU6L0Xj3z2RbbhOEoi2JIGnGhn2hvesOu7NVvo8kYet9E27I2VR9tJZSx7a2vKU6cWGgcvIzRE=</Modulus>",
                    "<Exponent>AQAB</Exponent>",
                    "</RSAKeyValue>"});
        }

        RSACryptoServiceProvider rsa = new RSACryptoServiceProvider(1024);
        importXmlKey(rsa, key);

        // The signature header text must be Base64; it is decoded to raw bytes before
        // verification.
        byte[] signatureBytes = ValueConverter.fromBase64String(nonceSignature);

        return rsa.verifyData(contentBytes, new SHA1CryptoServiceProvider(), signatureBytes);

    }

    /**
     * Import RSA parameters from XML string.
     *
     * @param rsa the provider that receives the key
     * @param xml the RSA key in XML form
     */
    private static void importXmlKey(RSACryptoServiceProvider rsa, String xml) {
        RSAParameters parameters = new RSAParameters();
        XmlDocument document = new XmlDocument();
        document.loadXml(xml);
        // Only a root element named RSAKeyValue is accepted; any other root throws
        // SystemException2.
        if (StringHelper.areEqual(document.getDocumentElement().getName(), "RSAKeyValue") == true) {
            // key container could be  <Modulus>..</Modulus><Exponent>..</Exponent><P>.</P><Q>..</Q><DP>..</DP><DQ>..</DQ><InverseQ>..</InverseQ><D>..</D>
            // read RSA keys from XML
            Iterator iterator = document.getDocumentElement().getChildNodes().iterator();
            try {
                while (iterator.hasNext()) {
                    XmlNode node = (XmlNode) iterator.next();

                    // A node name outside the table gives an index matching no case, so that node
                    // leaves the parameters unchanged. Each continue moves to the next child node.
                    switch (elementNames.indexOf(node.getName())) {
                        case 0:
                            parameters.modulus = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 1:
                            parameters.exponent = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 2:
                            parameters.p = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 3:
                            parameters.q = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 4:
                            parameters.dp = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 5:
                            parameters.dq = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 6:
                            parameters.inverseQ = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                        case 7:
                            parameters.d = ValueConverter.fromBase64String(node.getInnerText());
                            continue;
                    }

                }
            } finally {
                // Runs in finally so an iterator that holds resources is disposed even if a Base64
                // value fails to decode.
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // populate RSA key structure
            rsa.importParameters(parameters.toKeyParameters());
        } else {
            throw new SystemException2("Invalid XML RSA key.");
        }
    }
}
