// Stand-in for the app's back end (not available): small placeholder files made in code for
// GET /files/NAME — a 16x16 image (colour from the name) for .jpg/.jpeg/.png/.gif, a tiny MP4 box
// blob for .mp4, plain text for .txt/.html. Not real media content; nothing is fetched.
package ctmm.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import javax.imageio.ImageIO;

final class Placeholders {
    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String contentType(String name) {
        switch (ext(name)) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** The placeholder for this file name, or null for an extension it does not make. */
    static byte[] forName(String name) {
        switch (ext(name)) {
            case "jpg": case "jpeg": return image(name, "jpg");
            case "png": return image(name, "png");
            case "gif": return image(name, "gif");
            case "mp4": return mp4(name);
            case "txt": case "html": return name.getBytes(StandardCharsets.UTF_8);
            default: return null;
        }
    }

    static byte[] image(String name, String format) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++) img.setRGB(x, y, (x < 8) == (y < 8) ? rgb : ~rgb & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An ftyp box then an mdat box holding the name: right MP4 framing, no playable track. */
    static byte[] mp4(String name) {
        byte[] payload = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + payload.length);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isom".getBytes(StandardCharsets.US_ASCII)).put("mp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + payload.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(payload);
        return b.array();
    }
}
