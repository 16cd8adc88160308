package com.branelia.widget.spellworg;

/**
 * Position of a letter tile in the spelling game, in pixels.
 */
public class CharPoint {
    public int x;
    public int y;
}
