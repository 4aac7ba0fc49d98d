/*
 * Checks how resource files are found in a document and how the image media in a resource file map
 * to package paths.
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

public class OFDResImageHandlerTest {
	/**
	 * Lacks the opening Res tag, so each test can supply its own, with or without a BaseLoc.
	 */
	private static final String MEDIA = "<ofd:MultiMedias><ofd:MultiMedia ID=\"5\" Type=\"Image\"><ofd:MediaFile>a.png"
			+ "</ofd:MediaFile></ofd:MultiMedia><ofd:MultiMedia ID=\"6\" Type=\"Image\"><ofd:MediaFile>b.jpg</ofd:MediaFile>"
			+ "</ofd:MultiMedia></ofd:MultiMedias></ofd:Res>";

	@Test
	public void findsTheResourcesAndTheirMediaFiles() throws Exception {
		List<String> res = new ArrayList<String>();
		parse("<ofd:Document><ofd:CommonData><ofd:PublicRes>PublicRes.xml</ofd:PublicRes>"
				+ "<ofd:DocumentRes>DocumentRes.xml</ofd:DocumentRes></ofd:CommonData></ofd:Document>", new OFDDocResHandler(res));
		// PublicRes and DocumentRes paths are listed in document order.
		assertEquals(Arrays.asList("PublicRes.xml", "DocumentRes.xml"), res);

		Map<String, String> images = new HashMap<String, String>();
		parse("<ofd:Res BaseLoc=\"Res\">" + MEDIA, new OFDResImageHandler(images));
		Map<String, String> expected = new HashMap<String, String>();
		// Each MultiMedia ID maps to the BaseLoc, a slash, then the MediaFile name.
		expected.put("5", "Res/a.png");
		expected.put("6", "Res/b.jpg");
		assertEquals(expected, images);
	}

	@Test
	public void keepsTheMediaFileAsItIsWithoutABaseLoc() throws Exception {
		Map<String, String> images = new HashMap<String, String>();
		parse("<ofd:Res>" + MEDIA, new OFDResImageHandler(images));
		// With no BaseLoc the name is kept bare, with no leading slash.
		assertEquals("a.png", images.get("5"));
	}
}
