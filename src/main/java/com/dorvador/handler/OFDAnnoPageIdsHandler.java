/*
 * Builds the list of per-page annotation entries from an annotations index. The PageID of each
 * ofd:Page and the text of its ofd:FileLoc are stored in one AnnoPages object, which is added to
 * the list when the FileLoc text arrives.
 */
package com.dorvador.handler;

import com.dorvador.defs.Annotations;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDAnnoPageIdsHandler extends DefaultHandler {
	private boolean inText = false;
	private final List<Annotations.AnnoPages> annoPagesList;
	private Annotations.AnnoPages annoPages;

	public OFDAnnoPageIdsHandler(List<Annotations.AnnoPages> annotations,Annotations.AnnoPages pages) {
		this.annoPagesList = annotations;
		this.annoPages = pages;
	}
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Page".equals(qName)) {
			String id = atts.getValue("PageID");
			annoPages.setPageId(id);
		}
		if("ofd:FileLoc".equals(qName)){
			inText=true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:Page".equals(qName)) {
			// The object passed to the constructor serves the first page, and each later page gets
			// a new object here, so entries already in the list are not changed.
			annoPages = new Annotations.AnnoPages();
			inText = false;
		}
		if("ofd:FileLoc".equals(qName)){
			inText=false;
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (inText) {
			annoPages.setFileLoc(text);
			annoPagesList.add(annoPages);
		}
	}
	
}
