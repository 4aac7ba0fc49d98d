/*
 * Extracts page text and the physical box from a page content XML. Text of ofd:TextCode inside an
 * ofd:TextObject is appended to uofBuilder with no separators, optionally only for listed text
 * object IDs. The text of ofd:PhysicalBox is parsed into four floats that getBox returns.
 */
package com.dorvador.handler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDPageHandler extends DefaultHandler {
	public StringBuilder uofBuilder = new StringBuilder();
	boolean intext = false;
	boolean insentence = false;
	private List<String> ids = null;
    private  boolean inPhysicalBox;
    private   float[] box;

	public OFDPageHandler() {
	}
	public OFDPageHandler(List<String> ids)	{
	    this.ids = ids; }
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:TextObject".equals(qName)) {
			// A null ID list accepts every text object; otherwise only objects whose ID attribute
			// is in the list are read.
			if(ids == null) {
				insentence = true;
			}else {
				if(ids.contains(atts.getValue("ID"))) {
					insentence = true;
				}
			}
		}
		if("ofd:PhysicalBox".equals(qName)) {
			inPhysicalBox = true;
		}
		if (insentence && "ofd:TextCode".equals(qName)) {
				intext = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
			if (qName.endsWith("ofd:TextObject")) {
				insentence = false;
			} else if ("ofd:TextCode".equals(qName)) {
				intext = false;
			}
		if("ofd:PhysicalBox".equals(qName)) {
			inPhysicalBox = false;
		}
	}

    /**
     * Null until an ofd:PhysicalBox has been read.
     */
    public float[] getBox() {
        return box;
    }

    @Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (intext) {
			uofBuilder.append(text);
		}
		if(inPhysicalBox) {
		    // Expects at least four space-separated numbers, e.g. "0 0 210 297" becomes {0, 0,
		    // 210, 297}; a later box replaces an earlier one.
		    String s[] = text.split(" ");
			box = new float[]{Float.valueOf(s[0]),Float.valueOf(s[1]),Float.valueOf(s[2]),Float.valueOf(s[3])};
        }
	}
}
