package com.dorvador.handler;

import com.dorvador.defs.Annotations;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDAnnoPageInfoHandler extends DefaultHandler {
	private boolean inText = false;
	private boolean userIdInText = false;
	private final List<Annotations.AnnoPagesInfo> annoPagesInfos;
	private Annotations.AnnoPagesInfo annoPagesInfo;

	public OFDAnnoPageInfoHandler(List<Annotations.AnnoPagesInfo> AnnoPagesInfo ,Annotations.AnnoPagesInfo ano) {
		this.annoPagesInfos = AnnoPagesInfo;
		this.annoPagesInfo = ano;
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
			inText=false;
		}
		if("ofd:Parameter".equals(qName)){
			if("userinfo.userid".equals(atts.getValue("Name"))){
				inText = true;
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
			annoPagesInfo = new Annotations.AnnoPagesInfo();
			inText = false;
			userIdInText = false;
		}
		if("ofd:Parameter".equals(qName)){
			inText=false;
			userIdInText=false;
		}
		
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if(inText){
			annoPagesInfo.setUserInfoUserid(text);
		}
		if(userIdInText){
			annoPagesInfo.setUserid(text);
		}
	}
	
	
}
