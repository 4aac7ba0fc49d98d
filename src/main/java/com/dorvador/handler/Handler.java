/*
 * Gathers the text of the ofd:DocRoot element and the BaseLoc attribute of each ofd:Page element
 * into one caller-owned list, in document order.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class Handler extends DefaultHandler {
	private boolean intext = false;
	private final List<String> ids;

	public Handler(List<String> ids) {
		this.ids = ids;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:DocRoot".equals(qName)) {
			intext = true;
		} else if ("ofd:Page".equals(qName)){
			ids.add(atts.getValue("BaseLoc"));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:DocRoot".equals(qName)) {
			intext = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split one text run across several characters calls, so a DocRoot value can be
		// added as several trimmed pieces.
		if (intext) {
			String text = new String(ch, start, length);
			ids.add(text.trim());
		}
	}
}
