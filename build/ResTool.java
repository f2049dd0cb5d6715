/*
 * Resolves Android resource ids for the build in three modes that share the same two readers:
 * readR turns an R source into a type → name → id map, and defined lists the names the res folder
 * declares. pin joins the two into values/public.xml before aapt runs. swap then rewrites the
 * built APK and the generated R.java files through swapRef: it walks the little-endian chunk
 * layout of resources.arsc and of compiled XML. check compares the code's R references against
 * both R sources. pin writes each 0x7f01 id as 0x7f02, so swap's exchange of the two types
 * restores it.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build tool for the Android resources (run by build/android.sh, not part of the app).
 *   pin RJAVA RESDIR         writes RESDIR/values/public.xml so that aapt gives the app's own resources
 *                            the ids that the committed R.java gives them (anim pinned at type 0x02)
 *   swap APK GENDIR          swaps resource types 0x01 (attr, where aapt 10 insists on it) and 0x02 (anim)
 *                            in the compiled resources and in the generated R sources, so anim is 0x7f01 as in R.java
 *   check RJAVA GENR SRCDIR  fails when an id of the app's resources differs from R.java, or when the code
 *                            names a resource that the compiled resources lack
 */
public class ResTool {

    /**
     * Only hexadecimal constants match, with at most one space on each side of the equals sign;
     * any other R line is skipped.
     */
    static final Pattern ENTRY = Pattern.compile("public static final int (\\w+) ?= ?(0x[0-9a-fA-F]+);");
    static final Pattern CLASS = Pattern.compile("public static (?:final )?class (\\w+)");

    public static void main(String[] a) throws Exception {
        // The first argument picks the mode and the rest are paths. Too few arguments throw
        // ArrayIndexOutOfBoundsException, and an unknown mode throws with the mode as its message.
        switch (a[0]) {
            case "pin" -> pin(Path.of(a[1]), Path.of(a[2]));
            case "swap" -> swap(Path.of(a[1]), Path.of(a[2]));
            case "check" -> check(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /** type -> (name -> id) of an R class source. */
    static Map<String, Map<String, Integer>> readR(Path r) throws IOException {
        // TreeMaps keep types and names sorted, so pin writes public.xml in the same order on
        // every run.
        Map<String, Map<String, Integer>> out = new TreeMap<>();
        // Stays null until the first class line, so constants before any nested class are dropped.
        Map<String, Integer> cur = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                cur = out.computeIfAbsent(c.group(1), k -> new TreeMap<>());
                continue;
            }
            Matcher e = ENTRY.matcher(line);
            // Parsed as unsigned hex, so an id with the top bit set becomes a negative int instead
            // of throwing.
            if (e.find() && cur != null) cur.put(e.group(1), Integer.parseUnsignedInt(e.group(2).substring(2), 16));
        }
        return out;
    }

    /** The (type, name) pairs that the resource folder defines, ids from @+id included. */
    static Map<String, TreeSet<String>> defined(Path res) throws IOException {
        Map<String, TreeSet<String>> out = new TreeMap<>();
        // Group 2 holds the tag's attributes, where the name and, for item, the type are looked
        // up.
        Pattern valueItem = Pattern.compile("<(string|color|dimen|style|integer|bool|string-array|integer-array|array|item)\\b([^>]*)>");
        Pattern nameAttr = Pattern.compile("\\bname=\"([^\"]+)\"");
        Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The qualifier after the first dash is dropped, so values-v21 counts as values
                // and drawable-hdpi as drawable.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String file = f.getFileName().toString();
                // Non-XML files such as images are not read; they still define a name from their
                // file name, but no ids.
                String text = file.endsWith(".xml") ? Files.readString(f) : "";
                if (dir.equals("values")) {
                    Matcher m = valueItem.matcher(text);
                    while (m.find()) {
                        Matcher n = nameAttr.matcher(m.group(2));
                        if (!n.find()) continue;
                        String type = m.group(1);
                        if (type.equals("item")) {
                            Matcher t = typeAttr.matcher(m.group(2));
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        if (type.endsWith("array")) type = "array";
                        // Dots become underscores as in R, so Theme.App is recorded as Theme_App.
                        out.computeIfAbsent(type, k -> new TreeSet<>()).add(n.group(1).replace('.', '_'));
                    }
                } else {
                    // Outside values each file defines one resource named up to its first dot:
                    // shake.xml gives anim/shake and icon.9.png gives icon.
                    out.computeIfAbsent(dir, k -> new TreeSet<>()).add(file.substring(0, file.indexOf('.')));
                }
                // Runs for every XML file, values included, so any @+id/name anywhere adds an id.
                Matcher m = newId.matcher(text);
                while (m.find()) out.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
            }
        }
        return out;
    }

    static void pin(Path rJava, Path res) throws IOException {
        Map<String, Map<String, Integer>> r = readR(rJava);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Only pairs that the folder defines and R.java also names get a public entry; aapt
        // numbers the rest itself.
        for (Map.Entry<String, TreeSet<String>> t : defined(res).entrySet()) {
            Map<String, Integer> ids = r.get(t.getKey());
            if (ids == null) continue;
            for (String name : t.getValue()) {
                Integer id = ids.get(name);
                if (id == null) continue;
                // An id that R.java puts in type 0x01 is pinned in 0x02, e.g. 0x7f010004 becomes
                // 0x7f020004, and swap later turns it back into 0x7f010004.
                if ((id >>> 16) == 0x7f01) id = swapRef(id);
                if (t.getKey().equals("id")) x.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
                // public.xml needs the XML spelling of a style, which R has flattened to
                // underscores.
                String xmlName = t.getKey().equals("style") ? styleName(res, name) : name;
                // %08x pads to eight digits, e.g. id="0x7f020004".
                x.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), xmlName, id));
            }
        }
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/public.xml"), x.append("</resources>\n"));
    }

    /** A style named Theme.App in XML is Theme_App in R. */
    static String styleName(Path res, String rName) throws IOException {
        // Returns the first <style name="..."> in any XML file whose name, with dots as
        // underscores, equals the R name; if none matches, the R name is returned unchanged.
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = Pattern.compile("<style name=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) if (m.group(1).replace('.', '_').equals(rName)) return m.group(1);
            }
        }
        return rName;
    }

    /**
     * Exchanges types 0x01 and 0x02 of package 0x7f and keeps the entry index: 0x7f010005 becomes
     * 0x7f020005 and the reverse. Other ids, such as framework 0x0101xxxx ones, come back
     * unchanged, and applying it twice gives the original.
     */
    static int swapRef(int v) {
        int t = v >>> 16;
        if (t == 0x7f01) return (v & 0xffff) | 0x7f020000;
        if (t == 0x7f02) return (v & 0xffff) | 0x7f010000;
        return v;
    }

    static void swap(Path apk, Path gen) throws IOException {
        // The new archive is built beside the APK, e.g. app.apk.tmp, and replaces it only after
        // every entry is written.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    // Each entry is held whole, so the ByteBuffer edits the same array that is
                    // written out below.
                    data = in.readAllBytes();
                }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // An .xml entry counts as compiled XML only when its first chunk kind is 0x0003;
                // every other entry is copied byte for byte.
                if (e.getName().equals("resources.arsc")) table(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // A STORED entry needs its size, compressed size and CRC set before putNextEntry,
                // or ZipOutputStream throws; deflated entries get them while writing.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        // If table threw, e.g. on an APK already swapped, whose types 1 and 2 read anim and attr,
        // neither this move nor the R.java rewrite happens.
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Group 1 is the type digit and group 2 the entry index.
        Pattern ref = Pattern.compile("0x7f0([12])([0-9a-fA-F]{4})");
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.getFileName().toString().equals("R.java"))::iterator) {
                Matcher m = ref.matcher(Files.readString(f));
                // One pass turns 0x7f010003 into 0x7f020003 and the reverse; each literal is
                // matched once, so none is swapped back.
                StringBuilder s = new StringBuilder();
                while (m.find()) m.appendReplacement(s, "0x7f0" + (m.group(1).equals("1") ? "2" : "1") + m.group(2));
                m.appendTail(s);
                Files.writeString(f, s);
            }
        }
    }

    /**
     * A Res_value keeps its data type in byte 3 and its data in bytes 4 to 7. Types 1, 2, 7 and 8
     * are the plain and dynamic reference and attribute kinds, whose data is a resource id.
     */
    static void value(ByteBuffer b, int at) {
        int type = b.get(at + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(at + 4, swapRef(b.getInt(at + 4)));
    }

    static void table(ByteBuffer b) {
        int end = b.getInt(4);
        // Starts after the table header, whose size is at offset 2, and steps by each chunk's
        // total size at offset 4.
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            // Only package chunks hold types and entries; the global value string pool is passed
            // over.
            if (b.getShort(c) != 0x0200) continue;
            // The package header has 8 bytes of chunk header, a 4-byte id and a 256-byte name, so
            // the type strings offset sits at c + 268.
            int typeStrings = c + b.getInt(c + 8 + 4 + 256);
            int pend = c + b.getInt(c + 4);
            for (int k = c + (b.getShort(c + 2) & 0xffff); k < pend; k += b.getInt(k + 4)) {
                int kind = b.getShort(k) & 0xffff;
                if (kind == 0x0001 && k == typeStrings) {
                    // Type id n is named by string n - 1, so this requires type 1 to be attr and
                    // type 2 anim, and throws before any file is replaced.
                    if (!poolString(b, k, 0).equals("attr") || !poolString(b, k, 1).equals("anim"))
                        throw new IllegalStateException("types 1 and 2 are " + poolString(b, k, 0) + ", " + poolString(b, k, 1));
                    // The string offset array follows the pool header; exchanging its first two
                    // offsets renames the types without moving any string bytes.
                    int offs = k + (b.getShort(k + 2) & 0xffff);
                    int first = b.getInt(offs);
                    b.putInt(offs, b.getInt(offs + 4));
                    b.putInt(offs + 4, first);
                } else if (kind == 0x0202 || kind == 0x0201) {
                    // Type spec (0x0202) and type (0x0201) chunks carry their type id at offset 8;
                    // 3 - id maps 1 to 2 and 2 to 1.
                    int id = b.get(k + 8) & 0xff;
                    if (id == 1 || id == 2) b.put(k + 8, (byte) (3 - id));
                    if (kind == 0x0201) typeChunk(b, k);
                }
            }
        }
    }

    static void typeChunk(ByteBuffer b, int k) {
        // The entry count is at offset 12 and the entry data offset at 16, both from the chunk
        // start; 32-bit entry offsets follow the header.
        int count = b.getInt(k + 12);
        int entries = k + b.getInt(k + 16);
        int offs = k + (b.getShort(k + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int o = b.getInt(offs + 4 * i);
            // -1 marks an index that this configuration has no entry for.
            if (o == -1) continue;
            int e = entries + o;
            int size = b.getShort(e) & 0xffff;
            // Flag bit 1 marks a map entry such as a style. Its parent at e + 8 and each 12-byte
            // item's leading name are ids, and the item's value follows at map + 4.
            if ((b.getShort(e + 2) & 1) != 0) {
                b.putInt(e + 8, swapRef(b.getInt(e + 8)));
                int n = b.getInt(e + 12);
                for (int j = 0; j < n; j++) {
                    int map = e + size + 12 * j;
                    b.putInt(map, swapRef(b.getInt(map)));
                    value(b, map + 4);
                }
            } else {
                // A plain entry has one Res_value right after its header.
                value(b, e + size);
            }
        }
    }

    static String poolString(ByteBuffer b, int pool, int i) {
        // Bit 8 of the pool flags marks UTF-8 strings; otherwise they are UTF-16.
        boolean utf8 = (b.getInt(pool + 16) & (1 << 8)) != 0;
        int s = pool + b.getInt(pool + 20) + b.getInt(pool + (b.getShort(pool + 2) & 0xffff) + 4 * i);
        if (utf8) {
            // A UTF-8 string starts with its UTF-16 length, taking two bytes when the high bit is
            // set; that length is skipped. The byte length follows in the same form. For "attr"
            // the bytes 04 04 'a' 't' 't' 'r' give len 4, read from s + 1.
            s += (b.get(s) & 0x80) != 0 ? 2 : 1;
            int len = b.get(s) & 0xff;
            if ((len & 0x80) != 0) len = ((len & 0x7f) << 8) | (b.get(++s) & 0xff);
            return new String(b.array(), s + 1, len, StandardCharsets.UTF_8);
        }
        // A UTF-16 string starts with its length in 16-bit units, so "attr" is 4 units and 8
        // bytes.
        int len = b.getShort(s) & 0xffff;
        return new String(b.array(), s + 2, 2 * len, StandardCharsets.UTF_16LE);
    }

    static void xml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            int kind = b.getShort(c) & 0xffff;
            // Node chunks keep the line number and comment in their header, so node data starts
            // after headerSize.
            int body = c + (b.getShort(c + 2) & 0xffff);
            if (kind == 0x0180) {
                // The resource map is an array of 32-bit attribute ids matched to the pool's first
                // strings, each swapped.
                for (int i = body; i < c + b.getInt(c + 4); i += 4) b.putInt(i, swapRef(b.getInt(i)));
            } else if (kind == 0x0102) {
                // A start element stores attributeStart, attributeSize and attributeCount at +8,
                // +10 and +12 of its data. Each attribute's typed value sits 12 bytes in, after
                // its namespace, name and raw value.
                int start = body + (b.getShort(body + 8) & 0xffff);
                int size = b.getShort(body + 10) & 0xffff;
                int count = b.getShort(body + 12) & 0xffff;
                for (int i = 0; i < count; i++) value(b, start + size * i + 12);
            } else if (kind == 0x0104) {
                // A CDATA node's typed value follows its 4-byte data index.
                value(b, body + 4);
            }
        }
    }

    static void check(Path rJava, Path genR, Path src) throws IOException {
        Map<String, Map<String, Integer>> want = readR(rJava), got = readR(genR);
        ArrayList<String> bad = new ArrayList<>();
        Map<String, TreeSet<String>> used = new TreeMap<>();
        // R.type.name not preceded by a word character or a dot, so android.R.string.ok and other
        // qualified R classes are not counted.
        Pattern use = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");
        try (Stream<Path> files = Files.walk(src)) {
            // Path.endsWith compares whole name elements, so only files named exactly R.java are
            // skipped, not MyR.java.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java") && !p.endsWith("R.java"))::iterator) {
                Matcher m = use.matcher(Files.readString(f));
                while (m.find()) used.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
            }
        }
        for (Map.Entry<String, TreeSet<String>> t : used.entrySet())
            for (String name : t.getValue()) {
                Integer w = want.getOrDefault(t.getKey(), Map.of()).get(name);
                Integer g = got.getOrDefault(t.getKey(), Map.of()).get(name);
                // A name the generated R lacks is missing. One that is present but has another id,
                // or is absent from R.java, is a mismatch.
                if (g == null) bad.add("missing resource " + t.getKey() + "/" + name);
                else if (!g.equals(w)) bad.add(String.format("%s/%s is 0x%08x, R.java says 0x%08x", t.getKey(), name, g, w));
            }
        // Every problem is printed before the exit with status 1 that fails the calling build;
        // with none, check prints nothing.
        if (!bad.isEmpty()) {
            bad.forEach(System.err::println);
            System.exit(1);
        }
    }
}
