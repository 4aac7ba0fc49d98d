/*
 * Reads the annotations of an OFD zip package in four stages and reopens the zip file for each
 * one. First, OFD.xml is parsed for document paths. Next, the first document's description is
 * parsed into the pages map, and its "Annotations" entry gives the annotations index. Finally, the
 * page file of each index entry is parsed into an Annotations object when that entry exists. Page
 * numbers come from the caller's pageIds list. The docs and pages collections are cleared at the
 * start of each call, while the parser factory is built once and reused. The result is null when
 * no usable relative index path is found.
 */
package com.dorvador.distiller;

import com.dorvador.defs.Annotations;
import com.dorvador.handler.OFDAnnoPageIdsHandler;
import com.dorvador.handler.OFDAnnoPageInfoHandler;
import com.dorvador.handler.OFDDocAnnotHandler;
import com.dorvador.handler.OFDRootHandler;
import com.dorvador.office.IAnnotDistiller;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class OFDAnnotDistiller extends AbsAnnotDistiller implements IAnnotDistiller {
	
	/**
	 * Document file paths collected from OFD.xml by OFDRootHandler; only the first is read.
	 */
	private List<String> docs = new ArrayList<String>();

	/**
	 * Keys are zero-based page positions as strings ("0", "1", …) mapped to page IDs, plus names
	 * such as "Annotations" mapped to their location text.
	 */
	private Map<String, String> pages = new HashMap<String, String>();

	/**
	 * Holds the list returned by the most recent successful call.
	 */
	private List<Annotations> pageAnnoInfo = null;

	/**
	 * Built on the first call with external entity and DTD loading turned off, then reused by
	 * later calls.
	 */
	private SAXParserFactory factory = null;

	private String docDir = null;

	/**
	 * Delegates to the three-argument form with index 0.
	 */
	@Override
	public List<Annotations> loadAnnoFile(String filePath,List<String> pageIds) throws IOException {
		return this.loadAnnoFile(filePath, 0,pageIds);
	}

	@Override
	public List<Annotations> loadAnnoFile(String filePath, int index,List<String> pageIds)
			throws IOException {
		// Clears the shared collections so that repeated calls on one instance do not mix results
		// from earlier files.
		docs.clear();
		pages.clear();
		String docPath = null;
		String pageAnnotPath = null;
		ZipFile zFile =  new ZipFile(filePath);
		InputStream is;
		ZipEntry entry = zFile.getEntry("OFD.xml");
		SAXParser saxParser;
		// 解析文档结构
		if (entry == null) {
			throw new IOException("this is not a valid ofd file!");
		}
		if (factory == null) {
			factory = SAXParserFactory.newInstance();
			// 禁止加载外部实体和外部DTD
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException | SAXException e) {
				// 解析器不支持这些特性时按默认设置继续
			}
		}
		// Any failure while parsing OFD.xml is rethrown as an IOException, and the zip is closed
		// in either case.
		try {
			saxParser = factory.newSAXParser();
			OFDRootHandler rhandler = new OFDRootHandler(docs);
			is = zFile.getInputStream(entry);
			saxParser.parse(is, rhandler);
			is.close();
		} catch (Exception e) {
			throw new IOException(e);
		}
		finally {
			zFile.close();
		}
		// 始终读取第一个文档
		docPath = docs.get(0);
		// docDir keeps the trailing slash, so "Doc_0/Document.xml" gives "Doc_0/", and a path
		// without "/" gives "". If OFD.xml named no document, docs.get(0) throws
		// IndexOutOfBoundsException.
		docDir = docPath.substring(0, docPath.lastIndexOf("/") + 1);
		// 解析注释索引文件
		ZipFile zFileAnno = new ZipFile(filePath);
		entry = zFileAnno.getEntry(docPath);
		is = zFileAnno.getInputStream(entry);
		try {
			saxParser = factory.newSAXParser();
			OFDDocAnnotHandler dhandler = new OFDDocAnnotHandler(pages);
			saxParser.parse(is, dhandler);
			is.close();
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			zFileAnno.close();
		}
		Iterator<String> keys = pages.keySet().iterator();
		String key, val, annotsPath = null;
		while (keys.hasNext()) {
			key = keys.next();
			val = pages.get(key);
			// 取得注释索引文件路径
			if ((val.startsWith("/") || val.startsWith("\\"))) {
				continue;
			}
			// Values starting with "/" or "\" were skipped above, so only relative paths are
			// resolved against docDir. For example, docDir "Doc_0/" and the value
			// "Annots/Annotations.xml" give annotsPath "Doc_0/Annots/Annotations.xml", and page
			// files then resolve under "Doc_0/Annots/". A value starting with "Annotations" puts
			// page files directly under "Doc_0/".
			if (key.startsWith("Annotations")) {
				annotsPath = docDir + val;
				pageAnnotPath = "Annots/";
				if (val.startsWith("Annotations")) {
					pageAnnotPath = "";
				}
				// Replacing the value of an existing key is not a structural change, so the keySet
				// iterator keeps working.
				pages.put(key, annotsPath);
			}
		}
		if (annotsPath != null) {
			List<Annotations.AnnoPages> annoInfos = new ArrayList<Annotations.AnnoPages>();
			Annotations.AnnoPages annoPages = new Annotations.AnnoPages();
			try {
				saxParser = factory.newSAXParser();
				// The handler fills annoInfos with one page-id/file-location pair per page and
				// starts from the annoPages object passed in.
				OFDAnnoPageIdsHandler ohandler = new OFDAnnoPageIdsHandler(annoInfos, annoPages);
				ZipFile zFileAnnoPages = new ZipFile(filePath);
				entry = zFileAnnoPages.getEntry(annotsPath);
				if(entry!=null){
					is = zFileAnnoPages.getInputStream(entry);
					saxParser.parse(is, ohandler);
				}
				is.close();
				zFileAnnoPages.close();
				pageAnnoInfo = new ArrayList<Annotations>(annoInfos.size());
				for (Annotations.AnnoPages an : annoInfos) {
					// 循环获取所有章节/页的注解信息
					Annotations annotations = new Annotations();
					// indexOf gives -1 for a page id not in pageIds, so that page gets number 0. A
					// match at position 2 gives page 3.
					int idx = pageIds.indexOf(an.getPageId());
					annotations.setPage(idx+1);
					// Joins the document directory, the prefix chosen in the loop above and the
					// page's FileLoc text.
					String annoPath = docDir + pageAnnotPath + an.getFileLoc();
					List<Annotations.AnnoPagesInfo> annotationsInfos = new ArrayList<Annotations.AnnoPagesInfo>();
					Annotations.AnnoPagesInfo ans = new Annotations.AnnoPagesInfo();
					// 获取章节/页的注解信息
					OFDAnnoPageInfoHandler detailInfoHandler = new OFDAnnoPageInfoHandler(annotationsInfos,ans);
					ZipFile zFilePageInfo = new ZipFile(filePath);
					entry = zFilePageInfo.getEntry(annoPath);
					if(entry!=null){
					is = zFilePageInfo.getInputStream(entry);
					saxParser.parse(is, detailInfoHandler);}
					annotations.setAnnoPageInfos(annotationsInfos);
					pageAnnoInfo.add(annotations);
					is.close();
					zFilePageInfo.close();
				}
				return pageAnnoInfo;
			} catch (ParserConfigurationException | SAXException e) {
				throw new RuntimeException(e);
			} finally {
				this.close();
			}
		}
		return null;
	}
	/**
	 * Empty body; the distiller keeps no zip file open between calls, because each ZipFile is a
	 * local variable.
	 */
	@Override
	public void close() throws IOException {
	}
}
