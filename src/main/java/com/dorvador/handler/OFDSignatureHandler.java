/*
 * Fills the caller's map with details of one signature XML. Attributes of ofd:Provider,
 * ofd:References and ofd:StampAnnot are copied when each element starts. Text of
 * ofd:SignatureMethod, ofd:SignatureDateTime and ofd:SignedValue is captured through intext and
 * stored when each element ends. isSeal reports whether a stamp annotation appeared.
 */
package com.dorvador.handler;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDSignatureHandler extends DefaultHandler {
    private final Map<String, String> info;
    private final String root;
    private boolean intext;
    private String textval;
    /**
     * Set by any ofd:StampAnnot and never cleared, so the handler reports true for the rest of its
     * use once a stamp was seen.
     */
    private boolean isSeal;

    public OFDSignatureHandler(Map<String, String> info, String root) {
        this.info = info;
        this.root = root;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if ("ofd:Provider".equals(qName)) {
            // An absent attribute stores null under its key.
            info.put("ProviderName", atts.getValue("ProviderName"));
            info.put("Company", atts.getValue("Company"));
        }
        if ("ofd:SignatureMethod".equals(qName)) {
            intext = true;
        }
        if ("ofd:SignatureDateTime".equals(qName)) {
            intext = true;
        }
        if ("ofd:References".equals(qName)) {
            info.put("CheckMethod", atts.getValue("CheckMethod"));
        }
        if ("ofd:StampAnnot".equals(qName)) {
            isSeal = true;
            info.put("PageRef", atts.getValue("PageRef"));
            info.put("ID", atts.getValue("ID"));
            info.put("Boundary", atts.getValue("Boundary"));
        }
        if ("ofd:SignedValue".equals(qName)) {
            intext = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("ofd:SignatureMethod".equals(qName)) {
            intext = false;
            info.put("SignatureMethod", textval);
        }
        if ("ofd:SignatureDateTime".equals(qName)) {
            intext = false;
            info.put("SignatureDateTime", textval);
        }
        if ("ofd:SignedValue".equals(qName)) {
            intext = false;
            // The value is a path, so root is prepended: root "Doc_0/Signs/Sign_0/" with
            // "SignedValue.dat" gives "Doc_0/Signs/Sign_0/SignedValue.dat".
            info.put("SignedValue", root + textval);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (intext) {
            // Keeps only the latest chunk; each captured element's text replaces the one before
            // it.
            textval = new String(ch, start, length);
        }
    }

    public boolean isSeal() {
        return isSeal;
    }
}
