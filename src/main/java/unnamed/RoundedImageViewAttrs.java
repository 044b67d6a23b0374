/*
 * Holds an attribute id array for a rounded image view, plus index constants that give each
 * attribute's position in that array.
 */
package unnamed;

public final class RoundedImageViewAttrs {
    public static final int[] RoundedImageView = new int[]{
        16843037,
        2130968890,
        2130968891,
        2130968892,
        2130968893,
        2130968894,
        2130968895,
        2130968896,
        2130968897
    };
    /**
     * Indices run 0 through 8 in the same order as the array, so
     * RoundedImageView_riv_corner_radius (3) selects the fourth id.
     */
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_riv_border_color = 1;
    public static final int RoundedImageView_riv_border_width = 2;
    public static final int RoundedImageView_riv_corner_radius = 3;
    public static final int RoundedImageView_riv_mutate_background = 4;
    public static final int RoundedImageView_riv_oval = 5;
    public static final int RoundedImageView_riv_tile_mode = 6;
    public static final int RoundedImageView_riv_tile_mode_x = 7;
    public static final int RoundedImageView_riv_tile_mode_y = 8;
}
