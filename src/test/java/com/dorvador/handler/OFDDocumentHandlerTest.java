/*
 * Checks the handlers that read the package root and a document file. Each writes into a list or
 * map that the test supplies, so results from several parses can pile up in one collection. A
 * document's parts and pages can come back as plain lists or as keyed maps.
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

public class OFDDocumentHandlerTest {
	private static final String ROOT = "<ofd:OFD><ofd:DocBody><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody>"
			+ "<ofd:DocBody><ofd:DocRoot>Doc_1/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>";
	private static final String DOCUMENT = "<ofd:Document><ofd:Pages>"
			+ "<ofd:Page ID=\"1\" BaseLoc=\"Pages/Page_0/Content.xml\"/><ofd:Page ID=\"2\" BaseLoc=\"Pages/Page_1/Content.xml\"/>"
			+ "</ofd:Pages><ofd:Annotations>Annots/Annotations.xml</ofd:Annotations><ofd:Extensions>Extensions.xml</ofd:Extensions>"
			+ "<ofd:CustomTags>Tags/CustomTags.xml</ofd:CustomTags><ofd:Attachments>Attachs/Attachments.xml</ofd:Attachments>"
			+ "</ofd:Document>";

	@Test
	public void readsTheDocRootsAndPagePaths() throws Exception {
		List<String> docs = Arrays.asList("Doc_0/Document.xml", "Doc_1/Document.xml");
		List<String> found = new ArrayList<String>();
		parse(ROOT, new OFDRootHandler(found));
		assertEquals(docs, found);

		found = new ArrayList<String>();
		// One list is reused across two parses: the root's DocRoot paths come first, then the
		// document's page BaseLocs without a prefix.
		parse(ROOT, new Handler(found));
		parse(DOCUMENT, new Handler(found));
		assertEquals(Arrays.asList("Doc_0/Document.xml", "Doc_1/Document.xml", "Pages/Page_0/Content.xml",
				"Pages/Page_1/Content.xml"), found);

		found = new ArrayList<String>();
		// Same pattern, but the pages contribute their ID attributes instead of their paths.
		parse(ROOT, new PageIdsHandler(found));
		parse(DOCUMENT, new PageIdsHandler(found));
		assertEquals(Arrays.asList("Doc_0/Document.xml", "Doc_1/Document.xml", "1", "2"), found);
	}

	@Test
	public void readsThePagesAndPartsOfADocument() throws Exception {
		List<String> pages = new ArrayList<String>();
		// The Doc_0 argument is joined to each BaseLoc with a slash, while the page IDs are kept
		// apart for getPageIDs.
		OFDDocumentHandler document = parse(DOCUMENT, new OFDDocumentHandler(pages, "Doc_0"));
		assertEquals(Arrays.asList("Doc_0/Pages/Page_0/Content.xml", "Doc_0/Pages/Page_1/Content.xml"), pages);
		assertEquals(Arrays.asList("1", "2"), document.getPageIDs());

		Map<String, String> parts = new HashMap<String, String>();
		parts.put("Annotations", "Annots/Annotations.xml");
		parts.put("Extensions", "Extensions.xml");
		parts.put("CustomTags", "Tags/CustomTags.xml");
		parts.put("Attachments", "Attachs/Attachments.xml");
		Map<String, String> byOrder = new HashMap<String, String>(parts);
		// This handler keys pages by their 0-based order, each mapping to its page ID, alongside
		// the part paths keyed by element name.
		byOrder.put("0", "1");
		byOrder.put("1", "2");
		Map<String, String> found = new HashMap<String, String>();
		parse(DOCUMENT, new OFDDocAnnotHandler(found));
		assertEquals(byOrder, found);

		Map<String, String> byId = new HashMap<String, String>(parts);
		// This one keys pages as Page plus their ID, each mapping to the unprefixed BaseLoc.
		byId.put("Page1", "Pages/Page_0/Content.xml");
		byId.put("Page2", "Pages/Page_1/Content.xml");
		found = new HashMap<String, String>();
		parse(DOCUMENT, new OFDDocSemanHandler(found));
		assertEquals(byId, found);
	}
}
