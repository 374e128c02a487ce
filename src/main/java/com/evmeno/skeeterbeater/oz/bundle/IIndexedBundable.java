/*
 * Like IBundable, but each write also receives an integer index.
 */
package com.evmeno.skeeterbeater.oz.bundle;

import android.os.Bundle;

public interface IIndexedBundable {
    void toBundle(Bundle pBundle,int pIndex);
}
