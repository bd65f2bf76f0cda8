package com.fenvolin.bus.homemodule.core.net.bean;

import java.util.List;

/**
 * Body of the nearby request: the location and the collected lines near it.
 */
public class NearbyRequestBody {

    private String latitude;
    private String longitude;
    private List<FavoritesEntity> favorites;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setFavorites(List<FavoritesEntity> favorites) {
        this.favorites = favorites;
    }
}
