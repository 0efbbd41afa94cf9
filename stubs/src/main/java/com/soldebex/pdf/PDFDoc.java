// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.PDFDoc.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A document read from a stream. Its pages are counted by scanning the bytes for page objects
 * ("/Type /Page", not "/Pages"); at least one page. The pages hold the annotations the app adds.
 */
public class PDFDoc {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private final List<Page> pages = new ArrayList<>();

    public PDFDoc(InputStream stream) throws PDFNetException {
        final byte[] bytes;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            throw new PDFNetException("Cannot read the document", e);
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        for (int i = 0; i < Math.max(1, count); i++) {
            pages.add(new Page());
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    /** Page by 1-based number; null if there is no such page. */
    public Page getPage(int pageNumber) {
        return pageNumber >= 1 && pageNumber <= pages.size() ? pages.get(pageNumber - 1) : null;
    }

    public PageIterator getPageIterator() {
        return new PageIterator(pages.iterator());
    }
}
