/*
 * Collects document-level entries from an OFD document XML into the caller's map during a SAX
 * parse. Each ofd:Page start stores its BaseLoc under "Page" plus its ID. The text of
 * ofd:Annotations, ofd:Extensions, ofd:Attachments, ofd:CustomTags and ofd:TagUrl is stored when
 * each element closes. The intext flag, set in startElement and cleared in endElement, decides
 * whether characters keeps text.
 */
package com.dorvador.handler;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDDocSemanHandler extends DefaultHandler {
	private boolean intext = false;
	private String textval=null; 
	private final Map<String, String> maps;
	private String schemaTag = null;
	public OFDDocSemanHandler(Map<String, String> maps) {
        this.maps = maps;
	}
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Every element start clears the flag first, so only the elements tested below turn
		// capture back on.
		intext = false;
		if("ofd:Page".equals(qName)) {
			String id = atts.getValue("ID");
			String val = atts.getValue("BaseLoc");
			// Example: ID "3" with BaseLoc "Pages/Page_0/Content.xml" yields the key "Page3".
			maps.put("Page"+id, val);
		}
		if("ofd:Annotations".equals(qName)) {
			intext = true;
		}
		if(("ofd:Extensions".equals(qName))) {
			intext = true;
		}
		if("ofd:CustomTags".equals(qName)) {
			intext = true;
		}
		if("ofd:CustomTag".equals(qName)) {
			schemaTag = atts.getValue("Schema");
		}
		if("ofd:TagUrl".equals(qName)) {
			intext = true;
		}
		if("ofd:Attachments".equals(qName)) {
			intext = true;
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if("ofd:Annotations".equals(qName)) {
			intext = false;
			if(maps != null) {
				maps.put("Annotations", textval);
			}
		}
		if("ofd:Extensions".equals(qName)) {
			intext = false;
			if(maps != null) {
				maps.put("Extensions", textval);
			}
		}
		if("ofd:TagUrl".equals(qName)) {
			intext = false;
			if(maps != null) {
				// The key uses the Schema of the most recent ofd:CustomTag, e.g. Schema "s.xsd"
				// gives "CustomTag[s.xsd]".
				maps.put("CustomTag["+schemaTag+"]", textval);
			}
		}
		if("ofd:CustomTags".equals(qName)) {
			intext = false;
			// Unlike the other keys, CustomTags is stored only when non-empty text was captured.
			if(maps != null && textval != null && textval.length() > 0) {
				maps.put("CustomTags", textval);
			}
		}
		if("ofd:Attachments".equals(qName)) {
			intext = false;
			if(maps != null) {
				maps.put("Attachments", textval);
			}
		}
	}

	public void characters(char[] ch, int start, int length) {
		if(intext) {
			// Replaces rather than appends, so textval holds only the latest chunk passed in.
			textval = new String(ch, start, length);
		}
	}
}
