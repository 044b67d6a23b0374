/*
 * Holds the four quarter bitmaps of one card face, plus the flip layout that created it.
 */
package unnamed;

import android.graphics.Bitmap;

final class FaceTiles {

    //region Fields

    final FlipCardLayout owner;

    Bitmap topLeft;
    Bitmap topRight;

    Bitmap bottomLeft;
    Bitmap bottomRight;

    //endregion

    //region Constructors

    FaceTiles(FlipCardLayout owner) {
        this.owner = owner;
    }

    //endregion

}
