package com.quasanor.quasanor.entities.Shopping;

import com.quasanor.quasanor.entities.Page;

/**
 * A page of bill items.
 */
public class BillItems extends Page<Datum> {
}
