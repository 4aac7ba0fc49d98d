/*
 * Adds root plus the BaseLoc of each ofd:Signature to the caller's list, e.g. root "Doc_0/Signs/"
 * and "Sign_0/Signature.xml" give "Doc_0/Signs/Sign_0/Signature.xml".
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDSignaturesHandler extends DefaultHandler {
    private final List<String> locs;
    private final String root;

    public OFDSignaturesHandler(List<String> locs, String root) {
        this.locs = locs;
        this.root = root;
    }

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Signature".equals(qName)) {
			locs.add(root+atts.getValue("BaseLoc"));
		}
	}


}
