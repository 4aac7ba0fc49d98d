/*
 * Checks the text UOF2Handler extracts from word-processing and fixed-layout documents, including
 * how spaces, tabs, line breaks, paragraph ends and field codes become characters.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UOF2HandlerTest {

	@Test
	public void extractsTheTextOfAWordProcessingDocument() throws Exception {
		String text = parse("<字:文字处理文档_4225><字:段落_416B><字:句_419D><字:文本串_415B>a</字:文本串_415B>"
				+ "<字:空格符_4161 个数_4162=\"2\"/><字:文本串_415B>b</字:文本串_415B><字:制表符_415E/>"
				+ "<字:文本串_415B>c</字:文本串_415B><字:换行符_415F/></字:句_419D></字:段落_416B>"
				+ "<字:段落_416B><字:句_419D><字:文本串_415B>d</字:文本串_415B></字:句_419D></字:段落_416B></字:文字处理文档_4225>",
				new UOF2Handler()).uofBuilder.toString();

		// The space element's count of 2 gives two spaces and the tab gives a tab. The line break
		// gives a lone carriage return, and each paragraph end gives CR LF.
		assertEquals("a  b\tc\r\r\nd\r\n", text);
	}

	@Test
	public void skipsTheTextOfAFieldCode() throws Exception {
		String field = "<字:域开始_419E/><字:域代码_419F><字:段落_416B><字:句_419D><字:文本串_415B>PAGE</字:文本串_415B>"
				+ "</字:句_419D></字:段落_416B></字:域代码_419F>";
		String text = parse("<字:文字处理文档_4225><字:段落_416B>" + field + "<字:域结束_41A0/></字:段落_416B><字:段落_416B>"
				+ field + "<字:句_419D><字:文本串_415B>1</字:文本串_415B></字:句_419D><字:域结束_41A0/></字:段落_416B>"
				+ "</字:文字处理文档_4225>", new UOF2Handler()).uofBuilder.toString();

		// Field code text such as PAGE is dropped, but text after the code and before the field
		// end is kept, giving 1.
		assertEquals("\r\n1\r\n", text);
	}

	@Test
	public void putsEachTextResourceOfAFixedLayoutDocumentOnALine() throws Exception {
		String text = parse("<版:版式文档_FD01><版:文本资源集_FE09>Hello</版:文本资源集_FE09>"
				+ "<版:文本资源集_FE09>World</版:文本资源集_FE09></版:版式文档_FD01>", new UOF2Handler()).uofBuilder.toString();

		assertEquals("Hello\r\nWorld\r\n", text);
	}
}
