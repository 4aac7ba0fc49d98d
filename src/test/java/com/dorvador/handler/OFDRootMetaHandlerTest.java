/*
 * Checks the handlers that read DocInfo from the package root into caller-supplied maps, including
 * entity decoding, keyword joining and custom data entries.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OFDRootMetaHandlerTest {
	private static final String ROOT = "<ofd:OFD><ofd:DocBody><ofd:DocInfo><ofd:DocID>abc</ofd:DocID><ofd:Title>T &amp; U</ofd:Title>"
			+ "<ofd:Author>A</ofd:Author><ofd:CreationDate>2026-01-01</ofd:CreationDate><ofd:Keywords>"
			+ "<ofd:Keyword>k1</ofd:Keyword><ofd:Keyword>k2</ofd:Keyword></ofd:Keywords><ofd:CustomDatas>"
			+ "<ofd:CustomData Name=\"dept\">D1</ofd:CustomData><ofd:CustomData Name=\"no\">7</ofd:CustomData>"
			+ "</ofd:CustomDatas></ofd:DocInfo><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>";

	@Test
	public void readsTheDocInfo() throws Exception {
		Map<String, String> metas = new HashMap<String, String>();
		// The fixed fields and each CustomData, keyed by its Name attribute, all land in this one
		// map.
		parse(ROOT, new OFDRootMetaHandler(metas, 0));
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("DocID", "abc");
		// The &amp; entity arrives already decoded by the parser.
		expected.put("Title", "T & U");
		expected.put("Author", "A");
		expected.put("CreationDate", "2026-01-01");
		// Keywords are joined with a bare comma, with no spaces.
		expected.put("Keywords", "k1,k2");
		expected.put("dept", "D1");
		expected.put("no", "7");
		assertEquals(expected, metas);

		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> data = new HashMap<String, String>();
		// MapHandler keeps the fixed fields and the custom data in separate maps, and getDatas
		// also exposes the custom data under the CustomDatas key.
		MapHandler handler = parse(ROOT, new MapHandler(map, data));
		assertEquals(Arrays.asList("abc", "T & U", "A", "2026-01-01"),
				Arrays.asList(map.get("DocID"), map.get("Title"), map.get("Author"), map.get("CreationDate")));
		assertEquals("D1", data.get("dept"));
		assertEquals("7", handler.getDatas().get("CustomDatas").get("no"));
	}
}
