package com.quasanor.quasanor.entities.Shopping;

/**
 * A saved address besides the default one; same fields as Addresses, alternate mobile typed Long.
 */
public class AltAddress extends Addresses {
    @Override
    public Long getAlternateMobile() {
        return (Long) super.getAlternateMobile();
    }
}
