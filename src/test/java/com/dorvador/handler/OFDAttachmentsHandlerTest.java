/*
 * Checks the two attachment handlers, each of which feeds a caller-supplied list: one reads a
 * document file, the other an attachments list.
 */
package com.dorvador.handler;

import static com.dorvador.handler.Xml.parse;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OFDAttachmentsHandlerTest {

	@Test
	public void listsTheAttachments() throws Exception {
		List<String> index = new ArrayList<String>();
		parse("<ofd:Document><ofd:Annotations>Annots/Annotations.xml</ofd:Annotations>"
				+ "<ofd:Attachments>Attachs/Attachments.xml</ofd:Attachments></ofd:Document>", new OFDDocAttachHandler(index));
		// Only the Attachments part is collected; the Annotations sibling is skipped.
		assertEquals(Arrays.asList("Attachs/Attachments.xml"), index);

		List<String> files = new ArrayList<String>();
		parse("<ofd:Attachments><ofd:Attachment ID=\"1\" Name=\"a\"><ofd:FileLoc>a.txt</ofd:FileLoc></ofd:Attachment>"
				+ "<ofd:Attachment ID=\"2\" Name=\"b\"><ofd:FileLoc>b.pdf</ofd:FileLoc></ofd:Attachment></ofd:Attachments>",
				new OFDAttachmentsHandler(files));
		// Only the FileLoc text is kept, in document order; ID and Name are dropped.
		assertEquals(Arrays.asList("a.txt", "b.pdf"), files);
	}
}
