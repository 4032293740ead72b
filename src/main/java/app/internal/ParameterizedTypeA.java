/*
 * FlagOption subclass that forwards its int and boolean unchanged to the superclass constructor.
 */
package app.internal;

import options.FlagOption;

public final class ParameterizedTypeA extends FlagOption {
    public ParameterizedTypeA(int value, boolean flag) {
        super(value, flag);
    }
}
