package app.anim;

import java.util.ArrayList;

/**
 * A list of bends.
 */
public class BendList extends ArrayList {
}
