/*
 * Builds a map from each ofd:MultiMedia ID to the path of its ofd:MediaFile, prefixed with the
 * BaseLoc of ofd:Res when one was seen.
 */
package com.dorvador.handler;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDResImageHandler extends DefaultHandler {
    private final Map<String, String> images;
    public OFDResImageHandler(Map<String, String> images) {
        this.images = images;
    }

    String id = null;
    String dir = null;
    boolean inText = false;
    String text = null;
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if("ofd:Res".equals(qName)) {
            dir = atts.getValue("BaseLoc");
        }
        if("ofd:MultiMedia".equals(qName)) {
            id = atts.getValue("ID");
        }
        if("ofd:MediaFile".equals(qName)){
            inText = true;
        }
    }
    @Override
    public void endElement(String uri, String localName, String qName) {
        if("ofd:MultiMedia".equals(qName)) {
            // Clearing the ID when ofd:MultiMedia closes means a MediaFile outside any MultiMedia
            // element is not stored.
            id = null;
        }
        if("ofd:MediaFile".equals(qName) && id != null){
            if(dir == null) {
                images.put(id, text);
            }else {
                // Example: BaseLoc "Res", ID "5" and file "image_5.png" give "5" mapped to
                // "Res/image_5.png".
                images.put(id, dir+"/"+text);
            }
        }
    }
    @Override
    public void characters(char[] ch, int start, int length) {
        if(inText) {
            text = new String(ch, start, length);
        }
    }
}
