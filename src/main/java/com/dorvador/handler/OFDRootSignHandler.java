/*
 * For each ofd:DocBody, adds the text of its ofd:Signatures element to the caller's list, with one
 * leading slash removed. A body whose Signatures text is missing or empty adds nothing.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDRootSignHandler extends DefaultHandler {
    private boolean intext = false;

    private String location = null;
	private List<String> locs=null;
	public OFDRootSignHandler(List<String> locs) {
        this.locs = locs;
    }

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if("ofd:DocBody".equals(qName)) {
			location = null;
		}
		if (("ofd:Signatures".equals(qName))) {
			intext = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if("ofd:DocBody".equals(qName) && location != null && location.length()>0) {
			locs.add(location);
		}
		if("ofd:Signatures".equals(qName)) {
			intext = false;
		} 
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (intext) { 
            if(text.startsWith("/")) {
                // Example: "/Doc_0/Signs/Signatures.xml" becomes "Doc_0/Signs/Signatures.xml";
                // only the first slash is dropped.
                text = text.substring(1);
            }
            location = text;
		}
	}
}
