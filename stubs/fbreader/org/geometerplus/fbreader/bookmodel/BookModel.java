// Stand-in for FBReaderJ's BookModel (the FBReader engine is not served): an EPUB read into plain chapter texts and a TOC.
package org.geometerplus.fbreader.bookmodel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class BookModel {
    public final String Title;
    /** The chapters in reading order (the EPUB spine); a chapter's Href is its entry path in the zip. */
    public final List<Chapter> Chapters;
    public final TOCTree TOC;

    public static final class Chapter {
        public final String Href;
        public final String Text;
        public final List<Image> Images;
        final Map<String, Integer> Anchors;

        Chapter(String href, String text, List<Image> images, Map<String, Integer> anchors) {
            Href = href;
            Text = text;
            Images = images;
            Anchors = anchors;
        }
    }

    /** An image shown in the text as a bracketed label from Start to End. */
    public static final class Image {
        public final int Start;
        public final int End;
        public final String EntryName;

        Image(int start, int end, String entryName) {
            Start = start;
            End = end;
            EntryName = entryName;
        }
    }

    private BookModel(String title, List<Chapter> chapters, TOCTree toc) {
        Title = title;
        Chapters = chapters;
        TOC = toc;
    }

    public int chapterIndex(String href) {
        for (int i = 0; i < Chapters.size(); ++i) {
            if (Chapters.get(i).Href.equals(href)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only an EPUB zip is read here, into plain chapter text in which each image is a bracketed
     * label. FBReaderJ builds its model through format plugins into styled text models with real
     * images.
     */
    public static BookModel read(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            final String[] opfPath = {null};
            scan(entryText(zip, "META-INF/container.xml"), new Handler() {
                @Override
                public void start(String name, Map<String, String> attrs) {
                    if ("rootfile".equals(name) && opfPath[0] == null) opfPath[0] = attrs.get("full-path");
                }
            });
            if (opfPath[0] == null) {
                throw new IOException("No package document in " + file);
            }
            final Map<String, String[]> manifest = new HashMap<>();
            final List<String> spine = new ArrayList<>();
            final String[] meta = {null, null};
            final StringBuilder title = new StringBuilder();
            scan(entryText(zip, opfPath[0]), new Handler() {
                boolean inTitle;

                @Override
                public void start(String name, Map<String, String> attrs) {
                    if ("title".equals(name) && title.length() == 0) inTitle = true;
                    if ("item".equals(name) && attrs.get("id") != null && attrs.get("href") != null) {
                        manifest.put(attrs.get("id"), new String[]{resolve(opfPath[0], attrs.get("href")),
                                String.valueOf(attrs.get("properties"))});
                    }
                    if ("spine".equals(name)) meta[0] = attrs.get("toc");
                    if ("itemref".equals(name) && attrs.get("idref") != null) spine.add(attrs.get("idref"));
                }

                @Override
                public void end(String name) {
                    if ("title".equals(name)) inTitle = false;
                }

                @Override
                public void text(String text) {
                    if (inTitle) title.append(text);
                }
            });
            final List<Chapter> chapters = new ArrayList<>();
            for (String id : spine) {
                final String[] item = manifest.get(id);
                if (item != null && zip.getEntry(item[0]) != null) {
                    chapters.add(readChapter(item[0], entryText(zip, item[0])));
                }
            }
            final TOCTree toc = new TOCTree();
            final String[] ncx = meta[0] != null ? manifest.get(meta[0]) : null;
            if (ncx != null && zip.getEntry(ncx[0]) != null) {
                readNcx(ncx[0], entryText(zip, ncx[0]), toc, chapters);
            } else {
                for (String[] item : manifest.values()) {
                    if (Arrays.asList(item[1].split("\\s+")).contains("nav") && zip.getEntry(item[0]) != null) {
                        readNav(item[0], entryText(zip, item[0]), toc, chapters);
                        break;
                    }
                }
            }
            if (!toc.hasChildren()) {
                for (int i = 0; i < chapters.size(); ++i) {
                    final String text = chapters.get(i).Text;
                    final int eol = text.indexOf('\n');
                    final String first = eol >= 0 ? text.substring(0, eol) : text;
                    final TOCTree entry = new TOCTree(toc);
                    entry.setText(first.length() > 40 ? first.substring(0, 40) : first);
                    entry.setReference(i, 0);
                }
            }
            final String bookTitle = title.toString().trim();
            return new BookModel(bookTitle.isEmpty() ? file.getName() : bookTitle, chapters, toc);
        }
    }

    private static final Set<String> BLOCKS = new HashSet<>(Arrays.asList(
            "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "li", "br", "tr", "blockquote", "section", "article",
            "dt", "dd", "pre", "hr", "table", "ul", "ol", "figure", "figcaption", "aside", "header", "footer", "body"));
    private static final Set<String> SKIPPED = new HashSet<>(Arrays.asList("head", "script", "style"));

    static Chapter readChapter(String href, String xhtml) {
        final StringBuilder sb = new StringBuilder();
        final List<Image> images = new ArrayList<>();
        final Map<String, Integer> anchors = new HashMap<>();
        scan(xhtml, new Handler() {
            int skip;

            void paragraphBreak() {
                while (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') sb.setLength(sb.length() - 1);
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') sb.append('\n');
            }

            @Override
            public void start(String name, Map<String, String> attrs) {
                if (SKIPPED.contains(name)) ++skip;
                if (skip > 0) return;
                if (attrs.get("id") != null) anchors.putIfAbsent(attrs.get("id"), sb.length());
                if (BLOCKS.contains(name)) paragraphBreak();
                if ("img".equals(name) || "image".equals(name)) {
                    final String src = attrs.get("src") != null ? attrs.get("src") : attrs.get("href");
                    if (src == null) return;
                    final String alt = attrs.get("alt");
                    final int start = sb.length();
                    sb.append('[').append(alt != null && !alt.trim().isEmpty() ? alt.trim() : "Image").append(']');
                    images.add(new Image(start, sb.length(), resolve(href, src)));
                }
            }

            @Override
            public void end(String name) {
                if (SKIPPED.contains(name)) --skip;
                if (skip == 0 && BLOCKS.contains(name)) paragraphBreak();
            }

            @Override
            public void text(String text) {
                if (skip > 0) return;
                String t = text.replaceAll("[ \\t\\r\\n\\f]+", " ");
                final char last = sb.length() > 0 ? sb.charAt(sb.length() - 1) : '\n';
                if ((last == '\n' || last == ' ') && t.startsWith(" ")) t = t.substring(1);
                sb.append(t);
            }
        });
        int end = sb.length();
        while (end > 0 && Character.isWhitespace(sb.charAt(end - 1))) --end;
        sb.setLength(end);
        return new Chapter(href, sb.toString(), images, anchors);
    }

    private static void setReference(TOCTree entry, String base, String src, List<Chapter> chapters) {
        final String target = resolve(base, src);
        for (int i = 0; i < chapters.size(); ++i) {
            if (chapters.get(i).Href.equals(target)) {
                final int hash = src.indexOf('#');
                final Integer offset = hash >= 0 ? chapters.get(i).Anchors.get(src.substring(hash + 1)) : null;
                entry.setReference(i, offset != null ? offset : 0);
                return;
            }
        }
    }

    private static void readNcx(String path, String xml, TOCTree root, List<Chapter> chapters) {
        final Deque<TOCTree> stack = new ArrayDeque<>();
        stack.push(root);
        scan(xml, new Handler() {
            boolean inText;

            @Override
            public void start(String name, Map<String, String> attrs) {
                if ("navpoint".equals(name)) stack.push(new TOCTree(stack.peek()));
                if ("text".equals(name) && stack.peek() != root && stack.peek().getText() == null) inText = true;
                if ("content".equals(name) && stack.peek() != root && attrs.get("src") != null) {
                    setReference(stack.peek(), path, attrs.get("src"), chapters);
                }
            }

            @Override
            public void end(String name) {
                if ("navpoint".equals(name) && stack.size() > 1) stack.pop();
                if ("text".equals(name) && inText) {
                    inText = false;
                    final String text = stack.peek().getText();
                    stack.peek().setText(text != null ? text.trim() : "");
                }
            }

            @Override
            public void text(String text) {
                if (inText) stack.peek().setText((stack.peek().getText() != null ? stack.peek().getText() : "") + text);
            }
        });
    }

    private static void readNav(String path, String xhtml, TOCTree root, List<Chapter> chapters) {
        final Deque<TOCTree> stack = new ArrayDeque<>();
        stack.push(root);
        scan(xhtml, new Handler() {
            int tocNav;
            boolean inLink;
            final StringBuilder text = new StringBuilder();

            @Override
            public void start(String name, Map<String, String> attrs) {
                if ("nav".equals(name) && (tocNav > 0 || "toc".equals(attrs.get("type")))) ++tocNav;
                if (tocNav == 0) return;
                if ("li".equals(name)) stack.push(new TOCTree(stack.peek()));
                if ("a".equals(name) && stack.peek() != root) {
                    inLink = true;
                    text.setLength(0);
                    if (attrs.get("href") != null) setReference(stack.peek(), path, attrs.get("href"), chapters);
                }
            }

            @Override
            public void end(String name) {
                if (tocNav == 0) return;
                if ("nav".equals(name)) --tocNav;
                if ("li".equals(name) && stack.size() > 1) stack.pop();
                if ("a".equals(name) && inLink) {
                    inLink = false;
                    stack.peek().setText(text.toString().replaceAll("\\s+", " ").trim());
                }
            }

            @Override
            public void text(String t) {
                if (inLink) text.append(t);
            }
        });
    }

    private static String entryText(ZipFile zip, String name) throws IOException {
        final ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("No " + name + " in the book");
        }
        try (InputStream in = zip.getInputStream(entry)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Resolves href (without its #fragment, %-decoded) against the folder of the zip entry base. */
    static String resolve(String base, String href) {
        final int hash = href.indexOf('#');
        String path = hash >= 0 ? href.substring(0, hash) : href;
        try {
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
        }
        if (path.isEmpty()) {
            return base;
        }
        final int slash = base.lastIndexOf('/');
        final Deque<String> parts = new ArrayDeque<>();
        if (!path.startsWith("/") && slash >= 0) {
            for (String part : base.substring(0, slash).split("/")) parts.addLast(part);
        }
        for (String part : path.split("/")) {
            if (part.isEmpty() || ".".equals(part)) continue;
            if ("..".equals(part)) {
                if (!parts.isEmpty()) parts.removeLast();
            } else {
                parts.addLast(part);
            }
        }
        return String.join("/", parts);
    }

    private interface Handler {
        void start(String name, Map<String, String> attrs);

        default void end(String name) {
        }

        default void text(String text) {
        }
    }

    private static final Pattern MARKUP = Pattern.compile(
            "<!--.*?-->|<!\\[CDATA\\[(.*?)]]>|<[?!][^>]*>|<(/?)([A-Za-z][\\w:.-]*)((?:[^>\"']|\"[^\"]*\"|'[^']*')*?)(/?)>",
            Pattern.DOTALL);
    private static final Pattern ATTR = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    private static final Pattern ENTITY = Pattern.compile("&(#[xX][0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

    /** A small markup scanner: start tags (with attributes), end tags and decoded text, names lower-cased without prefix. */
    private static void scan(String xml, Handler handler) {
        final Matcher m = MARKUP.matcher(xml);
        int pos = 0;
        while (m.find()) {
            if (m.start() > pos) handler.text(decode(xml.substring(pos, m.start())));
            pos = m.end();
            if (m.group(1) != null) {
                handler.text(m.group(1));
                continue;
            }
            if (m.group(3) == null) continue;
            final String name = localName(m.group(3));
            if (!m.group(2).isEmpty()) {
                handler.end(name);
                continue;
            }
            final Map<String, String> attrs = new HashMap<>();
            final Matcher a = ATTR.matcher(m.group(4));
            while (a.find()) attrs.put(localName(a.group(1)), decode(a.group(2) != null ? a.group(2) : a.group(3)));
            handler.start(name, attrs);
            if (!m.group(5).isEmpty()) handler.end(name);
        }
        if (pos < xml.length()) handler.text(decode(xml.substring(pos)));
    }

    private static String localName(String name) {
        return name.substring(name.lastIndexOf(':') + 1).toLowerCase(Locale.ROOT);
    }

    private static String decode(String text) {
        if (text.indexOf('&') < 0) return text;
        final Matcher m = ENTITY.matcher(text);
        final StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (m.find()) {
            sb.append(text, pos, m.start());
            pos = m.end();
            final String e = m.group(1);
            String value;
            if (e.startsWith("#")) {
                try {
                    final boolean hex = e.startsWith("#x") || e.startsWith("#X");
                    value = new String(Character.toChars(Integer.parseInt(e.substring(hex ? 2 : 1), hex ? 16 : 10)));
                } catch (IllegalArgumentException bad) {
                    value = m.group();
                }
            } else if ("amp".equals(e)) value = "&";
            else if ("lt".equals(e)) value = "<";
            else if ("gt".equals(e)) value = ">";
            else if ("quot".equals(e)) value = "\"";
            else if ("apos".equals(e)) value = "'";
            else if ("nbsp".equals(e)) value = "\u00a0";
            else value = m.group();
            sb.append(value);
        }
        return sb.append(text.substring(pos)).toString();
    }
}
