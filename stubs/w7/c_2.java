// Small replacement of outside code: the parcel codecs.
package w7;

public final class c_2 {
    /** The class loader that parcelled values are read with. */
    public static final ClassLoader a = c_2.class.getClassLoader();
}
