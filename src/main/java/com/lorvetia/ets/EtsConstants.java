/*
 * A final class that declares no members, so it holds no constants.
 */
package com.lorvetia.ets;

public final class EtsConstants {
}
