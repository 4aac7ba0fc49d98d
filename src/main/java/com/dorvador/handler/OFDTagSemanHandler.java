/*
 * Collects object references found under a tag path in a custom-tag XML. setSemanTag must be
 * called before parsing, because startElement reads the tags array. While nested elements match
 * the path segments in order, index counts how many have matched. Once all match, a fresh list
 * gathers each ObjectRef as "PageRef,text", and closing the deepest segment adds that list to the
 * caller's list.
 */
package com.dorvador.handler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class OFDTagSemanHandler extends DefaultHandler {
    private boolean intext = false;
    private final List<List<String>> pages;
    private String  pageRef = null;
    private String textval=null;
    private List<String> refs = null;
    private String[] tags;
    private int index = 0;

    public OFDTagSemanHandler(List<List<String>> pages) {
        this.pages = pages;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        int pindex = qName.indexOf(":");
        // Prefixes are dropped, so path segments are compared by local name only.
        if(pindex > -1)
            qName = qName.substring(pindex + 1);
        if (index >= tags.length) {
            if(qName.equals("ObjectRef")) {
                intext = true;
                pageRef = atts.getValue("PageRef");
            }
        }else{
            if(tags[index].equals(qName)) {
                index ++;
                // Example: path "Doc/Sec" and <Doc><Sec><ObjectRef
                // PageRef="1">42</ObjectRef></Sec></Doc> produce one list, ["1,42"].
                if(index == tags.length && refs == null) {
                    refs = new ArrayList<>();
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        int pindex = qName.indexOf(":");
        if(pindex > -1)
            qName = qName.substring(pindex + 1);
        if(index > 0 && tags[index-1].equals(qName)) {
            if(index == tags.length) {
                pages.add(refs);
                refs = null;
            }
            index --;
        }else {
            if (qName.endsWith("ObjectRef")) {
                intext = false;
                if (refs != null) {
                    refs.add(pageRef + "," + textval);
                }
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if(intext) {
            textval = new String(ch, start, length);
        }
    }

    public void setSemanTag(String semanName) {
        // Strips slashes at both ends, so "/Doc/Sec/" splits into ["Doc", "Sec"].
        while(semanName.startsWith("/")) {
            semanName = semanName.substring(1);
        }
        while (semanName.endsWith("/")) {
            semanName = semanName.substring(0,semanName.length()-1);
        }
        tags = semanName.split("/");
    }
}
