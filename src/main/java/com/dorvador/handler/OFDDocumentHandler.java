/*
 * For each ofd:Page, adds the page's BaseLoc, prefixed with a parent directory, to the caller's
 * list, and adds the page ID to an internal list at the same index.
 */
package com.dorvador.handler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDDocumentHandler extends DefaultHandler {
    private final List<String> pages;
    private final List<String> pageids = new ArrayList<>();
	private String parent = "";
	public OFDDocumentHandler(List<String> pages) {
        this.pages = pages; 
    }

    public OFDDocumentHandler(List<String> pages, String parent) {
        this.pages = pages;
		// Adds a trailing slash, so parent "Doc_0" and BaseLoc "Pages/Page_0/Content.xml" join as
		// "Doc_0/Pages/Page_0/Content.xml".
		if(parent == null || !parent.endsWith("/"))  {
            parent = parent + "/" ;
        }
		this.parent = parent;
    }

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if("ofd:Page".equals(qName)) {
			String val = atts.getValue("BaseLoc");
			pages.add(parent + val);
			pageids.add(atts.getValue("ID"));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
	}
	/**
	 * Returns the live ID list, in the same order as the paths in the caller's list.
	 */
	public List<String> getPageIDs(){
        return pageids;  }
    }
