// Small replacement of outside code: a media period reading samples through an extractor.
package source;

import extraction.ExtractorAdapter;

public class MediaPeriod {
    public final SampleQueue[] sampleQueues;
    public final ExtractorAdapter extractorAdapter;

    public MediaPeriod(SampleQueue[] sampleQueues, ExtractorAdapter extractorAdapter) {
        this.sampleQueues = sampleQueues;
        this.extractorAdapter = extractorAdapter;
    }
}
