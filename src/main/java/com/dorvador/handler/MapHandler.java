package com.dorvador.handler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MapHandler extends DefaultHandler {
	private boolean intext = false;
	private String name1 = null,name2 = null;
	private boolean chunked = false;
	private final Map<String, String> map;
	private final Map<String, String> data;
	private final Map<String,Map<String,String>> datas = new HashMap<String,Map<String,String>>(); 

	public MapHandler(final Map<String, String> map,final Map<String, String> data) {
		this.map = map;
		this.data = data;
	}

	public Map<String, String> getMap() {
		return map;
	}

	public Map<String,Map<String,String>> getDatas() {
		return datas;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		name1 = qName;
		chunked = false;
		
		if ("ofd:DocInfo".equals(qName)) {
			intext = true;
		}
		else if("ofd:CustomData".equals(qName)){
			name1=null;
			name2=atts.getValue("Name");
		}
	
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		if (intext) {
			String text = new String(ch, start, length);
			if(name1!=null&&!name1.equals("ofd:DocInfo")&&!name1.equals("ofd:CustomDatas")){
				String key = name1.substring(name1.indexOf(":")+1);
				map.put(key, chunked?map.get(key)+text:text);
				chunked = true;
			}
			if(name2!=null){
				String s = data.get(name2);
				data.put(name2,s!=null?s+text:text);
			}
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		name1 = null;
		name2 = null;
		if ("ofd:DocInfo".equals(qName)) {
			intext = false;
		}
		datas.put("CustomDatas", data);
	}
}
