// Stand-in for the game's window (class_1041): a fixed scaled size of 480 x 270.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 480;
    }

    public int method_4502() {
        return 270;
    }
}
