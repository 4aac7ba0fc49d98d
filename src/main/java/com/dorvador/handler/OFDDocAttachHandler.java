/*
 * Adds every text chunk found inside ofd:Attachments to a caller list, including the whitespace
 * and child-element text, because child tags do not stop capture.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDDocAttachHandler extends DefaultHandler {
	private boolean intext = false;
	private final List<String> locs;

	public OFDDocAttachHandler(List<String> locs) {
		this.locs = locs;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Attachments".equals(qName)) {
			intext = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:Attachments".equals(qName)) {
			intext = false;
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (intext) {
			locs.add(text);
		}
	}
}
