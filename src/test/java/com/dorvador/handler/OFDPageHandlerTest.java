/*
 * Parses a page's content with OFDPageHandler and checks both its collected text and its
 * PhysicalBox, read as four floats.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class OFDPageHandlerTest {
	/**
	 * The trailing space inside the first TextCode is what separates the two words in the result.
	 */
	private static final String PAGE = "<ofd:Page><ofd:Area><ofd:PhysicalBox>0 0 210 297</ofd:PhysicalBox></ofd:Area>"
			+ "<ofd:Content><ofd:Layer><ofd:TextObject ID=\"1\"><ofd:TextCode>Hello </ofd:TextCode></ofd:TextObject>"
			+ "<ofd:TextObject ID=\"2\"><ofd:TextCode>World</ofd:TextCode></ofd:TextObject></ofd:Layer></ofd:Content></ofd:Page>";

	@Test
	public void extractsTheTextAndBoxOfAPage() throws Exception {
		OFDPageHandler page = parse(PAGE, new OFDPageHandler());

		assertEquals("Hello World", page.uofBuilder.toString());
		assertArrayEquals(new float[] {0, 0, 210, 297}, page.getBox(), 0);
	}

	@Test
	public void extractsOnlyTheListedTextObjects() throws Exception {
		// Passing a list of IDs limits extraction to TextObjects whose ID is listed, so only
		// object 2 contributes.
		assertEquals("World", parse(PAGE, new OFDPageHandler(Collections.singletonList("2"))).uofBuilder.toString());
	}
}
