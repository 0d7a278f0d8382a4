// Stand-in for the game's text renderer (class_327): 6 px a character; § and its code letter take none.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
