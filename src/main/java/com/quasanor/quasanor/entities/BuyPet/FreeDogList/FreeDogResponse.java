/*
 * A page of buy-pet ads read from the "buy_pets" key, which is null when the key is absent.
 */
package com.quasanor.quasanor.entities.BuyPet.FreeDogList;

import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * A page of buy-pet ads.
 */
public class FreeDogResponse {

    @Json(name = "buy_pets")
    private Page<BuyPet> buyPets;

    public Page<BuyPet> getBuyPets() {
        return buyPets;
    }
}
