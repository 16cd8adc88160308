package com.branelia.widget.pickerview.bean;

/**
 * One first-column entry of the area picker: a province, shown by its name.
 */
public class ProvinceBean {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getName() {
        return name;
    }

    /** The text the picker shows for this entry. */
    public String getPickerViewText() {
        return name;
    }
}
