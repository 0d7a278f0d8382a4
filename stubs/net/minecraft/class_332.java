// Stand-in for the game's draw context (class_332): records each call of a frame as one printable line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final List<String> calls = new ArrayList<>();

    public class_4587 method_51448() {
        return matrices;
    }

    public List<String> calls() {
        return calls;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        calls.add(String.format("gradient %d %d %d %d #%08X #%08X", x1, y1, x2, y2, colorStart, colorEnd));
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        calls.add(String.format("text %d %d #%08X%s %s", x, y, color, shadow ? " shadow" : "", text.getString()));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        calls.add(String.format("centered text %d %d #%08X %s", centerX, y, color, text.getString()));
    }

    /** Draws the region (u, v, width, height) of a texture of the given size; notes whether the texture exists. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean found = class_332.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        calls.add(String.format("texture %s (%s) %d %d uv %.0f %.0f size %d %d of %d %d", texture, found ? "found" : "not found",
            x, y, u, v, width, height, textureWidth, textureHeight));
    }
}
