/*
 * An item of the study content that can be passed between screens in a Parcel without copying its
 * content. The content file fills id, categoryId, type, content and ttsText. link then attaches
 * the transient idx, category and typed data. Only the id goes into the Parcel, and the reading
 * side asks WordBitItemManger for the item with that id, so both sides get the manager's item.
 */
package lib.wordbit.data.data3;

import android.os.Parcel;
import android.os.Parcelable;

import lib.wordbit.data.WordBitItemManger;

/**
 * One item of the content file. Java, because Kotlin callers use both getters (getType()) and
 * properties (type). It travels in a Parcel by its id and comes back as the loaded item.
 */
public class Item3 implements Parcelable {
    public enum TYPE { WORD, ELEMENTRY, SENTENCE, PATTERN, EXAM, HANJA }

    private int id;
    private int categoryId;
    private TYPE type;
    private String content;
    private String ttsText;
    /** Set from the content file by WordBitItemManger: its order there, its category, its typed data. */
    private transient int idx;
    private transient Category3 category;
    private transient ItemData3 data;

    /**
     * Until this runs, getIdx returns 0 and getCategory and getData return null.
     */
    public void link(int idx, Category3 category, ItemData3 data) {
        this.idx = idx;
        this.category = category;
        this.data = data;
    }

    public int getId() { return id; }

    /** The item's place in the content's study order (1 is the first item). */
    public int getIdx() { return idx; }

    public int getCategoryId() { return categoryId; }

    public Category3 getCategory() { return category; }

    public TYPE getType() { return type; }

    public String getContent() { return content; }

    public ItemData3 getData() { return data; }

    /** What TTS speaks: the reading given in the content, else the content itself. */
    public String getTtsText() { return ttsText != null ? ttsText : content; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes exactly one int, which createFromParcel reads back; the two must stay in step or any
     * later Parcel values are misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeInt(id); }

    public static final Creator<Item3> CREATOR = new Creator<Item3>() {
        @Override
        public Item3 createFromParcel(Parcel in) { return WordBitItemManger.INSTANCE.findItem(in.readInt()); }

        @Override
        public Item3[] newArray(int size) { return new Item3[size]; }
    };
}
