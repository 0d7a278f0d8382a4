// Stand-in for the game's packet byte buffer (class_9129): booleans, ints and UTF-8 strings, read in the order written.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Unlike the game's buffer, the first read copies the bytes written so far, so anything written
 * afterwards is never read.
 */
public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> step) {
        try {
            return step.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reading starts at the first byte written before the first read. */
    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public boolean readBoolean() {
        return io(() -> in().readBoolean());
    }

    public int readInt() {
        return io(() -> in().readInt());
    }

    public String method_19772() {
        return io(() -> new String(in().readNBytes(in().readInt()), StandardCharsets.UTF_8));
    }

    public void method_52964(boolean value) {
        io(() -> { out.writeBoolean(value); return null; });
    }

    public void method_53002(int value) {
        io(() -> { out.writeInt(value); return null; });
    }

    /**
     * The game prefixes strings with a VarInt length and caps their length; here the prefix is a
     * 4-byte int, with no cap.
     */
    public void method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        io(() -> { out.writeInt(utf8.length); out.write(utf8); return null; });
    }
}
