/*
 * Adds no fields or behaviour, so it is read and written exactly like User1.
 */
package com.quasanor.quasanor.entities.BuyPet;

public class User2 extends User1 {

    public User2(String profileId, String name) {
        super(profileId, name);
    }
}
