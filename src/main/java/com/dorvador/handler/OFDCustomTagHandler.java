/*
 * Records the file location of each custom tag in a caller map under "CustomTag[<NameSpace>]". The
 * NameSpace attribute comes from the enclosing ofd:CustomTag, and the location is the text of its
 * ofd:FileLoc.
 */
package com.dorvador.handler;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDCustomTagHandler extends DefaultHandler {
	private boolean intext = false;
	private String textval = null;
	private final Map<String, String> maps;
	private String schemaTag = null;
	public OFDCustomTagHandler(final Map<String, String> maps) {
		this.maps = maps;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Any start tag ends text capture, so only a FileLoc start turns it back on.
		intext = false;
		if ("ofd:CustomTag".equals(qName)) {
			schemaTag = atts.getValue("NameSpace");
		}
		if ("ofd:FileLoc".equals(qName)) {
			intext = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:FileLoc".equals(qName)) {
			intext = false;
			if (maps != null) {
				maps.put("CustomTag[" + schemaTag + "]", textval);
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Only the latest chunk is kept, so a FileLoc whose text arrives in pieces stores just the
		// last piece.
		if (intext)
			textval = new String(ch, start, length);
	}
}
