/*
 * Parses an XML string with a fresh SAX parser and hands back the same handler, so a test can
 * check its results inline.
 */
package com.dorvador.handler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

final class Xml {
	static <H extends DefaultHandler> H parse(String xml, H handler) throws Exception {
		// The default factory is not namespace-aware, so undeclared prefixes such as ofd: parse as
		// plain element names.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		return handler;
	}
}
