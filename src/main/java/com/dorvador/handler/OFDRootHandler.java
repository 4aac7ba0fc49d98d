/*
 * Adds one entry to the caller's list for each ofd:DocBody: the text of the ofd:DocRoot inside it.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDRootHandler extends DefaultHandler {
    private boolean intext = false;
    private String location = null;
	private List<String> locs=null;
	public OFDRootHandler(List<String> locs) {
        this.locs = locs;
    }

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if("ofd:DocBody".equals(qName)) {
			// Reset for each body, so a body without a DocRoot adds null instead of the previous
			// body's path.
			location = null;
		}
		if (("ofd:DocRoot".equals(qName))) {
			intext = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if("ofd:DocBody".equals(qName)) {
			locs.add(location);
		}
		if("ofd:DocRoot".equals(qName)) {  
			intext = false;
		} 
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (intext) { 
			location = text; 
		}
	}
}
