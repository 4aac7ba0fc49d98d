/*
 * Turns one page's annotation file into a list of AnnoPagesInfo objects. The attributes of
 * ofd:Annot set the id, type and subtype, and ofd:Appearance sets the boundary. The text of an
 * ofd:Parameter named userinfo.userid or userid is also stored. The current object is added to the
 * list when its Annot ends and is then replaced by a new one.
 */
package com.dorvador.handler;

import com.dorvador.defs.Annotations;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDAnnoPageInfoHandler extends DefaultHandler {
	/**
	 * Set by a matching Parameter start tag and cleared at the end of the Parameter or Annot, so
	 * only text inside that parameter is taken.
	 */
	private boolean userInfoUseridInText = false;
	private boolean userIdInText = false;
	private final List<Annotations.AnnoPagesInfo> annoPagesInfos;
	private Annotations.AnnoPagesInfo annoPagesInfo;

	public OFDAnnoPageInfoHandler(List<Annotations.AnnoPagesInfo> annoPagesInfos, Annotations.AnnoPagesInfo annoPagesInfo) {
		this.annoPagesInfos = annoPagesInfos;
		this.annoPagesInfo = annoPagesInfo;
	}
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("ofd:Annot".equals(qName)) {
			String id = atts.getValue("ID");
			String type = atts.getValue("Type");
			String subtype = atts.getValue("Subtype");
			annoPagesInfo.setId(id);
			annoPagesInfo.setType(type);
			annoPagesInfo.setSubType(subtype);
		}
		if("ofd:Appearance".equals(qName)){
			String boundary = atts.getValue("Boundary");
			annoPagesInfo.setBoundary(boundary);
			// An Appearance start tag clears only the userinfo.userid flag; the userid flag is
			// left as it is.
			userInfoUseridInText=false;
		}
		if("ofd:Parameter".equals(qName)){
			if("userinfo.userid".equals(atts.getValue("Name"))){
				userInfoUseridInText = true;
			}
			if("userid".equals(atts.getValue("Name"))){
				userIdInText=true;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("ofd:Annot".equals(qName)) {
			
			annoPagesInfos.add(annoPagesInfo);
			// A new object stops the next Annot from changing the one just added.
			annoPagesInfo = new Annotations.AnnoPagesInfo();
			userInfoUseridInText = false;
			userIdInText = false;
		}
		if("ofd:Parameter".equals(qName)){
			userInfoUseridInText=false;
			userIdInText=false;
		}
		
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if(userInfoUseridInText){
			annoPagesInfo.setUserInfoUserid(text);
		}
		if(userIdInText){
			annoPagesInfo.setUserid(text);
		}
	}
	
	
}
