//
// ship base class
//
public abstract class ship {
    public cell[] cells = null;
    public abstract void transpose();
    public abstract void reset();
    /**
     * Grid size of the current layout; it may swap after transpose.
     */
    public abstract int get_w();
    public abstract int get_h();
}
