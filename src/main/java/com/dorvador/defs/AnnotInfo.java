/*
 * Mutable holder for one annotation, filled field by field by a parser and read through
 * IAnnotInfo. The ID and every other named value share one string map, and image bytes stay raw
 * until someone asks for the image.
 */
package com.dorvador.defs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AnnotInfo implements IAnnotInfo {
	private String type;
	private String creator;
	private String lastmodDate;
	private String subType;
	private String remark;
	/**
	 * Starts empty rather than null, so an annotation with no text reads as an empty string.
	 */
	private String textContent = "";
	private byte[] imgContent;
	private final Map<String, String> parameters = new HashMap<String, String>();

	@Override
	public String getId() {
		// There is no separate field: the ID is whatever was stored under the ID key, or null if
		// nothing was.
		return parameters.get("ID");
	}

	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	@Override
	public String getLastmodDate() {
		return lastmodDate;
	}

	public void setLastmodDate(String lastmodDate) {
		this.lastmodDate = lastmodDate;
	}

	@Override
	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	@Override
	public String getTextContent() {
		return textContent;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	@Override
	public BufferedImage getImgContent() throws IOException {
		if (imgContent == null) {
			return null;
		}
		// Decodes anew on each call; ImageIO returns null when no reader recognises the format.
		return ImageIO.read(new ByteArrayInputStream(imgContent));
	}

	// 由读取了ResourceID所指图像文件的调用方设置
	public void setImgContent(byte[] imgContent) {
		this.imgContent = imgContent;
	}

	@Override
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public Map<String, String> getParameters() {
		// Returns the live map, so changes made by callers show up here.
		return parameters;
	}

	public void addParameter(String name, String value) {
		// A repeated name replaces the earlier value.
		parameters.put(name, value);
	}
}
