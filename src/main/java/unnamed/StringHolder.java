/*
 * Holds a name string in a private field set by the constructor.
 */
package unnamed;

public final class StringHolder {
    
    private String name;
    
    public StringHolder(final String name) {
        this.name = name;
    }
}
