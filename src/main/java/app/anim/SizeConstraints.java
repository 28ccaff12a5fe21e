package app.anim;

import app.geom.DoubleSize;

/**
 * Where a realizer may be placed and how large it may grow.
 */
public interface SizeConstraints {

    DoubleSize getPosition();

    DoubleSize getSize();
}
