/*
 * Builds small OFD packages as zip files in a temporary folder and checks what OFDAnnotDistiller
 * returns for them. The tests cover page numbering, how annotation file paths are resolved, null
 * and error results, and reuse of one distiller after a failure.
 */
package com.dorvador.distiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dorvador.defs.Annotations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OFDAnnotDistillerTest {
	/**
	 * The package root names Doc_0/Document.xml as its only document.
	 */
	private static final String ROOT = "<ofd:OFD><ofd:DocBody><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>";
	/**
	 * Two annotations: the first carries both user parameters and the second has none, so its user
	 * IDs must come back null.
	 */
	private static final String ANNOT_1 = "<ofd:PageAnnot><ofd:Annot ID=\"10\" Type=\"Stamp\" Subtype=\"Sign\"><ofd:Parameters>"
			+ "<ofd:Parameter Name=\"userid\">u1</ofd:Parameter><ofd:Parameter Name=\"userinfo.userid\">ui1</ofd:Parameter>"
			+ "</ofd:Parameters><ofd:Appearance Boundary=\"1 2 3 4\"/></ofd:Annot>"
			+ "<ofd:Annot ID=\"11\" Type=\"Highlight\"><ofd:Appearance Boundary=\"5 6 7 8\"/></ofd:Annot></ofd:PageAnnot>";
	private static final String ANNOT_2 = "<ofd:PageAnnot><ofd:Annot ID=\"20\" Type=\"Link\"/></ofd:PageAnnot>";
	/**
	 * Lists page 5 before page 1, so the results follow this file's order while page numbers come
	 * from positions in PAGE_IDS: page 5 gets number 2 and page 1 gets number 1.
	 */
	private static final String ANNOTATIONS = "<ofd:Annotations><ofd:Page PageID=\"5\"><ofd:FileLoc>Page_1/Annotation.xml</ofd:FileLoc></ofd:Page>"
			+ "<ofd:Page PageID=\"1\"><ofd:FileLoc>Page_0/Annotation.xml</ofd:FileLoc></ofd:Page></ofd:Annotations>";
	private static final List<String> PAGE_IDS = Arrays.asList("1", "5");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Takes alternating entry names and contents, so it needs an even count; an odd count fails
	 * when it reaches the missing content. It returns the path of the written zip.
	 */
	private String ofd(String... namesAndParts) throws IOException {
		File file = folder.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < namesAndParts.length; i += 2) {
				zip.putNextEntry(new ZipEntry(namesAndParts[i]));
				zip.write(namesAndParts[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return file.getPath();
	}

	/**
	 * Both page IDs sit under Pages in the order 1, then 5. The given text is spliced in verbatim,
	 * so an empty string leaves no Annotations element.
	 */
	private static String document(String annotations) {
		return "<ofd:Document><ofd:Pages><ofd:Page ID=\"1\" BaseLoc=\"Pages/Page_0/Content.xml\"/>"
				+ "<ofd:Page ID=\"5\" BaseLoc=\"Pages/Page_1/Content.xml\"/></ofd:Pages>" + annotations + "</ofd:Document>";
	}

	@Test
	public void listsTheAnnotationsOfEachPageByThePositionOfItsId() throws IOException {
		// The Annotations part path is relative to Doc_0, and each FileLoc inside it is relative
		// to the Annots folder that holds the part.
		String path = ofd("OFD.xml", ROOT,
				"Doc_0/Document.xml", document("<ofd:Annotations>Annots/Annotations.xml</ofd:Annotations>"),
				"Doc_0/Annots/Annotations.xml", ANNOTATIONS,
				"Doc_0/Annots/Page_0/Annotation.xml", ANNOT_1,
				"Doc_0/Annots/Page_1/Annotation.xml", ANNOT_2);

		List<Annotations> pages = new OFDAnnotDistiller().loadAnnoFile(path, PAGE_IDS);

		assertEquals(2, pages.size());
		assertEquals(2, pages.get(0).getPage());
		assertEquals("20", pages.get(0).getAnnoPageInfos().get(0).getId());
		assertEquals(1, pages.get(1).getPage());
		List<Annotations.AnnoPagesInfo> infos = pages.get(1).getAnnoPageInfos();
		assertEquals(2, infos.size());
		Annotations.AnnoPagesInfo first = infos.get(0);
		assertEquals(Arrays.asList("10", "Stamp", "Sign", "1 2 3 4", "u1", "ui1"), Arrays.asList(first.getId(),
				first.getType(), first.getSubType(), first.getBoundary(), first.getUserid(), first.getUserInfoUserid()));
		assertEquals(Arrays.asList("11", "Highlight", "5 6 7 8"),
				Arrays.asList(infos.get(1).getId(), infos.get(1).getType(), infos.get(1).getBoundary()));
		assertNull(infos.get(1).getUserid());
	}

	@Test
	public void findsThePageFilesOfAnAnnotationsFileAtTheDocumentRoot() throws IOException {
		String path = ofd("OFD.xml", ROOT,
				"Doc_0/Document.xml", document("<ofd:Annotations>Annotations.xml</ofd:Annotations>"),
				"Doc_0/Annotations.xml", ANNOTATIONS,
				"Doc_0/Page_0/Annotation.xml", ANNOT_1,
				"Doc_0/Page_1/Annotation.xml", ANNOT_2);

		// With the part at the document root, FileLoc resolves directly under Doc_0; this call
		// goes through the overload that takes an extra int.
		List<Annotations> pages = new OFDAnnotDistiller().loadAnnoFile(path, 0, PAGE_IDS);

		assertEquals("20", pages.get(0).getAnnoPageInfos().get(0).getId());
		assertEquals(2, pages.get(1).getAnnoPageInfos().size());
	}

	@Test
	public void reportsABrokenPartAndReadsTheNextFileAnew() throws IOException {
		OFDAnnotDistiller distiller = new OFDAnnotDistiller();
		// An unclosed OFD.xml, then an unclosed Document.xml: each parse failure must surface as
		// an IOException.
		for (String path : new String[] { ofd("OFD.xml", "<ofd:OFD>"), ofd("OFD.xml", ROOT, "Doc_0/Document.xml", "<ofd:Document>") }) {
			try {
				distiller.loadAnnoFile(path, PAGE_IDS);
				fail();
			} catch (IOException e) {
			}
		}
		// Renaming the folder to Doc_1 and leaving out Page_0's file shows that nothing from the
		// failed calls is reused. It also shows that a missing annotation file does not make the
		// call throw.
		String path = ofd("OFD.xml", ROOT.replace("Doc_0", "Doc_1"),
				"Doc_1/Document.xml", document("<ofd:Annotations>Annotations.xml</ofd:Annotations>"),
				"Doc_1/Annotations.xml", ANNOTATIONS,
				"Doc_1/Page_1/Annotation.xml", ANNOT_2);

		assertEquals("20", distiller.loadAnnoFile(path, PAGE_IDS).get(0).getAnnoPageInfos().get(0).getId());
	}

	@Test
	public void givesNullForADocumentThatNamesNoAnnotations() throws IOException {
		String path = ofd("OFD.xml", ROOT, "Doc_0/Document.xml", document(""));

		assertNull(new OFDAnnotDistiller().loadAnnoFile(path, PAGE_IDS));
	}

	@Test
	public void refusesAZipWithoutOfdXml() throws IOException {
		String path = ofd("Doc_0/Document.xml", document(""));
		try {
			new OFDAnnotDistiller().loadAnnoFile(path, PAGE_IDS);
			fail();
		} catch (IOException e) {
			assertEquals("this is not a valid ofd file!", e.getMessage());
		}
	}
}
