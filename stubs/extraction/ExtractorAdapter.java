// Small replacement of outside code: holder of the extractor and input of a media period.
package extraction;

import extractor.Extractor;

public class ExtractorAdapter {
    public Extractor extractor;
    public Object input;
}
