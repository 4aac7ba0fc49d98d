/*
 * Gathers into one list, in document order, the ID of each ofd:Page and the trimmed text of each
 * ofd:DocRoot.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PageIdsHandler extends DefaultHandler {
	private boolean intext = false;
	private final List<String> pageIds;
	public PageIdsHandler(List<String> pageIds) {
        this.pageIds = pageIds;
	}
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if("ofd:DocRoot".equals(qName)) {
			intext = true;
		}else if("ofd:Page".equals(qName)) {
			pageIds.add(atts.getValue("ID"));
		}
	}


	public void endElement(String uri, String localName, String qName) {  
		if("ofd:DocRoot".equals(qName)) {
			intext = false;
		} 
	}

	public void characters(char[] ch, int start, int length) {
		if(intext) {
			String text = new String(ch, start, length);
			// Each chunk read inside ofd:DocRoot is added as its own entry.
			pageIds.add(text.trim());
		}
	}
}
