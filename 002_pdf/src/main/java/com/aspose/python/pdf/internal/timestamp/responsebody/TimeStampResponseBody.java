/*
 * Holds a time-stamp response's status and optional token, either read by position from an ASN.1
 * element or given directly, and rebuilds the element with toAsn1Object.
 */
package com.aspose.python.pdf.internal.timestamp.responsebody;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.pkcs7.ContentInfo;
import com.aspose.python.pdf.internal.pki.PkiStatusInfo;

public class TimeStampResponseBody {
    private PkiStatusInfo status;
    private ContentInfo token;

    public PkiStatusInfo getStatus() {
        return status;
    }

    public ContentInfo getToken() {
        return token;
    }

    public TimeStampResponseBody(Stream inputStream) {
        this(new Asn1Object(inputStream));
    }

    public TimeStampResponseBody(Asn1Object body) {

        // Child 0 becomes the status and child 1 the token; missing children leave their fields
        // null, so a one-child body has a status but no token.
        if (body.getChildCount() > 0) {
            status = new PkiStatusInfo(body.getChild(0));
        }

        if (body.getChildCount() > 1) {
            token = new ContentInfo(body.getChild(1));
        }
    }

    public TimeStampResponseBody(PkiStatusInfo status, ContentInfo token) {
        this.status = status;
        this.token = token;
    }

    public Asn1Object toAsn1Object() {
        Asn1Object root = new Asn1Object(48);

        // status must be set, because it is converted without a null check; the token follows only
        // when present.
        root.addChild(status.toAsn1Object());

        if (token != null) {
            root.addChild(token);
        }

        return root;

    }
}
