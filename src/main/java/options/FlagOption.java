package options;

/**
 * An option made of an int value and a flag.
 */
public class FlagOption {
    public final int value;
    public final boolean flag;

    public FlagOption(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
