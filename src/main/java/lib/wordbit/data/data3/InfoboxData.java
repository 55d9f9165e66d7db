/*
 * values starts as an empty list, so a box read without a values key keeps an empty list rather
 * than null.
 */
package lib.wordbit.data.data3;

import java.util.Collections;
import java.util.List;

/** A box of extra facts under an item: "similar" lists ids of similar items, "hanja" its stroke count and grade. */
public class InfoboxData {
    private String type;
    private List<Integer> values = Collections.emptyList();

    public String getType() { return type; }

    public List<Integer> getValues() { return values; }
}
