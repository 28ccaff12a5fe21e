/*
 * Breaks an image snapshot into a grid of tiles that drift outward from a rectangle's center,
 * turning and fading as progress rises, or drift back in when reverse is set. createTiles cuts the
 * grid and gives each tile a random drift and fade threshold. paint and getBounds place each tile
 * with the same formula, so the bounds match the drawing. Progress is set from outside and is
 * expected to stay within 0 to 1, because the alpha paint computes must lie in that range for
 * AlphaComposite.
 */
package app.anim;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Random;

final class TileAnimation implements Paintable {
    private static final int MODE_ZERO = 0;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    private static final int MODE_FOUR = 4;
    /**
     * One generator is shared by every call to createTiles.
     */
    private static final Random random = new Random();
    private final Rectangle bounds;
    private final BufferedImage[] images;
    // per tile: x and y offset from the center, x and y drift, fade threshold
    private final double[][] offsets;
    private final boolean reverse;
    /**
     * Starts at 0. Values above 1 make the forward alpha negative, and AlphaComposite then throws
     * IllegalArgumentException.
     */
    private double progress;

    TileAnimation(Rectangle bounds, BufferedImage[] images, double[][] offsets, boolean reverse) {
        this.bounds = bounds;
        this.images = images;
        this.offsets = offsets;
        this.reverse = reverse;
        this.progress = 0.0;
    }

    public double getProgress() {
        return this.progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void paint(Graphics2D graphics2D) {
        AffineTransform affineTransform;
        Composite composite;
        boolean flag = Flags.active;
        double centerX = this.bounds.getCenterX();
        double centerY = this.bounds.getCenterY();
        // The distance a tile has moved: 0 to 55 as forward progress goes from 0 to 1, and the
        // reverse of that when reverse is set. For example, forward progress 0.4 gives 22.
        double distance = 55.0 * (this.reverse ? 1.0 - this.progress : this.progress);
        int index = 0;
        while (index < this.images.length) {
            // Slots 0 and 1 hold the tile's position less half the rectangle's size, so at
            // distance 0 each tile sits where it lies in the image laid over the rectangle. Drift
            // then adds distance times slots 2 and 3. The int cast truncates.
            int tileX = (int)(centerX + (distance * this.offsets[index][2] + this.offsets[index][0]));
            int tileY = (int)(centerY + (distance * this.offsets[index][3] + this.offsets[index][1]));
            affineTransform = graphics2D.getTransform();
            // The tile turns 0.035 radians per unit of distance about its own center, reaching
            // 1.925 at distance 55. The transform is saved first and restored after drawing, so
            // turns do not add up across tiles.
            graphics2D.rotate(0.035 * distance, tileX + this.images[index].getWidth() * 0.5, tileY + this.images[index].getHeight() * 0.5);
            composite = graphics2D.getComposite();
            // The threshold in slot 4 decides when a tile starts or stops being visible: a forward
            // tile is opaque below it and fades out after it, a reverse tile fades in up to it.
            fade: {
                if (!this.reverse) {
                    if (!(this.progress >= this.offsets[index][4])) {
                        break fade;
                    }
                    // Alpha falls in a straight line from 1 at the threshold to 0 at progress 1. A
                    // threshold of 0.8 at progress 0.9 gives 0.5. A threshold of 1 or more gives 0
                    // rather than dividing by zero.
                    graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0 > this.offsets[index][4] ? (1.0 - this.progress) / (1.0 - this.offsets[index][4]) : 0.0)));
                    if (!flag) {
                        break fade;
                    }
                }
                // Alpha rises from 0 at progress 0 to 1 at the threshold. A threshold of 0.25 at
                // progress 0.1 gives 0.4, and a threshold of 0 gives full opacity.
                if (this.progress <= this.offsets[index][4]) {
                    graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(0.0 < this.offsets[index][4] ? this.progress / this.offsets[index][4] : 1.0)));
                }
            }
            // Tiles are drawn even when no fade applies, so a tile outside its fade is fully
            // opaque.
            graphics2D.drawImage(this.images[index], tileX, tileY, null);
            // Restores the state saved for this tile before moving to the next.
            graphics2D.setComposite(composite);
            graphics2D.setTransform(affineTransform);
            ++index;
            if (flag) break;
        }
    }

    public Rectangle getBounds() {
        boolean flag = Flags.active;
        Rectangle rectangle = null;
        double centerX = this.bounds.getCenterX();
        double centerY = this.bounds.getCenterY();
        double distance = 55.0 * (this.reverse ? 1.0 - this.progress : this.progress);
        int index = 0;
        while (index < this.images.length) {
            // Each tile's box where paint draws it, turned as paint turns it about its center.
            int tileX = (int)(centerX + (distance * this.offsets[index][2] + this.offsets[index][0]));
            int tileY = (int)(centerY + (distance * this.offsets[index][3] + this.offsets[index][1]));
            int width = this.images[index].getWidth();
            int height = this.images[index].getHeight();
            Rectangle tile = AffineTransform.getRotateInstance(0.035 * distance, tileX + width * 0.5, tileY + height * 0.5)
                    .createTransformedShape(new Rectangle(tileX, tileY, width, height)).getBounds();
            // The first tile's box starts the union and each later box is added to it. With no
            // tiles the method returns an empty Rectangle.
            if (rectangle == null) {
                rectangle = tile;
            } else {
                rectangle.add(tile);
            }
            ++index;
            if (flag) break;
        }
        return rectangle == null ? new Rectangle() : rectangle;
    }

    /**
     * maxTiles is the count per side, so the grid is tiles by tiles. maxTiles must be positive and
     * the snapshot at least one pixel each way. Otherwise the count halves to zero and the integer
     * division throws ArithmeticException.
     */
    static TileAnimation createTiles(ImageSnapshot snapshot, Rectangle rectangle, int maxTiles, boolean reverse) {
        BufferedImage source;
        boolean flag = Flags.active;
        int width = snapshot.getWidth();
        int height = snapshot.getHeight();
        int tiles = maxTiles;
        // halve the grid until every tile is at least one pixel wide and high
        do {
            // Example: width 100, height 3 and maxTiles 8 give 8, then 4, then 2. At 2 both 100/2
            // and 3/2 are nonzero, so the grid is 2 by 2.
            if (0 != width / tiles) {
                if (flag) {
                    tiles = 0 / (height / tiles);
                    continue;
                }
                if (0 != height / tiles) break;
                tiles /= 2;
                continue;
            }
            tiles /= 2;
        } while (!flag);
        // The leftover pixels go one each to the first columns and rows. Width 10 in 3 columns
        // gives widths 4, 3 and 3, which sum to 10.
        int widthRemainder = width % tiles;
        int baseTileWidth = width / tiles;
        int heightRemainder = height % tiles;
        int baseTileHeight = height / tiles;
        // The half sizes come from the target rectangle, not the snapshot.
        double halfWidth = rectangle.getWidth() * 0.5;
        double halfHeight = rectangle.getHeight() * 0.5;
        BufferedImage[] tileImages = new BufferedImage[tiles * tiles];
        double[][] tileOffsets = new double[tileImages.length][5];
        source = ImageSnapshot.imageOf(snapshot);
        int tileY = 0;
        int row = 0;
        while (row < tiles) {
            int rowHeight = row < heightRemainder ? baseTileHeight + 1 : baseTileHeight;
            int tileX = 0;
            int column = 0;
            int rowStart = tileY;
            int rowStep = rowHeight;
            while (column < tiles) {
                if (flag) {
                    rowStart = column;
                    rowStep = widthRemainder;
                    break;
                }
                int tileWidth = column < widthRemainder ? baseTileWidth + 1 : baseTileWidth;
                int index = row * tiles + column;
                // getSubimage shares pixel data with the source image rather than copying it.
                tileImages[index] = source.getSubimage(tileX, tileY, tileWidth, rowHeight);
                tileOffsets[index][0] = tileX - halfWidth;
                tileOffsets[index][1] = tileY - halfHeight;
                int axis = 0;
                int sign;
                while (true) {
                    if (axis < 2) {
                        // Drift is a random fraction of the tile's offset, with the same sign, so
                        // tiles move away from the center. A tile whose offset on an axis is
                        // exactly 0 gets plus or minus 1 instead, so it still moves.
                        tileOffsets[index][axis + 2] = random.nextDouble() * tileOffsets[index][axis];
                        double value = tileOffsets[index][axis];
                        sign = value < 0.0 ? -1 : (value == 0.0 ? 0 : 1);
                        if (flag) break;
                        if (sign == 0) {
                            tileOffsets[index][axis + 2] = random.nextBoolean() ? 1.0 : -1.0;
                        }
                        ++axis;
                        if (!flag) continue;
                    }
                    // Draws a threshold in [0, 0.5).
                    tileOffsets[index][4] = random.nextDouble() * 0.5;
                    // from here on a nonzero value keeps the threshold below one half
                    sign = reverse ? 1 : 0;
                    break;
                }
                // Forward tiles get 1 minus the draw, so 0.3 becomes 0.7. They stay opaque past
                // the halfway point, while reverse tiles are fully faded in before it.
                if (sign == 0) {
                    tileOffsets[index][4] = 1.0 - tileOffsets[index][4];
                }
                tileX += tileWidth;
                ++column;
                if (flag) break;
            }
            // The next row starts directly below this one.
            tileY = rowStart + rowStep;
            ++row;
            if (flag) break;
        }
        return new TileAnimation(rectangle, tileImages, tileOffsets, reverse);
    }

    static double hypot(double dx, double dy) {
        // The straight-line length of (dx, dy); for example, 3 and 4 give 5.
        return Math.sqrt(dx * dx + dy * dy);
    }
}
