package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip file on disk, unpacked with java.util.zip. Entries protected by a password (traditional
 * zip encryption) cannot be unpacked here; extractAll then fails with ZipArchiveException.
 */
public final class ZipArchive {
    public final File file;
    public Charset charset = StandardCharsets.UTF_8;
    public char[] password;

    public ZipArchive(File file) {
        this.file = file;
    }

    /** Reads the archive's directory; throws when the file is not a readable zip. */
    public void readCentralDir() throws IOException {
        try (ZipFile zip = new ZipFile(file, charset)) {
            zip.size();
        }
    }

    /** Whether the first entry is marked encrypted (bit 0 of its general purpose flags). */
    public boolean isEncrypted() throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            if (raf.length() < 8) {
                return false;
            }
            byte[] header = new byte[8];
            raf.readFully(header);
            boolean localHeader = header[0] == 0x50 && header[1] == 0x4b && header[2] == 0x03 && header[3] == 0x04;
            return localHeader && (header[6] & 0x01) != 0;
        }
    }

    public void extractAll(String destination) throws IOException {
        if (isEncrypted()) {
            throw new ZipArchiveException("encrypted archive cannot be unpacked");
        }
        File root = new File(destination).getCanonicalFile();
        try (ZipFile zip = new ZipFile(file, charset)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new ZipArchiveException("entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
