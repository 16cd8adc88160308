/*
 * Plain holder for the province and city returned by an IP-based location lookup.
 */
package com.branelia.network.model;

/**
 * 根据IP定位城市
 *
 */
public class CityModel {

    public String province;
    public String city;
}
