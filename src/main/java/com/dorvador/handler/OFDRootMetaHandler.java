/*
 * Reads document metadata from an OFD root XML into the caller's map. Each recognised element
 * start picks the map key and turns on text capture. characters appends each chunk to metavalue,
 * and the matching end stores metavalue under the key, resets it to null and turns capture off.
 * Most keys are the element name without its prefix. ofd:CustomData uses its Name attribute, and
 * ofd:Keyword texts are joined with commas under "Keywords".
 */
package com.dorvador.handler;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDRootMetaHandler extends DefaultHandler {
	/**
	 * True only between the start and end of an element whose text is collected, so whitespace
	 * between elements is skipped.
	 */
	boolean intext = false;
	Map<String, String> metas = null;
	String metaname = null;
	/**
	 * Accumulates across chunks; null when nothing has been collected since the last store.
	 */
	String metavalue = null;
    int index = 0;
    public OFDRootMetaHandler(Map<String, String> map, int index) {
        this.metas = map;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if ("ofd:DocBody".equals(qName)) {

        }else if ("ofd:DocID".equals(qName)) {
            intext = true;
            metaname = "DocID";
        }else if ("ofd:Title".equals(qName)) {
            intext = true;
            metaname = "Title";
        }else if ("ofd:Author".equals(qName)) {
            intext = true;
            metaname = "Author";
        }else if ("ofd:Subject".equals(qName)) {
            intext = true;
            metaname = "Subject";
        }else if ("ofd:Abstract".equals(qName)) {
            intext = true;
            metaname = "Abstract";
        } else if ("ofd:CreationDate".equals(qName)) {
            intext = true;
            metaname = "CreationDate";
        }else if ("ofd:ModDate".equals(qName)) {
            intext = true;
            metaname = "ModDate";
        }else if ("ofd:DocUsage".equals(qName)) {
            intext = true;
            metaname = "DocUsage";
        }else if ("ofd:Cover".equals(qName)) {
            intext = true;
            metaname = "Cover";
        }else if ("ofd:Keywords".equals(qName)) {
            // Does not turn on capture, so only the text of nested ofd:Keyword elements is
            // collected, and all of it goes under this key.
            metaname = "Keywords";
        }else if ("ofd:Keyword".equals(qName)) {
            intext = true;
            // Adds a comma before each keyword after the first, so "a" and then "b" build "a,b".
            if (metavalue != null && metavalue.length()>=1 ) {
                metavalue = metavalue + ",";
            }
        }else if ("ofd:Creator".equals(qName)) {
            intext = true;
            metaname = "Creator";
        }else if ("ofd:CreatorVersion".equals(qName)) {
            intext = true;
            metaname = "CreatorVersion";
        }else if ("ofd:CustomData".equals(qName)) {
            intext = true;
            // Custom entries are keyed by their Name attribute, e.g. Name "Dept" stores its text
            // under "Dept".
            metaname = atts.getValue("Name");
        }
    }
    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("ofd:DocBody".equals(qName)) {
            intext = false;
            index --;
        }else if ("ofd:DocID".equals(qName)) {
            // An element with no text stores null, and a repeated element overwrites the earlier
            // value.
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:Title".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:Author".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:Subject".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:Abstract".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        } else if ("ofd:CreationDate".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:ModDate".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:DocUsage".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:Cover".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:Keywords".equals(qName)) {
            // Stores the joined keywords once the list closes; capture was already turned off by
            // the last ofd:Keyword end.
            metas.put(metaname, metavalue);
            metavalue = null;
        }else if ("ofd:Keyword".equals(qName)) {
            // Leaves metavalue in place, so the next keyword is appended to it.
            intext = false;
        }else if ("ofd:Creator".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:CreatorVersion".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }else if ("ofd:CustomData".equals(qName)) {
            metas.put(metaname, metavalue);
            metavalue = null;
            intext = false;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String text = new String(ch, start, length);
        if (intext) {
            // Concatenating rather than replacing keeps text that arrives in several chunks.
            metavalue = metavalue != null ? metavalue + text : text;
        }
    }
}
