// Small replacement of outside code: a container extractor.
package extractor;

public interface Extractor {
    void release();
}
