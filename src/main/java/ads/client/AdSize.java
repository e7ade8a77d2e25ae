/*
 * Holds an ad slot's width, height and name; BANNER is 320 by 50, and toString puts the name
 * before the dimensions, as "banner 320x50".
 */
package ads.client;

/** The size of an ad slot in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50, "banner");

    public final int width;
    public final int height;
    private final String name;

    public AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + width + "x" + height;
    }
}
