/*
 * Tests the animation figures by painting them into ARGB images and reading pixels back. It covers
 * TileAnimation, which cuts a component snapshot into tiles that drift and fade with progress;
 * CompositeFigure with ShapeFigure; ImageFigure, which centres an image on a moving anchor;
 * ShapePainter with its optional overlay; and layers and painters that forward to their delegates.
 * Each test paints into fresh images or the shared 60 by 60 canvas, so pixels from earlier paints
 * in the same test can remain.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import org.junit.jupiter.api.Test;

class PaintingTest {

  /**
   * A new ARGB image is all zero, so unpainted pixels read alpha 0.
   */
  private final BufferedImage canvas = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
  private final Graphics2D g = canvas.createGraphics();

  private int rgb(int x, int y) {
    // Drops the alpha byte so colours compare as plain 0xRRGGBB values; an untouched pixel reads
    // 0.
    return canvas.getRGB(x, y) & 0xFFFFFF;
  }

  /** A 10 x 10 snapshot: red left half, blue right half. */
  private static ImageSnapshot snapshot(int width, int height) {
    JComponent component = new JComponent() {
      public void paint(Graphics g) {
        g.setColor(Color.RED);
        g.fillRect(0, 0, width / 2, height);
        g.setColor(Color.BLUE);
        // The blue half takes width - width / 2 columns, so an odd width gives blue the extra
        // column.
        g.fillRect(width / 2, 0, width - width / 2, height);
      }
    };
    return new ImageSnapshot(component, new Rectangle(0, 0, width, height));
  }

  @Test
  void tilesAreCutFromTheSnapshotAndDriftWithTheirFade() {
    TileAnimation tiles = TileAnimation.createTiles(snapshot(10, 10), new Rectangle(20, 20, 10, 10), 4, false);
    // 4 x 4 tiles; the remainder of 10 / 4 goes to the first two rows and columns
    BufferedImage[] images = (BufferedImage[]) field(tiles, "images");
    assertEquals(16, images.length);
    // 10 split 4 ways gives 2 with a remainder of 2, so the widths run 3, 3, 2, 2, and row heights
    // follow the same split.
    assertEquals(List.of(3, 3, 2, 2), List.of(images[0].getWidth(), images[1].getWidth(), images[2].getWidth(), images[3].getWidth()));
    assertEquals(3, images[4].getHeight());
    assertEquals(2, images[8].getHeight());
    // The counts shrink for small snapshots: 16 on 10 pixels yields 64 tiles, and 5 on 1 pixel
    // yields one.
    assertEquals(64, ((BufferedImage[]) field(TileAnimation.createTiles(snapshot(10, 10), new Rectangle(0, 0, 10, 10), 16, false), "images")).length);
    assertEquals(1, ((BufferedImage[]) field(TileAnimation.createTiles(snapshot(1, 1), new Rectangle(0, 0, 1, 1), 5, true), "images")).length);

    // A half-pixel translation and a 0.9 alpha composite are set so the test can check that paint
    // leaves both as they were.
    AffineTransform transform = AffineTransform.getTranslateInstance(0.5, 0);
    g.setTransform(transform);
    Composite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.9f);
    g.setComposite(composite);
    tiles.paint(g);
    // at the start every tile sits where it was cut
    assertEquals(0xFF0000, rgb(21, 25));
    assertEquals(0x0000FF, rgb(28, 25));
    assertEquals(transform, g.getTransform());
    assertSame(composite, g.getComposite());
    // At progress 0 the bounds equal the target rectangle.
    assertEquals(new Rectangle(20, 20, 10, 10), tiles.getBounds());

    // past every threshold the tiles of a forward run are gone
    BufferedImage after = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    tiles.setProgress(1.0);
    tiles.paint(after.createGraphics());
    for (int x = 0; x < 200; x++) {
      for (int y = 0; y < 200; y++) {
        assertEquals(0, after.getRGB(x, y) >>> 24);
      }
    }
    // a reversed run ends with the tiles back in place
    TileAnimation back = TileAnimation.createTiles(snapshot(10, 10), new Rectangle(20, 20, 10, 10), 4, true);
    back.setProgress(1.0);
    BufferedImage end = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
    back.paint(end.createGraphics());
    // 0xFF0000FF is opaque blue, so the reversed tile is fully drawn where it was cut.
    assertEquals(0xFF0000FF, end.getRGB(28, 25));
  }

  @Test
  void forwardTilesFadeOutPastTheirThreshold() {
    TileAnimation tiles = TileAnimation.createTiles(snapshot(20, 20), new Rectangle(100, 100, 20, 20), 8, false);
    tiles.setProgress(0.8);
    BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
    tiles.paint(image.createGraphics());
    int partly = 0;
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 300; y++) {
        int alpha = image.getRGB(x, y) >>> 24;
        partly += alpha > 0 && alpha < 255 ? 1 : 0;
      }
    }
    // The check only needs one pixel with alpha strictly between 0 and 255.
    assertTrue(partly > 0);
  }

  @Test
  void reverseTilesFadeInUpToTheirThreshold() {
    TileAnimation back = TileAnimation.createTiles(snapshot(10, 10), new Rectangle(20, 20, 10, 10), 1, true);
    // one still tile with its threshold at 0.4
    double[] tile = ((double[][]) field(back, "offsets"))[0];
    // Field.get returns the array itself, so editing it here changes the live animation.
    tile[2] = 0;
    tile[3] = 0;
    tile[4] = 0.4;
    back.paint(g);
    // At progress 0 the reversed tile is not drawn at all.
    assertEquals(0, canvas.getRGB(25, 25) >>> 24);
    back.setProgress(0.1);
    back.paint(g);
    // Progress 0.1 is a quarter of the way to 0.4, so alpha is about a quarter of 255: 64 within
    // 1.
    assertEquals(64, canvas.getRGB(25, 25) >>> 24, 1);
  }

  @Test
  void tileBoundsHoldEveryPaintedTileAndNotTheOrigin() {
    TileAnimation tiles = TileAnimation.createTiles(snapshot(20, 20), new Rectangle(-210, -210, 20, 20), 4, false);
    tiles.setProgress(0.45);
    BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    // The tiles start at (-210,-210), and the translation by 400 maps pixel x to x - 400.
    graphics.translate(400, 400);
    tiles.paint(graphics);
    Rectangle bounds = tiles.getBounds();
    // Every pixel with any alpha must fall inside the bounds, while the origin must not.
    assertFalse(bounds.contains(0, 0));
    for (int x = 0; x < 400; x++) {
      for (int y = 0; y < 400; y++) {
        if (image.getRGB(x, y) >>> 24 != 0) {
          assertTrue(bounds.contains(x - 400, y - 400), (x - 400) + "," + (y - 400) + " outside " + bounds);
        }
      }
    }
  }

  /**
   * Reads a private field by reflection and turns any failure into a test failure.
   */
  private static Object field(Object target, String name) {
    try {
      java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(target);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  void figuresUniteBoundsAndPaintInOrder() {
    CompositeFigure composite = new CompositeFigure();
    // An empty composite reports the empty rectangle (0,0,-1,-1).
    assertEquals(new Rectangle(0, 0, -1, -1), composite.getBounds());
    ShapeLayer red = new ShapeLayer(new ShapeLayer.Renderer(Color.RED));
    ShapeLayer green = new ShapeLayer(new ShapeLayer.Renderer(Color.GREEN));
    ShapeFigure first = new ShapeFigure(red);
    first.setBounds(0, 0, 20, 20);
    ShapeFigure second = new ShapeFigure(green);
    second.setBounds(10, 10, 20, 30);
    composite.add(first);
    composite.add(second);
    // The union of (0,0,20,20) and (10,10,20,30) spans x 0 to 30 and y 0 to 40.
    assertEquals(new Rectangle(0, 0, 30, 40), composite.getBounds());
    composite.paint(g);
    // Figures paint in the order added: (5,5), only in the first, is red, and (15,15), in the
    // overlap, shows the later green.
    assertEquals(0xFF0000, rgb(5, 5));
    assertEquals(0x00FF00, rgb(15, 15));
    // remove returns true and the bounds shrink back to the first figure.
    assertTrue(composite.remove(second));
    assertEquals(new Rectangle(0, 0, 20, 20), composite.getBounds());

    // a turned shape: a thin bar turned a quarter turn stands upright
    ShapeFigure bar = new ShapeFigure(red);
    bar.setBounds(30, 48, 20, 4);
    bar.angle = Math.PI / 2;
    // The bar's centre is (40,50); turned a quarter it covers x 38 to 42 and y 40 to 60, so
    // (40,41) is red and (33,50), inside the unturned bar, stays empty.
    bar.paint(g);
    assertEquals(0xFF0000, rgb(40, 41));
    assertEquals(0, rgb(33, 50));
  }

  @Test
  void imageFigureStaysCentredOnItsMovingAnchor() {
    List<String> calls = new ArrayList<>();
    Rectangle anchorBounds = new Rectangle(90, 40, 20, 20);
    OverlayFigure delegate = new OverlayFigure() {
      public void paintOverlay(Graphics2D g) { calls.add("overlay"); }
      public void paint(Graphics2D g) { }
      public Rectangle getBounds() { return anchorBounds; }
    };
    BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
    image.createGraphics().fillRect(0, 0, 40, 20);
    Rectangle picture = new Rectangle(0, 0, 40, 20);
    ImageFigure figure = new ImageFigure(delegate, image, picture);
    picture.setSize(1, 1);
    // Centred on the anchor (90,40,20,20), whose centre is (100,50), the 40 by 20 image spans
    // (80,40) to (120,60), though picture was shrunk after construction.
    assertEquals(new Rectangle(80, 40, 40, 20), figure.getBounds());
    anchorBounds.setLocation(0, 0);
    figure.paint(g);
    // With the anchor moved to (0,0,20,20), centre (10,10), the bounds follow to (-10,0,40,20).
    assertEquals(new Rectangle(-10, 0, 40, 20), figure.getBounds());
    // The image is opaque at (29,19), inside x -10 to 30 and y 0 to 20, and absent at (31,5), just
    // outside.
    assertEquals(0xFF, canvas.getRGB(29, 19) >>> 24);
    assertEquals(0, canvas.getRGB(31, 5) >>> 24);
    // paintOverlay goes to the delegate.
    figure.paintOverlay(g);
    assertEquals(List.of("overlay"), calls);
    assertSame(image, ImageFigure.imageOf(figure));

    // a composite builds its union in a copy, so an image figure first in line keeps its size
    CompositeFigure composite = new CompositeFigure();
    composite.add(figure);
    ShapeFigure shape = new ShapeFigure(new ShapeLayer(new ShapeLayer.Renderer(Color.RED)));
    shape.setBounds(50, 10, 35, 40);
    composite.add(shape);
    // The union of the image figure (-10,0,40,20) and the shape (50,10,35,40) spans x -10 to 85
    // and y 0 to 50.
    assertEquals(new Rectangle(-10, 0, 95, 50), composite.getBounds());
    assertEquals(new Rectangle(-10, 0, 40, 20), figure.getBounds());
  }

  @Test
  void shapePainterPaintsItemsThenTheShownOverlay() {
    ItemRenderer renderer = new ItemRenderer();
    S.util.ItemList items = new S.util.ItemList();
    // Two items: a square at the origin and a circle at (30,30).
    items.add((S.model.Item) () -> new Rectangle2D.Double(0, 0, 20, 20));
    items.add((S.model.Item) () -> new Ellipse2D.Double(30, 30, 20, 20));
    ShapePainter painter = new ShapePainter(renderer, items, new Rectangle2D.Double(0, 0, 50, 50),
        new S.util.StrokeData(new BasicStroke(1), Color.BLUE), new S.util.FillData(Color.YELLOW));
    // The overlay is set but not shown, so it neither paints nor widens the bounds yet.
    renderer.overlay = new Rectangle(5, 5, 10, 100);
    assertEquals(new Rectangle(0, 0, 50, 50), painter.getBounds());
    painter.paint(g);
    // (10,10) and (40,40) lie inside the items and are filled yellow; (20,10), on the square's
    // right edge, gets the blue stroke.
    assertEquals(0xFFFF00, rgb(10, 10));
    assertEquals(0xFFFF00, rgb(40, 40));
    assertEquals(0x0000FF, rgb(20, 10));

    renderer.overlayShown = true;
    // Once shown, the overlay (5,5,10,100) reaches y 105 and widens the bounds; setting it to null
    // restores the item bounds.
    assertEquals(new Rectangle(0, 0, 50, 105), painter.getBounds());
    painter.paint(g);
    // The overlay paints black at (5,10), over the yellow fill drawn before.
    assertEquals(0x000000, rgb(5, 10));
    renderer.overlay = null;
    assertEquals(new Rectangle(0, 0, 50, 50), painter.getBounds());
  }

  @Test
  void layersAndPaintersForward() {
    List<String> calls = new ArrayList<>();
    PaintLayer layer = new PaintLayer();
    layer.foreground = new Figure() {
      public void paint(Graphics2D g) { calls.add("foreground"); }
      public Rectangle getBounds() { return null; }
    };
    layer.background = new Figure() {
      public void paint(Graphics2D g) { calls.add("background"); }
      public Rectangle getBounds() { return null; }
    };
    layer.paint(g);
    // The background is painted before the foreground.
    assertEquals(List.of("background", "foreground"), calls);

    Connection graph = new Connection();
    app.reflect.Node a = graph.createNode();
    app.reflect.Node b = graph.createNode();
    graph.getRealizer(a).setFrame(0, 0, 10, 10);
    graph.getRealizer(b).setFrame(40, 40, 10, 10);
    Corridor edge = graph.getCorridor(graph.createEdge(a, b));
    edge.addBend(45, 5);
    new ElementPainter(new GraphPainter(Color.GREEN)).drawEdge(g, 7, edge);
    // The bend at (45,5) routes the edge from a's centre (5,5) through the bend to b's centre
    // (45,45): (25,5) lies on the first leg and (45,20) on the second.
    assertEquals(0x00FF00, rgb(25, 5));
    assertEquals(0x00FF00, rgb(45, 20));
    // (25,25), on the straight line between the centres, stays empty because the edge follows its
    // bend.
    assertEquals(0, rgb(25, 25));
    new ElementPainter(new GraphPainter(Color.RED)).drawNode(g, 3, graph.getRealizer(a));
    // (5,5) lies inside a's frame, which drawNode fills in the painter's colour.
    assertEquals(0xFF0000, rgb(5, 5));

    GraphPainter blue = new GraphPainter(Color.BLUE);
    ViewDelegate delegate = new ViewDelegate(new CorridorRenderer(blue), new EmptyMarker());
    // The delegate hands back the painter its renderer was built with.
    assertSame(blue, delegate.getPainter());
    delegate.paintView(g, graph.getRealizer(b));
    delegate.paintCorridor(g, edge);
    // paintView draws b's frame in blue at (45,45), and paintCorridor redraws the edge in blue at
    // (25,5).
    assertEquals(0x0000FF, rgb(45, 45));
    assertEquals(0x0000FF, rgb(25, 5));
  }
}
