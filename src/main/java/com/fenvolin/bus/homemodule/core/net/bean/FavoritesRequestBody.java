package com.fenvolin.bus.homemodule.core.net.bean;

import java.util.List;

/**
 * Body of the favourites request: the collected line and stop pairs.
 */
public class FavoritesRequestBody {

    private List<FavoritesEntity> favorites;

    public void setFavorites(List<FavoritesEntity> favorites) {
        this.favorites = favorites;
    }
}
