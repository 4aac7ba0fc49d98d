/*
 * Adds the text found inside each ofd:Attachment element to a caller list. Each characters
 * callback adds its own entry, so the text of one element may show up as several entries.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDAttachmentsHandler extends DefaultHandler {

	List<String> locs = null;
	boolean intext = false;

	public OFDAttachmentsHandler(List<String> locs) {
		this.locs = locs;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Attachment".equals(qName)) {
			intext = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:Attachment".equals(qName)) {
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
