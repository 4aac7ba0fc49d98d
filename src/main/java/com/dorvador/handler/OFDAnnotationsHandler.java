/*
 * Gathers the PageID attribute of each ofd:Page and the text of each ofd:FileLoc into two caller
 * lists. The two lists line up by position only when every page has exactly one FileLoc and its
 * text arrives in a single chunk.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDAnnotationsHandler extends DefaultHandler {
	private boolean intext = false;
	private final List<String> ids;
	private final List<String> locs;

	public OFDAnnotationsHandler(List<String> ids, List<String> locs) {
		this.ids = ids;
		this.locs = locs;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Page".equals(qName)) {
			String id = atts.getValue("PageID");
			ids.add(id);
		}
		if("ofd:FileLoc".equals(qName)){
			intext=true;
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		if("ofd:FileLoc".equals(qName)){
			intext=false;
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
