// Small replacement of outside code: the JSON token reader, handing on to Gson's JsonReader.
package wa;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

public class a_2 extends JsonReader {
    public a_2(Reader in) {
        super(in);
    }

    /** Strictness mode: Strictness's ordinal + 1 (2 is LEGACY_STRICT). */
    public int getO() {
        return getStrictness().ordinal() + 1;
    }

    public void setO(int o) {
        setStrictness(Strictness.values()[o - 1]);
    }

    /** Kind of the next token: JsonToken's ordinal + 1 (10 is the end of the document). */
    public int S() throws IOException {
        return peek().ordinal() + 1;
    }
}
