/*
 * Contract for types that write into a given Android Bundle.
 */
package com.evmeno.skeeterbeater.oz.bundle;

import android.os.Bundle;

public interface IBundable {
    void toBundle(Bundle pBundle);
}
