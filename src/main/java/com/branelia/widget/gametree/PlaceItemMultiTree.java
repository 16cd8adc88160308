/*
 * A group of target points together with the label in extra, which GyTreeView speaks.
 */
package com.branelia.widget.gametree;

import java.util.ArrayList;

public class PlaceItemMultiTree {
    public String extra;
    ArrayList<PlaceItemTree> placeItemTrees;
    /**
     * Equal when both lists match point by point in order, with points compared by left and top
     * only; if either list is null or the sizes differ, only identity counts.
     */
    @Override
    public boolean equals(Object o) {

        if(o == null || !(o instanceof PlaceItemMultiTree))
            return super.equals(o) ;
        PlaceItemMultiTree m = (PlaceItemMultiTree)o ;
        if(m.placeItemTrees == null || placeItemTrees == null)
            return super.equals(o) ;
        if(m.placeItemTrees.size() != placeItemTrees.size())
            return super.equals(o) ;
        int count = placeItemTrees.size() ;

        for (int i = 0; i < count; i++) {
            PlaceItemTree place = placeItemTrees.get(i);
            if(!m.placeItemTrees.get(i).equals(place))
                return false ;
        }
        return true ;
    }
}
