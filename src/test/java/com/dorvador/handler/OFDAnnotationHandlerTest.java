/*
 * Runs the annotation handlers over literal XML. The index handler lists page IDs with their
 * annotation file locations. The per-page handler turns each Annot into an AnnotInfo; the tests
 * check how text pieces are joined and that image resources are only referenced, not loaded.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvador.defs.AnnotInfo;
import com.dorvador.defs.IAnnotInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class OFDAnnotationHandlerTest {
	/**
	 * The first Annot splits its text over two TextCode elements; the second holds only an
	 * ImageObject that points at resource 9.
	 */
	private static final String ANNOTATION = "<ofd:PageAnnot>"
			+ "<ofd:Annot ID=\"7\" Type=\"Stamp\" Creator=\"me\" LastModDate=\"2026-01-02\" Subtype=\"Sign\">"
			+ "<ofd:Remark>note</ofd:Remark><ofd:Parameters><ofd:Parameter Name=\"userid\">u1</ofd:Parameter></ofd:Parameters>"
			+ "<ofd:Appearance Boundary=\"0 0 9 9\"><ofd:TextObject ID=\"3\"><ofd:TextCode>Hel</ofd:TextCode>"
			+ "<ofd:TextCode>lo</ofd:TextCode></ofd:TextObject></ofd:Appearance></ofd:Annot>"
			+ "<ofd:Annot ID=\"8\" Type=\"Highlight\"><ofd:Appearance><ofd:ImageObject ID=\"4\" ResourceID=\"9\"/>"
			+ "</ofd:Appearance></ofd:Annot></ofd:PageAnnot>";

	@Test
	public void readsAnAnnotationsFile() throws Exception {
		List<String> ids = new ArrayList<String>();
		List<String> locs = new ArrayList<String>();
		parse("<ofd:Annotations><ofd:Page PageID=\"1\"><ofd:FileLoc>Page_0/Annotation.xml</ofd:FileLoc></ofd:Page>"
				+ "<ofd:Page PageID=\"2\"><ofd:FileLoc>Page_1/Annotation.xml</ofd:FileLoc></ofd:Page></ofd:Annotations>",
				new OFDAnnotationsHandler(ids, locs));

		// The two lists stay parallel: index i of ids belongs with index i of locs, both in
		// document order.
		assertEquals(Arrays.asList("1", "2"), ids);
		assertEquals(Arrays.asList("Page_0/Annotation.xml", "Page_1/Annotation.xml"), locs);
	}

	@Test
	public void readsEachAnnotOfAPage() throws Exception {
		List<IAnnotInfo> annots = new ArrayList<IAnnotInfo>();
		parse(ANNOTATION, new OFDAnnotationHandler(annots));

		assertEquals(2, annots.size());
		IAnnotInfo stamp = annots.get(0);
		assertEquals(Arrays.asList("7", "Stamp", "me", "2026-01-02", "Sign", "note", "u1"), Arrays.asList(stamp.getId(),
				stamp.getType(), stamp.getCreator(), stamp.getLastmodDate(), stamp.getSubType(), stamp.getRemark(),
				stamp.getParameters().get("userid")));
		// TextCode pieces are joined with no separator, so Hel and lo give Hello.
		assertEquals("Hello", stamp.getTextContent());
		IAnnotInfo image = annots.get(1);
		assertEquals("8", image.getId());
		// The handler only records the ResourceID as a parameter; the caller must set the image
		// bytes later.
		assertEquals("9", image.getParameters().get("ResourceID"));
		assertEquals("", image.getTextContent());
	}

	@Test
	public void decodesTheImageBytesSetOnAnAnnot() throws Exception {
		List<IAnnotInfo> annots = new ArrayList<IAnnotInfo>();
		parse(ANNOTATION, new OFDAnnotationHandler(annots));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);

		((AnnotInfo) annots.get(1)).setImgContent(png.toByteArray());

		// A 3 by 2 PNG decodes back with width 3, while the first Annot, which was never given
		// bytes, yields null.
		assertEquals(3, annots.get(1).getImgContent().getWidth());
		assertNull(annots.get(0).getImgContent());
	}
}
