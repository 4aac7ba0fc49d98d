/*
 * Extracts plain text from a UOF XML into uofBuilder. The first element whose name ends with one
 * of the four tag constants fixes the type, and nothing is collected before that. For TYPE_WP,
 * TYPE_SS and TYPE_PG, text of 字:文本串_415B inside a 字:句_419D is appended, and several empty
 * elements add spaces, tabs or carriage returns. In these types, each 字:段落_416B end adds CRLF, and
 * content inside 字:域代码_419F is skipped. For TYPE_EDF, each text chunk inside 版:文本资源集_FE09 is
 * appended, followed by CRLF.
 */
package com.dorvador.handler;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UOF2Handler extends DefaultHandler {
	private final int TYPE_NONE = 0;
	private final static int TYPE_WP = 1;
	private final static int TYPE_SS = 2;
	private final static int TYPE_PG = 3;
	private final static int TYPE_EDF = 4;
	private final static String TYPE_WP_TAG = "字:文字处理文档_4225";
	private final static String TYPE_SS_TAG = "uof:电子表格";
	private final static String TYPE_PG_TAG = "uof:演示文稿";
	private final static String TYPE_EDF_TAG = "版:版式文档_FD01";
	public StringBuilder uofBuilder = new StringBuilder();
	int type = TYPE_NONE;
	boolean intext = false;
	boolean insentence = false;
	boolean ignoring = false;
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if(type == TYPE_NONE) {
			// The element that sets the type is not examined further, because the other branches
			// run only on later starts.
			if(qName.endsWith(TYPE_EDF_TAG)) {
				type = TYPE_EDF;
			}else if(qName.endsWith(TYPE_WP_TAG)) {
				type = TYPE_WP;
			}else if(qName.endsWith(TYPE_SS_TAG)) {
				type = TYPE_SS;
			}else if(qName.endsWith(TYPE_PG_TAG)) {
				type = TYPE_PG;
			}
		}else if(type == TYPE_WP || type == TYPE_SS || type == TYPE_PG) {
			if(!ignoring && qName.endsWith("字:句_419D")) {
				insentence = true;
			}
			if(insentence) {
				if (!ignoring && qName.endsWith("字:文本串_415B")) {
					intext = true;
				} else if (!ignoring && qName.endsWith("字:空格符_4161")) {
					// Appends as many spaces as the 个数_4162 attribute gives, e.g. "3" adds three
					// spaces.
					int count = Integer.valueOf(atts.getValue("个数_4162"));
					for (int i = 0; i < count; i++) {
						uofBuilder.append(" ");
					}
				} else if (!ignoring && qName.endsWith("字:换行符_415F")) {
					uofBuilder.append("\r");
				} else if (!ignoring && qName.endsWith("字:分栏符_4160")) {
					uofBuilder.append(" ");
				} else if (!ignoring && qName.endsWith("字:分页符_4163")) {
					uofBuilder.append(" ");
				} else if (!ignoring && qName.endsWith("字:制表符_415E")) {
					uofBuilder.append("\t");
				} else if (!ignoring && qName.endsWith("字:锚点_415D")) {
					uofBuilder.append(" ");
				} 
			}else {
				if(qName.endsWith("字:域代码_419F")) {
					// Only recognised outside a sentence; ignoring then blocks all collection
					// until the matching end.
					ignoring = true;
				}
				else if(!ignoring && qName.endsWith("字:句_419D")) {
					insentence = true;
				}
			}
		}else if(type == TYPE_EDF) {
			if(qName.endsWith("版:文本资源集_FE09")) {
				intext = true;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if(type == TYPE_WP || type == TYPE_SS || type == TYPE_PG) {
			if(ignoring) {
				if(qName.contains("字:域代码_419F")) {
					ignoring = false;
				}
			}else {
				if(qName.contains("字:段落_416B")) {
					uofBuilder.append("\r\n");
				}else if(qName.endsWith("字:句_419D")) {
					insentence = false;
				}else if(qName.contains("字:文本串_415B")) {
					intext = false;
				}
			}
		}else if(type == TYPE_EDF) {
			if(qName.contains("版:文本资源集_FE09")) {
				intext = false;
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if(type == TYPE_WP || type == TYPE_SS || type == TYPE_PG) {
			if (!ignoring && intext) {
				uofBuilder.append(text);
			}
		}else if(type == TYPE_EDF) {
			if (intext) {
				uofBuilder.append(text);
				// A CRLF follows every appended chunk for this type, not only the end of each
				// element.
				uofBuilder.append("\r\n");
			}
		}
	}

}
