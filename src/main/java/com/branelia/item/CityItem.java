/*
 * Plain holder of a city's id, name, tag and first-entry flag.
 */
package com.branelia.item;

public class CityItem {
    public String id;
    public String name;
    public String tag;
    public boolean isFirst;

}
