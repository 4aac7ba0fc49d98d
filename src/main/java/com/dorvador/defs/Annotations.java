/*
 * Groups the annotations found for one page. page holds the page's 1-based position in the
 * caller's page ID list, and each AnnoPagesInfo flattens one annotation to its ID, type, subtype,
 * boundary string and two user IDs taken from its parameters. AnnoPages pairs a page ID with the
 * location of its annotation file.
 */
package com.dorvador.defs;

import java.util.List;

public class Annotations {
	private int page;
	private List<AnnoPagesInfo> annoPageInfos;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<AnnoPagesInfo> getAnnoPageInfos() {
		return annoPageInfos;
	}

	public void setAnnoPageInfos(List<AnnoPagesInfo> annoPageInfos) {
		this.annoPageInfos = annoPageInfos;
	}

	public static class AnnoPages {
		private String pageId;
		private String fileLoc;

		public String getPageId() {
			return pageId;
		}

		public void setPageId(String pageId) {
			this.pageId = pageId;
		}

		public String getFileLoc() {
			return fileLoc;
		}

		public void setFileLoc(String fileLoc) {
			this.fileLoc = fileLoc;
		}
	}

	public static class AnnoPagesInfo {
		private String id;
		private String type;
		private String subType;
		/**
		 * Kept as the raw space-separated string, such as "1 2 3 4", not parsed into numbers.
		 */
		private String boundary;
		/**
		 * Comes from the parameter named userinfo.userid; userid likewise comes from the one named
		 * userid, and both stay null when absent.
		 */
		private String userInfoUserid;
		private String userid;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getSubType() {
			return subType;
		}

		public void setSubType(String subType) {
			this.subType = subType;
		}

		public String getBoundary() {
			return boundary;
		}

		public void setBoundary(String boundary) {
			this.boundary = boundary;
		}

		public String getUserInfoUserid() {
			return userInfoUserid;
		}

		public void setUserInfoUserid(String userInfoUserid) {
			this.userInfoUserid = userInfoUserid;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}
	}
}
