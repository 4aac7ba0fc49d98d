/*
 * Checks reading the custom tag index, then finding object references under a chosen semantic
 * element.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OFDTagSemanHandlerTest {

	@Test
	public void readsTheCustomTags() throws Exception {
		Map<String, String> tags = new HashMap<String, String>();
		parse("<ofd:CustomTags><ofd:CustomTag NameSpace=\"urn:a\"><ofd:FileLoc>Tag_0.xml</ofd:FileLoc></ofd:CustomTag>"
				+ "<ofd:CustomTag NameSpace=\"urn:b\"><ofd:FileLoc>Tag_1.xml</ofd:FileLoc></ofd:CustomTag></ofd:CustomTags>",
				new OFDCustomTagHandler(tags));
		Map<String, String> expected = new HashMap<String, String>();
		// Each key wraps its NameSpace in CustomTag[...].
		expected.put("CustomTag[urn:a]", "Tag_0.xml");
		expected.put("CustomTag[urn:b]", "Tag_1.xml");
		assertEquals(expected, tags);

		List<List<String>> refs = new ArrayList<List<String>>();
		OFDTagSemanHandler seman = new OFDTagSemanHandler(refs);
		// Set before parsing, since matching happens during the parse. The path form selects No
		// inside Invoice, so the ObjectRef under Date, 12, is left out.
		seman.setSemanTag("/Invoice/No/");
		parse("<fp:Invoice><fp:Date><fp:ObjectRef PageRef=\"1\">12</fp:ObjectRef></fp:Date><fp:No>"
				+ "<fp:ObjectRef PageRef=\"1\">10</fp:ObjectRef><fp:ObjectRef PageRef=\"2\">11</fp:ObjectRef></fp:No></fp:Invoice>", seman);
		// All refs of one matched element form one inner list, each written as the PageRef, a
		// comma, then the object ID.
		assertEquals(Arrays.asList(Arrays.asList("1,10", "2,11")), refs);

		refs.clear();
		seman = new OFDTagSemanHandler(refs);
		// A bare element name also matches; the fp prefix is ignored in both forms.
		seman.setSemanTag("No");
		parse("<fp:Invoice><fp:No><fp:ObjectRef PageRef=\"3\">13</fp:ObjectRef></fp:No></fp:Invoice>", seman);
		assertEquals(Arrays.asList(Arrays.asList("3,13")), refs);
	}
}
