package com.quasanor.quasanor.entities.BuyPet.FreeDogList;

import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of buy-pet ads.
 */
public class FreeDogResponse {

    @Json(name = "buy_pets")
    private Page buyPets;

    public Page getBuyPets() {
        return buyPets;
    }

    public static class Page {
        @Json(name = "data")
        private List<BuyPet> data;
        @Json(name = "last_page")
        private Integer lastPage;

        public List<BuyPet> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
