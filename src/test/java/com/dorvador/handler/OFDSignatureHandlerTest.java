/*
 * Walks the signature chain with three handlers. The root lists each Signatures file, that file
 * lists each Signature file, and a Signature file is flattened into one string map. Paths are
 * turned into package entry names along the way.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OFDSignatureHandlerTest {

	@Test
	public void readsTheSignatures() throws Exception {
		List<String> signs = new ArrayList<String>();
		parse("<ofd:OFD><ofd:DocBody><ofd:Signatures>/Doc_0/Signs/Signatures.xml</ofd:Signatures></ofd:DocBody>"
				+ "<ofd:DocBody><ofd:Signatures>Doc_1/Signs/Signatures.xml</ofd:Signatures></ofd:DocBody></ofd:OFD>",
				new OFDRootSignHandler(signs));
		// The leading slash on the first path is removed; the second path, already bare, stays
		// unchanged.
		assertEquals(Arrays.asList("Doc_0/Signs/Signatures.xml", "Doc_1/Signs/Signatures.xml"), signs);

		List<String> locs = new ArrayList<String>();
		parse("<ofd:Signatures><ofd:MaxSignId>2</ofd:MaxSignId><ofd:Signature ID=\"1\" BaseLoc=\"Sign_0/Signature.xml\"/>"
				+ "<ofd:Signature ID=\"2\" BaseLoc=\"Sign_1/Signature.xml\"/></ofd:Signatures>",
				new OFDSignaturesHandler(locs, "Doc_0/Signs/"));
		// Each BaseLoc is appended straight to the given prefix, so the prefix must end in a
		// slash; MaxSignId adds nothing to the list.
		assertEquals(Arrays.asList("Doc_0/Signs/Sign_0/Signature.xml", "Doc_0/Signs/Sign_1/Signature.xml"), locs);

		Map<String, String> info = new HashMap<String, String>();
		OFDSignatureHandler signature = parse("<ofd:Signature><ofd:SignedInfo>"
				+ "<ofd:Provider ProviderName=\"P\" Company=\"C\"/><ofd:SignatureMethod>1.2.156</ofd:SignatureMethod>"
				+ "<ofd:SignatureDateTime>20260101</ofd:SignatureDateTime><ofd:References CheckMethod=\"1.2.3\">"
				+ "<ofd:Reference FileRef=\"/Doc_0/Document.xml\"><ofd:CheckValue>abc</ofd:CheckValue></ofd:Reference>"
				+ "</ofd:References><ofd:StampAnnot ID=\"9\" PageRef=\"1\" Boundary=\"1 2 3 4\"/></ofd:SignedInfo>"
				+ "<ofd:SignedValue>SignedValue.dat</ofd:SignedValue></ofd:Signature>",
				new OFDSignatureHandler(info, "Doc_0/Signs/Sign_0/"));
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("ProviderName", "P");
		expected.put("Company", "C");
		expected.put("SignatureMethod", "1.2.156");
		expected.put("SignatureDateTime", "20260101");
		expected.put("CheckMethod", "1.2.3");
		expected.put("PageRef", "1");
		expected.put("ID", "9");
		expected.put("Boundary", "1 2 3 4");
		expected.put("SignedValue", "Doc_0/Signs/Sign_0/SignedValue.dat");
		// The whole-map comparison proves that the Reference FileRef and CheckValue are not
		// recorded, while StampAnnot's ID, PageRef and Boundary are. SignedValue gets the
		// directory prefix.
		assertEquals(expected, info);
		// isSeal is true for this input, which carries a StampAnnot.
		assertTrue(signature.isSeal());
	}
}
