/*
 * Extends the item data with word parts and example rows, both immutable empty lists until the
 * content sets them.
 */
package lib.wordbit.data.data3;

import java.util.Collections;
import java.util.List;

/** Data of WORD, HANJA and SENTENCE items. */
public class ItemDataWord extends ItemData3 {
    private List<String> parts = Collections.emptyList();
    /** Example rows: word, meaning, example (pinyin languages: word, meaning, pinyin, user pinyin, example). */
    private List<List<String>> examples = Collections.emptyList();

    public List<String> getParts() { return parts; }

    public List<List<String>> getExamples() { return examples; }
}
