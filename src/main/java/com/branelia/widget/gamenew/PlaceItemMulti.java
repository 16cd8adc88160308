/*
 * Group of target points plus the text spoken for them.
 */
package com.branelia.widget.gamenew;

import java.util.ArrayList;

public class PlaceItemMulti {

    ArrayList<PlaceItemNew> placeItemNews;
    public String extra;
}
