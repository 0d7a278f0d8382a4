/*
 * Carries a snapshot of the ConfigManager settings to clients as the whitescreen:sync payload.
 * CODEC encodes with write and decodes with the buf constructor, which must read the fields in
 * exactly the order write emits them.
 */
package Cyvotix.sofyx.modwhitescreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SyncPayload(
    boolean active, boolean chatMuted, int limit, int bgFrames, String tip, String title, String subtitle, 
    String bg, String theme, List<String> players, List<String> targets, List<String> blacks
) implements class_8710 {
    public static final class_8710.class_9154<SyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("whitescreen", "sync"));
    
    public static final class_9139<class_9129, SyncPayload> CODEC = class_8710.method_56484(
        (payload, buf) -> payload.write(buf),
        SyncPayload::new
    );

    public SyncPayload(class_9129 buf) {
        // The constructor reads twelve values in write's order: two booleans, two ints, five
        // strings, then three lists.
        this(buf.readBoolean(), buf.readBoolean(), buf.readInt(), buf.readInt(), buf.method_19772(), buf.method_19772(), 
             buf.method_19772(), buf.method_19772(), buf.method_19772(), readList(buf), readList(buf), readList(buf));
    }

    private void write(class_9129 buf) {
        buf.method_52964(active); buf.method_52964(chatMuted);
        buf.method_53002(limit); buf.method_53002(bgFrames);
        buf.method_10814(tip); buf.method_10814(title); buf.method_10814(subtitle); 
        buf.method_10814(bg); buf.method_10814(theme);
        writeList(buf, players); writeList(buf, targets); writeList(buf, blacks);
    }

    private static List<String> readList(class_9129 buf) {
        List<String> list = new ArrayList<>();
        // Each list is an int count followed by that many strings. For example, [a, b] is sent as
        // 2, a, b, and a count of 0 gives an empty list.
        int size = buf.readInt();
        for (int i = 0; i < size; i++) list.add(buf.method_19772());
        return list;
    }

    private static void writeList(class_9129 buf, List<String> list) {
        // size is called on the list, so each list passed in must be non-null. ConfigManager.load
        // replaces missing lists with empty ones.
        buf.method_53002(list.size());
        for (String s : list) buf.method_10814(s);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
