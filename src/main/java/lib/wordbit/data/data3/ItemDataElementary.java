/*
 * Extends the word data with one image reference, so an ELEMENTRY item has every ItemDataWord
 * field plus getImage.
 */
package lib.wordbit.data.data3;

/** Data of ELEMENTRY items: a word with a picture for beginners. */
public class ItemDataElementary extends ItemDataWord {
    private String image;

    public String getImage() { return image; }
}
