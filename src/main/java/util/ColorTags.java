/*
 * A single static lookup from colour name to drawable resource id, done with a string switch.
 */
package util;

import com.ixtalin.note2voice.R;

public final class ColorTags {
    /** The card drawable of a colour name; 0 for a name outside the four. */
    public static int parseColorTag(String colorName) {
        // String.valueOf turns null into "null", which falls to default and gives 0 instead of
        // throwing; matching is case-sensitive, so "Red" also gives 0.
        switch (String.valueOf(colorName)) {
            case "yellow":
                return R.drawable.goo_image_note;
            case "red":
                return R.drawable.google_red_cloud;
            case "blue":
                return R.drawable.google_blue_cloud;
            case "green":
                return R.drawable.google_green_cloud;
            default:
                return 0;
        }
    }
}
