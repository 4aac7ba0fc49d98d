package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDDocResHandler extends DefaultHandler {
	private boolean intext1 = false;
	private boolean intext2 = false;
	private final List<String> locs;

	public OFDDocResHandler(List<String> locs) {
		this.locs = locs;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:PublicRes".equals(qName)) {
			intext1 = true;
		} else if ("ofd:DocumentRes".equals(qName)){
			intext2 = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:PublicRes".equals(qName)) {
			intext1 = false;
		} else if ("ofd:DocumentRes".equals(qName)){
			intext2 = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (intext1) {
			locs.add(text);
		} else if (intext2) {
			locs.add(text);
		}
	}

}
