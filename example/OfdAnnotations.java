/*
 * Prints every annotation of an OFD package, one line each. It reads OFD.xml to find the first
 * document's root file, then parses that file for its page IDs in document order. It passes the
 * file path and those IDs to OFDAnnotDistiller, which numbers each page by the 1-based position of
 * its ID in that list.
 */
import com.dorvador.defs.Annotations;
import com.dorvador.distiller.OFDAnnotDistiller;
import com.dorvador.handler.OFDDocumentHandler;
import com.dorvador.handler.OFDRootHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

// 列出一个OFD文件每页的注释: java -cp target/classes example/OfdAnnotations.java FILE.ofd
public class OfdAnnotations {
	public static void main(String[] args) throws Exception {
		List<String> pageIds = new ArrayList<String>();
		SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
		try (ZipFile zip = new ZipFile(args[0])) {
			ZipEntry root = zip.getEntry("OFD.xml");
			if (root != null) {
				List<String> docs = new ArrayList<String>();
				try (InputStream is = zip.getInputStream(root)) {
					parser.parse(is, new OFDRootHandler(docs));
				}
				OFDDocumentHandler doc = new OFDDocumentHandler(new ArrayList<String>());
				try (InputStream is = zip.getInputStream(zip.getEntry(docs.get(0)))) {
					parser.parse(is, doc);
				}
				pageIds = doc.getPageIDs();
			}
		}
		List<Annotations> pages;
		try {
			// With no OFD.xml the ID list stays empty and the distiller rejects the package as
			// invalid, so the run ends with exit status 1.
			pages = new OFDAnnotDistiller().loadAnnoFile(args[0], pageIds);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			System.exit(1);
			// The return keeps pages definitely assigned for the code below, since System.exit is
			// not known to end the method.
			return;
		}
		// A null result means the document names no Annotations part.
		if (pages == null) {
			System.out.println("no annotations");
			return;
		}
		for (Annotations page : pages) {
			for (Annotations.AnnoPagesInfo a : page.getAnnoPageInfos()) {
				System.out.println("page " + page.getPage() + ": ID=" + a.getId() + " Type=" + a.getType()
						+ " Subtype=" + a.getSubType() + " Boundary=" + a.getBoundary() + " userid=" + a.getUserid()
						+ " userinfo.userid=" + a.getUserInfoUserid());
			}
		}
	}
}
