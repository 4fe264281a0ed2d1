package com.aspose.python.pdf.internal.ocspresponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The OCSP responses gathered for the certificates of one signature, one for each certificate.
 */
public class OcspResponses {
    private final List<OcspSingleResponse> singleResponses = new ArrayList<OcspSingleResponse>();

    public List<OcspSingleResponse> getSingleResponses() {
        return singleResponses;
    }
}
