/*
 * A plain holder whose fields are filled from the content file by name; only itemCount has a
 * setter, because WordBitItemManger counts it after parsing.
 */
package lib.wordbit.data.data3;

/**
 * A category of the content file (or a group of categories, which has only an id and a name).
 * Java, because Java callers read getName()/getItemCount() and Kotlin callers read name/itemCount.
 */
public class Category3 {
    /**
     * Groups carry only id and name, so their other fields keep null or 0.
     */
    private int id;
    private int groupId;
    private String name;
    private String iconName;
    private String baseExpression;
    /** uiType of the delivery screen that shows this category each day; 0: not delivered. */
    private int delivery;
    /** Counted from the items when the content is read. */
    private transient int itemCount;

    public int getId() { return id; }

    public int getGroupId() { return groupId; }

    public String getName() { return name; }

    public String getIconName() { return iconName; }

    public String getBaseExpression() { return baseExpression; }

    public int getDelivery() { return delivery; }

    public int getItemCount() { return itemCount; }

    /**
     * Called once per category while the content loads.
     */
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
}
