/*
 * Builds one AnnotInfo per ofd:Annot and appends it to the caller list when the element ends. The
 * Annot attributes become the type, creator, date, subtype and an "ID" parameter. The text of
 * ofd:Remark becomes the remark, and each ofd:Parameter becomes a named parameter. Inside
 * ofd:Appearance, ofd:TextCode text is appended to the text content, and the ResourceID of an
 * ofd:ImageObject is recorded as a parameter.
 */
package com.dorvador.handler;

import com.dorvador.defs.AnnotInfo;
import com.dorvador.defs.IAnnotInfo;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDAnnotationHandler extends DefaultHandler {

	private List<IAnnotInfo> annots = null;
	boolean inAnnot = false;
	boolean inText = false;
	boolean inAppearance = false;
	AnnotInfo currentAnnot = null;
	String paramKey;
	/**
	 * The latest text chunk seen while inText is set; it is read at the end of Remark, Parameter
	 * and TextCode.
	 */
	private String text;

	public OFDAnnotationHandler(List<IAnnotInfo> annots) {
		this.annots = annots;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Annot".equals(qName)) {
			currentAnnot = new AnnotInfo();
			if (atts.getValue("ID")!=null) {
				// The ID is stored as a parameter under the key "ID".
				currentAnnot.addParameter("ID", atts.getValue("ID"));
			}
			if (atts.getValue("Type")!=null) {
				currentAnnot.setType(atts.getValue("Type"));
			}
			if (atts.getValue("Creator")!=null) {
				currentAnnot.setCreator(atts.getValue("Creator"));
			}
			if (atts.getValue("LastModDate")!=null) {
				currentAnnot.setLastmodDate(atts.getValue("LastModDate"));
			}
			if (atts.getValue("Subtype")!=null) {
				currentAnnot.setSubType(atts.getValue("Subtype"));
			}
			inAnnot = true;
		} else if ("ofd:Remark".equals(qName)) {
			inText = true;
		} else if ("ofd:Parameter".equals(qName)) {
			paramKey = atts.getValue("Name");
			inText = true;
		} else if ("ofd:Appearance".equals(qName)) {
			inAppearance = true;
		} else if ("ofd:TextObject".equals(qName)) {
			if (inAppearance && inAnnot) {
			}
		} else if ("ofd:TextCode".equals(qName)) {
			if (inAppearance && inAnnot) {
				inText = true;
			}
		} else if ("ofd:ImageObject".equals(qName)) {
			if (inAppearance && inAnnot) {
				if (atts.getValue("ResourceID")!=null) {
					currentAnnot.addParameter("ResourceID", atts.getValue("ResourceID"));
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (inText) {
			// Each call replaces the previous chunk, so only the last chunk of an element's text
			// is kept.
			text = new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:Annot".equals(qName)) {
			inAnnot = false;
			annots.add(currentAnnot);
			currentAnnot = null;
		} else if ("ofd:Remark".equals(qName)) {
			// The null check drops a Remark or Parameter that appears outside any Annot.
			if(currentAnnot != null) currentAnnot.setRemark(text);
			inText = false;
		} else if ("ofd:Parameter".equals(qName)) {
			if(currentAnnot != null) currentAnnot.addParameter(paramKey, text);
			inText = false;
		} else if ("ofd:Appearance".equals(qName)) {
			inAppearance = false;
		} else if ("ofd:TextCode".equals(qName)) {
			if (inAppearance && inAnnot && inText) {
				// Appends, so TextCode elements "Hello" and "World" in one appearance add
				// "HelloWorld" to whatever content the annotation already held.
				currentAnnot.setTextContent(currentAnnot.getTextContent() + text);
			}
			// inText is cleared even when the TextCode was outside an Appearance.
			inText = false;
		}
	}

}
