/*
 * Fills two caller maps while parsing. Inside ofd:DocInfo, the text of each child element goes
 * into map, keyed by the element name without its prefix, and the text of each ofd:CustomData goes
 * into data, keyed by its Name attribute. Text split across several characters calls is
 * concatenated.
 */
package com.dorvador.handler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MapHandler extends DefaultHandler {
	private boolean intext = false;
	private String elementName = null,customDataName = null;
	private boolean chunked = false;
	private final Map<String, String> map;
	private final Map<String, String> data;
	/**
	 * After every end tag, this holds the data map under the key "CustomDatas"; it is the same
	 * object, not a copy.
	 */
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
		elementName = qName;
		// Resetting at each start tag makes the first chunk replace the old value and later chunks
		// append to it, so "Ti" followed by "tle" stores "Title".
		chunked = false;
		
		if ("ofd:DocInfo".equals(qName)) {
			intext = true;
		}
		else if("ofd:CustomData".equals(qName)){
			// Clearing the element name keeps CustomData text out of map, so it goes only into
			// data.
			elementName=null;
			customDataName=atts.getValue("Name");
		}
	
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		if (intext) {
			String text = new String(ch, start, length);
			if(elementName!=null&&!elementName.equals("ofd:DocInfo")&&!elementName.equals("ofd:CustomDatas")){
				// Strips the namespace prefix, so "ofd:Title" becomes the key "Title".
				String key = elementName.substring(elementName.indexOf(":")+1);
				map.put(key, chunked?map.get(key)+text:text);
				chunked = true;
			}
			if(customDataName!=null){
				String s = data.get(customDataName);
				data.put(customDataName,s!=null?s+text:text);
			}
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		// Clearing both names at every end tag means whitespace between elements is not stored.
		elementName = null;
		customDataName = null;
		if ("ofd:DocInfo".equals(qName)) {
			intext = false;
		}
		datas.put("CustomDatas", data);
	}
}
