package app.anim;

import app.geom.Position;

/**
 * The centre of a figure, read anew each time, so it follows the figure.
 */
class FigureAnchor extends Position {

    private final Figure figure;

    FigureAnchor(Figure figure) {
        // The stored position stays (0, 0); the getters read the figure's centre on every call.
        super(0, 0);
        this.figure = figure;
    }

    public double getX() {
        return figure.getBounds().getCenterX();
    }

    public double getY() {
        return figure.getBounds().getCenterY();
    }
}
