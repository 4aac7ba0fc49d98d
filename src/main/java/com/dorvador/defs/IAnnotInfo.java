/*
 * Read-only view of one annotation: its identity, type, creator, modification date, subtype, text
 * or image content, remark and named string parameters.
 */
package com.dorvador.defs;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;

public interface IAnnotInfo {
	String getId();
	String getType();
	String getCreator();
	String getLastmodDate();
	String getSubType();
	String getTextContent();
	BufferedImage getImgContent() throws IOException;
	String getRemark();
	Map<String, String> getParameters();
}
