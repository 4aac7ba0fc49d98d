/*
 * Gathers the text found inside ofd:PublicRes and ofd:DocumentRes into one caller list, in
 * document order, with nothing to show which element each entry came from.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDDocResHandler extends DefaultHandler {
	private boolean inPublicRes = false;
	private boolean inDocumentRes = false;
	private final List<String> locs;

	public OFDDocResHandler(List<String> locs) {
		this.locs = locs;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:PublicRes".equals(qName)) {
			inPublicRes = true;
		} else if ("ofd:DocumentRes".equals(qName)){
			inDocumentRes = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:PublicRes".equals(qName)) {
			inPublicRes = false;
		} else if ("ofd:DocumentRes".equals(qName)){
			inDocumentRes = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		// Each characters chunk becomes its own entry, and whitespace around nested elements is
		// included.
		if (inPublicRes) {
			locs.add(text);
		} else if (inDocumentRes) {
			locs.add(text);
		}
	}

}
