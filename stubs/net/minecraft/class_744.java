// Stand-in for the game's movement input (class_744): each tick it reads the held keys.
package net.minecraft;

public class class_744 {
    public float field_3905, field_3907;
    public boolean field_3904, field_3903;
    /** Forward, sideways, jump and sneak are held down. */
    public boolean keysHeld;

    public void tick() {
        field_3905 = field_3907 = keysHeld ? 1 : 0;
        field_3904 = field_3903 = keysHeld;
    }

    @Override
    public String toString() {
        return "forward=" + field_3905 + " sideways=" + field_3907 + " jump=" + field_3904 + " sneak=" + field_3903;
    }
}
